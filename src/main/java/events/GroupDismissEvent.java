package events;

/**
 * Posted after a group was dismissed by its owner.
 */
public class GroupDismissEvent {
    private boolean dismissed;

    public boolean isDismiss() {
        return dismissed;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
