package unnamed;

/** A no-argument action (Function0) under ActivationScreens' short name: b(). */
public interface un0 extends kotlin.jvm.functions.Function0<Object> {
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
