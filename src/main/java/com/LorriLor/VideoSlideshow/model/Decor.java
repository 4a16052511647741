/*
 * Models one overlay item placed on a frame: a bitmap with a center, a drawn width and height, a
 * rotation in degrees and a start and end value kept in the offsets. getCorners turns center, size
 * and rotation into four rotated corner points. hitTest and isInside use those corners to tell
 * whether a point grabs a corner or the body, and resizeTo rescales and rotates the item from a
 * point dragged in place of corner 2. getMatrix performs the same placement as a Matrix for draw.
 * writeToParcel and the Parcel constructor must keep one field order, and DecorText extends that
 * order by appending its own fields.
 */
package com.LorriLor.VideoSlideshow.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import app.model.DecorCreator;
import app.video.render.transition.TransitionType;

public class Decor implements Parcelable, Cloneable {

    public Bitmap bitmap;
    public float centerX;
    public float centerY;
    /**
     * width and height are the drawn size, not the bitmap's pixel size. getMatrix scales the
     * bitmap to them, and draw fills both with half the bitmap size when either is 0.
     */
    public float width;
    public float height;
    public float offsetX;
    public float offsetY;
    /**
     * Whole degrees. getCorners converts it to radians, and resizeTo changes it by truncated
     * degree differences.
     */
    public int rotation;
    public int type;
    public Paint paint;
    /**
     * Starts as NONE and may become null through setMode, or when a Parcel carries -1.
     */
    public TransitionType mode = TransitionType.NONE;
    /**
     * Running product of every size factor applied by resizeTo and scaleBy, starting from the
     * constructor's value. width and height are multiplied by the same factors.
     */
    public float scale = 1;

    public boolean selected;

    public int layer;

    public String text;

    /**
     * Parcel uses this static field to rebuild instances. DecorText declares its own, which hides
     * this one for that subclass.
     */
    public static final Creator<Decor> CREATOR = new DecorCreator();

    public Decor(Bitmap bitmap, float centerX, float centerY, float width,
                 float height, Paint paint, int rotation, int type, float scale) {
        this.bitmap = bitmap;
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
        this.paint = paint;
        this.rotation = rotation;
        this.type = type;
        this.scale = scale;
    }

    public Decor(Parcel in) {
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        centerX = in.readFloat();
        centerY = in.readFloat();
        width = in.readFloat();
        height = in.readFloat();
        rotation = in.readInt();
        type = in.readInt();
        scale = in.readFloat();
        offsetX = in.readFloat();
        offsetY = in.readFloat();
        layer = in.readInt();
        // Same order as writeToParcel: mode ordinal first, then text
        int modeOrdinal = in.readInt();
        text = in.readString();
        // A -1, written for a null mode, comes back as null. Any other value indexes
        // TransitionType.values(), so the writer and the reader need the same enum order.
        this.mode = modeOrdinal == -1 ? null : TransitionType.values()[modeOrdinal];
    }

    // 4: near the first corner, 3: near the opposite corner, 1: inside, 0: outside
    public int hitTest(Point testpoint) {
        // Only corners 0 and 2 are tested for nearness, with a radius of 50. Corner 0 is checked
        // first, so a point within 50 of both returns 4. Example: width 40, height 20, center
        // (100,100) and rotation 0 put corner 0 at (80,90); the point (85,95) lies about 7 away,
        // so the result is 4.
        Point[] corners = this.getCorners();
        int orderNr = 0;

        if (Math.sqrt((testpoint.x - corners[0].x)
                * (testpoint.x - corners[0].x) + (testpoint.y - corners[0].y)
                * (testpoint.y - corners[0].y)) < 50)
            orderNr = 4;
        else if (Math.sqrt((testpoint.x - corners[2].x)
                * (testpoint.x - corners[2].x) + (testpoint.y - corners[2].y)
                * (testpoint.y - corners[2].y)) < 50)
            orderNr = 3;
        else if (isInside(corners, testpoint))
            orderNr = 1;
        return (orderNr);
    }

    /**
     * Corner 2 is the one hitTest reports as 3, and resizePoint stands in for it. The rotation
     * drops by the difference between the angle from the center to the new point and the angle
     * from the center to the old corner, in degrees. The size factor is the point's distance from
     * the center over half the diagonal. With width 40 and height 20 the half diagonal is about
     * 22.36, so a point 44.72 away doubles width, height and scale.
     */
    public void resizeTo(Point resizePoint) {
        Point anchorCorner = this.getCorners()[2];

        double rotationAngle1 = this.angleTo(centerX, centerY, anchorCorner.x,
                anchorCorner.y) * 180 / Math.PI, rotationAngle2 = this.angleTo(
                centerX, centerY, resizePoint.x, resizePoint.y) * 180
                / Math.PI;
        this.rotation -= (int) (rotationAngle2 - rotationAngle1);

        double distance = Math
                .sqrt((resizePoint.x - centerX) * (resizePoint.x - centerX)
                        + (resizePoint.y - centerY) * (resizePoint.y - centerY)), widthScale = distance
                / (Math.sqrt(this.width * this.width + this.height * this.height) / 2);
        this.width *= (float) widthScale;
        this.height *= (float) widthScale;
        scale *= (float) widthScale;
    }

    /**
     * Calls atan2(dx, dy), so the result in radians is 0 for a point straight along +y and grows
     * toward +x. resizeTo only uses the difference of two such angles.
     */
    public final double angleTo(double startpointX, double startpointY,
                             double endpointX, double endpointY) {
        double dx = endpointX - startpointX;
        double dy = endpointY - startpointY;
        return Math.atan2(dx, dy);
    }

