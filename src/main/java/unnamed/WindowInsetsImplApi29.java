/*
 * Extends the insets wrapper with the mandatory system gesture, system gesture and tappable
 * element insets that the Android API 29 WindowInsets provides. Each is converted through w01.c on
 * first request and cached per instance. Stable insets passed in are not stored, and inset builds
 * a new wrapped object.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImplApi29 extends WindowInsetsImpl {
    public w01 mandatoryGestureInsetsCache;
    public w01 systemGestureInsetsCache = null;
    public w01 tappableInsetsCache;

    public WindowInsetsImplApi29(m83 insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
        this.mandatoryGestureInsetsCache = null;
        this.tappableInsetsCache = null;
    }

    /**
     * This class's three caches start null in both constructors, including when built from another
     * instance.
     */
    public WindowInsetsImplApi29(m83 insetsCompat, WindowInsetsImplApi29 windowInsetsImpl) {
        super(insetsCompat, windowInsetsImpl);
        this.mandatoryGestureInsetsCache = null;
        this.tappableInsetsCache = null;
    }

    @Override
    public void setStableInsets(w01 stableInsets) {
    }

    @Override
    public w01 getMandatorySystemGestureInsets() {
        // Computed on the first call from the wrapped platform insets and returned from the cache
        // afterwards; the next two getters work the same way.
        if (this.mandatoryGestureInsetsCache == null) {
            this.mandatoryGestureInsetsCache = w01.c(this.insets.getMandatorySystemGestureInsets());
        }
        return this.mandatoryGestureInsetsCache;
    }

    @Override
    public w01 getSystemGestureInsets() {
        if (this.systemGestureInsetsCache == null) {
            this.systemGestureInsetsCache = w01.c(this.insets.getSystemGestureInsets());
        }
        return this.systemGestureInsetsCache;
    }

    @Override
    public w01 getTappableElementInsets() {
        if (this.tappableInsetsCache == null) {
            this.tappableInsetsCache = w01.c(this.insets.getTappableElementInsets());
        }
        return this.tappableInsetsCache;
    }

    @Override
    public m83 inset(int left, int top, int right, int bottom) {
        // Not cached: each call wraps a newly inset platform object with m83.c, passing null as
        // the second argument.
        return m83.c(this.insets.inset(left, top, right, bottom), null);
    }
}
