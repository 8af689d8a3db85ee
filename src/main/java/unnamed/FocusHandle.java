package unnamed;

/** ComposeScreensKt's and KidsControlsKt's name for a FocusRequester (see {@link kl0}). */
public interface FocusHandle extends Modifier {
    static void request(FocusHandle focus) {
        kl0.a(focus);
    }
}
