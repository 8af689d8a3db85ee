package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

/**
 * A real Compose MutableState that is also every state type the UI files name, so they can read
 * and write it and hand it to Compose as it is.
 */
public final class StateBox implements androidx.compose.runtime.MutableState<Object>, MutableState, MutableState2<Object>, ValueState, SnapshotValueState, MutableValue, StateCell {
    public final androidx.compose.runtime.MutableState<Object> real;

    public StateBox(Object initial) {
        this.real = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public Object getValue() {
        return real.getValue();
    }

    @Override
    public void setValue(Object value) {
        real.setValue(value);
    }

    @Override
    public Object component1() {
        return real.getValue();
    }

    @Override
    public kotlin.jvm.functions.Function1<Object, kotlin.Unit> component2() {
        return real.component2();
    }
}
