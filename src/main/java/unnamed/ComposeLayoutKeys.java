package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** Alignments and the layout node's property setters under the names the lowered files use. */
public final class ComposeLayoutKeys {
    private ComposeLayoutKeys() {}

    public static final androidx.compose.ui.Alignment topStart = androidx.compose.ui.Alignment.Companion.getTopStart();
    public static final androidx.compose.ui.Alignment center = androidx.compose.ui.Alignment.Companion.getCenter();
    public static final NodeProperty setMeasurePolicy = new NodeProperty(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final NodeProperty setLocalMap = new NodeProperty(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final NodeProperty setKeyHash = new NodeProperty(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final NodeProperty setModifier = new NodeProperty(ComposeUiNode.Companion.getSetModifier());
}
