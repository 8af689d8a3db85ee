/*
 * Modifier element that builds and updates an n33 node from four of its five values. e() puts
 * veilAnimation, enter, exit and mutableTransformState into y, z, A and B of a new node. j()
 * writes the same four onto an existing node. transition is compared and hashed but never passed
 * to the node.
 */
package unnamed;

final class VeilModifierElement extends zk1 {
    public final kz2 transition;
    public final ez2 veilAnimation;
    public final hf0 enter;
    public final rg0 exit;
    public final kj2 mutableTransformState;

    public VeilModifierElement(kz2 transition, ez2 veilAnimation, hf0 enter, rg0 exit, kj2 mutableTransformState) {
        this.transition = transition;
        this.veilAnimation = veilAnimation;
        this.enter = enter;
        this.exit = exit;
        this.mutableTransformState = mutableTransformState;
    }

    @Override
    public final sk1 e() {
        n33 node = new n33();
        node.y = this.veilAnimation;
        node.z = this.enter;
        node.A = this.exit;
        node.B = this.mutableTransformState;
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VeilModifierElement)) {
            return false;
        }
        VeilModifierElement other = (VeilModifierElement) obj;
        // transition and mutableTransformState compare by identity, veilAnimation and exit through
        // g21.e, and enter through equals.
        return this.transition == other.transition && g21.e(this.veilAnimation, other.veilAnimation) && this.enter.equals(other.enter) && g21.e(this.exit, other.exit) && this.mutableTransformState == other.mutableTransformState;
    }

    @Override
    public final int hashCode() {
        // Folds the five hashes with factor 31, starting from transition; enter and exit
        // contribute the hashes of their a fields.
        return this.mutableTransformState.hashCode() + ((this.exit.a.hashCode() + ((this.enter.a.hashCode() + ((this.veilAnimation.hashCode() + (this.transition.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final void j(sk1 sk1Node) {
        n33 node = (n33) sk1Node;
        // Throws NullPointerException on a null node before any field is written.
        node.getClass();
        node.y = this.veilAnimation;
        node.z = this.enter;
        node.A = this.exit;
        node.B = this.mutableTransformState;
    }

    @Override
    public final String toString() {
        return "VeilModifierElement(transition=" + this.transition + ", veilAnimation=" + this.veilAnimation + ", enter=" + this.enter + ", exit=" + this.exit + ", mutableTransformState=" + this.mutableTransformState + ")";
    }
}
