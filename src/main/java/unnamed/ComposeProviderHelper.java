package unnamed;

/** Updater.set and reconcile: a node property is written when inserting or when its value changed. */
public final class ComposeProviderHelper {
    private ComposeProviderHelper() {}

    @SuppressWarnings("unchecked")
    public static void set(NodeProperty property, cp composer, Object value) {
        Object v = value instanceof ComposeScopeHolder ? ((ComposeScopeHolder) value).real()
                : value instanceof MeasurePolicy ? ((MeasurePolicy) value).real
                : value instanceof tk1 ? ((tk1) value).real() : value;
        androidx.compose.runtime.Composer c = composer.real;
        if (c.getInserting() || !java.util.Objects.equals(c.rememberedValue(), v)) {
            c.updateRememberedValue(v);
            c.apply(v, property.set);
        }
    }

    /** Updater.reconcile only checks nodes in Compose's debug builds: nothing to do. */
    public static void updateKeyHash(cp composer) {
    }

    public static void setProp(NodeSetter property, cp composer, Object value) {
        set((NodeProperty) property, composer, value);
    }

    public static void syncKeyHash(cp composer) {
    }

    public static void endNode(cp composer) {
    }

    /** OutlinedTextField as the search field calls it (see LoweredOutlinedField); the flags are Compose's own. */
    @SuppressWarnings("unchecked")
    public static void textField(String value, Handler2 onValueChange, tk1 modifier, boolean enabled, Object readOnly, Object textStyle,
            Object leadingIcon, Object trailingIcon, Object supportingText, FieldStyle keyboard, Object keyboardActions, boolean singleLine,
            int maxLines, int minLines, ShapeSpec shape, InputColors colors, cp composer, int changed, int changed1, int defaults) {
        ComposeScreensBridgesKt.LoweredOutlinedField(value, onValueChange, ModBox.unwrap(modifier), (kotlin.jvm.functions.Function2) leadingIcon,
                keyboard.getReal(), singleLine, shape.real(), colors.getReal(), composer.real, 0);
    }
}
