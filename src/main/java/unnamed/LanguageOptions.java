/*
 * Compose UI for choosing subtitle and audio languages, written directly against the Composer.
 * drawLanguagePreferences remembers the stored subtitle and audio codes as state and shows one
 * preference row per setting, each labeled through localizedLanguageLabel. drawLanguagePicker
 * shows a list of codes on a card over a gradient, wiring back handling, focus and the caller's
 * selection callbacks; drawLabel and drawSwitchRow render a text label and a full-width toggle
 * button. Known codes get string resources and any other code is named by languageDisplayName
 * through java.util.Locale in the UI language.
 */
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
     * Unlike audioOptions, subtitles add "off", which localizedLanguageLabel maps to its own
     * resource.
     */
    public static final List subtitleOptions = CollectionsKt.listOf(new String[]{"", "es", "en", "off"});
    public static final List audioOptions = CollectionsKt.listOf(new String[]{"", "es", "en"});

    /** Preference rows showing the current subtitle and audio languages. */
    public static final void drawLanguagePreferences(int changed, Composer composer) {
        composer.startRestartGroup(-1636875215);
        // The caller's changed mask is the only input to this change test, since the function has
        // no other parameters.
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            // Remembered slots are read by position, so these rememberedValue calls must keep the
            // same order on every composition.
            Object subtitleSlot = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            Object subtitleHolder = subtitleSlot;
            if (subtitleSlot == empty) {
                // Stored preferences are read only when the slot is empty; later compositions
                // reuse the same state object.
                subtitleHolder = StateFactory.mutableStateOf(Repo.INSTANCE.getPrefs().getSubtitleLang());
                composer.updateRememberedValue(subtitleHolder);
            }
            MutableState subtitleState = (MutableState) subtitleHolder;
            Object audioSlot = composer.rememberedValue();
            Object audioHolder = audioSlot;
            if (audioSlot == empty) {
                audioHolder = StateFactory.mutableStateOf(Repo.INSTANCE.getPrefs().getAudioLang());
                composer.updateRememberedValue(audioHolder);
            }
            MutableState audioState = (MutableState) audioHolder;
            // For subtitles the empty code is labeled with R.string.auto; the audio row below
            // passes R.string.original instead.
            String subtitleText = StringResources.stringResource(R.string.subs_pref, new Object[]{localizedLanguageLabel(R.string.auto, composer, (String) subtitleState.getValue())}, composer);
            Object subtitleActionSlot = composer.rememberedValue();
            Object subtitleAction = subtitleActionSlot;
            if (subtitleActionSlot == empty) {
                // The toggle action is remembered once around the state object, so it keeps acting
                // on the same MutableState across recompositions.
                subtitleAction = new PreferenceToggleAction(subtitleState, (byte) 19);
                composer.updateRememberedValue(subtitleAction);
            }
            AppViews.preferenceRow(24624, 12, null, (Function0) subtitleAction, composer, null, subtitleText, true);
            String audioText = StringResources.stringResource(R.string.audio_pref, new Object[]{localizedLanguageLabel(R.string.original, composer, (String) audioState.getValue())}, composer);
            Object audioActionSlot = composer.rememberedValue();
            Object audioAction = audioActionSlot;
            if (audioActionSlot == empty) {
                audioAction = new PreferenceToggleAction(audioState, (byte) 20);
                composer.updateRememberedValue(audioAction);
            }
            AppViews.preferenceRow(24624, 12, null, (Function0) audioAction, composer, null, audioText, true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updater = composer.endRestartGroup();
        if (updater != null) {
            // The restart object re-enters with the caller's original changed mask.
            updater.updateScope(new PreferencesRestart(changed));
        }
    }

    /** Language picker list over a gradient background; back press closes via onBack. */
    public static final void drawLanguagePicker(List codes, List labels, Function1 isSelected, Function1 onPick, Function0 onBack, Composer composer, int changed) {
        // These getClass() calls reject null arguments with a NullPointerException before any
        // composition work starts.
        codes.getClass();
        labels.getClass();
        isSelected.getClass();
        onPick.getClass();
        onBack.getClass();
        composer.startRestartGroup(-563470288);
        // Each parameter gets a 3-bit slot above bit 0: codes bits 1-3, labels 4-6, isSelected
        // 7-9, onPick 10-12, onBack 13-15; the higher value (4, 32, 256, 2048, 16384) marks a
        // changed argument and the lower one (2, 16, 128, 1024, 8192) an unchanged one.
        int dirty = changed | (composer.changed(codes) ? 4 : 2) | (composer.changed(labels) ? 32 : 16) | (composer.changedInstance(isSelected) ? 256 : 128) | (composer.changedInstance(onPick) ? 2048 : 1024) | (composer.changedInstance(onBack) ? 16384 : 8192);
        // 9362 is the sum of every unchanged value (2+16+128+1024+8192) and 9363 adds bit 0, so
        // the first argument is false only when all five arguments are unchanged and bit 0 is
        // clear.
        if (composer.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            // 57344 masks bits 13-15, so this is true only when onBack's slot holds 16384, its
            // changed value.
            boolean onBackChanged = (dirty & 57344) == 16384;
            Object backSlot = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            Object backAction = backSlot;
            // Rebuilt when the onBack's slot reports changed, so the back press never calls a
            // stale onBack.
            if (onBackChanged || backSlot == empty) {
                backAction = new BackAction(onBack, (byte) 7);
                composer.updateRememberedValue(backAction);
            }
            BackHandlers.backHandler(false, (Function0) backAction, composer, 0, 1);
            Object focusSlot = composer.rememberedValue();
            FocusRequester focus = (FocusRequester) (focusSlot == empty ? RememberHelpers.rememberFocusRequester(composer) : focusSlot);
            Object effectSlot = composer.rememberedValue();
            Object effect = effectSlot;
            if (effectSlot == empty) {
                // The effect is created once around the remembered focus requester and then handed
                // to launchedEffect with Unit.INSTANCE as its key.
                effect = new RetryCoroutine(focus, null, (byte) 4);
                composer.updateRememberedValue(effect);
            }
            AppViews.launchedEffect((Function2) effect, composer, Unit.INSTANCE);
            // Full-size background whose gradient starts transparent.
            Modifier background = Modifiers.background(Sizes.fillMaxSize, new GradientBrush(0L, 9187343239835811840L, CollectionsKt.listOf(new Color[]{new Color(Color.transparent), new Color(Color.argb(3423277600L))})));
            MeasurePolicy measurePolicy = MeasurePolicies.box(Alignments.topStart, false);
            long keyHash = composer.getCompositeKeyHashCode();
            // Folds the 64-bit key hash into an int by XORing its high half onto its low half.
            int keyHashInt = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, background);
            // Opens the box's layout node: created while inserting, otherwise reused; the setters
            // below configure it and endNode closes it after the list is emitted inside.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(UiNode.constructor);
            } else {
                composer.useNode();
            }
            Updaters.set(UiNode.setMeasurePolicy, composer, measurePolicy);
            Updaters.set(UiNode.setLocalMap, composer, localMap);
            Updaters.set(UiNode.setKeyHash, composer, keyHashInt);
            Updaters.reconcile(composer);
            Updaters.set(UiNode.setModifier, composer, materialized);
            // Centered card 380 wide and full height, holding the lazy list.
            Modifier cardModifier = Modifiers.background(Sizes.width(Modifiers.align(Alignments.center), 380.0f).then(Sizes.fillMaxHeight), Color.argb(4060811808L), ShapeFactory.cardShape);
            ComposePaddingValues contentPadding = new ComposePaddingValues(24.0f, 30.0f, 24.0f, 30.0f);
            ListSpacing borderStyle = new ListSpacing(8.0f, new AlignLambda((byte) 5));
            // Each flag tests one captured argument's slot with the same masks and changed values
            // used to build dirty.
            boolean codesChanged = (dirty & 14) == 4;
            boolean isSelectedChanged = (dirty & 896) == 256;
            boolean labelsChanged = (dirty & 112) == 32;
            boolean onPickChanged = (dirty & 7168) == 2048;
            Object contentSlot = composer.rememberedValue();
            Object content = contentSlot;
            // Rebuilt when codes, labels, isSelected or onPick changed; otherwise the captured
            // arguments would be stale. But onBack is not captured here.
            if ((codesChanged | isSelectedChanged | labelsChanged | onPickChanged) || contentSlot == empty) {
                content = new LanguagePickerContent(codes, labels, focus, isSelected, onPick, (byte) 6);
                composer.updateRememberedValue(content);
            }
            ListLayouts.lazyColumn(cardModifier, null, contentPadding, borderStyle, null, null, false, null, (Function1) content, composer, 24960, 490);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updater = composer.endRestartGroup();
        if (updater != null) {
            // The restart passes the caller's changed rather than dirty, so change tracking is
            // recomputed on re-entry.
            updater.updateScope(new LanguagePickerRestart(codes, labels, isSelected, onPick, onBack, changed, (byte) 3));
        }
    }

    public static final void drawLabel(int changed, Composer composer, String text) {
        composer.startRestartGroup(-265173656);
        // The only slot is text at bits 1-3, 4 when changed and 2 when not; (dirty & 3) != 2 is
        // then false only when text is unchanged and bit 0 is clear.
        int dirty = (composer.changed(text) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // Passes text's change bits through as the low slot of the renderer's flags.
            ComposeTextRenderer.render(text, Paddings.padding(Modifier.Companion, 0.0f, 0.0f, 0.0f, 2.0f, 7), ColorPalette.textColor, Utils.sp(15), FontWeights.SEMI_BOLD, null, 0L, null, 0L, 0, false, 0, 0, null, composer, (dirty & 14) | 1597488, 0, 262056);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updater = composer.endRestartGroup();
        if (updater != null) {
            updater.updateScope(new LabelRestart(text, changed, (byte) 2));
        }
    }

    public static final void drawSwitchRow(ToggleOption option, FocusRequester focus, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(-1930191937);
        int dirty = changed | (composer.changed(option) ? 4 : 2) | (composer.changed(focus) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128);
        // 146 is 2+16+128, the unchanged values of option, focus and onClick, and 147 adds bit 0.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            // onClick's slot (bits 7-9) shifts down to bits 1-3 and focus's slot (bits 4-6) up to
            // bits 10-12, matching their places as first and fourth arguments of
            // renderToggleButton.
            AppViews.renderToggleButton(onClick, Sizes.fillMaxWidth(Modifier.Companion, 1.0f), ShapeFactory.roundedCorners(10.0f), focus, option.selected, 1.02f, null, null, ComposableLambdas.rememberLambda(-896585571, new ToggleOptionContent(option, (byte) 4), composer), composer, (dirty >> 6) & 14 | 100859952 | ((dirty << 6) & 7168), 192);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updater = composer.endRestartGroup();
        if (updater != null) {
            updater.updateScope(new SwitchRowRestart(option, focus, onClick, changed, (byte) 7));
        }
    }

    /**
     * Display name of a language tag in the UI language. Falls back to matching the
     * English language name against the ISO languages; otherwise returns the fallback.
     */
    public static final String languageDisplayName(String raw, String fallback) {
        // A null fallback throws a NullPointerException; a null raw is treated like an empty one.
        fallback.getClass();
        String code = raw == null ? null : StringsKt.trim(raw).toString();
        if (code == null) {
            code = "";
        }
        // Empty or "und" (undetermined) codes return fallback without consulting Locale.
        if (code.length() == 0 || code.equals("und")) {
            return fallback;
        }
        Object displayName;
        try {
            // Underscores become hyphens so "pt_BR" parses as a language with a region.
            String tag = code.replace('_', '-');
            tag.getClass();
            Locale locale = Locale.forLanguageTag(tag);
            Locale uiLocale = Locale.forLanguageTag(Repo.INSTANCE.getUiLang());
            String country = locale.getCountry();
            country.getClass();
            // With a region the full name includes it ("pt-BR" gives "Portuguese (Brazil)" in an
            // English UI); without one only the language name is used.
            if (country.length() > 0) {
                displayName = locale.getDisplayName(uiLocale);
            } else {
                displayName = locale.getDisplayLanguage(uiLocale);
            }
        } catch (Throwable e) {
            // Any exception becomes a Failure and is then treated as a missing name.
            displayName = new Failure(e);
        }
        if (displayName instanceof Failure) {
            displayName = null;
        }
        String name = (String) displayName;
        // A null, blank or echoed name (Locale returns the code itself when it knows no name)
        // sends the code through the English-name lookup, so a stored "Spanish" matches "es" and
        // is shown in the UI language.
        if (name == null || StringsKt.isBlank(name) || name.equalsIgnoreCase(code)) {
            Locale uiLocale = Locale.forLanguageTag(Repo.INSTANCE.getUiLang());
            String isoMatch = null;
            // Keeps the first ISO code whose English name equals code, ignoring case.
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
                // Capitalizes the first character with Locale.ROOT; when no ISO name matched, the
                // caller's fallback is returned unchanged.
                fallback = displayLanguage.length() > 0 ? displayLanguage.substring(0, 1).toUpperCase(Locale.ROOT) + displayLanguage.substring(1) : displayLanguage;
            }
            return fallback;
        }
        // Only the first character is uppercased; the rest keeps Locale's casing.
        if (name.length() > 0) {
            String initial = name.substring(0, 1);
            initial.getClass();
            name = initial.toUpperCase(Locale.ROOT) + name.substring(1);
        }
        return name;
    }

    /** Label for a language code: resource strings for known codes, otherwise its display name. */
    public static final String localizedLanguageLabel(int emptyLabel, Composer composer, String code) {
        // Dispatches on String.hashCode before equals, as a string switch does: "" hashes to 0,
        // "en" to 3241, "es" to 3246 and "off" to 109935.
        int hashCode = code.hashCode();
        String label;
        if (hashCode != 0) {
            if (hashCode != 3241) {
                if (hashCode != 3246) {
                    if (hashCode == 109935 && code.equals("off")) {
                        // Each branch wraps its lookup in a replace group with its own key, so a
                        // different code swaps whole groups instead of misreading another branch's
                        // slots.
                        composer.startReplaceGroup(1018469139);
                        label = StringResources.stringResource(R.string.subs_off, composer);
                        composer.endReplaceGroup();
                        return label;
                    }
                } else if (code.equals("es")) {
                    composer.startReplaceGroup(1018470610);
                    label = StringResources.stringResource(R.string.lang_es, composer);
                    composer.endReplaceGroup();
                    return label;
                }
            } else if (code.equals("en")) {
                composer.startReplaceGroup(1018472050);
                label = StringResources.stringResource(R.string.lang_en, composer);
                composer.endReplaceGroup();
                return label;
            }
        } else if (code.equals("")) {
            composer.startReplaceGroup(1018468007);
            // The empty code shows the caller's resource emptyLabel, so one function serves both the "auto"
            // and "original" labels.
            label = StringResources.stringResource(emptyLabel, composer);
            composer.endReplaceGroup();
            return label;
        }
        // Any other code, including one that only shares a hash with a known code, gets its own
        // empty group and is named by languageDisplayName with the code as fallback.
        composer.startReplaceGroup(1018473483);
        composer.endReplaceGroup();
        return languageDisplayName(code, code);
    }
}
