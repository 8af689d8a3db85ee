package unnamed;

/** mutableStateOf under the names the UI files call. */
public final class StateFactory {
    private StateFactory() {}

    public static StateBox mutableStateOf(Object initial) {
        return new StateBox(initial);
    }

    public static StateBox stateOf(Object initial) {
        return new StateBox(initial);
    }

    public static StateBox create(Object initial) {
        return new StateBox(initial);
    }
}
