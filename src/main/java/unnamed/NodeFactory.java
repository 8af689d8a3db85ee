package unnamed;

/** The layout node constructor as KidsControlsKt types it. */
public interface NodeFactory extends kotlin.jvm.functions.Function0<Object>, NodeConstructor {
}
