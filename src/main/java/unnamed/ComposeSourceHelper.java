package unnamed;

/** remember { FocusRequester() }, the inlined Updater.set for an int, and string templates. */
public final class ComposeSourceHelper {
    private ComposeSourceHelper() {}

    public static FocusHandle createFocusHandle(cp composer) {
        FocusBox box = new FocusBox();
        composer.updateRememberedValue(box);
        return box;
    }

    public static void setIntValue(int value, cp composer, NodeSetter property, cp sameComposer) {
        ComposeProviderHelper.setProp(property, composer, value);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static void setKeyHash(int value, cp composer, NodeProperty property, cp sameComposer) {
        ComposeProviderHelper.set(property, composer, value);
    }
}
