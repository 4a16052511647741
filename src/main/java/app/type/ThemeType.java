/*
 * Distinguishes the two theme kinds, COLOR and ARTWORK, delivered with images.
 */
package app.type;

public enum ThemeType {
    COLOR,
    ARTWORK
}
