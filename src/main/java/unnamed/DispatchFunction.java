/*
 * Implements wn0's single method a as one callback whose behaviour is picked by the variant byte.
 * Each constructor stores a receiver and a variant. a then casts the receiver, and usually the
 * argument, to the types that variant expects before acting. Many variants run for side effects
 * and return m13.a; others return a computed value such as the consumed scroll amount, a Repo
 * match result or a new jr1. Both fields are final, so one instance always dispatches the same
 * way, and a receiver of the wrong type fails with ClassCastException only when a is called.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.jalvaza.tv.data.Live;
import com.jalvaza.tv.data.Repo;
import com.jalvaza.tv.data.Series;
import com.jalvaza.tv.data.Sync;
import com.jalvaza.tv.data.Vod;

import java.util.List;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

/**
 * Single-argument callback whose behaviour is selected by the variant.
 */
public final class DispatchFunction implements wn0
{
    /**
     * Selects the branch taken in a: values 0 to 28 have their own cases, and any other value
     * falls to the default branch, which expects an hz2 receiver.
     */
    public final byte variant;
    /**
     * Object the chosen variant acts on; its required type differs per variant and is checked only
     * by the cast inside a.
     */
    public final Object receiver;

    public DispatchFunction(final Object receiver, final byte variant) {
        this.variant = variant;
        this.receiver = receiver;
    }
    
    /**
     * Used by variant 23 to record a read of o in the ml2 receiver's current scope i; holding the
     * lock on observer.g keeps the scope fields and the lazily created fn1 consistent for callers
     * that take the same lock.
     */
    private final Object recordRead(final Object o) {
        final ml2 observer = (ml2)this.receiver;
        synchronized (observer.g) {
            final ll2 scope = observer.i;
            final Object owner = scope.b;
            final int token = scope.d;
            fn1 reads = scope.c;
            // The fn1 is created on the first read only and is stored both in scope.c and through
            // scope.f.m keyed by owner, so later reads in the same scope reuse it.
            if (reads == null) {
                reads = new fn1();
                scope.c = reads;
                scope.f.m(owner, reads);
            }
            // Passes the token and owner captured under the lock, so the read is tied to the scope
            // state seen at this moment.
            scope.b(o, token, owner, reads);
        }
        return m13.a;
    }
    
