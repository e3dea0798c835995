package shareevent;

/**
 * Posted when a share finishes; type 1 means the share succeeded.
 */
public class ShareSuccessEvent {
    private final int type;

    public ShareSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
