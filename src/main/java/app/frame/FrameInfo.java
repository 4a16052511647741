/*
 * Serializable entry holding one frame's text, read through getText.
 */
package app.frame;

import java.io.Serializable;

public class FrameInfo implements Serializable {

    // PROPERTIES
    public String text;

    public FrameInfo() {
    }

    public String getText() {
        return text;
    }
}
