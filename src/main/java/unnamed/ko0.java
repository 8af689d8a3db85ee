package unnamed;

/** A LaunchedEffect block (suspend Function2) under ActivationScreens' short name. */
public interface ko0 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
