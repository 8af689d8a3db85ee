/*
 * Wraps produceState for Java: the State starts at the initial value and the producer coroutine
 * then sets it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

/** produceState under the names ComposeScreensKt calls: the producer fills the state, restarted when a key changes. */
public final class StateBuilder {
    private StateBuilder() {}

    @SuppressWarnings("unchecked")
    public static State derivedStateWith(Object initial, Object key1, Object key2, Function2 producer, Composer composer, int changed) {
        // The producer is restarted whenever key1 or key2 changes.
        return androidx.compose.runtime.SnapshotStateKt.produceState(initial, key1, key2, (kotlin.jvm.functions.Function2) producer, composer, 0);
    }

    @SuppressWarnings("unchecked")
    public static State derivedState(Function2 producer, Composer composer, Object initial) {
        // With no keys the producer runs once while this call stays in the composition.
        return androidx.compose.runtime.SnapshotStateKt.produceState(initial, (kotlin.jvm.functions.Function2) producer, composer, 0);
    }
}
