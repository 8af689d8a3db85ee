package unnamed;

/** kotlin string templates under the name the Java files call. */
public final class Texts {
    private Texts() {}

    public static String concat(String a, String b) {
        return a + b;
    }
}
