/*
 * Copies a pending state, configuration, key, value and args into a ScreenState when b runs. The
 * owner's callback is rebuilt only if the config or the key changed.
 */
package unnamed;

public final class ViewStateUpdate implements un0 {
    public final Object[] args;
    public final ScreenState owner;
    public final Pending pendingState;
    public final Config newState;
    public final String key;
    public final Object value;

    public ViewStateUpdate(ScreenState screenState, Pending pending, Config baseConfig, String key, Object obj, Object[] args) {
        this.owner = screenState;
        this.pendingState = pending;
        this.newState = baseConfig;
        this.key = key;
        this.value = obj;
        this.args = args;
    }

    @Override
    public final Object b() {
        // Config is compared by reference, so an equal but distinct object still counts as a
        // change.
        boolean configChanged = this.owner.config != this.newState;
        if (configChanged) {
            this.owner.config = this.newState;
        }

        if (!Objects2.equals(this.owner.key, this.key)) {
            configChanged = true;
            this.owner.key = this.key;
        }

        // pending, value and args are overwritten on every run, whether or not anything changed.
        this.owner.pending = this.pendingState;
        this.owner.value = this.value;
        this.owner.args = this.args;

        Callback callback = this.owner.callback;
        // After a change, an existing callback is released as a ChildLayoutManager, cleared, and
        // followed by owner.refresh. When there is no callback, refresh is not called.
        if (callback != null && configChanged) {
            ((ChildLayoutManager) callback).release();
            this.owner.callback = null;
            this.owner.refresh();
        }

        return m13.a;
    }
}
