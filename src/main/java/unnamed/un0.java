package unnamed;

/** A no-argument action (Function0) under ActivationScreens' short name: b(). */
public interface un0 extends UiAction {
    Object b();

    @Override
    default Object run() {
        return b();
    }
}
