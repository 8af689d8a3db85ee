package unnamed;

/** kotlin.Unit under ActivationScreens' short name. */
public final class m13 {
    private m13() {}

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
