package event;

/**
 * Posted on the EventBus when the user's square post count changes. The post count reported by the
 * recommend page and the count of a new post are the same value: SquareFragment reads it through
 * getCount() to add its "mine" tab.
 */
public class UserPostCountEvent {
    private int type;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserPostCount(int userPostCount) {
        this.count = userPostCount;
    }
}
