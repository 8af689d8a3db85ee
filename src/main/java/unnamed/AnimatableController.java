/*
 * Forwards start and stop callbacks from the observer base to an Animatable. The kind byte picks
 * the route: 0 calls the Animatable directly, and any other value casts it to AnimatedImage first,
 * which throws ClassCastException if it is not one.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class AnimatableController extends BaseObserver {
    public final byte kind;
    public final Animatable drawable;

    public AnimatableController(Animatable animatable, byte b) {
        super();
        this.kind = b;
        this.drawable = animatable;
    }

    @Override
    public final void onStart() {
        switch (this.kind) {
            case 0:
                this.drawable.start();
                return;
            default:
                ((AnimatedImage) this.drawable).start();
                return;
        }
    }

    @Override
    public final void onStop() {
        switch (this.kind) {
            case 0:
                this.drawable.stop();
                return;
            default:
                ((AnimatedImage) this.drawable).stop();
                return;
        }
    }
}
