package unnamed;

import androidx.compose.runtime.Composer;

import java.util.List;

/** The activity's root content lambda: composes MainRoot with the real composer. */
public final class MainContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /** The rail's tabs (MainContent.kt), as Java reads them. */
    public static final List<MainTab> tabs = MainContentKt.getTabs();

    private final android.app.Activity activity;
    private final byte kind;

    public MainContent(android.app.Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        MainRootKt.MainRoot(activity, (Composer) composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
