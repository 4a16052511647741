/*
 * Wraps a single int position passed to the constructor.
 */
package app.model;

public class PositionHolder {
    public int position;

    public PositionHolder(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
