package event;

/**
 * Outcome of a group join request approval, with the positions of the request in the notice list.
 */
public class ApprovalEvent {
    private boolean agree;
    private int groupPosition;
    private int childPosition;

    public ApprovalEvent(boolean agree, int groupPosition, int childPosition) {
        this.agree = agree;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    public boolean isAgree() {
        return agree;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }
}
