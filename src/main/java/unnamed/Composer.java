package unnamed;

/** The composer under the names LanguageOptions uses (see {@link cp}). */
public class Composer extends cp {
    protected Composer(androidx.compose.runtime.Composer real) {
        super(real);
    }

    public final UiComposer beginRestartGroup(int key) { return startRestartGroup(key); }
    public final void beginReplaceGroup(int key) { startReplaceGroup(key); }
    public final void endGroup(boolean node) { endReplaceGroup(node); }
    public final LocalsBox currentLocalMap() { return currentCompositionLocalMap(); }
}
