package unnamed;

/**
 * The scope that endRestartGroup returns. The files set the block to run on recomposition in
 * one of its fields (block, updateBlock, onUpdate, d); the real scope's updateScope calls it.
 */
public final class ScopeUpdater extends q72 {
    public kotlin.jvm.functions.Function2 block;
    public kotlin.jvm.functions.Function2 updateBlock;
    public kotlin.jvm.functions.Function2 onUpdate;

    @SuppressWarnings("unchecked")
    final void run(UiComposer composer, int changed) {
        kotlin.jvm.functions.Function2 f = block != null ? block : updateBlock != null ? updateBlock : onUpdate != null ? onUpdate : d;
        if (f != null) f.invoke(composer, changed);
    }
}
