package unnamed;

/** A layout node factory (Function0) under ActivationScreens' short name. */
public interface ex extends kotlin.jvm.functions.Function0<Object> {
}
