/*
 * Holds fixed constants assigned once in the static initializer; the class is abstract with no
 * instance members, so callers read the static fields directly.
 */
package unnamed;

/**
 * Shared sizing, spacing and text defaults for components.
 */
public abstract class ComponentDefaults {
    public static final float borderWidth;
    public static final long captionFontSize;
    public static final Dispatcher defaultTint = ComposeLayoutKeys.defaultTint;
    public static final ComposeFontWeight fontWeight;
    public static final float iconSpacing;
    public static final byte iconSizeIndex;
    public static final float innerPadding;
    public static final float largeSize;
    public static final long letterSpacing;
    public static final float smallSpacing;
    public static final long titleFontSize;

    static {
        iconSizeIndex = 5;
        iconSpacing = 12.0f;
        innerPadding = 8.0f;
        largeSize = 24.0f;
        borderWidth = 1.0f;
        smallSpacing = 8.0f;
        // Font sizes go through Utils.sp and letter spacing through Utils.packedUnit, so those are
        // longs while spacings stay floats.
        captionFontSize = Utils.sp(14);
        fontWeight = ComposeFontWeight.titleWeight;
        titleFontSize = Utils.sp(20);
        letterSpacing = Utils.packedUnit(0.1f, 4294967296L);
    }
}
