package events;

/**
 * Posted when group data changes: type 0 for the name or other group data, type 1 for the notice.
 */
public class NoticeChangedEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
