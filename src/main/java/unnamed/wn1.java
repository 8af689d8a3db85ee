package unnamed;

/** A Compose MutableState under ActivationScreens' short name. */
public interface wn1 {
    Object getValue();

    void setValue(Object value);
}
