/*
 * Sets up the shared repository, the license seed, global image loading and the UI language, then
 * hosts the Compose UI, and runs a cast receiver advertised over NSD while the activity is
 * started. attachBaseContext initializes Repo first so the stored language can shape the context
 * before any resources are read. onCreate initializes Repo again and builds the Compose tree.
 * onStart starts Cast and registers the service, keeping the manager and listener in fields.
 * onStop unregisters through those fields and stops Cast, so the two methods must stay paired.
 * onTrimMemory drops Repo and image caches under memory pressure.
 */
package com.jalvaza.tv.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.os.LocaleListCompat;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import coil.Coil;
import coil.ImageLoader;
import coil.memory.MemoryCache;

import com.onebox.player.R;
import com.jalvaza.tv.data.Cast;
import com.jalvaza.tv.data.License;
import com.jalvaza.tv.data.Repo;

import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.ActivityAction;
import unnamed.AppUpdateInstaller;
import unnamed.ImageListener;
import unnamed.ImagePrefetcher;
import unnamed.KeyValueStoreSupplier;
import unnamed.MainContent;
import unnamed.NsdRegistrationListener;
import unnamed.AppViews;
import kotlin.Result.Failure;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.TaskDispatcher;

public final class MainActivity extends ComponentActivity {
    /**
     * Assigned in onStart once registerService returns without throwing, or when no manager was
     * found. Cleared in onStop, so a non-null value marks a registration to undo.
     */
    public NsdRegistrationListener registrationListener;
    /**
     * Kept from onStart so that onStop unregisters through the same manager. Unlike the listener,
     * it is not cleared in onStop.
     */
    public NsdManager nsdManager;
    public static final int DEFAULT_FLAGS = 0;

    /** Applies the stored language unless it is "auto". */
    @Override
    public final void attachBaseContext(Context newBase) {
        Configuration config;
        // Repo is initialized here, before onCreate runs, so the language preference can be read
        // while the base context is attached.
        Repo.INSTANCE.init(new TaskDispatcher(newBase, (byte) 29));
        String code = Repo.INSTANCE.getPrefs().getLanguage();
        // "auto" leaves the system configuration as it is.
        if (Intrinsics.areEqual(code, "auto")) {
            super.attachBaseContext(newBase);
            return;
        }
        // The configuration is copied before the locale is set. For example, code "es" gives a
        // context whose resources resolve with a Spanish locale.
        config = new Configuration(newBase.getResources().getConfiguration());
        config.setLocale(Locale.forLanguageTag(code));
        super.attachBaseContext(newBase.createConfigurationContext(config));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Repo is initialized again, now with a supplier built from the activity itself instead of
        // the base context.
        Repo.INSTANCE.init(new KeyValueStoreSupplier(this, (byte) 5));

        String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        // A null android_id becomes an empty seed rather than null.
        License.INSTANCE.setDeviceSeed(androidId != null ? androidId : "");

        // These static hooks hold references to this activity until they are replaced.
        AppViews.toaster = new ActivityAction(this, (byte) 0);
        AppViews.holder = new AppUpdateInstaller(this, null, (byte) 14);
        AppViews.oneStyleFactory = new ActivityAction(this, (byte) 1);

        // Global image loader: the listener, and on a low-memory device RGB565 bitmaps and no
        // crossfade (100 ms elsewhere).
        boolean lowRam = AppViews.isLowMemoryDevice(this);
        ImageLoader.Builder builder = new ImageLoader.Builder(Objects.requireNonNull(getApplicationContext()));
        ImageListener listener = new ImageListener(this, lowRam);
        builder.eventListener(listener);
        builder.allowRgb565(lowRam);
        int crossfadeMillis = lowRam ? 0 : 100;
        builder.crossfade(crossfadeMillis);
        ImageLoader imageLoader = builder.build();
        // The global loader and the prefetcher's context are assigned together under the Coil
        // class lock.
        synchronized (Coil.class) {
            Coil.setImageLoader(imageLoader);
            ImagePrefetcher.context = getApplicationContext();
        }

        Configuration configuration = getResources().getConfiguration();
        LocaleListCompat locales;
        // Before API 24 the configuration exposes a single locale, so it is wrapped as a one-entry
        // list.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList list = configuration.getLocales();
            locales = LocaleListCompat.wrap(list);
        } else {
            locales = LocaleListCompat.create(configuration.locale);
        }
        // Only the first locale counts. "es" maps to "es", while any other language or a missing
        // locale maps to "en"; for example, fr-FR gives "en". The Trakt row labels read this
        // value.
        Locale activeLocale = locales.get(0);
        String uiLang = activeLocale != null ? activeLocale.getLanguage() : null;
        Repo.INSTANCE.setUiLang(Intrinsics.areEqual(uiLang, "es") ? "es" : "en");

