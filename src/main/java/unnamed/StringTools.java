package unnamed;

import java.util.List;

/** kotlin.text trim and split under the name ComposeScreensKt calls. */
public final class StringTools {
    private StringTools() {}

    public static CharSequence trim(String s) {
        return kotlin.text.StringsKt.trim(s);
    }

    public static List<String> split(String s, char[] delimiters) {
        return kotlin.text.StringsKt.split(s, delimiters, false, 0);
    }
}
