package unnamed;

/** rememberSaveable(inputs, init) of a state (see SaveableStateBox). */
public final class ComposeParamResolver {
    private ComposeParamResolver() {}

    public static Object resolve(Object[] inputs, UiAction init, cp composer, int changed) {
        return ComposeScreensBridgesKt.SaveableStateBox(inputs, init, composer.real, 0);
    }
}
