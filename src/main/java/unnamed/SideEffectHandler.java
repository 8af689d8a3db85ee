package unnamed;

/** A LaunchedEffect block (a suspend Function2) as KidsControlsKt types it. */
public interface SideEffectHandler extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
