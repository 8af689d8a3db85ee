/*
 * Handles magnifier setup in two roles chosen by the variant byte. Variant 0 takes a Producer and
 * returns a MagnifierSpec that pairs a callback with a variant-1 handler sharing this density and
 * anchor cell. That variant-1 handler later receives sizes and writes them, converted to pixels,
 * into the shared cell. This is how the spec reports size back to whoever reads anchorPoint.
 */
package unnamed;

import android.os.Build;

public final class MagnifierHandler implements Handler2 {
    public final byte variant;
    public final ScreenDensity density;
    public final StateCell anchorPoint;

    public MagnifierHandler(ScreenDensity screenDensity, StateCell stateCell, byte b) {
        this.variant = b;
        this.density = screenDensity;
        this.anchorPoint = stateCell;
    }

    @Override
    public final Object intercept(Object obj) {
        switch (this.variant) {
            case 0: {
                Producer producer = (Producer) obj;
                ProducerCallback callback = new ProducerCallback(producer, (byte) 3);
                MagnifierHandler magnifierHandler = new MagnifierHandler(this.density, this.anchorPoint, (byte) 1);
                if (!MagnifierSupport.isSupported()) {
                    // Platforms where isSupported is false stop here with an exception.
                    throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
                }
                // API level 28 gets its own factory, and every other supported level uses the
                // default one.
                MagnifierFactory factory = Build.VERSION.SDK_INT == 28 ? Api28MagnifierFactory.INSTANCE : DefaultMagnifierFactory.INSTANCE;
                return MagnifierSupport.isSupported() ? new MagnifierSpec(callback, magnifierHandler, factory) : ComposeColorPalette.NONE;
            }
            default: {
                PackedSize size = (PackedSize) obj;
                ScreenDensity screenDensity = this.density;
                // width in the high 32 bits, height in the low 32 bits
                long packed = (long) screenDensity.roundToPx(Float.intBitsToFloat((int) (size.packed >> 32))) << 32
                        | screenDensity.roundToPx(Float.intBitsToFloat((int) (size.packed & 4294967295L))) & 4294967295L;
                // The low half is masked to 32 bits so that a negative height cannot spill sign
                // bits into the width half.
                this.anchorPoint.setValue(new PixelSize(packed));
                return UnitValue.INSTANCE;
            }
        }
    }
}
