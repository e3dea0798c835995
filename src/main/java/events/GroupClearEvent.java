package events;

/**
 * Posted after a group's chat history was cleared.
 */
public class GroupClearEvent {
    private boolean cleared;

    public boolean isClear() {
        return cleared;
    }

    public void setCleared(boolean cleared) {
        this.cleared = cleared;
    }
}
