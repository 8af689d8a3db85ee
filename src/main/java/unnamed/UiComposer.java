package unnamed;

/**
 * The composer under the names ComposeScreensKt, KidsControlsKt and CategoryScreens.kt use (see
 * {@link cp}); {@link #of} wraps the real composer that Compose hands in.
 */
public final class UiComposer extends Composer implements RenderComposer {
    private UiComposer(androidx.compose.runtime.Composer real) {
        super(real);
    }

    public static UiComposer of(androidx.compose.runtime.Composer real) {
        return new UiComposer(real);
    }

    // ComposeScreensKt
    public final void startReplaceableGroup(int key) { startReplaceGroup(key); }
    public final void endReplaceableGroup(boolean node) { endReplaceGroup(node); }
    public final boolean changedInt(int value) { return changed(value); }
    public final void startNode() { startReusableNode(); }
    public final LocalsBox currentCompositionLocalScope() { return currentCompositionLocalMap(); }

    // KidsControlsKt
    public final void end(boolean node) { endReplaceGroup(node); }
    public final LocalsBox currentLocals() { return currentCompositionLocalMap(); }
    public final Object nextSlot() { return rememberedValue(); }
    public final void updateValue(Object value) { updateRememberedValue(value); }

    // CategoryScreens.kt
    public final UiComposer startRestart(int key) { return startRestartGroup(key); }
    public final ScopeUpdater endRestart() { return endRestartGroup(); }
    public final boolean shouldRun(int flags, boolean parametersChanged) { return shouldExecute(flags, parametersChanged); }
    public final void skipToEnd() { skipToGroupEnd(); }
    public final Object remembered() { return rememberedValue(); }
    public final void updateRemembered(Object value) { updateRememberedValue(value); }
    public final void startReplace(int key) { startReplaceGroup(key); }
    public final boolean changedBool(boolean value) { return changed(value); }
    public final LocalsBox localMap() { return currentCompositionLocalMap(); }
}
