package unnamed;

/** kotlin.text's replace under ActivationScreens' short name: lp2.O. */
public final class lp2 {
    private lp2() {}

    public static String O(String s, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(s, oldValue, newValue, false);
    }
}
