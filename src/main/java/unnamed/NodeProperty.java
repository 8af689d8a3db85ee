package unnamed;

/** A layout node property setter (ComposeUiNode's Set… functions). */
public final class NodeProperty implements NodeSetter {
    public final kotlin.jvm.functions.Function2 set;

    NodeProperty(kotlin.jvm.functions.Function2 set) {
        this.set = set;
    }
}
