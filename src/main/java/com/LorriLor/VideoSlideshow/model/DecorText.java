/*
 * Extends Decor with text styling: the text, alignment, spacing, stroke, color, size and font. In
 * a Parcel it stores Decor's fields followed by its own, so both the Parcel constructor and
 * writeToParcel call super first, and both must list the subclass fields in the same order.
 * setColor keeps the rgb array in step with the packed color value.
 */
package com.LorriLor.VideoSlideshow.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import app.model.DecorTextCreator;

public class DecorText extends Decor {

    public String text2;
    public int alignment;
    public int spacing;
    public int strokeWidth;
    public int strokeColor;
    public int color = Color.WHITE;
    public int textSize = 72;
    public TextFont font;
    /**
     * Red, green and blue parts of color, filled in by setColor.
     */
    public int rgb[];

    public static final Creator<DecorText> CREATOR = new DecorTextCreator();

    public DecorText(Bitmap bitmap, float centerX, float centerY, float width,
                     float height, Paint paint, int rotation, int type, float scale) {
        super(bitmap, centerX, centerY, width, height, paint, rotation, type, scale);
        // This constructor creates rgb; the Parcel constructor instead takes whatever array was
        // written.
        rgb = new int[3];
    }

    public DecorText(Parcel in) {
        // Reads Decor's fields first, because writeToParcel writes them before this class's
        // fields.
        super(in);
        text2 = in.readString();
        alignment = in.readInt();
        spacing = in.readInt();
        strokeWidth = in.readInt();
        strokeColor = in.readInt();
        color = in.readInt();
        textSize = in.readInt();
        rgb = in.createIntArray();
        font = in.readParcelable(TextFont.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(text2);
        parcel.writeInt(alignment);
        parcel.writeInt(spacing);
        parcel.writeInt(strokeWidth);
        parcel.writeInt(strokeColor);
        parcel.writeInt(color);
        parcel.writeInt(textSize);
        parcel.writeIntArray(rgb);
        parcel.writeParcelable(font, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getSpacing() {
        return spacing;
    }

    /**
     * Returns the text field inherited from Decor, not text2.
     */
    public String getText() {
        return text;
    }

    public TextFont getFont() {
        return font;
    }

    public void setFont(TextFont font) {
        this.font = font;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** The text's style: its alignment (the text screen's FONT_STYLE tab). */
    public int getStyle() {
        return alignment;
    }

    /** Start of the time range in seconds, kept in offsetX as VideoMaker reads it. */
    public void setTimeStart(float seconds) {
        setOffsetX(seconds);
    }

    /** End of the time range in seconds, kept in offsetY. */
    public void setTimeEnd(float seconds) {
        setOffsetY(seconds);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        // Splits the packed color into its red, green and blue bytes and drops the alpha byte.
        // Example: 0xFF3366CC gives rgb 51, 102, 204. Assigning the public color field directly
        // skips this update.
        this.color = color;
        rgb[0] = (color >> 16) & 0xFF;
        rgb[1] = (color >> 8) & 0xFF;
        rgb[2] = (color >> 0) & 0xFF;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
