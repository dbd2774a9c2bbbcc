/*
 * Outline shapes a highlight can take around its guide target.
 */
package app.guide;

public enum ShapeType {
    CIRCLE, ROUNDED_RECTANGLE
}
