package unnamed;

/** The layout node constructor (ComposeUiNode.Constructor). */
public final class NodeFactories {
    private NodeFactories() {}

    public static final kotlin.jvm.functions.Function0 layoutNode = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
}
