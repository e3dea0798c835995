package events;

/**
 * Posted when a conversation with the given target is opened.
 */
public class GroupSelectEvent {
    private final String target;

    public GroupSelectEvent(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }
}
