/*
 * Holder passed through to the fill methods; getLayoutId always returns zero.
 */
package app.ads;

public class NativeAdContainerHolder {
    public int getLayoutId() {
        return 0;
    }

}
