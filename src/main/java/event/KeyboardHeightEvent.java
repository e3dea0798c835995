package event;

/**
 * Posted when the soft keyboard shows (positive height) or hides (negative height).
 */
public class KeyboardHeightEvent {
    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
