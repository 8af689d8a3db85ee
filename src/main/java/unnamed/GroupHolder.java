package unnamed;

/**
 * What the browser's pick callbacks (TaskDispatcher2 kinds 8 and 9) read of a section: the key its
 * group tab is saved under and what picking an item does (onSelect(nav, item)).
 */
public final class GroupHolder {
    public final String key;
    public final kotlin.jvm.functions.Function2<Object, Object, Object> onSelect;

    public GroupHolder(String key, kotlin.jvm.functions.Function2<Object, Object, Object> onSelect) {
        this.key = key;
        this.onSelect = onSelect;
    }
}
