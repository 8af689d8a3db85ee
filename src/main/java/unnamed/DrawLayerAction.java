/*
 * Defers drawing a player layer. When the composer agrees to render, it calls PlayerContent.draw
 * with the stored offset, brush and painter; otherwise it skips the group.
 */
package unnamed;

public final class DrawLayerAction implements ComposeContent {
    public final long offset;
    public final BrushStyle brush;
    public final ComposableBlock painter;

    public DrawLayerAction(long j, BrushStyle brush, ComposableBlock painter) {
        this.offset = j;
        this.brush = brush;
        this.painter = painter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RenderComposer composer = (RenderComposer) obj;
        int intValue = ((Number) obj2).intValue();
        // A flag of 2 gives shouldRender(0, false), and a flag of 3 gives shouldRender(1, true).
        if (composer.shouldRender(intValue & 1, (intValue & 3) != 2)) {
            ComposableBlock painter = this.painter;
            PlayerContent.draw(this.offset, this.brush, painter, composer, 0);
        } else {
            composer.skipGroup();
        }
        return UnitValue.INSTANCE;
    }
}
