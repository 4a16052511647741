/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package app.ui.adapter.sticker;

public class StickerBase {
}
