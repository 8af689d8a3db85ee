package unnamed;

/** kotlin-stdlib string templates under the name the data files call. */
public final class StringConcat {
    private StringConcat() {}

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
