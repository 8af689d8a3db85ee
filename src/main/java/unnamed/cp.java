package unnamed;

/**
 * The Compose composer, root of the adapter chain cp ← Composer ← UiComposer: one object serves
 * every alias the UI files use for androidx.compose.runtime.Composer. This class holds the real
 * composer and the short names ActivationScreens uses; {@link #inserting}/{@link #S} and
 * {@link #compoundKeyHash}/{@link #T} are kept current after every group and node call.
 */
public class cp {
    public final androidx.compose.runtime.Composer real;
    public boolean inserting;
    public long compoundKeyHash;
    public boolean S;
    public long T;
    public long compoundKey;

    protected cp(androidx.compose.runtime.Composer real) {
        this.real = real;
        refresh();
    }

    protected final void refresh() {
        inserting = S = real.getInserting();
        compoundKeyHash = T = compoundKey = real.getCompoundKeyHash();
    }

    // ---- the real API's own names ----
    public final UiComposer startRestartGroup(int key) {
        real.startRestartGroup(key);
        refresh();
        return (UiComposer) this;
    }

    /** Ends the restart group; the returned scope runs its block when the real scope restarts. */
    public final ScopeUpdater endRestartGroup() {
        androidx.compose.runtime.ScopeUpdateScope scope = real.endRestartGroup();
        refresh();
        if (scope == null) return null;
        ScopeUpdater updater = new ScopeUpdater();
        scope.updateScope((c, changed) -> {
            updater.run(UiComposer.of(c), changed);
            return kotlin.Unit.INSTANCE;
        });
        return updater;
    }

    /** Arguments in the lowered code's order: flags first. */
    public final boolean shouldExecute(int flags, boolean parametersChanged) {
        return real.shouldExecute(parametersChanged, flags);
    }

    public final void skipToGroupEnd() {
        real.skipToGroupEnd();
        refresh();
    }

    public final boolean changed(Object value) {
        return real.changed(value);
    }

    public final boolean changed(boolean value) {
        return real.changed(value);
    }

    public final boolean changed(int value) {
        return real.changed(value);
    }

    public final boolean changed(long value) {
        return real.changed(value);
    }

    public final boolean changed(float value) {
        return real.changed(value);
    }

    public final boolean changedInstance(Object value) {
        return real.changedInstance(value);
    }

    /** The remembered value, with Composer.Empty turned into the files' empty marker. */
    public final Object rememberedValue() {
        Object v = real.rememberedValue();
        return v == androidx.compose.runtime.Composer.Companion.getEmpty() ? EmptyValue.INSTANCE : v;
    }

    public final void updateRememberedValue(Object value) {
        real.updateRememberedValue(value);
    }

    public final void startReplaceGroup(int key) {
        real.startReplaceGroup(key);
        refresh();
    }

    /** Closes a node when true (after startReusableNode), else a replace group. */
    public final void endReplaceGroup(boolean node) {
        if (node) real.endNode(); else real.endReplaceGroup();
        refresh();
    }

    public final void startReusableNode() {
        real.startReusableNode();
        refresh();
    }

    public final void createNode(kotlin.jvm.functions.Function0<?> factory) {
        real.createNode(factory);
        refresh();
    }

    public final void useNode() {
        real.useNode();
        refresh();
    }

    public final LocalsBox currentCompositionLocalMap() {
        return new LocalsBox(real.getCurrentCompositionLocalMap());
    }

    // ---- ActivationScreens' names ----
    public final UiComposer X(int key) { return startRestartGroup(key); }
    public final ScopeUpdater r() { return endRestartGroup(); }
    public final boolean N(int flags, boolean parametersChanged) { return shouldExecute(flags, parametersChanged); }
    public final void Q() { skipToGroupEnd(); }
    public final boolean f(Object value) { return changed(value); }
    public final boolean g(boolean value) { return changed(value); }
    public final boolean h(Object value) { return changedInstance(value); }
    public final Object K() { return rememberedValue(); }
    public final void g0(Object value) { updateRememberedValue(value); }
    public final void V(int key) { startReplaceGroup(key); }
    public final void p(boolean node) { endReplaceGroup(node); }
    public final void Z() { startReusableNode(); }
    public final void k(kotlin.jvm.functions.Function0<?> factory) { createNode(factory); }
    public final void j0() { useNode(); }
    public final LocalsBox l() { return currentCompositionLocalMap(); }
}
