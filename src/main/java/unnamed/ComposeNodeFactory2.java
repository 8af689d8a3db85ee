package unnamed;

/** ComposeUiNode.Constructor. */
public final class ComposeNodeFactory2 {
    private ComposeNodeFactory2() {}

    public static final NodeFactory CONSTRUCTOR = () -> NodeFactories.layoutNode.invoke();
}
