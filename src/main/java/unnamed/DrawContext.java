/*
 * Declares the drawing calls and read-only drawing state that a drawing scope adds on top of
 * ScaleContext, namely the canvas bridge, anchor, density key and layout direction, taking
 * positions and other values as raw long and float arguments.
 */
package unnamed;

public interface DrawContext extends ScaleContext {
    ComposeBridge getCanvasBridge();

    void drawSegment(long j, long j2, long j3, int i);

    void drawShape(ImageData image, long j, long j2, long j3, float f, ColorFilterSpec colorFilter, int i);

    void drawRing(long j, long j2, long j3, float f, int i);

    long getAnchor();

    void drawImage(ShapeData shape, long j);

    long getDensityKey();

    DirectionMode getLayoutDirection();

    void drawPath(ShapeData shape, BrushSpec brush, float f, StrokeSpec stroke, int i);

    void drawArc(long j, float f, float f2, long j2, long j3, StrokeSpec stroke);

    void drawCircle(float f, long j, long j2);

    void drawRect(long j, long j2, long j3, long j4);
}
