package unnamed;

/** kotlin.text's isBlank, null-safe, under the name the Java files call. */
public final class StringChecks {
    private StringChecks() {}

    public static boolean isBlank(CharSequence s) {
        return s == null || kotlin.text.StringsKt.isBlank(s);
    }
}
