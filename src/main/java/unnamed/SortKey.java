package unnamed;

import com.jalvaza.tv.data.Sports;

import kotlin.jvm.functions.Function1;

/** A sports source's list key: its channel's id. */
public final class SortKey implements Function1 {
    public final byte kind;

    public SortKey(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        return ((Sports.Event) item).getLive().getId();
    }
}
