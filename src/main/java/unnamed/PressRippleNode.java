/*
 * Draws an overlay after the node's content: vs.b(0.3f, vs.b) while pressed, which wins, else
 * vs.b(0.1f, vs.b) while hovered or focused. t0 launches an xe block through lg.V on p0().
 */
package unnamed;

public final class PressRippleNode extends sk1 implements ob0 {
    public final an1 scope;

    public boolean pressed;
    public boolean hovered;
    public boolean focused;

    public PressRippleNode(an1 scope) {
        this.scope = scope;
    }

    @Override
    public final void K(a61 drawScope) {
        drawScope.a();
        b12 context = drawScope.k.l;
        if (this.pressed) {
            ri0.p(drawScope, vs.b(0.3f, vs.b), 0L, context.K(), 122);
            return;
        }
        if (this.hovered || this.focused) {
            ri0.p(drawScope, vs.b(0.1f, vs.b), 0L, context.K(), 122);
        }
    }

    @Override
    public final void i0() {
    }

    @Override
    public final void t0() {
        lg.V(p0(), null, new xe(this, null, (byte) 1), 3);
    }
}
