/*
 * Declares an empty class with no fields or methods.
 */
package app.video.render;

public class TransitionSwitchMap
{
}
