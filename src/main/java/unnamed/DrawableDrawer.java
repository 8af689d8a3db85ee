/*
 * Draws a stored Drawable as an icon through ComponentRenderer.DEFAULT when called with a color
 * value, a composer and an integer flag. It skips the group when the composer declines. The
 * variant byte selects a switch branch, but each branch does the same work.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableDrawer implements ThreeArgFunction {
    public final byte variant;
    public final Drawable drawable;

    public DrawableDrawer(Drawable drawable, byte b) {
        this.variant = b;
        this.drawable = drawable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0: {
                long value = ((ColorValue) obj).value;
                RenderComposer composer = (RenderComposer) obj2;
                int intValue = ((Number) obj3).intValue();
                // Mask 17 keeps bits 0 and 4, so the second argument is false only for bit 4 set
                // with bit 0 clear. For example, flag 16 gives shouldRender(0, false), while flag
                // 17 gives shouldRender(1, true).
                if (composer.shouldRender(intValue & 1, (intValue & 17) != 16)) {
                    ComponentRenderer.DEFAULT.drawIcon(this.drawable, composer, 48);
                } else {
                    composer.skipGroup();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                long value = ((ColorValue) obj).value;
                RenderComposer composer = (RenderComposer) obj2;
                int intValue = ((Number) obj3).intValue();
                if (composer.shouldRender(intValue & 1, (intValue & 17) != 16)) {
                    ComponentRenderer.DEFAULT.drawIcon(this.drawable, composer, 48);
                } else {
                    composer.skipGroup();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
