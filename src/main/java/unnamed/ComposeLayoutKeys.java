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

    // KidsControlsKt
    public static final NodeProperty SET_MEASURE_POLICY = setMeasurePolicy;
    public static final NodeProperty SET_LOCALS = setLocalMap;
    public static final NodeProperty SET_KEY_HASH = setKeyHash;
    public static final NodeProperty SET_MODIFIER = setModifier;
    public static final androidx.compose.ui.Alignment ALIGN_TOP_START = topStart;
    public static final androidx.compose.ui.Alignment.Horizontal ALIGN_START = androidx.compose.ui.Alignment.Companion.getStart();
    public static final VerticalAlign CENTER_VERTICAL = (size, space) -> androidx.compose.ui.Alignment.Companion.getCenterVertically().align(size, space);
    public static final HorizontalAlign CENTER_HORIZONTAL = (size, space, direction) ->
            androidx.compose.ui.Alignment.Companion.getCenterHorizontally().align(size, space, direction);

    // ComposeScreensKt
    public static final androidx.compose.ui.Alignment.Horizontal columnAlignment = ALIGN_START;
    public static final VerticalAlignment rowAlignment = (size, space) -> androidx.compose.ui.Alignment.Companion.getCenterVertically().align(size, space);
    public static final androidx.compose.ui.Alignment boxAlignment = topStart;
}
