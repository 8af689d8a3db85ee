package unnamed;

/** A no-argument action (Function0) whose method is b(), as Producer and PreferenceToggleAction implement it. */
public interface un0 extends UiAction {
    Object b();

    @Override
    default Object run() {
        return b();
    }
}
