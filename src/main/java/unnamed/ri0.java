package unnamed;

/** remember { FocusRequester() } (v) and Updater.init of the key hash (C) under ActivationScreens' short names. */
public final class ri0 {
    private ri0() {}

    public static kl0 v(cp composer) {
        FocusBox box = new FocusBox();
        composer.updateRememberedValue(box);
        return box;
    }

    public static void C(int keyHash, cp composer, eb setKey, cp same) {
        a11.Q(setKey, composer, keyHash);
    }
}
