package unnamed;

/** kotlin.text.isBlank under the name the Java files call. */
public final class StringExtensions {
    private StringExtensions() {}

    public static String take(int n, String s) {
        return kotlin.text.StringsKt.take(s, n);
    }

    public static boolean isBlank(CharSequence s) {
        return kotlin.text.StringsKt.isBlank(s);
    }
}