    @Override
    public final Object a(final Object o) {
        switch (this.variant) {
            case 0: {
                final e81 source = (e81)this.receiver;
                return new z8(source, (byte)4);
            }
            case 1: {
                final m81 source = (m81)this.receiver;
                return new z8(source, (byte)6);
            }
            case 2: {
                return this.receiver;
            }
            case 3: {
                final f91 provider = (f91)this.receiver;
                return provider.o((Integer)o, provider.n);
            }
            case 4: {
                final k91 pager = (k91)this.receiver;
                float consumed = 0.0f;
                // The drag amount is negated, and movement is accepted only if the pager allows
                // that direction (c() for a negative delta, a() for a positive one); a refused
                // drag leaves consumed at zero.
                float delta = -(Float)o;
                if ((!(delta < 0.0f) || pager.c()) && (!(delta > 0.0f) || pager.a())) {
                    if (!(Math.abs(pager.h) <= 0.5f)) {
                        j01.c("entered drag with non-zero pending scroll");
                    }
                    pager.d = true;
                    // Pending scroll h accumulates fractional deltas and acts only once it passes
                    // half a unit, e.g. h 0.3 plus delta 0.4 gives 0.7, which rounds to a step of
                    // 1.
                    if (Math.abs(pager.h += delta) > 0.5f) {
                        final float pending = pager.h;
                        final int round = Math.round(pending);
                        h91 target = null;
                        // A target is chosen only if the value held in f can move by the rounded
                        // step and, when c already exists, c can advance by the same step too.
                        final h91 next = ((h91)pager.f.getValue()).h(round, !pager.b);
                        if (next != null) {
                            final h91 current = pager.c;
                            if (current != null) {
                                final h91 advanced = current.h(round, true);
                                if (advanced != null) {
                                    pager.c = advanced;
                                    target = next;
                                }
                            }
                            else {
                                target = next;
                            }
                        }
                        // With a target, the pager moves to it, v is set to m13.a and h is called
                        // with the pending amount minus whatever h holds after the move.
                        if (target != null) {
                            pager.f(target, pager.b, true);
                            pager.v.setValue(m13.a);
                            pager.h(pending - pager.h, target);
                        }
                        else {
                            // Without a target, any job k is told k(), and h is called with the
                            // current g() instead of a new target.
                            final y51 job = pager.k;
                            if (job != null) {
                                job.k();
                            }
                            pager.h(pending - pager.h, pager.g());
                        }
                    }
                    // Scroll still pending above half a unit is treated as not consumed: delta 2.0
                    // with h left at 0.8 consumes 1.2, and h is cleared.
                    if (!(Math.abs(pager.h) <= 0.5f)) {
                        delta -= pager.h;
                        pager.h = 0.0f;
                    }
                    consumed = delta;
                }
                // The sign is flipped back so the caller sees the consumed amount in its own
                // direction.
                return -consumed;
            }
            case 5: {
                final jd2 predicate = (jd2)this.receiver;
                if (predicate != null) {
                    // A null predicate accepts every input by returning TRUE.
                    return predicate.c(o);
                }
                return Boolean.TRUE;
            }
            case 6: {
                final kl0 target = (kl0)this.receiver;
                try {
                    // Any Throwable from kl0.a is swallowed, so this variant always returns m13.a.
                    kl0.a(target);
                }
                catch (final Throwable t) {
                }
                return m13.a;
            }
            case 7: {
                final ko1 job = (ko1)this.receiver;
                // Variant 7 calls g(null) on the ko1 job; variants 8 to 10 and 12 forward the
                // argument to the receiver's method.
                job.g(null);
                return m13.a;
            }
            case 8: {
                ((jn1)this.receiver).a((rk1)o);
                return Boolean.TRUE;
            }
            case 9: {
                final g32 handler = (g32)this.receiver;
                final MotionEvent motionEvent = (MotionEvent)o;
                ((xa)handler.e()).a(motionEvent);
                return m13.a;
            }
            case 10: {
                ((zw)this.receiver).y(o);
                return m13.a;
            }
            case 11: {
                final x72 recomposer = (x72)this.receiver;
                final Throwable cause = (Throwable)o;
                // The completion cause is wrapped in a CancellationException so it can be used to
                // cancel the effect job.
                final CancellationException ex = new CancellationException("Recomposer effect job completed");
                ex.initCause(cause);
                synchronized (recomposer.c) {
                    final a31 effectJob = recomposer.d;
                    // With an effect job d, state goes to ShuttingDown, the job is cancelled and a
                    // completion callback is attached; without one, the exception is kept in e and
                    // state goes straight to ShutDown.
                    if (effectJob != null) {
                        final go2 state = recomposer.u;
                        final t72 shuttingDown = t72.ShuttingDown;
                        state.i(null, shuttingDown);
                        effectJob.c(ex);
                        recomposer.r = null;
                        effectJob.s(new CompletionCallback(recomposer, cause, (byte)22));
                    }
                    else {
                        recomposer.e = ex;
                        final go2 state = recomposer.u;
                        final t72 shutDown = t72.ShutDown;
                        state.i(null, shutDown);
                    }
                }
                return m13.a;
            }
            case 12: {
                ((z72)this.receiver).a((hd0)o);
                return m13.a;
            }
            case 13: {
                // Variants 13 and 14 delegate matching of the receiver against the argument to
                // Repo.
                return Repo.matchSeries((Series)this.receiver, (Series)o);
            }
            case 14: {
                return Repo.matchVod((Vod)this.receiver, (Vod)o);
            }
            case 15: {
                // Same null-means-accept rule as variant 5, with the predicate read from the hd2
                // field m.
                final jd2 predicate = ((hd2)this.receiver).m;
                if (predicate != null) {
                    return predicate.c(o);
                }
                return Boolean.TRUE;
            }
            case 16: {
                final df2 scroller = (df2)this.receiver;
                final float floatValue = (Float)o;
                final lw1 position = scroller.a;
                // The carried fraction g is added so sub-unit remainders from earlier calls are
                // not lost.
                final float requested = position.g() + floatValue + scroller.g;
                final float clamped = f11.i(requested, 0.0f, scroller.f.g());
                final boolean withinBounds = requested == clamped;
                final float applied = clamped - position.g();
                final int round = Math.round(applied);
                // Example: position 10, request 2.7, g 0 gives 12.7 within bounds, position
                // becomes 13, g becomes -0.3 and 2.7 is returned; with upper bound 11, applied is
                // 1 and 1.0 is returned.
                position.h(position.g() + round);
                scroller.g = applied - round;
                if (!withinBounds) {
                    return applied;
                }
                return floatValue;
            }
            case 17: {
                final vf2 state = (vf2)this.receiver;
                final jr1 offset = (jr1)o;
                // The new offset is computed from the state's k and j together with the incoming
                // offset's a.
                final long result = state.d(state.k, offset.a, state.j);
                return new jr1(result);
            }
            case 18: {
                final nf selection = (nf)this.receiver;
                final a32 change = (a32)o;
                final long position = change.c;
                final xu2 text = (xu2)selection.n;
                boolean handled = false;
                // Acts only when i() holds, the text is non-empty and a layout with a non-null d()
                // exists; otherwise the change is left untouched.
                if (text.i() && text.l().a.l.length() != 0) {
                    final y91 layout = text.d;
                    if (layout != null && layout.d() != null) {
                        selection.e(text.l(), position, false, aq1.u);
                        handled = true;
                    }
                }
                if (handled) {
                    change.a();
                }
                return m13.a;
            }
            case 19: {
                ((List)o).add((Float)((x81)this.receiver).b());
                return Boolean.TRUE;
            }
            case 20: {
                final yi2 shadow = (yi2)this.receiver;
                final qb2 layer = (qb2)o;
                // Copies the shadow values onto the layer, with j set to three times layer.x.c().
                layer.j(layer.x.c() * 3.0f);
                layer.k(shadow.a);
                layer.f(shadow.b);
                layer.d(shadow.c);
                layer.l(shadow.d);
                return m13.a;
            }
            case 21: {
                final tj2 modifier = (tj2)this.receiver;
                final qb2 layer = (qb2)o;
                layer.g(modifier.y);
                layer.i(modifier.z);
                layer.b(modifier.A);
                layer.j(0.0f);
                final float value = modifier.B;
                // For r, z and w, the value and its bit in k are written only when the value
                // differs, so unchanged properties leave k as it was.
                if (layer.r != value) {
                    layer.k |= 2048;
                    layer.r = value;
                }
                layer.m(modifier.C);
                layer.k(modifier.D);
                layer.f(modifier.E);
                layer.d(modifier.F);
                layer.l(modifier.G);
                final byte mode = modifier.H;
                if (layer.z != mode) {
                    layer.k |= 524288;
                    layer.z = mode;
                }
                final c51 effect = modifier.I;
                if (!g21.e(layer.w, effect)) {
                    layer.k |= 1048576;
                    layer.w = effect;
                }
                return m13.a;
            }
            case 22: {
                final xj2 manager = (xj2)this.receiver;
                final nq subscription = manager.p;
                if (!g21.e(manager.p, subscription)) {
                    s32.b("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                }
                final rn1 watchSet = manager.o;
                final Object soleWatched = manager.m;
                // The first watched object is kept alone in m; a second one moves both into a new
                // rn1 set and clears m; later ones are added to that set.
                if (watchSet == null) {
                    if (soleWatched == null) {
                        manager.m = o;
                    }
                    else {
                        final rn1 empty = ge2.a;
                        final rn1 newWatchSet = new rn1();
                        newWatchSet.a(soleWatched);
                        newWatchSet.a(o);
                        manager.o = newWatchSet;
                        manager.m = null;
                    }
                }
                else {
                    if (soleWatched != null) {
                        // While a set is in use, m must stay null.
                        s32.b("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                    }
                    watchSet.a(o);
                }
                return m13.a;
            }
            case 23: {
                return this.recordRead(o);
            }
            case 24: {
                final fa callback = (fa)this.receiver;
                final l03 converter = ms1.s;
                final kc animation = (kc)o;
                // Hands the callback the current value of e and the value of f converted through
                // ms1.s.
                callback.invoke(animation.e.getValue(), converter.b.a(animation.f));
                return m13.a;
            }
            case 25: {
                return Sync.putRecent((Live)this.receiver, (JSONObject)o);
            }
            case 26: {
                final Drawable drawable = (Drawable)this.receiver;
                final pb0 scope = (pb0)o;
                final jp canvas = scope.B().A();
                // e() packs two floats into one long: the high 32 bits give the right bound and
                // the low 32 bits the bottom; each is truncated to int.
                drawable.setBounds(0, 0, (int)Float.intBitsToFloat((int)(scope.e() >> 32)),
                        (int)Float.intBitsToFloat((int)(scope.e() & 4294967295L)));
                drawable.draw(x4.a(canvas));
                return m13.a;
            }
            case 27: {
                final os2 target = (os2)this.receiver;
                ((wn0)o).a(target);
                return m13.a;
            }
            case 28: {
                final DispatchFunction visitor = (DispatchFunction)this.receiver;
                final oz2 node = (oz2)o;
                // Only z3 nodes are accepted; their y goes to the inner DispatchFunction. Any
                // other node is reported through gc0.l and gets null.
                if (node instanceof z3) {
                    visitor.a(((z3)node).y);
                    return Boolean.TRUE;
                }
                gc0.l("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
                return null;
            }
            default: {
                final hz2 source = (hz2)this.receiver;
                ((qb2)o).b(((Number)source.r.getValue()).floatValue());
                return m13.a;
            }
        }
    }

    public DispatchFunction(final Object receiver, final Object unused, final byte variant) {
        this.variant = variant;
        this.receiver = receiver;
    }
}
