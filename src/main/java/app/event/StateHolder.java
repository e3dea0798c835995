/*
 * Mutable wrapper around one int state, given at construction and replaceable later.
 */
package app.event;

public class StateHolder {
    private int state;

    public StateHolder(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
