package app.player;

/**
 * Only gesture tags 1 and 2 are sent; drags in the middle three fifths send nothing.
 */
public interface GestureCallback {
    /**
     * on swipe gesture
     *
     * @param percent  the scroll distance divided by the screen height
     * @param gesture  is the tag of the screen for which gesture is called
     *                 1 for the left fifth of the screen
     *                 2 for the right fifth of the screen
     */
    void onVerticalScroll(float percent, int gesture);

    /**
     * on swipe gesture
     *
     * @param forward if true, scrolled to forward
     */
    void onHorizontalScroll(boolean forward);

    void onTap();
}
