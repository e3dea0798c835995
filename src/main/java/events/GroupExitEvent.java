package events;

/**
 * Posted after the user left a group; tribe tells whether the group was a tribe.
 */
public class GroupExitEvent {
    private boolean exited;
    private boolean tribe;

    public boolean isExit() {
        return exited;
    }

    public void setExited(boolean exited) {
        this.exited = exited;
    }

    public boolean isTribe() {
        return tribe;
    }

    public void setTribe(boolean tribe) {
        this.tribe = tribe;
    }
}
