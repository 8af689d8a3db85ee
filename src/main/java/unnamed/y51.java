package unnamed;

/** The layout node constructor (ComposeUiNode.Constructor) under ActivationScreens' short name: y51.c0. */
public final class y51 {
    private y51() {}

    public static final ex c0 = () -> NodeFactories.layoutNode.invoke();
}
