package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;

/** Alignments and the layout node's property setters under ActivationScreens' short names. */
public final class ns {
    private ns() {}

    public static final eb L = new eb(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final eb K = new eb(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final eb M = new eb(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final eb J = new eb(ComposeUiNode.Companion.getSetModifier());
    public static final Alignment r = Alignment.Companion.getTopStart();
    public static final Alignment n = Alignment.Companion.getCenter();
    public static final pk w = new pk(Alignment.Companion.getTop());
    public static final pk x = new pk(Alignment.Companion.getCenterVertically());
    public static final Alignment.Horizontal y = Alignment.Companion.getStart();
}
