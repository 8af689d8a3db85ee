package unnamed;

import com.onebox.player.R;
import com.jalvaza.tv.data.Repo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.layout.MeasurePolicy;
import java.util.List;
import java.util.Locale;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Language pickers for the settings screen.
 * Each option holds a language code; labels come from resources.
 */
public abstract class LanguageOptions {
    /**
     * The empty string is the automatic choice and "off" disables subtitles. Audio has no "off"
     * entry.
     */
    public static final List subtitleOptions = CollectionsKt.listOf(new String[]{"", "es", "en", "off"});
    public static final List audioOptions = CollectionsKt.listOf(new String[]{"", "es", "en"});

    /** Preference rows showing the current subtitle and audio languages. */
    public static final void drawLanguagePreferences(int i, Composer composer) {
        composer.startRestartGroup(-1636875215);
        // Reads remembered slots in a fixed order: subtitle state, audio state, subtitle action,
        // audio action. Reordering these calls would hand each slot the wrong object on
        // recomposition.
        if (composer.shouldExecute(i != 0, i & 1)) {
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            Object subtitleHolder = remembered;
            if (remembered == empty) {
                // The initial value comes from prefs only on first composition. Afterwards the
                // remembered state is kept even if prefs change.
                subtitleHolder = StateFactory.mutableStateOf(Repo.INSTANCE.getPrefs().getSubtitleLang());
                composer.updateRememberedValue(subtitleHolder);
            }
            MutableState subtitleState = (MutableState) subtitleHolder;
            Object remembered2 = composer.rememberedValue();
            Object audioHolder = remembered2;
            if (remembered2 == empty) {
                audioHolder = StateFactory.mutableStateOf(Repo.INSTANCE.getPrefs().getAudioLang());
                composer.updateRememberedValue(audioHolder);
            }
            MutableState audioState = (MutableState) audioHolder;
            String subtitleText = StringResources.stringResource(R.string.subs_pref, new Object[]{localizedLanguageLabel(R.string.auto, composer, (String) subtitleState.getValue())}, composer);
            Object remembered3 = composer.rememberedValue();
            Object subtitleAction = remembered3;
            if (remembered3 == empty) {
                // Created once and kept. It holds the state object itself, so later toggles still
                // reach it.
                subtitleAction = new PreferenceToggleAction(subtitleState, (byte) 19);
                composer.updateRememberedValue(subtitleAction);
            }
            AppViews.preferenceRow(24624, 12, null, (Function0) subtitleAction, composer, null, subtitleText, true);
            String audioText = StringResources.stringResource(R.string.audio_pref, new Object[]{localizedLanguageLabel(R.string.original, composer, (String) audioState.getValue())}, composer);
            Object remembered4 = composer.rememberedValue();
            Object audioAction = remembered4;
            if (remembered4 == empty) {
                audioAction = new PreferenceToggleAction(audioState, (byte) 20);
                composer.updateRememberedValue(audioAction);
            }
            AppViews.preferenceRow(24624, 12, null, (Function0) audioAction, composer, null, audioText, true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updater = composer.endRestartGroup();
        if (updater != null) {
            // On restart the function reruns with the same flags.
            updater.updateScope(new PreferencesRestart(i));
        }
    }

    /** Language picker list over a gradient background; back press runs the supplier. */
    public static final void drawLanguagePicker(List list, List list2, Function1 handler2, Function1 handler22, Function0 supplier, Composer composer, int i) {
        // getClass calls throw NullPointerException early for a null argument.
        list.getClass();
        list2.getClass();
        handler2.getClass();
        handler22.getClass();
        supplier.getClass();
        composer.startRestartGroup(-563470288);
        // Each parameter gets a two-bit slot whose upper bit marks "changed". If everything is
        // unchanged, the value ORs to 2+16+128+1024+8192 = 9362.
        int changedInstance = i | (composer.changed(list) ? 4 : 2) | (composer.changed(list2) ? 32 : 16) | (composer.changedInstance(handler2) ? 256 : 128) | (composer.changedInstance(handler22) ? 2048 : 1024) | (composer.changedInstance(supplier) ? 16384 : 8192);
        // The body is skipped only when every slot reads unchanged and bit 0 is clear, which is
        // masking with 9363 and comparing to 9362.
        if (composer.shouldExecute((changedInstance & 9363) != 9362, changedInstance & 1)) {
            boolean supplierChanged = (changedInstance & 57344) == 16384;
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            Object backAction = remembered;
            // Rebuilt when the supplier's slot reports changed, so the back press never calls a
            // stale supplier.
            if (supplierChanged || remembered == empty) {
                backAction = new BackAction(supplier, (byte) 7);
                composer.updateRememberedValue(backAction);
            }
            BackHandlers.backHandler(false, (Function0) backAction, composer, 0, 1);
            Object remembered2 = composer.rememberedValue();
            FocusRequester focus = (FocusRequester) (remembered2 == empty ? RememberHelpers.rememberFocusRequester(composer) : remembered2);
            Object remembered3 = composer.rememberedValue();
            Object effect = remembered3;
            if (remembered3 == empty) {
                effect = new RetryCoroutine(focus, null, (byte) 4);
                composer.updateRememberedValue(effect);
            }
            AppViews.launchedEffect((Function2) effect, composer, Unit.INSTANCE);
            Modifier background = Modifiers.background(Sizes.fillMaxSize, new GradientBrush(0L, 9187343239835811840L, CollectionsKt.listOf(new Color[]{new Color(Color.transparent), new Color(Color.argb(3423277600L))})));
            MeasurePolicy measurePolicy = MeasurePolicies.box(Alignments.topStart, false);
            long keyHash = composer.getCompositeKeyHashCode();
            // Folds the 64-bit key hash to an int the same way Long.hashCode does.
            int keyHashInt = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, background);
            composer.startReusableNode();
            // Inserting creates a new layout node; otherwise the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(UiNode.constructor);
            } else {
                composer.useNode();
            }
            Updaters.set(UiNode.setMeasurePolicy, composer, measurePolicy);
            Updaters.set(UiNode.setLocalMap, composer, localMap);
            Integer boxedKeyHash = keyHashInt;
            Updaters.set(UiNode.setKeyHash, composer, boxedKeyHash);
            Updaters.reconcile(composer);
            Updaters.set(UiNode.setModifier, composer, materialized);
            Modifier cardModifier = Modifiers.background(Sizes.width(Modifiers.align(Alignments.center), 380.0f).then(Sizes.fillMaxHeight), Color.argb(4060811808L), ShapeFactory.cardShape);
            ComposePaddingValues contentPadding = new ComposePaddingValues(24.0f, 30.0f, 24.0f, 30.0f);
            ListSpacing borderStyle = new ListSpacing(8.0f, new AlignLambda((byte) 5));
            boolean z = (changedInstance & 14) == 4;
            boolean z2 = (changedInstance & 896) == 256;
            boolean z3 = (changedInstance & 112) == 32;
            boolean z4 = (changedInstance & 7168) == 2048;
            Object remembered4 = composer.rememberedValue();
            Object content = remembered4;
            // Rebuilt when list, list2, handler2 or handler22 changed; otherwise the captured
            // arguments would be stale. The supplier is not captured here.
            if ((z | z2 | z3 | z4) || remembered4 == empty) {
                content = new LanguagePickerContent(list, list2, focus, handler2, handler22, (byte) 6);
                composer.updateRememberedValue(content);
            }
            ListLayouts.lazyColumn(cardModifier, null, contentPadding, borderStyle, null, null, false, null, (Function1) content, composer, 24960, 490);
            // Closes the node opened by startReusableNode.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updater = composer.endRestartGroup();
        if (updater != null) {
            updater.updateScope(new LanguagePickerRestart(list, list2, handler2, handler22, supplier, i, (byte) 3));
        }
    }

    public static final void drawLabel(int i, Composer composer, String str) {
        composer.startRestartGroup(-265173656);
        int changedInstance = (composer.changed(str) ? 4 : 2) | i;
        if (composer.shouldExecute((changedInstance & 3) != 2, changedInstance & 1)) {
            // Passes str's change bits through as the low slot of the renderer's flags.
            ComposeTextRenderer.render(str, Paddings.padding(Modifier.Companion, 0.0f, 0.0f, 0.0f, 2.0f, 7), ColorPalette.textColor, Utils.sp(15), ComposeFontWeight.labelWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, (changedInstance & 14) | 1597488, 0, 262056);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updater = composer.endRestartGroup();
        if (updater != null) {
            updater.updateScope(new LabelRestart(str, i, (byte) 2));
        }
    }

    public static final void drawSwitchRow(ToggleOption option, FocusRequester focus, Function0 supplier, Composer composer, int i) {
        composer.startRestartGroup(-1930191937);
        int changedInstance = i | (composer.changed(option) ? 4 : 2) | (composer.changed(focus) ? 32 : 16) | (composer.changedInstance(supplier) ? 256 : 128);
        // 147 is 146 plus bit 0, and 146 is the three "unchanged" slot bits (2+16+128).
        if (composer.shouldExecute((changedInstance & 147) != 146, changedInstance & 1)) {
            AppViews.renderToggleButton(supplier, Sizes.fillMaxWidth(Modifier.Companion, 1.0f), ShapeFactory.roundedCorners(10.0f), focus, option.selected, 1.02f, null, null, ComposableLambdas.rememberLambda(-896585571, new ToggleOptionContent(option, (byte) 4), composer), composer, (changedInstance >> 6) & 14 | 100859952 | ((changedInstance << 6) & 7168), 192);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updater = composer.endRestartGroup();
        if (updater != null) {
            updater.updateScope(new SwitchRowRestart(option, focus, supplier, i, (byte) 7));
        }
    }

    /**
     * Display name of a language tag in the UI language. Falls back to matching the
     * English language name against the ISO languages; otherwise returns the fallback.
     */
    public static final String languageDisplayName(String raw, String fallback) {
        fallback.getClass();
        // Null and whitespace-only input both end up as an empty code and return the fallback.
        String code = raw == null ? null : StringsKt.trim(raw).toString();
        if (code == null) {
            code = "";
        }
        if (code.length() == 0 || code.equals("und")) {
            return fallback;
        }
        Object displayName;
        try {
            // Underscore tags such as "pt_BR" become "pt-BR", which forLanguageTag accepts.
            String tag = code.replace('_', '-');
            tag.getClass();
            Locale locale = Locale.forLanguageTag(tag);
            Locale uiLocale = Locale.forLanguageTag(Repo.INSTANCE.getUiLang());
            String country = locale.getCountry();
            country.getClass();
            // With a region the full name, language and region, is shown; otherwise only the
            // language.
            if (country.length() > 0) {
                displayName = locale.getDisplayName(uiLocale);
            } else {
                displayName = locale.getDisplayLanguage(uiLocale);
            }
        } catch (Throwable e) {
            displayName = new Failure(e);
        }
        if (displayName instanceof Failure) {
            displayName = null;
        }
        String str = (String) displayName;
        // A name equal to the code means the locale was not recognised. The code is then tried as
        // an English language name, e.g. "Spanish" maps to "es".
        if (str == null || StringsKt.isBlank(str) || str.equalsIgnoreCase(code)) {
            Locale uiLocale = Locale.forLanguageTag(Repo.INSTANCE.getUiLang());
            String isoMatch = null;
            for (String isoCode : Locale.getISOLanguages()) {
                Locale locale = new Locale(isoCode);
                if (StringsKt.equals(locale.getDisplayLanguage(Locale.ENGLISH), code, true)) {
                    isoMatch = isoCode;
                    break;
                }
            }
            if (isoMatch != null) {
                String displayLanguage = new Locale(isoMatch).getDisplayLanguage(uiLocale);
                displayLanguage.getClass();
                // Uppercases only the first character, using Locale.ROOT so the result does not
                // depend on the device locale.
                fallback = displayLanguage.length() > 0 ? displayLanguage.substring(0, 1).toUpperCase(Locale.ROOT) + displayLanguage.substring(1) : displayLanguage;
            }
            // Returns the fallback unchanged when no ISO language matches.
            return fallback;
        }
        if (str.length() > 0) {
            String substring = str.substring(0, 1);
            substring.getClass();
            str = substring.toUpperCase(Locale.ROOT) + str.substring(1);
        }
        return str;
    }

    /** Label for a language code: resource strings for known codes, otherwise its display name. */
    public static final String localizedLanguageLabel(int i, Composer composer, String str) {
        // Switches on String.hashCode of the known codes, then confirms with equals to rule out a
        // different string with the same hash.
        int hashCode = str.hashCode();
        String label;
        if (hashCode != 0) {
            if (hashCode != 3241) {
                if (hashCode != 3246) {
                    if (hashCode == 109935 && str.equals("off")) {
                        composer.startReplaceGroup(1018469139);
                        label = StringResources.stringResource(R.string.subs_off, composer);
                        composer.endReplaceGroup();
                        return label;
                    }
                } else if (str.equals("es")) {
                    composer.startReplaceGroup(1018470610);
                    label = StringResources.stringResource(R.string.lang_es, composer);
                    composer.endReplaceGroup();
                    return label;
                }
            } else if (str.equals("en")) {
                composer.startReplaceGroup(1018472050);
                label = StringResources.stringResource(R.string.lang_en, composer);
                composer.endReplaceGroup();
                return label;
            }
        } else if (str.equals("")) {
            composer.startReplaceGroup(1018468007);
            // The empty code shows the caller's resource i, so one function serves both the "auto"
            // and "original" labels.
            label = StringResources.stringResource(i, composer);
            composer.endReplaceGroup();
            return label;
        }
        // An empty group keeps the group structure uniform across branches.
        composer.startReplaceGroup(1018473483);
        composer.endReplaceGroup();
        return languageDisplayName(str, str);
    }
}
