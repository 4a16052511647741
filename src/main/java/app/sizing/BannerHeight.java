/*
 * Banner heights whose values match the dp in their names; the adaptive case also carries 50.
 */
package app.sizing;

public enum BannerHeight {

    HEIGHT_50DP(50),
    HEIGHT_100DP(100),
    HEIGHT_250DP(250),
    HEIGHT_ADAPTIVE_BANNER(50);

    public int height = 0;

    BannerHeight(int h) {
        height = h;
    }

}
