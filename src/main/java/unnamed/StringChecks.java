package unnamed;

/** kotlin.text's isNullOrEmpty under the name the Java files call. */
public final class StringChecks {
    private StringChecks() {}

    public static boolean isNullOrEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
