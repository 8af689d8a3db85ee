/*
 * Builds the kid-mode screens: a settings panel where kid mode is switched on or off and the
 * allowed movie and TV ratings are picked through presets or per-rating chips, and a four-digit
 * PIN pad that either verifies the stored PIN or collects a new one twice. Both screens are
 * composable functions that keep their state in composer slots, build nested box, column and row
 * nodes by hand, and register a ScopeUpdateScope so they can be re-run with the same arguments.
 * onPinDigit holds the entry logic and works on the entry, first and mismatch states that
 * pinEntryScreen remembers and gives to its key handlers. kidsFiltered hands callers a rating
 * list that is filtered only while kid mode is on, with progress that CheckingLabel shows, and
 * describeRating builds the text for one rating.
 */
package unnamed;

import com.onebox.player.R;
import com.jalvaza.tv.data.Kids;
import com.jalvaza.tv.data.Repo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Kid-mode UI: the settings screen (toggle, presets, allowed movie/TV ratings), the PIN
 *  entry screen and helpers for filtering and labelling ratings.
 */
public abstract class KidsControlsKt {

    /** Bumped to force the kid-mode filter in {@link #kidsFiltered} to run again. */
    public static final MutableState filterRefresh = StateFactory.mutableStateOf(0);

    /** Maps the top-row digit keys and the numpad keys to the digit they type. */
    public static final Map pinKeyMap;

    static {
        // The ten digit characters are boxed once so that each top-row key and its numpad twin map
        // to the same Character value.
        Character zero = '0';
        Character one = '1';
        Character two = '2';
        Character three = '3';
        Character four = '4';
        Character five = '5';
        Character six = '6';
        Character seven = '7';
        Character eight = '8';
        Character nine = '9';
        // Twenty entries: DIGIT_0..DIGIT_9 and NUMPAD_0..NUMPAD_9 both map to '0'..'9', so a
        // hardware press gives the same digit whichever row it came from, and a key that is not
        // listed has no entry.
        pinKeyMap = MapFactory.mapOf(
                new ValuePair(new KeyCode(KeyCode.DIGIT_0), zero),
                new ValuePair(new KeyCode(KeyCode.DIGIT_1), one),
                new ValuePair(new KeyCode(KeyCode.DIGIT_2), two),
                new ValuePair(new KeyCode(KeyCode.DIGIT_3), three),
                new ValuePair(new KeyCode(KeyCode.DIGIT_4), four),
                new ValuePair(new KeyCode(KeyCode.DIGIT_5), five),
                new ValuePair(new KeyCode(KeyCode.DIGIT_6), six),
                new ValuePair(new KeyCode(KeyCode.DIGIT_7), seven),
                new ValuePair(new KeyCode(KeyCode.DIGIT_8), eight),
                new ValuePair(new KeyCode(KeyCode.DIGIT_9), nine),
                new ValuePair(new KeyCode(KeyCode.NUMPAD_0), zero),
                new ValuePair(new KeyCode(KeyCode.NUMPAD_1), one),
                new ValuePair(new KeyCode(KeyCode.NUMPAD_2), two),
                new ValuePair(new KeyCode(KeyCode.NUMPAD_3), three),
                new ValuePair(new KeyCode(KeyCode.NUMPAD_4), four),
                new ValuePair(new KeyCode(KeyCode.NUMPAD_5), five),
                new ValuePair(new KeyCode(KeyCode.NUMPAD_6), six),
                new ValuePair(new KeyCode(KeyCode.NUMPAD_7), seven),
                new ValuePair(new KeyCode(KeyCode.NUMPAD_8), eight),
                new ValuePair(new KeyCode(KeyCode.NUMPAD_9), nine));
    }

