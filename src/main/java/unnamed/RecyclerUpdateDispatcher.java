/*
 * Applies item change operations to a RecyclerView, first to the attached children held in
 * recyclerView.p and then to the cachedViews list in recyclerView.m. The insert, move and change
 * methods adjust holder positions or flags and then set q0 or r0 on the view. The insert and move
 * methods also request layout. The animate methods make the holder non-recyclable, then either
 * start a move through the r40 animator or queue the holder on one of its lists, and call
 * recyclerView.P when something was started.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class RecyclerUpdateDispatcher {
    public final RecyclerView recyclerView;

    public RecyclerUpdateDispatcher(RecyclerView receiver) {
        this.recyclerView = receiver;
    }

    /**
     * Only op.a values 1, 2, 4 and 8 are handled, each passing op.b and op.c to a different method
     * of recyclerView.w; any other value returns with no effect.
     */
    public final void dispatchUpdate(v3 op) {
        RecyclerView recyclerView = this.recyclerView;
        switch (op.a) {
            case 1:
                recyclerView.w.R(op.b, op.c);
                return;
            case 2:
                recyclerView.w.U(op.b, op.c);
                return;
            case 4:
                recyclerView.w.V(op.b, op.c);
                return;
            case 8:
                recyclerView.w.T(op.b, op.c);
                return;
        }
    }

    public final ItemHolder findViewHolderForPosition(int position) {
        ItemHolder itemHolder = null;
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.p.getChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            ItemHolder linkedSwitch = RecyclerView.F(recyclerView.p.getChildAt(childIndex));
            if (linkedSwitch != null && !linkedSwitch.isRemoved() && linkedSwitch.position == position) {
                // The first match whose view is not hidden wins; hidden matches are never returned.
                if (!((ArrayList) recyclerView.p.hiddenViews).contains(linkedSwitch.itemView)) {
                    itemHolder = linkedSwitch;
                    break;
                }
                // A hidden match is remembered but scanning continues, so a later visible match
                // for the same position can still replace it.
                itemHolder = linkedSwitch;
            }
        }
        // At this point itemHolder is null or the last hidden match, and a hidden match is
        // rejected.
        if (itemHolder == null || ((ArrayList) recyclerView.p.hiddenViews).contains(itemHolder.itemView)) {
            return null;
        }
        return itemHolder;
    }

    public final void markRangeChanged(int positionStart, int itemCount) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.p.getChildCount();
        // positionEnd is exclusive: a start of 5 with a count of 3 marks positions 5, 6 and 7.
        int positionEnd = positionStart + itemCount;
        int childIndex = 0;
        while (childIndex < childCount) {
            View child = recyclerView.p.getChildAt(childIndex);
            ItemHolder linkedSwitch = RecyclerView.F(child);
            if (linkedSwitch != null) {
                // Attached holders whose shouldIgnore is true are skipped.
                if (!linkedSwitch.shouldIgnore()) {
                    int position = linkedSwitch.position;
                    if (position >= positionStart) {
                        if (position < positionEnd) {
                            // Each matching attached holder gets flags 2 and 1024, and c is set on
                            // its n82 layout params.
                            linkedSwitch.addFlags(2);
                            linkedSwitch.addFlags(1024);
                            ((n82) child.getLayoutParams()).c = true;
                        }
                    }
                }
            }
            childIndex++;
        }
        RecyclerCache linkedSwitch2 = recyclerView.m;
        // The cache is walked from its last index down. Each cached holder in range gets flag 2
        // and is passed by index to recycleCachedViewAt, with no shouldIgnore check.
        for (int index2 = ((ArrayList) linkedSwitch2.cachedViews).size() - 1; index2 >= 0; index2--) {
            ItemHolder linkedSwitch3 = (ItemHolder) ((ArrayList) linkedSwitch2.cachedViews).get(index2);
            if (linkedSwitch3 != null) {
                int position = linkedSwitch3.position;
                if (position >= positionStart) {
                    if (position < positionEnd) {
                        linkedSwitch3.addFlags(2);
                        linkedSwitch2.recycleCachedViewAt(index2);
                    }
                }
            }
        }
        // r0 is set even when no holder fell in the range.
        recyclerView.r0 = true;
    }

    public final void offsetPositionsForInsert(int positionStart, int itemCount) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.p.getChildCount();
        int childIndex = 0;
        while (childIndex < childCount) {
            ItemHolder linkedSwitch = RecyclerView.F(recyclerView.p.getChildAt(childIndex));
            if (linkedSwitch != null) {
                if (!linkedSwitch.shouldIgnore()) {
                    // Each attached holder at or after positionStart moves by itemCount: inserting
                    // 2 at 4 turns 4 into 6 and leaves 3 alone. n0.e is set only if an attached
                    // holder moved.
                    if (linkedSwitch.position >= positionStart) {
                        linkedSwitch.offsetPosition(itemCount, false);
                        recyclerView.n0.e = true;
                    }
                }
            }
            childIndex++;
        }
        ArrayList cachedViews = (ArrayList) recyclerView.m.cachedViews;
        int size = cachedViews.size();
        // Cached holders shift the same way, without the shouldIgnore check and without setting
        // n0.e.
        for (int cacheIndex = 0; cacheIndex < size; cacheIndex++) {
            ItemHolder linkedSwitch2 = (ItemHolder) cachedViews.get(cacheIndex);
            if (linkedSwitch2 != null && linkedSwitch2.position >= positionStart) {
                linkedSwitch2.offsetPosition(itemCount, false);
            }
        }
        // requestLayout and q0 run on every call, even when nothing shifted.
        recyclerView.requestLayout();
        recyclerView.q0 = true;
    }

    public final void offsetPositionsForMove(int from, int to) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.p.getChildCount();
        int index = -1;
        int start;
        int end;
        // Positions from min(from, to) to max(from, to) inclusive are affected. Holders other than
        // the one at from shift by -1 on a forward move and by +1 on a backward move.
        if (from < to) {
            end = to;
            start = from;
        } else {
            end = from;
            start = to;
            index = 1;
        }
        int childIndex = 0;
        while (childIndex < childCount) {
            ItemHolder linkedSwitch = RecyclerView.F(recyclerView.p.getChildAt(childIndex));
            if (linkedSwitch != null) {
                int position = linkedSwitch.position;
                if (position >= start) {
                    if (position <= end) {
                        if (position == from) {
                            // The moved holder jumps by to - from. Moving 2 to 5 sends 2 to 5 and
                            // 3, 4, 5 to 2, 3, 4. When from equals to, that holder gets offset 0.
                            linkedSwitch.offsetPosition(to - from, false);
                        } else {
                            linkedSwitch.offsetPosition(index, false);
                        }
                        recyclerView.n0.e = true;
                    }
                }
            }
            childIndex++;
        }
        ArrayList cachedViews = (ArrayList) recyclerView.m.cachedViews;
        int cacheOffset = -1;
        int cacheStart;
        int cacheEnd;
        // The cache pass repeats the same range and offsets; neither pass checks shouldIgnore.
        if (from < to) {
            cacheStart = from;
            cacheEnd = to;
        } else {
            cacheEnd = from;
            cacheStart = to;
            cacheOffset = 1;
        }
        int size = cachedViews.size();
        for (int cacheIndex = 0; cacheIndex < size; cacheIndex++) {
            ItemHolder linkedSwitch2 = (ItemHolder) cachedViews.get(cacheIndex);
            if (linkedSwitch2 != null) {
                int position = linkedSwitch2.position;
                if (position >= cacheStart) {
                    if (position <= cacheEnd) {
                        if (position == from) {
                            linkedSwitch2.offsetPosition(to - from, false);
                        } else {
                            linkedSwitch2.offsetPosition(cacheOffset, false);
                        }
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.q0 = true;
    }

    public final void animateAppearance(ItemHolder itemHolder, ItemCoords itemCoords, ItemCoords itemCoords2) {
        itemHolder.setIsRecyclable(false);
        RecyclerView recyclerView = this.recyclerView;
        r40 linkedSwitch = (r40) recyclerView.T;
        boolean started;
        // If the start coordinates differ from the end coordinates, g runs a move from the old
        // left/top to the new one. With no start coordinates, or unchanged ones, the holder goes
        // through l, its view is made fully transparent, and it is queued on the animator's i
        // list. A non-null itemCoords requires a non-null itemCoords2.
        if (itemCoords != null && (itemCoords.left != itemCoords2.left || itemCoords.top != itemCoords2.top)) {
            started = linkedSwitch.g(itemHolder, itemCoords.left, itemCoords.top, itemCoords2.left, itemCoords2.top);
        } else {
            linkedSwitch.l(itemHolder);
            itemHolder.itemView.setAlpha(0.0F);
            linkedSwitch.i.add(itemHolder);
            started = true;
        }
        // P runs only when g reported a start or the holder was queued.
        if (started) {
            recyclerView.P();
        }
    }

    public final void animatePersistence(ItemHolder itemHolder, ItemCoords itemCoords, ItemCoords itemCoords2) {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.m.unscrapView(itemHolder);
        recyclerView.e(itemHolder);
        itemHolder.setIsRecyclable(false);
        r40 animator = (r40) recyclerView.T;
        int oldLeft = itemCoords.left;
        int oldTop = itemCoords.top;
        View view = itemHolder.itemView;
        int left;
        int top;
        // With no end coordinates, the view's current left and top are the target; itemCoords
        // itself must not be null.
        if (itemCoords2 == null) {
            left = view.getLeft();
            top = view.getTop();
        } else {
            left = itemCoords2.left;
            top = itemCoords2.top;
        }
        boolean started;
        if (!itemHolder.isRemoved() && (oldLeft != left || oldTop != top)) {
            // The view is laid out at the target with its size kept before g animates from the old
            // corner: a 100x50 view moved to (10, 20) gets bounds 10, 20, 110, 70.
            view.layout(left, top, view.getWidth() + left, view.getHeight() + top);
            started = animator.g(itemHolder, oldLeft, oldTop, left, top);
        } else {
            // Removed holders, and holders that did not move, go through l and onto the animator's
            // h list instead.
            animator.l(itemHolder);
            animator.h.add(itemHolder);
            started = true;
        }
        if (!started) {
            return;
        }
        recyclerView.P();
    }

    public final void detachViewAt(int index) {
        ViewGroup receiver = this.recyclerView;
        View view = receiver.getChildAt(index);
        // A null child skips clearAnimation, but removeViewAt still runs with the same index.
        if (view != null) {
            RecyclerView.F(view);
            view.clearAnimation();
        }
        receiver.removeViewAt(index);
    }
}
