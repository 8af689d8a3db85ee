/*
 * Builds rectangular outlines from a packed size. The variant byte chooses between padding by 30
 * density-rounded units past two opposite edges and returning the plain size rectangle.
 */
package unnamed;

public final class EdgeShape implements ShapeProvider {
    public final byte variant;
    public static final EdgeShape TOP = new EdgeShape((byte) 0);
    /**
     * Only variants 0 and 1 have shared instances. Variant 2 reports RectangleShape from toString,
     * and any variant other than 0 or 1 takes the plain outline.
     */
    public static final EdgeShape BOTTOM = new EdgeShape((byte) 1);

    public EdgeShape(byte b) {
        this.variant = b;
    }

    @Override
    public final String toString() {
        switch (this.variant) {
            case 2:
                return "RectangleShape";
            default:
                return super.toString();
        }
    }

    // variant 0 extends the bounds vertically, variant 1 horizontally
    @Override
    public final ComposeParamResolver createOutline(long j, Direction direction, ScreenDensity density) {
        switch (this.variant) {
            case 0:
                float extent = density.roundToPx(30.0f);
                // The width's float bits sit in the high 32 bits of j and the height's in the low
                // 32. With extent 30, a 100 by 50 size spans (0, -30) to (100, 80).
                return new RectangleOutline(new RectBounds(0.0f, -extent, Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)) + extent));
            case 1:
                float extent2 = density.roundToPx(30.0f);
                return new RectangleOutline(new RectBounds(-extent2, 0.0f, Float.intBitsToFloat((int) (j >> 32)) + extent2, Float.intBitsToFloat((int) (j & 4294967295L))));
            default:
                return new RectangleOutline(RectFactory.fromOffsetAndSize(0L, j));
        }
    }
}
