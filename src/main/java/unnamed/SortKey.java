package unnamed;

import com.jalvaza.tv.data.Sports;

/** A sports source's list key: its channel's id. */
public final class SortKey implements wn0 {
    public final byte kind;

    public SortKey(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object a(Object item) {
        return ((Sports.Event) item).getLive().getId();
    }
}
