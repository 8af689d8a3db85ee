package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** The app's shared composables and effects as the lowered files call them. */
public final class AppViews {
    private AppViews() {}

    /** Shows short messages (MainActivity sets it). */
    public static ActivityAction toaster;
    public static ActivityAction oneStyleFactory;

    /** A device that asks apps to go easy on memory. */
    public static boolean isLowMemoryDevice(android.content.Context context) {
        android.app.ActivityManager am = context.getSystemService(android.app.ActivityManager.class);
        return am != null && am.isLowRamDevice();
    }

    private static androidx.compose.ui.focus.FocusRequester focus(Object f) {
        return f instanceof FocusRequester ? (FocusRequester) f : null;
    }

    /** A settings row or button (see PreferenceRow); argument order as the lowered callers pass it. */
    public static void preferenceRow(int changed, int defaults, FocusRequester focus, Function0 onClick, Composer composer, Modifier modifier,
            String label, boolean subtle) {
        ComposeBridgesKt.PreferenceRow(focus(focus), onClick, LoweredApiKt.orEmpty(modifier), label, subtle, composer, 0);
    }

    /** FocusSurface (MainContent's focusable surface) as the lowered files call it. */
    @SuppressWarnings("unchecked")
    public static void renderToggleButton(Function0 onClick, Modifier modifier, Object shape, FocusRequester focus, boolean selected, float scale,
            Function0 onFocused, Object unused, Object content, Composer composer, int changed, int defaults) {
        ComposeBridgesKt.LoweredFocusSurface(onClick, LoweredApiKt.orEmpty(modifier), (androidx.compose.ui.graphics.Shape) shape, focus(focus),
                selected, scale, onFocused, (kotlin.jvm.functions.Function2) content, composer, 0);
    }

    /** LaunchedEffect(key, effect). */
    @SuppressWarnings("unchecked")
    public static void launchedEffect(Function2 effect, Composer composer, Object key) {
        androidx.compose.runtime.EffectsKt.LaunchedEffect(key, (kotlin.jvm.functions.Function2) effect, composer, 0);
    }


    /** LaunchedEffect(key1, key2, effect). */
    @SuppressWarnings("unchecked")
    public static void launchedEffect(Object key1, Object key2, Function2 effect, Composer composer) {
        androidx.compose.runtime.EffectsKt.LaunchedEffect(key1, key2, (kotlin.jvm.functions.Function2) effect, composer, 0);
    }


    /** rememberScrollState(). */
    public static androidx.compose.foundation.ScrollState rememberScroll(Composer composer) {
        return androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    /** The app-update installer (MainActivity sets it): downloads the update and starts the installer. */
    public static SearchLambda holder;

    /** The body of rememberCoroutineScope. */
    public static CoroutineScope createScopeFor(Composer composer) {
        return new RememberedCoroutineScope(new androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller(androidx.compose.runtime.EffectsKt
                .createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer)));
    }


    /** A screen's title. */
    public static void renderCaption(String text, Modifier modifier, Composer composer, int changed) {
        ComposeScreensBridgesKt.LoweredCaption(text, LoweredApiKt.orEmpty(modifier), composer, 0);
    }

    /** EmptyView: a centred grey message. */
    public static void renderLoadingText(String text, Modifier modifier, Composer composer, int changed) {
        MainContentPartsKt.EmptyView(text, composer, 0);
    }

    /** The spinner (LoadingView), with a line of text under it when given. */
    public static void renderLoadingIndicator(Modifier modifier, String text, Composer composer, int changed, int defaults) {
        ComposeScreensBridgesKt.LoweredLoading(text, composer, 0);
    }

}
