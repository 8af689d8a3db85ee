package unnamed;

/** mutableStateOf under ActivationScreens' short name: v01.x. */
public final class v01 {
    private v01() {}

    public static StateBox x(Object initial) {
        return StateFactory.mutableStateOf(initial);
    }
}
