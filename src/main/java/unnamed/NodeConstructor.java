package unnamed;

/** The layout node constructor as ComposeScreensKt types it (see {@link NodeFactory}). */
public interface NodeConstructor extends kotlin.jvm.functions.Function0<Object> {
}
