/*
 * Supplies view outlines chosen by mode. Mode 0 gives a fully transparent rectangle of the view's
 * size, and mode 1 copies the outline held by a k53 view.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class ClipOutlineProvider extends ViewOutlineProvider {
    public final byte mode;

    public ClipOutlineProvider(byte mode) {
        this.mode = mode;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.mode) {
            case 0:
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                outline.setAlpha(0.0f);
                return;
            case 1:
                if (view instanceof k53) {
                    k53 layerView = (k53) view;
                    Outline source = layerView.o;
                    if (source != null) {
                        outline.set(source);
                        // A non-zero u or v shifts the copy, truncated toward zero, e.g. u 2.7 and
                        // v -1.2 give an offset of (2, -1).
                        if (layerView.u != 0.0f || layerView.v != 0.0f) {
                            float offsetX = layerView.u;
                            float offsetY = layerView.v;
                            outline.offset((int) offsetX, (int) offsetY);
                        }
                    }
                    return;
                }
                // A view that is not a k53 leaves the outline untouched.
                return;
            default:
                // Any mode other than 0 or 1 throws; a null view throws NullPointerException
                // first.
                view.getClass();
                throw new ClassCastException();
        }
    }
}
