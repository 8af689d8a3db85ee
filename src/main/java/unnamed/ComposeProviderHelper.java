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
}
