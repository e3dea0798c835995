/*
 * Mutable wrapper for a single int position, which is 0 until set.
 */
package app.event;

public class PositionHolder {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
