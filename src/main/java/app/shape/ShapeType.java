/*
 * Three constants, Rect, RoundRect and Oval, carrying no fields or methods.
 */
package app.shape;

public enum ShapeType {
    Rect,
    RoundRect,
    Oval
}
