package unnamed;

/** A Compose MutableIntState as TaskDispatcher types it. */
public interface MutableIntState {
    Integer getValue();

    void setValue(Integer value);
}
