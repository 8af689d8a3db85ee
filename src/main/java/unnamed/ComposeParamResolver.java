package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

/** rememberSaveable(inputs, init) of a state (see SaveableStateBox). */
public final class ComposeParamResolver {
    private ComposeParamResolver() {}

    public static Object resolve(Object[] inputs, Function0 init, Composer composer, int changed) {
        return ComposeScreensBridgesKt.SaveableStateBox(inputs, init, composer, 0);
    }
}