        MainContent composable = new MainContent(this, (byte) 0);
        Function2<Composer, Integer, Unit> composition = (Function2) ComposableLambdaKt.composableLambdaInstance(-1961003670, true, composable);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup root = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        View childAt = root.getChildAt(0);
        // When the content root already holds a ComposeView, its content is replaced instead
        // of adding a second view.
        ComposeView composeView = childAt instanceof ComposeView ? (ComposeView) childAt : null;
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(composition);
        } else {
            ComposeView newComposeView = new ComposeView(this);
            newComposeView.setParentCompositionContext(null);
            newComposeView.setContent(composition);
            View view = getWindow().getDecorView();
            // A newly created ComposeView needs lifecycle, ViewModel-store and saved-state owners
            // on the view tree. Each one is set on the decor view only when missing, so owners
            // already present are kept.
            if (ViewTreeLifecycleOwner.get(view) == null) view.setTag(R.id.view_tree_lifecycle_owner, this);
            if (ViewTreeViewModelStoreOwner.get(view) == null) view.setTag(R.id.view_tree_view_model_store_owner, this);
            if (ViewTreeSavedStateRegistryOwner.get(view) == null) view.setTag(R.id.view_tree_saved_state_registry_owner, this);
            setContentView(newComposeView, layoutParams);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Object systemName;
        try {
            // Reading device_name can fail or return nothing; an exception is mapped to null.
            systemName = Settings.Global.getString(getContentResolver(), "device_name");
        } catch (Throwable t) {
            systemName = new Failure(t);
        }
        String deviceName = (String) (systemName instanceof Failure ? null : systemName);
        String name = deviceName != null ? (StringsKt.isBlank(deviceName) ? null : deviceName) : null;
        // A blank or missing system name falls back to Build.MODEL.
        if (name == null) name = Build.MODEL;

        Cast.INSTANCE.setDeviceName(name);
        Cast.INSTANCE.setAppId("obp");
        Cast.INSTANCE.start();
        // Cast is configured before start and its port is read afterwards. A port of 0 skips
        // advertising entirely.
        int port = Cast.INSTANCE.getPort();
        if (port != 0) {
            // Advertise the cast receiver's port over NSD.
            try {
                NsdServiceInfo info = new NsdServiceInfo();
                // The service name keeps at most the first 60 characters; for example, a
                // 75-character name is cut to 60.
                info.setServiceName(StringsKt.take(name, 60));
                info.setServiceType("_pobcast._tcp.");
                info.setPort(port);
                info.setAttribute("app", "obp");
                NsdRegistrationListener registrationListener = new NsdRegistrationListener();

                NsdManager nsdManager = getSystemService(NsdManager.class);
                this.nsdManager = nsdManager;
                if (nsdManager != null) {
                    // Registration completes asynchronously, and results are reported to the
                    // listener. The same listener object is required later by unregisterService.
                    nsdManager.registerService(info, NsdManager.PROTOCOL_DNS_SD, registrationListener);
                }
                this.registrationListener = registrationListener;
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public final void onStop() {
        // unregisterService throws for a listener that is not registered. Such failures are
        // swallowed so the listener is still cleared and Cast still stops.
        try {
            NsdRegistrationListener listener = this.registrationListener;
            if (listener != null) {
                NsdManager nsdManager = this.nsdManager;
                if (nsdManager != null) {
                    nsdManager.unregisterService(listener);
                }
            }
        } catch (Throwable t) {
        }

        // Clearing the listener keeps a later onStop, without a new onStart, from unregistering
        // again.
        this.registrationListener = null;

        Cast.INSTANCE.stop();

        super.onStop();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Levels below TRIM_MEMORY_RUNNING_LOW, such as RUNNING_MODERATE, return early.
        // RUNNING_LOW and every higher level, including UI_HIDDEN, BACKGROUND and COMPLETE, clear
        // both Repo and Coil's memory cache.
        if (level < TRIM_MEMORY_RUNNING_LOW) return;
        Repo.INSTANCE.trimMemory();
        try {
            Context context = getApplicationContext();
            // Any failure while fetching or clearing the image memory cache is ignored.
            MemoryCache cache = Coil.imageLoader(context).getMemoryCache();
            if (cache != null) {
                cache.clear();
            }
        } catch (Throwable ignored) {}
    }

}
