/*
 * Captures every argument of a panel draw so the draw can be rerun as a two-argument function of a
 * composer and an integer flag. Each call forwards the captured values to
 * ComponentRenderer.drawPanel, followed by the composer and flags derived from the stored flags.
 */
package unnamed;

public final class PanelInvoker implements ComposeContent {
    public final PanelBackground background;
    public final ComposableBlock border;
    public final ComposableBlock contentColor;
    public final ComposeContent content;
    public final boolean enabled;
    public final int flags;
    /**
     * Despite its name, this holds the renderer that receives the drawPanel call, not an argument
     * of it.
     */
    public final ComponentRenderer modifier;
    public final boolean visible;
    public final String label;
    public final PanelShape shape;
    public final ComposableBlock startContent;
    public final ComposableBlock middleContent;
    public final PanelStyle style;
    public final PanelColors colors;

    /**
     * Apart from the leading renderer and trailing flags, arguments arrive in the same order that
     * drawPanel later takes them.
     */
    public PanelInvoker(ComponentRenderer renderer, String str, ComposeContent composeContent, boolean z, boolean z2, PanelShape panelShape, PanelBackground panelBackground, ComposableBlock block, ComposableBlock block2, ComposableBlock block3, PanelStyle panelStyle, PanelColors panelColors, ComposableBlock block4, int i) {
        this.modifier = renderer;
        this.label = str;
        this.content = composeContent;
        this.enabled = z;
        this.visible = z2;
        this.shape = panelShape;
        this.background = panelBackground;
        this.startContent = block;
        this.middleContent = block2;
        this.border = block3;
        this.style = panelStyle;
        this.colors = panelColors;
        this.contentColor = block4;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RenderComposer composer = (RenderComposer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the stored flags is forced on before conversion. The incoming integer is only
        // cast-checked and never read.
        int changedFlags = Utils.updateFlags(this.flags | 1);
        ComponentRenderer renderer = this.modifier;
        renderer.drawPanel(this.label, this.content, this.enabled, this.visible, this.shape, this.background, this.startContent, this.middleContent, this.border, this.style, this.colors, this.contentColor, composer, changedFlags);
        return UnitValue.INSTANCE;
    }
}
