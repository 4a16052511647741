/*
 * Fixed image heights whose values match the dp in each name, read through getHeight.
 */
package app.sizing;

public enum ImageHeight {

    HEIGHT_100DP(100),
    HEIGHT_300DP(300);

    public int height = 0;

    ImageHeight(int h) {
        height = h;
    }

    public int getHeight() {
        return height;
    }
}
