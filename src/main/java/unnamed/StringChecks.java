package unnamed;

/** kotlin.text null/empty checks under the name the Java files call. */
public final class StringChecks {
    private StringChecks() {}

    public static boolean isBlank(CharSequence s) {
        return s == null || kotlin.text.StringsKt.isBlank(s);
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
