package unnamed;

/** kotlin.text.toIntOrNull under the name ComposeScreensKt calls. */
public final class NumberParsing {
    private NumberParsing() {}

    public static Integer toIntOrNull(String s) {
        return kotlin.text.StringsKt.toIntOrNull(s);
    }
}