    // The point is inside when it lies on the same side of all four edges
    public final boolean isInside(Point[] polygonpoints, Point testpoint) {
        // Reads exactly four points. For each edge i→i+1, the cross product of the edge with the
        // vector to the point gives the point's side: a negative value counts +1, a zero or
        // positive value counts -1. Example: corners (80,90), (120,90), (120,110), (80,110) and
        // point (100,100) give 400 on every edge, so the sum is -4 and the point is inside.
        int pointsEvaluated = 0;

        for (int i = 0; i < 4; ++i) {
            int next = (i + 1) % 4;
            pointsEvaluated += (polygonpoints[next].x - polygonpoints[i].x)
                    * (testpoint.y - polygonpoints[i].y)
                    - (testpoint.x - polygonpoints[i].x)
                    * (polygonpoints[next].y - polygonpoints[i].y) < 0 ? 1 : -1;
        }
        return (pointsEvaluated == 4 || pointsEvaluated == -4);
    }

    @Override
    public Object clone() {
        // Object.clone makes a shallow copy, so the new Decor shares the same Bitmap, Paint, mode
        // and text references. Decor implements Cloneable, so this class never reaches the catch
        // branch or the null return.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setMode(TransitionType mode) {
        this.mode = mode;
    }

    public float getScale() {
        return scale;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void draw(Canvas canvas) {
        // A bitmap must be set. When width or height is still 0, both are set to half the bitmap's
        // pixel size with integer division, so a 301×200 bitmap gives 150×100. This changes the
        // stored size, not just the drawing.
        if (width == 0 || height == 0) {
            width = bitmap.getWidth() / 2;
            height = bitmap.getHeight() / 2;
        }
        Matrix matrix = getMatrix();
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public void scaleBy(float width, float height) {
        // The factor is the second argument divided by the first, so scaleBy(2, 3) multiplies
        // width, height and scale by 1.5.
        float widthScaled = height / width;

        this.width *= widthScaled;
        this.height *= widthScaled;
        scale *= widthScaled;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public Matrix getMatrix() {
        // Scales the bitmap to width × height, rotates it about the center of that scaled box,
        // then shifts the box so its center sits at (centerX, centerY). Example: a 200×100 bitmap
        // with width 100, height 50 and center (300,200) gets scale 0.5, rotation about (50,25)
        // and a shift of (250,175).
        Matrix matrix = new Matrix();

        matrix.setScale(width / bitmap.getWidth(),
                height / bitmap.getHeight());
        matrix.postRotate(rotation, width / 2, height / 2);

        matrix.postTranslate(centerX - (width / 2), centerY
                - (height / 2));// 位移

        return matrix;
    }

    public Matrix getMatrix(float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        // Same transform with every length also multiplied by scaleX and scaleY. A factor
        // of 2 doubles the size and position.
        matrix.setScale(width / bitmap.getWidth() * scaleX, height / bitmap.getHeight() * scaleY);
        matrix.postRotate(rotation, width / 2 * scaleX, height / 2 * scaleY);
        matrix.postTranslate((centerX - (width / 2)) * scaleX, (centerY - (height / 2)) * scaleY);
        return matrix;
    }

    public Point[] getCorners() {
        // The local points (-w/2,-h/2), (w/2,-h/2), (w/2,h/2) and (-w/2,h/2) are rotated, moved to
        // the center and truncated to int, so corners 0 and 2 are diagonally opposite. With
        // rotation 0, center (100,100), width 40 and height 20, the corners are (80,90), (120,90),
        // (120,110) and (80,110).
        Point[] result = new Point[4];
        double rotation = this.rotation * Math.PI / 180;

        result[0] = new Point(
                (int) (centerX + (-width / 2 * Math.cos(rotation)
                        + height / 2 * Math.sin(rotation))),
                (int) (centerY + (-width / 2 * Math.sin(rotation)
                        - height / 2 * Math.cos(rotation))));
        result[1] = new Point(
                (int) (centerX + (width / 2 * Math.cos(rotation)
                        + height / 2 * Math.sin(rotation))),
                (int) (centerY + (width / 2 * Math.sin(rotation)
                        - height / 2 * Math.cos(rotation))));
        result[2] = new Point(
                (int) (centerX + (width / 2 * Math.cos(rotation) - height / 2
                        * Math.sin(rotation))),
                (int) (centerY + (width / 2 * Math.sin(rotation) + height / 2
                        * Math.cos(rotation))));
        result[3] = new Point(
                (int) (centerX + (-width / 2 * Math.cos(rotation) - height / 2
                        * Math.sin(rotation))),
                (int) (centerY + (-width / 2 * Math.sin(rotation) + height / 2
                        * Math.cos(rotation))));

        return result;
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * Takes ints and stores them as floats. getTimeStart and getTimeEnd read these same two
     * fields.
     */
    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public TransitionType getMode() {
        return mode;
    }

    public int getType() {
        return type;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public int getLayer() {
        return layer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field order here must match the Parcel constructor exactly, and DecorText writes its
        // own fields after these. A null mode is written as -1.
        parcel.writeParcelable(bitmap, i);
        parcel.writeFloat(centerX);
        parcel.writeFloat(centerY);
        parcel.writeFloat(width);
        parcel.writeFloat(height);
        parcel.writeInt(rotation);
        parcel.writeInt(type);
        parcel.writeFloat(scale);
        parcel.writeFloat(offsetX);
        parcel.writeFloat(offsetY);
        parcel.writeInt(layer);
        parcel.writeInt(mode == null ? -1 : mode.ordinal());
        parcel.writeString(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Start in seconds (offsetX). */
    public float getTimeStart() {
        return offsetX;
    }

    /** End in seconds (offsetY). */
    public float getTimeEnd() {
        return offsetY;
    }

}
