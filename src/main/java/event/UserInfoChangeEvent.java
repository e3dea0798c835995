package event;

/**
 * Posted when the user's square profile changes; type 1 means the cached profile must be reloaded.
 */
public class UserInfoChangeEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
