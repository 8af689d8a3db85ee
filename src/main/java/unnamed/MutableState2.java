package unnamed;

/** A Compose MutableState as AuthCheckJob types it. */
public interface MutableState2<T> {
    T getValue();

    void setValue(T value);
}
