/*
 * Keeps an undo history of gv2 values as a linked list of bl1 nodes, newest first, linked through
 * l with the value in m. record pushes a value whose text differs from the head's, clears future
 * and adds the text length to storedChars. A value with the same text only replaces the head's
 * value.
 */
package unnamed;

public final class BackStack {

    public bl1 history;
    public bl1 future;
    public int storedChars;
    public Long lastTime;
    public boolean forceSnapshot;

    public final void record(gv2 value) {
        yc text = value.a;
        this.forceSnapshot = false;
        bl1 head = this.history;
        // A value equal to the head's is ignored, after forceSnapshot has already been cleared.
        if (value.equals(head != null ? (gv2) head.m : null)) {
            return;
        }
        if (!g21.e(text.l, this.history != null ? ((gv2) this.history.m).a.l : null)) {
            this.history = new bl1(this.history, value, (byte) 23);
            this.future = null;
            int total = this.storedChars + text.l.length();
            this.storedChars = total;
            // Over the limit: cut off the oldest entry of the list
            if (total > 100000) {
                bl1 newHead = this.history;
                if ((newHead != null ? (bl1) newHead.l : null) != null) {
                    bl1 entry = newHead;
                    while (true) {
                        // The walk stops at the node whose successor is the last node, then
                        // unlinks that last node, so one entry is dropped per call.
                        bl1 next = entry != null ? (bl1) entry.l : null;
                        if ((next != null ? (bl1) next.l : null) == null) {
                            break;
                        } else {
                            entry = (bl1) entry.l;
                        }
                    }
                    if (entry != null) {
                        entry.l = null;
                    }
                }
            }
        } else {
            bl1 top = this.history;
            if (top == null) {
                return;
            }
            top.m = value;
        }
    }
}
