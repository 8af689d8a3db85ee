package unnamed;

/** A layout node property setter (ComposeUiNode's Set… functions) under ActivationScreens' short name. */
public final class eb {
    public final kotlin.jvm.functions.Function2 set;

    eb(kotlin.jvm.functions.Function2 set) {
        this.set = set;
    }
}
