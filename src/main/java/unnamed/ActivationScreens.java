/*
 * Builds a device activation screen by calling the Compose Composer directly. ActivationScreen
 * reads the device code and license state from License.INSTANCE, remembers a checking flag, a
 * coroutine scope and a focus requester, and launches two effects. It then emits a root box with a
 * vertical gradient. The box holds a row with two parts: a fixed-width column of texts and
 * buttons, and a white box holding ActivationText. ActivationText turns the activation URL into a
 * zxing BitMatrix through QrCodes.encode and draws it on a Canvas, encoding again only when the
 * text changes.
 */
package unnamed;

import com.onebox.player.R;
import com.jalvaza.tv.data.License;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class ActivationScreens {
    /**
     * Each slot read with rememberedValue() that equals the marker Composer.Empty is filled once and
     * stored with updateRememberedValue. This keeps state, scope and effects across runs of this
     * function.
     */
    public static final void ActivationScreen(boolean required, Function0 supplier, Composer composer, int changed) {
        // Throws NullPointerException when supplier is null, before any group is opened.
        supplier.getClass();
        // Opens the restart group that endRestartGroup closes at the end; every path between them,
        // skipToGroupEnd included, must leave the groups balanced.
        composer.startRestartGroup(1690726658);
        // Bits 4 or 2 mark whether required changed, and 32 or 16 whether supplier did. Both
        // unchanged gives 2 | 16 = 18, so with bit 1 clear shouldExecute can return false and skipToGroupEnd() runs instead
        // of the body.
        int dirty = changed | (composer.changed(required) ? 4 : 2) | (composer.changedInstance(supplier) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            License license = License.INSTANCE;
            String deviceCode = license.getDeviceCode();
            // The device code goes after the base string with every hyphen removed, e.g. code
            // AB12-CD34 is appended as AB12CD34; the code shown on screen further down keeps its
            // hyphens.
            String activationUrl = "https://activation.example/player/?d=".concat(StringsKt.replace(deviceCode, "-", "", false));
            // Reading state.getValue() during composition makes this screen recompose when the
            // license state changes.
            MutableState state = license.getState();
            // Remembered slots are matched by the order of rememberedValue calls, so the checking,
            // scope, focus, focus-effect and callback-effect reads must keep this sequence on
            // every run.
            Object checkingValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (checkingValue == empty) {
                // Starts false; CheckClickAction receives this same MutableState below.
                checkingValue = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(checkingValue);
            }
            MutableState checking = (MutableState) checkingValue;
            Object scopeValue = composer.rememberedValue();
            if (scopeValue == empty) {
                scopeValue = AppViews.createScopeFor(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            Object focusValue = composer.rememberedValue();
            // When the slot is empty, the requester comes from
            // RememberHelpers.rememberFocusRequester given the composer; no updateRememberedValue
            // call happens at this point.
            FocusRequester focus = (FocusRequester) (focusValue == empty ? RememberHelpers.rememberFocusRequester(composer) : focusValue);
            Object focusEffectValue = composer.rememberedValue();
            if (focusEffectValue == empty) {
                // Built only on the first run, so it keeps the focus requester from that run.
                focusEffectValue = new FocusEffectBlock(focus, null, (byte) 0);
                composer.updateRememberedValue(focusEffectValue);
            }
            Function2 focusEffect = (Function2) focusEffectValue;
            Unit unit = Unit.INSTANCE;
            AppViews.launchedEffect(focusEffect, composer, unit);
            int supplierBits = dirty & 0x70;
            // Is 1 only when supplierBits is 32: with changed 0, a changed supplier gives 32 and
            // an unchanged one 16.
            int supplierChanged = supplierBits == 32 ? 1 : 0;
            Object callbackEffectValue = composer.rememberedValue();
            // Rebuilt when supplier changed, so the effect block holds the current supplier rather
            // than the one from an earlier run.
            if (supplierChanged != 0 || callbackEffectValue == empty) {
                callbackEffectValue = new CallbackEffectBlock(supplier, null);
                composer.updateRememberedValue(callbackEffectValue);
            }
            AppViews.launchedEffect((Function2) callbackEffectValue, composer, unit);
            Modifier fillMaxSize = Sizes.fillMaxSize;
            long topColor = ColorPalette.surface;
            Color topStop = new Color(topColor);
            long bottomColor = ColorPalette.background;
            List colors = CollectionsKt.listOf(new Color[]{topStop, new Color(bottomColor)});
            // Fills the whole size with a gradient from ColorPalette.surface at the top to
            // ColorPalette.background, with 1400 passed to VerticalGradient.
            Modifier backgroundModifier = Modifiers.background(fillMaxSize, new VerticalGradient(colors, 1400.0F));
            MeasurePolicy rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            long rootHash = composer.getCompositeKeyHashCode();
            // Folds the 64-bit key hash into an int key as high half XOR low half, e.g. 0x100000002 gives
            // 3.
            int rootKey = (int) (rootHash ^ rootHash >>> 32);
            CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
            Modifier rootModifier = ComposedModifierKt.materializeModifier(composer, backgroundModifier);
            // Nodes nest as root box, row, column, button row. The two endNode calls after the
            // buttons close the button row and the column, and the three after ActivationText
            // close the code box, the row and the root.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = UiNode.constructor;
            // While inserting, a node is built with nodeFactory. Otherwise useNode is called for the
            // existing one. The four Updaters.set setters then run in the same order for every node
            // below.
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The four setters are read once from UiNode and reused for every node below.
            Function2 setPolicy = UiNode.setMeasurePolicy;
            Updaters.set(setPolicy, composer, rootPolicy);
            Function2 setLocals = UiNode.setLocalMap;
            Updaters.set(setLocals, composer, rootLocals);
            Integer rootKeyValue = rootKey;
            Function2 setKey = UiNode.setKeyHash;
            Updaters.set(setKey, composer, rootKeyValue);
            // Only the root node calls Updaters.reconcile after its key. The nested nodes use
            // Updaters.setKeyHash in its place, and every node sets its modifier last.
            Updaters.reconcile(composer);
            Function2 setModifier = UiNode.setModifier;
            Updaters.set(setModifier, composer, rootModifier);
            Modifier base = Modifier.Companion;
            // 40 of padding around the row and 48 of space between the column and the code box,
            // with children centered vertically.
            Modifier rowPadding = Paddings.padding(base, 40.0F);
            Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.spacedBy(48.0F), rowAlignment, composer, 54);
            long rowHash = composer.getCompositeKeyHashCode();
            int rowKey = (int) (rowHash ^ rowHash >>> 32);
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, rowPadding);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, rowPolicy);
            Updaters.set(setLocals, composer, rowLocals);
            Updaters.setKeyHash(rowKey, composer, setKey, composer);
            Updaters.set(setModifier, composer, rowModifier);
            // The text column is 560 wide, arranged from the top and aligned to the start.
            Modifier columnWidth = Sizes.width(560.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            long columnHash = composer.getCompositeKeyHashCode();
            int columnKey = (int) (columnHash ^ columnHash >>> 32);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, columnWidth);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, columnPolicy);
            Updaters.set(setLocals, composer, columnLocals);
            Updaters.setKeyHash(columnKey, composer, setKey, composer);
            Updaters.set(setModifier, composer, columnModifier);
            String title = StringResources.stringResource(R.string.activate_title, composer);
            long titleColor = ColorPalette.textPrimary;
            long titleSize = Utils.sp(32);
            FontWeight titleWeight = FontWeight.Companion.getBold();
            ComposeTextRenderer.render(title, null, titleColor, titleSize, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            Utils.spacer(composer, Sizes.height(base, 6.0F));
            // The status comes from the current License.State value, and each enum case picks its
            // text.
            License.Status status = ((License.State) state.getValue()).getStatus();
            String statusText;
            // Each branch opens a group with its own key via startReplaceGroup and closes it with endReplaceGroup,
            // keeping groups balanced whatever the status.
            switch (status) {
                case ACTIVE:
                    composer.startReplaceGroup(779962404);
                    statusText = StringResources.stringResource(R.string.activated, composer);
                    composer.endReplaceGroup();
                    break;
                case TRIAL:
                    composer.startReplaceGroup(779965077);
                    // Formats getDaysLeft() into the trial_left string.
                    statusText = StringResources.stringResource(R.string.trial_left, new Object[]{((License.State) state.getValue()).getDaysLeft()}, composer);
                    composer.endReplaceGroup();
                    break;
                case EXPIRED:
                    composer.startReplaceGroup(779968366);
                    // getEnded() true selects plan_over, false selects trial_over.
                    statusText = StringResources.stringResource(((License.State) state.getValue()).getEnded() ? R.string.plan_over : R.string.trial_over,
                            composer);
                    composer.endReplaceGroup();
                    break;
                case CHECKING:
                    composer.startReplaceGroup(-1590659748);
                    composer.endReplaceGroup();
                    // CHECKING still emits the status text, with an empty string.
                    statusText = "";
                    break;
                default:
                    composer.startReplaceGroup(779960506);
                    composer.endReplaceGroup();
                    // Reached only for a Status value not listed above; it throws after closing
                    // its group.
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            // The state is read again here rather than reusing the switch's value. Only ACTIVE
            // gets accent; TRIAL, EXPIRED and CHECKING all use warning.
            long statusColor = ((License.State) state.getValue()).getStatus() == License.Status.ACTIVE ? ColorPalette.accent : ColorPalette.warning;
            long statusSize = Utils.sp(18);
            FontWeight statusWeight = FontWeight.Companion.getSemiBold();
            ComposeTextRenderer.render(statusText, null, statusColor, statusSize, statusWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            Utils.spacer(composer, Sizes.height(base, 6.0F));
            // A non-null offer is formatted into activate_offer; null leads to activate_sub in the
            // next step.
            String offer = license.offer();
            String offerText;
            if (offer == null) {
                composer.startReplaceGroup(-1590389396);
                composer.endReplaceGroup();
                offerText = null;
            } else {
                composer.startReplaceGroup(-1590389395);
                offerText = StringResources.stringResource(R.string.activate_offer, new Object[]{offer}, composer);
                composer.endReplaceGroup();
            }
            // The group opened in either branch is closed by the shared endReplaceGroup after it.
            if (offerText == null) {
                composer.startReplaceGroup(779982855);
                offerText = StringResources.stringResource(R.string.activate_sub, composer);
            } else {
                composer.startReplaceGroup(779980623);
            }
            composer.endReplaceGroup();
            ComposeTextRenderer.render(offerText, null, ColorPalette.textSecondary, Utils.sp(17), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            Utils.spacer(composer, Sizes.height(base, 22.0F));
            String stepOne = StringResources.stringResource(R.string.activate_step1, composer);
            long stepColor = ColorPalette.textPrimary;
            ComposeTextRenderer.render(stepOne, null, stepColor, Utils.sp(16), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            // Shows the activate_url string resource, not activationUrl, at 24sp in titleColor
            // with the semi-bold weight.
            ComposeTextRenderer.render(StringResources.stringResource(R.string.activate_url, composer), null, titleColor, Utils.sp(24), statusWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 1597440, 0, 262058);
            Utils.spacer(composer, Sizes.height(base, 12.0F));
            ComposeTextRenderer.render(StringResources.stringResource(R.string.activate_step2, composer), null, stepColor, Utils.sp(16), null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 24576, 0, 262122);
            long codeColor = ColorPalette.accent;
            long codeSize = Utils.sp(40);
            // The device code box has a padding of 4 from Paddings.padding and is clipped to
            // 12-radius rounded corners. It is then filled with ColorPalette.track and given
            // paddings of 18 and 6 inside.
            Modifier codeShape = ClipKt.clip(Paddings.padding(base, 0.0F, 4.0F, 0.0F, 0.0F, 13), ShapeFactory.roundedCorners(12.0F));
            long codeBackground = ColorPalette.track;
            Shape shape = RectangleShapeKt.getRectangleShape();
            // Shows deviceCode as given, hyphens kept, in 40sp bold monospace in the accent color.
            ComposeTextRenderer.render(deviceCode, Paddings.paddingSymmetric(Modifiers.background(codeShape, codeBackground, shape), 18.0F, 6.0F),
                    codeColor, codeSize, titleWeight, FontFamily.Companion.getMonospace(), 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 1597440, 0, 261928);
            Utils.spacer(composer, Sizes.height(base, 12.0F));
            // Calls license.offer() again: non-null picks activate_step3_plans, null picks
            // activate_step3.
            ComposeTextRenderer.render(StringResources.stringResource(license.offer() != null ? R.string.activate_step3_plans : R.string.activate_step3, composer), null, stepColor,
                    Utils.sp(16), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            Utils.spacer(composer, Sizes.height(base, 24.0F));
            // Buttons sit 14 apart in a top-aligned row.
            MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(Arrangements.spacedBy(14.0F), Alignment.Companion.getTop(), composer, 6);
            long buttonRowHash = composer.getCompositeKeyHashCode();
            int buttonRowKey = (int) (buttonRowHash ^ buttonRowHash >>> 32);
            CompositionLocalMap buttonRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier buttonRowModifier = ComposedModifierKt.materializeModifier(composer, base);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, buttonRowPolicy);
            Updaters.set(setLocals, composer, buttonRowLocals);
            Updaters.setKeyHash(buttonRowKey, composer, setKey, composer);
            Updaters.set(setModifier, composer, buttonRowModifier);
            String checkLabel = StringResources.stringResource(R.string.activate_check, composer);
            // CheckClickAction captures scope, checking and supplier, so it is rebuilt when scope
            // is a different instance or supplier changed.
            boolean clickChanged = composer.changedInstance(scope) | supplierBits == 32;
            Object clickValue = composer.rememberedValue();
            if (clickChanged || clickValue == empty) {
                clickValue = new CheckClickAction(scope, checking, supplier, (byte) 0);
                composer.updateRememberedValue(clickValue);
            }
            // The check button receives the same FocusRequester that FocusEffectBlock holds.
            RowButtons.button(3072, 20, focus, (Function0) clickValue, composer, null, checkLabel, false);
            // The "later" button is only offered when activation is not required
            if (!required) {
                composer.startReplaceGroup(-1860608128);
                // The later button calls supplier directly, and its changed argument carries
                // supplierBits together with 0x6000.
                RowButtons.button(supplierBits | 0x6000, 12, null, supplier, composer, null, StringResources.stringResource(R.string.activate_later, composer), true);
            } else {
                // The required branch opens an empty group, so both branches are closed by the one
                // endReplaceGroup below.
                composer.startReplaceGroup(-1844190628);
            }
            composer.endReplaceGroup();
            composer.endNode();
            composer.endNode();
            // White box with rounded 18 corners and 16 of padding; its content is centered.
            Modifier codeBoxModifier = Paddings.padding(Modifiers.background(ClipKt.clip(base, ShapeFactory.roundedCorners(18.0F)), Color.white, shape), 16.0F);
            MeasurePolicy codeBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            long codeBoxHash = composer.getCompositeKeyHashCode();
            int codeBoxKey = (int) (codeBoxHash ^ codeBoxHash >>> 32);
            CompositionLocalMap codeBoxLocals = composer.getCurrentCompositionLocalMap();
            Modifier codeBoxNodeModifier = ComposedModifierKt.materializeModifier(composer, codeBoxModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, codeBoxPolicy);
            Updaters.set(setLocals, composer, codeBoxLocals);
            Updaters.setKeyHash(codeBoxKey, composer, setKey, composer);
            Updaters.set(setModifier, composer, codeBoxNodeModifier);
            // The code is drawn from activationUrl in a 240 square.
            ActivationText(activationUrl, Sizes.size(base, 240.0F), composer, 48);
            composer.endNode();
            composer.endNode();
            composer.endNode();
        } else {
            // Nothing changed, so the output of the last run is kept.
            composer.skipToGroupEnd();
        }
        // When a scope comes back, a restart holding the same three arguments is set in it so
        // the screen can re-run by itself.
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart gets the original changed, not dirty, so the next run computes the bits
            // again.
            scopeUpdate.updateScope(new ActivationScreenRestart(required, supplier, changed, (byte) 0));
        }
    }

    /**
     * Only text is compared, so a new modifier alone does not mark the call dirty.
     */
    public static final void ActivationText(String text, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(1011542517);
        int dirty = (composer.changed(text) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // A true result means text changed: with changed 0, a changed text gives 4, and 4 &
            // 0xe is 4; an unchanged text gives 2, which fails the test.
            boolean textChanged = (dirty & 0xe) == 4;
            Object matrixValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (textChanged || matrixValue == empty) {
                // MARGIN 0 asks zxing to add no quiet zone around the code; the white box in
                // ActivationScreen supplies 16 of padding around it.
                Map hints = Collections.singletonMap(EncodeHintType.MARGIN, 0);
                hints.getClass();
                matrixValue = QrCodes.encode(text, hints);
                composer.updateRememberedValue(matrixValue);
            }
            BitMatrix matrix = (BitMatrix) matrixValue;
            // A new matrix instance, which follows an encode, rebuilds the draw action; otherwise
            // the remembered MatrixDrawAction is reused.
            boolean matrixChanged = composer.changedInstance(matrix);
            Object drawValue = composer.rememberedValue();
            if (matrixChanged || drawValue == empty) {
                drawValue = new MatrixDrawAction(matrix, (byte) 0);
                composer.updateRememberedValue(drawValue);
            }
            CanvasKt.Canvas(modifier, (Function1) drawValue, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart carries text, modifier and the original changed bits.
            scopeUpdate.updateScope(new ActivationTextRestart(text, modifier, changed, (byte) 0));
        }
    }
}
