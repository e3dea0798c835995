package events;

/**
 * Posted when a group's mute-all state changes.
 */
public class GroupMuteEvent {
    private final boolean mute;

    public GroupMuteEvent(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }
}
