package unnamed;

/** kotlin.text's startsWith, ignoreCase first as TaskDispatcher2 calls it. */
public final class StringMatch {
    private StringMatch() {}

    public static boolean startsWith(boolean ignoreCase, String s, String prefix) {
        return kotlin.text.StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