    /**
     * Renders a button with 12-radius corners and a 1.04 scale factor, with title and enabled
     * drawn by a remembered lambda and onClick passed straight to renderToggleButton; bit 4 of
     * defaults marks focus as not passed, and it then becomes null.
     */
    public static final void kidsActionButton(String title, boolean enabled, FocusRequester focus,
                                              Function0 onClick, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(263205157);
        // dirty holds one flag pair per parameter: for title, bit 2 (4) when composer.changed
        // reports a change and bit 1 (2) otherwise, merged with the caller's own bits from
        // changed.
        int dirty = (composer.changed(title) ? 4 : 2) | changed;
        // enabled is compared only when the caller left its slot (bits 4 and 5, mask 0x30) empty;
        // otherwise the caller's flags are kept.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(enabled) ? 32 : 16;
        }
        int focusDefault = defaults & 4;
        // A defaulted focus sets bits 7 and 8 (0x180), and bit 7 is the one the skip test below
        // reads as unchanged.
        if (focusDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(focus) ? 256 : 128;
        }
        // Mask 0x493 keeps bit 0 and bits 1, 4, 7 and 10; the test is false only at 1170 (0x492).
        // Example: the settings screen passes 3456 (bits 7, 8, 10, 11), and with title and enabled
        // unchanged dirty becomes 3456|2|16 = 0xD92, whose masked value is 1170, so the body can
        // be skipped.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // A defaulted focus becomes null only on the executing path, after the flags have been
            // worked out.
            if (focusDefault != 0) {
                focus = null;
            }
            // dirty << 3 & 0x1c00 moves focus's bits 7-9 up into bits 10-12, the flag slot of
            // renderToggleButton's fourth argument, and fixed flags for the other arguments are
            // ORed in.
            AppViews.renderToggleButton(onClick, null, ShapeFactory.roundedCorners(12.0F), focus, false, 1.04F,
                    null, null, ComposableLambdas.rememberLambda(966403843, new KidsActionLabel(enabled, title, (byte) 1), composer),
                    composer, 0x6030006 | dirty << 3 & 0x1c00, 210);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            // The block captures every argument, including the resolved focus, so this button can
            // be re-run on its own.
            scopeUpdater.updateScope(new KidsActionUpdate(title, enabled, focus, onClick, changed, defaults, (byte) 0));
        }
    }

    /**
     * Like kidsActionButton, but with 22-radius corners, a 1.05 scale factor and no focus handle;
     * bit 4 of defaults marks active as not passed, and it then becomes false, while the lambda
     * draws title, active and enabled.
     */
    public static final void kidsToggleButton(String title, boolean enabled, boolean active, Function0 onClick,
                                              Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-842280029);
        // title and enabled are always compared here, even when the caller supplied their flags;
        // only active honours the caller's bits 7 and 8.
        int dirty = (composer.changed(title) ? 4 : 2) | changed | (composer.changed(enabled) ? 32 : 16);
        int activeDefault = defaults & 4;
        if (activeDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(active) ? 256 : 128;
        }
        // onClick is compared by instance: bit 11 (2048) when it differs, bit 10 (1024) when it is
        // the same, completing the four pairs read by the 0x493 test.
        int dirtyWithClick = dirty | (composer.changedInstance(onClick) ? 2048 : 1024);
        if (composer.shouldExecute((dirtyWithClick & 0x493) != 1170, dirtyWithClick & 1)) {
            if (activeDefault != 0) {
                active = false;
            }
            // dirtyWithClick >> 9 & 0xe moves onClick's bits 10-12 down to bits 1-3, the flag slot of
            // renderToggleButton's first argument; for example 1024 becomes 2.
            AppViews.renderToggleButton(onClick, null, ShapeFactory.roundedCorners(22.0F), null, false, 1.05F, null,
                    null, ComposableLambdas.rememberLambda(396504069, new KidsToggleLabel(title, active, enabled), composer),
                    composer, dirtyWithClick >> 9 & 0xe | 0x6030000, 218);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope(new KidsToggleUpdate(title, enabled, active, onClick, changed, defaults));
        }
    }

    /**
     * Settings panel: back handling and the Back key are both built around onDone, the toggle
     * button edits the remembered on state, and the preset and rating rows edit kidsMovies and
     * kidsTv; Done calls onDone and Change PIN calls onChangePin.
     */
    public static final void KidsSettingsScreen(Function0 onChangePin, Function0 onDone, Composer composer,
                                                int changed) {
        composer.startRestartGroup(397384052);
        // Only two parameters are tracked, so the test reads bit 0 and bits 1 and 4 (0x13); a
        // value of 18 means both came in marked unchanged.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            // Each rememberedValue call takes the next slot in order, so these reads must keep
            // this sequence on every pass; a slot that holds EMPTY is a first use and gets its
            // value stored.
            Object backAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (backAction == empty) {
                backAction = onDone;
                composer.updateRememberedValue(backAction);
            }
            BackHandlers.backHandler(false, (Function0) backAction, composer, 0, 1);
            Object onSlot = composer.rememberedValue();
            if (onSlot == empty) {
                // on, kidsMovies and kidsTv are seeded from Kids and the prefs only on first
                // composition, so later changes to the stored values are not picked up while this
                // screen stays composed.
                onSlot = StateFactory.mutableStateOf(Kids.INSTANCE.getOn());
                composer.updateRememberedValue(onSlot);
            }
            MutableState on = (MutableState) onSlot;
            Object moviesSlot = composer.rememberedValue();
            if (moviesSlot == empty) {
                moviesSlot = StateFactory.mutableStateOf(Repo.INSTANCE.getPrefs().getKidsMovie());
                composer.updateRememberedValue(moviesSlot);
            }
            MutableState kidsMovies = (MutableState) moviesSlot;
            Object tvSlot = composer.rememberedValue();
            if (tvSlot == empty) {
                tvSlot = StateFactory.mutableStateOf(Repo.INSTANCE.getPrefs().getKidsTv());
                composer.updateRememberedValue(tvSlot);
            }
            MutableState kidsTv = (MutableState) tvSlot;
            Object focusSlot = composer.rememberedValue();
            // This focus handle is the one given to the toggle button, so the focus effect below
            // targets that button.
            FocusRequester focus = (FocusRequester) (focusSlot == empty ? RememberHelpers.rememberFocusRequester(composer) : focusSlot);
            Boolean isOn = (Boolean) on.getValue();
            Object focusEffect = composer.rememberedValue();
            if (focusEffect == empty) {
                focusEffect = new RetryCoroutine(focus, null, (byte) 2);
                composer.updateRememberedValue(focusEffect);
            }
            // Re-run the focus request whenever kid mode is switched.
            AppViews.launchedEffect((Function2) focusEffect, composer, isOn);
            Modifier fillSize = Sizes.fillMaxSize;
            long backdropColor = Color.argb(3641051924L);
            Shape rectangle = ShapeFactory.RECTANGLE;
            // The full-screen backdrop also gets a key handler built around onDone, alongside the
            // back handler above.
            Modifier boxModifier = KeyInputModifierKt.onKeyEvent(
                    Modifiers.background(fillSize, backdropColor, rectangle), new BackKeyHandler(onDone, (byte) 0));
            MeasurePolicy boxPolicy = MeasurePolicies.box(Alignments.topStart, false);
            long boxKey = composer.getCompositeKeyHashCode();
            // Folds the 64-bit compound key into an int by XORing its two halves; for example
            // 0x0000000100000002 becomes 3.
            int boxKeyHash = (int) (boxKey ^ boxKey >>> 32);
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            // Node setup order: start the node, create it while inserting or reuse the existing
            // one, then set the measure policy, locals, key hash and modifier; the column and row
            // below repeat the same sequence.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = UiNode.constructor;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = UiNode.setMeasurePolicy;
            Updaters.set(setPolicy, composer, boxPolicy);
            Function2 setLocals = UiNode.setLocalMap;
            Updaters.set(setLocals, composer, boxLocals);
            Integer boxKeyValue = boxKeyHash;
            Function2 setKeyHash = UiNode.setKeyHash;
            Updaters.set(setKeyHash, composer, boxKeyValue);
            Updaters.reconcile(composer);
            Function2 setModifier = UiNode.setModifier;
            Updaters.set(setModifier, composer, boxMaterialized);
            Modifier base = Modifier.Companion;
            // Panel: 86% of the available width capped at 640, clipped to 20-radius corners,
            // filled with SURFACE, vertically scrollable, with 26 padding added last in the chain.
            Modifier panelModifier = Paddings.padding(Modifiers.verticalScroll(Modifiers.background(
                    ClipKt.clip(Sizes.widthIn(Sizes.fillMaxWidth(base, 0.86F), 0.0F, 640.0F, 1),
                            ShapeFactory.roundedCorners(20.0F)), ColorPalette.surface, rectangle),
                    AppViews.rememberScroll(composer)), 26.0F);
            MeasurePolicy columnPolicy = MeasurePolicies.column(Arrangements.TOP, Alignments.start, composer, 0);
            long columnKey = composer.getCompositeKeyHashCode();
            int columnKeyHash = (int) (columnKey ^ columnKey >>> 32);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, panelModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, columnPolicy);
            Updaters.set(setLocals, composer, columnLocals);
            Updaters.setKeyHash(columnKeyHash, composer, setKeyHash, composer);
            Updaters.set(setModifier, composer, columnMaterialized);
            ComposeTextRenderer.render(StringResources.stringResource(R.string.kids_title, composer), null,
                    ColorPalette.textPrimary, Utils.sp(24), FontWeights.BOLD, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 1597440, 0, 262058);
            ComposeTextRenderer.render(StringResources.stringResource(R.string.kids_sub, composer), null,
                    ColorPalette.textSecondary, Utils.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    24576, 0, 262122);
            Utils.spacer(composer, Sizes.height(base, 16.0F));
            // The label names the action: kids_turn_off while on is true, kids_turn_on while it is
            // false, and enabled is passed as the inverse of on.
            String toggleLabel = StringResources.stringResource(
                    (Boolean) on.getValue() ? R.string.kids_turn_off : R.string.kids_turn_on, composer);
            boolean toggleEnabled = !(Boolean) on.getValue();
            Object toggleAction = composer.rememberedValue();
            if (toggleAction == empty) {
                // The KidsModeToggle around on is created once, so the same handler instance reaches
                // the button on every pass.
                toggleAction = new KidsModeToggle(on, (byte) 10);
                composer.updateRememberedValue(toggleAction);
            }
            // 3456 fills the focus and onClick flag slots of kidsActionButton, so only title and
            // enabled are compared there.
            kidsActionButton(toggleLabel, toggleEnabled, focus, (Function0) toggleAction, composer, 3456, 0);
            Utils.spacer(composer, Sizes.height(base, 18.0F));
            String allowedLabel = StringResources.stringResource(R.string.kids_allowed, composer);
            long labelColor = ColorPalette.textSecondary;
            long labelSize = Utils.sp(14);
            FontWeight semiBold = FontWeights.SEMI_BOLD;
            ComposeTextRenderer.render(allowedLabel, null, labelColor, labelSize, semiBold, null, 0L, null, 0L, 0, false, 0,
                    0, null, composer, 1597440, 0, 262058);
            Utils.spacer(composer, Sizes.height(base, 8.0F));
            // Preset chips in display order, each paired with its label resource; the lambda
            // receives this list together with both rating states.
            List presets = CollectionsKt.listOf(new ValuePair[]{
                    new ValuePair(Kids.Preset.LITTLE, R.string.preset_little),
                    new ValuePair(Kids.Preset.KIDS, R.string.preset_kids),
                    new ValuePair(Kids.Preset.TEENS, R.string.preset_teens),
                    new ValuePair(Kids.Preset.ALL, R.string.preset_all)});
            FlowRows.flowRow(null, Arrangements.spacedBy(10.0F), Arrangements.spacedBy(10.0F), null, 0, 0,
                    ComposableLambdas.rememberLambda(303164275, new PresetListLambda(presets, kidsMovies, kidsTv, (byte) 1),
                            composer), composer, 1573296);
            Utils.spacer(composer, Sizes.height(base, 18.0F));
            ComposeTextRenderer.render(StringResources.stringResource(R.string.kids_movies, composer), null, labelColor,
                    Utils.sp(14), semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            Utils.spacer(composer, Sizes.height(base, 8.0F));
            // Movie ratings row: RatingRowLambda gets kidsMovies first and kidsTv second, and the
            // shows row below swaps that order and uses a different variant byte.
            FlowRows.flowRow(null, Arrangements.spacedBy(10.0F), Arrangements.spacedBy(10.0F), null, 0, 0,
                    ComposableLambdas.rememberLambda(-1760198116, new RatingRowLambda(kidsMovies, kidsTv, (byte) 0), composer),
                    composer, 1573296);
            Utils.spacer(composer, Sizes.height(base, 16.0F));
            ComposeTextRenderer.render(StringResources.stringResource(R.string.kids_shows, composer), null, labelColor,
                    Utils.sp(14), semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            Utils.spacer(composer, Sizes.height(base, 8.0F));
            FlowRows.flowRow(null, Arrangements.spacedBy(10.0F), Arrangements.spacedBy(10.0F), null, 0, 0,
                    ComposableLambdas.rememberLambda(1551775803, new RatingRowLambda(kidsTv, kidsMovies, (byte) 1), composer),
                    composer, 1573296);
            Utils.spacer(composer, Sizes.height(base, 16.0F));
            ComposeTextRenderer.render(StringResources.stringResource(R.string.kids_note, composer), null,
                    ColorPalette.textMuted, Utils.sp(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    24576, 0, 262122);
            Utils.spacer(composer, Sizes.height(base, 16.0F));
            // Bottom row holding Done and Change PIN, 12 apart and vertically centred.
            MeasurePolicy rowPolicy = MeasurePolicies.row(Arrangements.spacedBy(12.0F),
                    Alignments.centerVertically, composer, 6);
            long rowKey = composer.getCompositeKeyHashCode();
            int rowKeyHash = (int) (rowKey ^ rowKey >>> 32);
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, base);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, rowPolicy);
            Updaters.set(setLocals, composer, rowLocals);
            Updaters.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
            Updaters.set(setModifier, composer, rowMaterialized);
            // defaults 4 leaves focus unset, so it becomes null inside kidsActionButton; Done
            // passes enabled as true and Change PIN passes false.
            kidsActionButton(StringResources.stringResource(R.string.kids_done, composer), true, null, onDone, composer,
                    3120, 4);
            kidsActionButton(StringResources.stringResource(R.string.kids_change_pin, composer), false, null, onChangePin,
                    composer, 3120, 4);
            // The three endNode calls close the row, the column and the box, in reverse order of
            // their startReusableNode calls; a missing or extra end would misalign the node tree.
            composer.endNode();
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope(new SettingsUpdate(onChangePin, onDone, changed, (byte) 1));
        }
    }

    /** Write the checked kid-safe rating sets to prefs. */
    public static final void savePrefs(MutableState kidsMovies, MutableState kidsTv) {
        // Both sets are written from the current state values, so one call stores movies and shows
        // together; the states must hold Set values or the casts throw ClassCastException.
        Repo repo = Repo.INSTANCE;
        repo.getPrefs().setKidsMovie((Set) kidsMovies.getValue());
        repo.getPrefs().setKidsTv((Set) kidsTv.getValue());
    }

    /** Shows the filter progress (checked / total); shows nothing while there is none. */
    public static final void CheckingLabel(ValuePair progress, Composer composer, int changed) {
        composer.startRestartGroup(538580895);
        int dirty = (composer.changed(progress) ? 4 : 2) | changed;
        // With one parameter the test reads only bits 0 and 1, and a value of 2 means progress
        // came in unchanged.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // A null progress draws nothing, but the restart group is still closed and its updater
            // set before the early return, so the label can appear once progress arrives.
            if (progress == null) {
                ScopeUpdateScope scopeUpdater = composer.endRestartGroup();
                if (scopeUpdater != null) {
                    scopeUpdater.updateScope(new CheckingUpdate(progress, changed, (byte) 0));
                    return;
                }
                return;
            }
            // kids_checking is formatted with first and then second, the (done, total) pair from
            // kidsFiltered; for example (3, 12) fills its two placeholders with 3 and 12.
            String label = StringResources.stringResource(R.string.kids_checking,
                    new Object[]{progress.first, progress.second}, composer);
            long color = ColorPalette.accent;
            long size = Utils.sp(13);
            ComposeTextRenderer.render(label,
                    Paddings.padding(Modifier.Companion, 12.0F, 12.0F, 0.0F, 0.0F, 12), color, size,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope(new CheckingUpdate(progress, changed, (byte) 1));
        }
    }

    /** Four-digit PIN screen: checks the stored PIN, or asks for a new PIN twice when creating. */
    public static final void pinEntryScreen(boolean creating, String prompt, Function1 onPin, Function0 onBack,
                                            Composer composer, int changed, int defaults) {
        // These setters and shapes are read once up front because every node below uses them: the
        // box, the column, the dot row and each keypad row.
        Function2 setModifier = UiNode.setModifier;
        Function2 setKeyHash = UiNode.setKeyHash;
        Function2 setLocals = UiNode.setLocalMap;
        Function2 setPolicy = UiNode.setMeasurePolicy;
        Shape rectangle = ShapeFactory.RECTANGLE;
        Alignment.Vertical centerVertical = Alignments.centerVertically;
        composer.startRestartGroup(-1890474670);
        // Bit 2 of defaults marks prompt as not passed; its flag bits are then set to 0x30, and it
        // becomes null on the executing path.
        int promptDefault = defaults & 2;
        int dirty;
        if (promptDefault != 0) {
            dirty = changed | 0x30;
        } else {
            dirty = changed | (composer.changed(prompt) ? 32 : 16);
        }
        // Only prompt is compared here; creating, onPin and onBack rely on whatever bits the
        // caller put in changed.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (promptDefault != 0) {
                prompt = null;
            }
            Object backAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (backAction == empty) {
                backAction = onBack;
                composer.updateRememberedValue(backAction);
            }
            BackHandlers.backHandler(false, (Function0) backAction, composer, 0, 1);
            // entry holds the digits typed so far, first holds the first-round PIN while creating
            // (null before that), and mismatch holds a string resource id for the error line, or
            // null.
            Object entrySlot = composer.rememberedValue();
            if (entrySlot == empty) {
                entrySlot = StateFactory.mutableStateOf("");
                composer.updateRememberedValue(entrySlot);
            }
            MutableState entry = (MutableState) entrySlot;
            Object firstSlot = composer.rememberedValue();
            if (firstSlot == empty) {
                firstSlot = StateFactory.mutableStateOf(null);
                composer.updateRememberedValue(firstSlot);
            }
            MutableState first = (MutableState) firstSlot;
            Object mismatchSlot = composer.rememberedValue();
            if (mismatchSlot == empty) {
                mismatchSlot = StateFactory.mutableStateOf(null);
                composer.updateRememberedValue(mismatchSlot);
            }
            MutableState mismatch = (MutableState) mismatchSlot;
            Object focusSlot = composer.rememberedValue();
            FocusRequester focus = (FocusRequester) (focusSlot == empty ? RememberHelpers.rememberFocusRequester(composer) : focusSlot);
            Object focusEffect = composer.rememberedValue();
            if (focusEffect == empty) {
                focusEffect = new RetryCoroutine(focus, null, (byte) 3);
                composer.updateRememberedValue(focusEffect);
            }
            // Keyed on the constant Unit, the focus effect starts when the screen enters and
            // is not restarted on later passes.
            AppViews.launchedEffect((Function2) focusEffect, composer, Unit.INSTANCE);
            String title;
            // Title: pin_enter when verifying; when creating, the prompt (or pin_create if there
            // is none) until a first PIN is stored, then pin_confirm. Each branch opens its own
            // replace group so that switching branches swaps slot contents instead of misreading
            // them.
            if (!creating) {
                composer.startReplaceGroup(25042388);
                title = StringResources.stringResource(R.string.pin_enter, composer);
                composer.endReplaceGroup();
            } else if (first.getValue() == null) {
                composer.startReplaceGroup(776373860);
                if (prompt == null) {
                    composer.startReplaceGroup(25044597);
                    title = StringResources.stringResource(R.string.pin_create, composer);
                    composer.endReplaceGroup();
                } else {
                    // The prompt branch opens and closes an empty group so it still keeps a group
                    // of its own, distinct from the pin_create branch.
                    composer.startReplaceGroup(25044318);
                    composer.endReplaceGroup();
                    title = prompt;
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(25046262);
                title = StringResources.stringResource(R.string.pin_confirm, composer);
                composer.endReplaceGroup();
            }
            Modifier backdrop = KeyInputModifierKt.onKeyEvent(Modifiers.background(
                    Sizes.fillMaxSize, Color.argb(3641051924L), rectangle),
                    new BackKeyHandler(onBack, (byte) 0));
            // PinKeyEvents is created only on first composition, so it keeps the creating and
            // onPin values of that pass; hardware keys reach it through the onKeyEvent modifier on
            // the backdrop.
            Object keyEvents = composer.rememberedValue();
            if (keyEvents == empty) {
                PinKeyEvents events = new PinKeyEvents(entry, mismatch, creating, onPin, first);
                composer.updateRememberedValue(events);
                keyEvents = events;
            }
            Modifier boxModifier = KeyInputModifierKt.onKeyEvent(backdrop, (Function1) keyEvents);
            MeasurePolicy boxPolicy = MeasurePolicies.box(Alignments.topStart, false);
            long boxKey = composer.getCompositeKeyHashCode();
            int boxKeyHash = (int) (boxKey ^ boxKey >>> 32);
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = UiNode.constructor;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, boxPolicy);
            Updaters.set(setLocals, composer, boxLocals);
            Updaters.setKeyHash(boxKeyHash, composer, setKeyHash, composer);
            Updaters.set(setModifier, composer, boxMaterialized);
            // Fixed 460-wide card with 20-radius corners and 26 padding; its column centres the
            // children horizontally.
            Modifier panelModifier = Paddings.padding(Modifiers.background(
                    ClipKt.clip(Sizes.width(460.0F), ShapeFactory.roundedCorners(20.0F)),
                    ColorPalette.surface, rectangle), 26.0F);
            Alignment.Horizontal centerHorizontal = Alignments.centerHorizontally;
            MeasurePolicy columnPolicy = MeasurePolicies.column(Arrangements.TOP, centerHorizontal, composer, 48);
            long columnKey = composer.getCompositeKeyHashCode();
            int columnKeyHash = (int) (columnKey ^ columnKey >>> 32);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, panelModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, columnPolicy);
            Updaters.set(setLocals, composer, columnLocals);
            Updaters.setKeyHash(columnKeyHash, composer, setKeyHash, composer);
            Updaters.set(setModifier, composer, columnMaterialized);
            ComposeTextRenderer.render(Texts.concat("\ud83d\udd12  ", StringResources.stringResource(R.string.kids_title, composer)),
                    null, ColorPalette.accent, Utils.sp(14), FontWeights.SEMI_BOLD, null, 0L, null, 0L, 0, false, 0,
                    0, null, composer, 1597440, 0, 262058);
            Modifier base = Modifier.Companion;
            Utils.spacer(composer, Sizes.height(base, 6.0F));
            ComposeTextRenderer.render(title, null, ColorPalette.textPrimary, Utils.sp(20), FontWeights.BOLD, null,
                    0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 1597440, 0, 261034);
            Utils.spacer(composer, Sizes.height(base, 16.0F));
            MeasurePolicy dotsPolicy = MeasurePolicies.row(new SpacedArrangement(14.0F, new AlignLambda((byte) 5)),
                    centerVertical, composer, 6);
            long dotsKey = composer.getCompositeKeyHashCode();
            int dotsKeyHash = (int) (dotsKey ^ dotsKey >>> 32);
            CompositionLocalMap dotsLocals = composer.getCurrentCompositionLocalMap();
            Modifier dotsMaterialized = ComposedModifierKt.materializeModifier(composer, base);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, dotsPolicy);
            Updaters.set(setLocals, composer, dotsLocals);
            Updaters.setKeyHash(dotsKeyHash, composer, setKeyHash, composer);
            Updaters.set(setModifier, composer, dotsMaterialized);
            composer.startReplaceGroup(1167477699);
            // One dot per PIN digit, filled once that digit has been typed.
            for (int position = 0; position < 4; position++) {
                // Fill and border both read the current entry length; for example, entry "12"
                // fills positions 0 and 1 with accent and leaves positions 2 and 3 transparent with a
                // textMuted border.
                Modifier dotSize = Sizes.size(base, 18.0F);
                Shape circle = ShapeFactory.CIRCLE;
                Modifier dot = Modifiers.background(ClipKt.clip(dotSize, circle),
                        position < ((String) entry.getValue()).length() ? ColorPalette.accent : Color.transparent,
                        rectangle);
                long borderColor = position < ((String) entry.getValue()).length() ? ColorPalette.accent : ColorPalette.textMuted;
                SolidBrush border = new SolidBrush(borderColor);
                BoxLayouts.box(dot.then(LoweredApiKt.border(2.0F, border, circle)), composer, 0);
            }
            composer.endReplaceGroup();
            composer.endNode();
            // mismatch holds a string resource id; null takes the empty replace group and gives no
            // message.
            Integer messageRes = (Integer) mismatch.getValue();
            String message;
            if (messageRes == null) {
                composer.startReplaceGroup(1794529881);
                composer.endReplaceGroup();
                message = null;
            } else {
                composer.startReplaceGroup(1794529882);
                message = StringResources.stringResource(messageRes.intValue(), composer);
                composer.endReplaceGroup();
            }
            // A single space is drawn when there is no message, so the error line keeps its height
            // and the keypad does not shift when an error appears.
            String messageLine = message == null ? " " : message;
            long messageColor = Color.argb(4294937216L);
            long messageSize = Utils.sp(13);
            ComposeTextRenderer.render(messageLine, Paddings.padding(base, 0.0F, 10.0F, 0.0F, 6.0F, 5),
                    messageColor, messageSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 25008, 0, 262120);
            // Keypad rows; '<' is the backspace key.
            Iterable keypadRows = CollectionsKt.listOf(new String[]{"123", "456", "789", "<0"});
            composer.startReplaceGroup(-634839930);
            for (String row : (Iterable<String>) keypadRows) {
                // Each keypad row is its own row node, with keys 10 apart and 5 of vertical
                // padding.
                SpacedArrangement rowSpacing = new SpacedArrangement(10.0F, new AlignLambda((byte) 5));
                Modifier rowModifier = Paddings.paddingSymmetric(base, 0.0F, 5.0F, 1);
                MeasurePolicy keyRowPolicy = MeasurePolicies.row(rowSpacing, centerVertical, composer, 6);
                long rowKey = composer.getCompositeKeyHashCode();
                int rowKeyHash = (int) (rowKey ^ rowKey >>> 32);
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updaters.set(setPolicy, composer, keyRowPolicy);
                Updaters.set(setLocals, composer, rowLocals);
                Updaters.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
                Updaters.set(setModifier, composer, rowMaterialized);
                composer.startReplaceGroup(-1115319980);
                for (int index = 0; index < row.length(); index++) {
                    char key = row.charAt(index);
                    FocusRequester keyFocus;
                    // Only key '1' gets the focus handle, so the focus request made on entry lands
                    // on it.
                    if (key == '1') {
                        keyFocus = focus;
                    } else {
                        keyFocus = null;
                    }
                    Shape keyShape = ShapeFactory.roundedCorners(14.0F);
                    // The '<' key is 158 wide, two 74-wide keys plus the 10 gap, so the "<0" row
                    // measures 158 + 10 + 74 = 242, the same as 3 × 74 + 2 × 10 for the digit
                    // rows.
                    Modifier keySize = Sizes.size(base, key == '<' ? 158.0F : 74.0F, 56.0F);
                    // The key character gets its own slot; when it differs from the stored one, or
                    // on the first pass, the PinKeyClick below is rebuilt for that key.
                    Object lastKey = composer.rememberedValue();
                    boolean keyChanged;
                    if (lastKey instanceof Character && key == ((Character) lastKey).charValue()) {
                        keyChanged = false;
                    } else {
                        composer.updateRememberedValue(key);
                        keyChanged = true;
                    }
                    Object keyClick = composer.rememberedValue();
                    // The click handler captures entry, mismatch and first, the states onPinDigit
                    // works on, plus the onPin and creating values from the pass that built it.
                    if (keyChanged || keyClick == empty) {
                        PinKeyClick click = new PinKeyClick(key, onPin, entry, mismatch, first, creating);
                        composer.updateRememberedValue(click);
                        keyClick = click;
                    }
                    AppViews.renderToggleButton((Function0) keyClick, keySize, keyShape, keyFocus, false, 1.08F, null,
                            null, ComposableLambdas.rememberLambda(5276131, new PinKeyLabel(key), composer), composer,
                            100859904, 208);
                }
                // Closes the per-key replace group, then this row's node.
                composer.endReplaceGroup();
                composer.endNode();
            }
            // Closes the keypad replace group, then the column and the box.
            composer.endReplaceGroup();
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope(new PinScreenUpdate(creating, prompt, onPin, onBack, changed, defaults));
        }
    }

    /** Appends a digit to the PIN entry and, once four digits are in, checks or confirms the PIN. */
    public static final void onPinDigit(char key, Function1 onPin, MutableState entry, MutableState mismatch,
                                        MutableState first, boolean creating) {
        // Further keys are ignored once four characters are in; the success paths leave entry
        // full, so nothing more can be typed after onPin is called.
        if (((String) entry.getValue()).length() >= 4) {
            return;
        }
        // Any new key clears the previous error message.
        entry.setValue((String) entry.getValue() + key);
        mismatch.setValue(null);
        if (((String) entry.getValue()).length() == 4) {
            String pin = (String) entry.getValue();
            // Verify mode: a correct PIN goes to onPin, while a wrong one sets pin_wrong and
            // empties the entry for another try.
            if (!creating) {
                if (Kids.INSTANCE.checkPin(pin)) {
                    onPin.invoke(pin);
                    return;
                }
                mismatch.setValue(R.string.pin_wrong);
                entry.setValue("");
                return;
            }
            // Creating, first round: the PIN is kept in first and entry is cleared, which switches
            // the title to pin_confirm.
            if (first.getValue() == null) {
                first.setValue(pin);
                entry.setValue("");
                mismatch.setValue(null);
                return;
            }
            // Second round: a match hands the PIN to onPin. Example: 1234 then 1234 calls onPin
            // with "1234", while 1234 then 1243 falls through to the reset.
            if (Intrinsics.areEqual(first.getValue(), pin)) {
                onPin.invoke(pin);
                return;
            }
            // On a mismatch both rounds restart: first goes back to null, so the title returns to
            // the prompt or pin_create, and pin_mismatch is shown.
            first.setValue(null);
            entry.setValue("");
            mismatch.setValue(R.string.pin_mismatch);
        }
    }

    /** Returns the options unchanged while kid mode is off; otherwise a remembered
     *  (filtered list, progress) pair that a side effect fills in. */
    public static final ValuePair kidsFiltered(List options, boolean movie, Function1 tmdbId,
                                                   Composer composer, int changed) {
        // The whole body is one replace group, closed on both return paths.
        composer.startReplaceGroup(701316274);
        // filterRefresh is read on every call and becomes part of the keys below, so bumping it
        // starts a fresh filtering pass.
        int index = ((Number) filterRefresh.getValue()).intValue();
        // Kid mode off: the options come back unfiltered with null progress, which makes
        // CheckingLabel draw nothing.
        if (!Kids.INSTANCE.getOn()) {
            ValuePair unfiltered = new ValuePair(options, null);
            composer.endReplaceGroup();
            return unfiltered;
        }
        // | is used rather than || so both changed checks run on every pass and the composer sees
        // the same sequence of slot reads.
        boolean keysChanged = composer.changed(options) | composer.changed(index);
        Object stateSlot = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // New options or a new index reset the state to an empty list with progress (0, size); for
        // example, 12 options give (empty, (0, 12)) until the effect fills it in.
        if (keysChanged || stateSlot == empty) {
            Integer done = 0;
            Integer total = options.size();
            ValuePair progress = new ValuePair(done, total);
            stateSlot = StateFactory.mutableStateOf(new ValuePair(EmptyList.INSTANCE, progress));
            composer.updateRememberedValue(stateSlot);
        }
        MutableState state = (MutableState) stateSlot;
        Integer indexKey = index;
        // The effect is rebuilt when options (by instance), movie, tmdbId or the state
        // object changes. For movie, a caller flag of exactly 32 counts as changed, 16 or 48
        // as unchanged, and an empty slot (0) asks composer.changed; tmdbId works the same way
        // with 256 in bits 7-9.
        boolean effectChanged = composer.changedInstance(options)
                | ((changed & 0x70 ^ 0x30) > 32 && composer.changed(movie) || (changed & 0x30) == 32)
                | ((changed & 0x380 ^ 0x180) > 256 && composer.changed(tmdbId) || (changed & 0x180) == 256)
                | composer.changed(state);
        Object filterEffect = composer.rememberedValue();
        if (effectChanged || filterEffect == empty) {
            KidsFilterEffect filter = new KidsFilterEffect(options, movie, tmdbId, state, null);
            composer.updateRememberedValue(filter);
            filterEffect = filter;
        }
        // The effect is keyed on options and index, so it restarts on the same events that reset
        // the state above.
        AppViews.launchedEffect(options, indexKey, (Function2) filterEffect, composer);
        // The state's current pair is returned, so callers see the empty list first and then
        // whatever the effect writes.
        ValuePair result = (ValuePair) state.getValue();
        composer.endReplaceGroup();
        return result;
    }

    /** "rating · description", the description in Spanish when the UI language is "es". */
    public static final String describeRating(String rating) {
        // Spanish is used only on an exact "es" match of the UI language.
        boolean spanish = Intrinsics.areEqual(Repo.INSTANCE.getUiLang(), "es");
        // "All ages" stays as the result for G and TV-G in English, which have no English branch
        // of their own.
        String description = "All ages";
        // Switching on a null rating throws NullPointerException.
        switch (rating) {
            case "G":
                if (spanish) {
                    description = "Todo p\u00fablico";
                }
                break;
            case "R":
                description = spanish ? "Restringida, 17+" : "Restricted, 17+";
                break;
            case "PG":
                if (spanish) {
                    description = "Con gu\u00eda de los padres";
                    break;
                }
                description = "Parental guidance";
                break;
            case "TV-G":
                if (spanish) {
                    description = "Todo p\u00fablico";
                }
                break;
            case "TV-Y":
                description = spanish ? "Ni\u00f1os peque\u00f1os" : "Young children";
                break;
            case "NC-17":
                if (spanish) {
                    description = "Solo adultos";
                    break;
                }
                description = "Adults only";
                break;
            case "PG-13":
                description = spanish ? "Mayores de 13" : "13 and up";
                break;
            case "TV-14":
                description = spanish ? "Mayores de 14" : "14 and up";
                break;
            case "TV-MA":
                if (spanish) {
                    description = "Solo adultos";
                    break;
                }
                description = "Adults only";
                break;
            case "TV-PG":
                if (spanish) {
                    description = "Con gu\u00eda de los padres";
                    break;
                }
                description = "Parental guidance";
                break;
            case "TV-Y7":
                description = spanish ? "Mayores de 7" : "7 and up";
                break;
            // Unknown ratings get an empty description; for example, "NR" gives "NR · ".
            default:
                description = "";
                break;
        }
        // For example, "PG-13" with UI language "es" gives "PG-13 · Mayores de 13".
        return rating + " \u00b7 " + description;
    }
}
