package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** mutableStateOf with its default (structural equality) policy, which Java can't leave out. */
public final class StateFactory {
    private StateFactory() {}

    public static MutableState mutableStateOf(Object initial) {
        return SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
    }
}
