/*
 * A modifier node that publishes a text field's accessibility and autofill semantics.
 * populateSemantics reads the node's public fields (raw and transformed text, keyboard options,
 * enabled and password flags) and writes properties and action objects into the given
 * SemanticsProps. Each action object holds this node and a byte selector, or props for insert.
 * updateTextValue is the shared path for replacing the whole text, either through an active input
 * session or straight to the value-change callback.
 */
package unnamed;

import android.os.Build;
import android.view.autofill.AutofillValue;

import java.util.List;

public final class AutofillSemanticsNode extends ModifierNodeBase implements SemanticsSource {
    public Modifier modifier;
    public KeyboardConfig keyboardOptions;
    public TextInputState textFieldState;
    public ScrollerState scrollState;
    public ImeOptionsValue imeOptions;
    public boolean enabled;
    /**
     * Source of the raw text and of the selection; copy and cut are offered only when this
     * selection is not collapsed.
     */
    public TextValue textValue;
    /**
     * Text after visual transformation, published as the editable text, while textValue supplies
     * the input text.
     */
    public DisplayText transformedText;
    public boolean isPassword;

    /** Replaces the whole text, through the input session when one is active. */
    public static void updateTextValue(TextInputState state, String text, boolean apply) {
        // With apply false the call does nothing: no session update and no callback.
        if (!apply) {
            return;
        }
        InputSession session = state.session;
        ValueChangeHandler onValueChange = state.onValueChange;
        // Without a session the new value goes straight to the callback with a collapsed selection
        // at the end, e.g. text "abc" gives range 3..3.
        if (session == null) {
            onValueChange.invoke(new TextValue(text, ComposeProviderHelper.textRange(text.length(), text.length()), 4));
            return;
        }
        // Delete-all followed by commit replaces the whole buffer in one batch; the value the edit
        // processor returns is what both the session and the callback receive.
        EditCommand[] commands = new EditCommand[2];
        commands[0] = new DeleteAllCommand();
        commands[1] = new CommitTextCommand(text, 1);
        TextValue value = state.editProcessor.applyCommands(CollectionUtils.listOf(commands));
        // The session is updated before the callback fires, and each path calls onValueChange
        // exactly once.
        session.update(null, value);
        onValueChange.invoke(value);
    }

    /**
     * These answers are fixed and do not follow the enabled field.
     */
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isFocusable() {
        return false;
    }

    @Override
    public final boolean isSensitive() {
        return true;
    }

    @Override
    public final void populateSemantics(SemanticsProps props) {
        boolean password = isPassword;
        StyledText inputText = textValue.annotatedText;
        SemanticsKey inputKey = SemanticsKeys.inputText;
        // getClass() serves as a null check on each key before it is stored.
        inputKey.getClass();
        props.put(inputKey, inputText);
        StyledText editableText = transformedText.text;
        SemanticsKey editableKey = SemanticsKeys.editableText;
        editableKey.getClass();
        props.put(editableKey, editableText);
        long selection = textValue.selection;
        SemanticsKey selectionKey = SemanticsKeys.selectionRange;
        SelectionRange selectionRange = new SelectionRange(selection);
        selectionKey.getClass();
        props.put(selectionKey, selectionRange);
        SemanticRole role = ComposeLayoutKeys.editableRole;
        SemanticsKey roleKey = SemanticsKeys.role;
        roleKey.getClass();
        props.put(roleKey, role);
        StyledText autofillText = textValue.annotatedText;
        AutofillHolder autofillHolder;
        // AutofillValue exists only from API 26, so on older devices the content-value property is
        // simply left out.
        if (Build.VERSION.SDK_INT >= 26) {
            autofillHolder = new AutofillHolder(AutofillValue.forText(ComposeLambdas.textOf(autofillText)));
        } else {
            autofillHolder = null;
        }
        if (autofillHolder != null) {
            SemanticsKey contentKey = SemanticsKeys.contentValue;
            contentKey.getClass();
            props.put(contentKey, autofillHolder);
        }
        TextFieldAction fillAction = new TextFieldAction(this, (byte) 0);
        props.put(ActionKeys.fillData, new LabeledAction(null, fillAction));
        // Autofill content type follows the keyboard type
        int keyboardType = keyboardOptions.keyboardType;
        // Keyboard type 6 maps to email, 7 or 8 to password and 4 to phone; any other type sets no
        // content type.
        if (keyboardType == 6) {
            ContentTypes.companion.getClass();
            SemanticsHelpers.setContentType(props, AutofillContentType.emailAddress);
        } else if (keyboardType == 7 || keyboardType == 8) {
            ContentTypes.companion.getClass();
            SemanticsHelpers.setContentType(props, AutofillContentType.password);
        } else if (keyboardType == 4) {
            ContentTypes.companion.getClass();
            SemanticsHelpers.setContentType(props, AutofillContentType.phoneNumber);
        }
        // Disabled fields still get the selection, IME, click, long-click and copy actions; only
        // set text, insert text, cut and paste depend on enabled.
        if (!enabled) {
            props.put(SemanticsKeys.disabled, Unit.INSTANCE);
        }
        if (password) {
            props.put(SemanticsKeys.password, Unit.INSTANCE);
        }
        boolean editable = enabled;
        SemanticsKey editableFlagKey = SemanticsKeys.isEditable;
        Boolean editableFlag = editable;
        editableFlagKey.getClass();
        props.put(editableFlagKey, editableFlag);
        SemanticsHelpers.onTextLayout(props, new TextFieldAction(this, (byte) 1));
        if (editable) {
            TextFieldAction setTextAction = new TextFieldAction(this, (byte) 2);
            props.put(ActionKeys.setText, new LabeledAction(null, setTextAction));
            // Unlike the other actions, insert is built with props itself rather than a byte
            // selector.
            TextFieldAction insertAction = new TextFieldAction(this, props);
            props.put(ActionKeys.insertText, new LabeledAction(null, insertAction));
        }
        SelectionSetter selectionSetter = new SelectionSetter(this, (byte) 1);
        props.put(ActionKeys.setSelection, new LabeledAction(null, selectionSetter));
        int imeAction = keyboardOptions.imeAction;
        TextFieldGesture imeGesture = new TextFieldGesture(this, (byte) 6);
        props.put(SemanticsKeys.imeAction, new ImeActionValue(imeAction));
        props.put(ActionKeys.performImeAction, new LabeledAction(null, imeGesture));
        TextFieldGesture clickGesture = new TextFieldGesture(this, (byte) 7);
        props.put(ActionKeys.onClick, new LabeledAction(null, clickGesture));
        TextFieldGesture longClickGesture = new TextFieldGesture(this, (byte) 1);
        props.put(ActionKeys.onLongClick, new LabeledAction(null, longClickGesture));
        // Copy and cut only for a non-empty selection outside password fields
        if (!SelectionRange.isCollapsed(this.textValue.selection) && !password) {
            TextFieldGesture copyGesture = new TextFieldGesture(this, (byte) 2);
            props.put(ActionKeys.copyText, new LabeledAction(null, copyGesture));
            // Cut additionally requires the field to be enabled, while copy does not.
            if (this.enabled) {
                TextFieldGesture cutGesture = new TextFieldGesture(this, (byte) 3);
                props.put(ActionKeys.cutText, new LabeledAction(null, cutGesture));
            }
        }
        // Paste needs only enabled, not a selection.
        if (this.enabled) {
            TextFieldGesture pasteGesture = new TextFieldGesture(this, (byte) 5);
            props.put(ActionKeys.pasteText, new LabeledAction(null, pasteGesture));
        }
    }
}
