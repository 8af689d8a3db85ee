package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class KeyedListUpdater implements Function0 {
    public final List focusRequesters;
    public final int index;
    public final String selectedKey;
    public final MutableState focusedIndex;
    public final ArrayList items;

    /**
     * Every element of items must be a KeyedItem, or the search throws a ClassCastException.
     */
    public KeyedListUpdater(ArrayList items, int index, String selectedKey, MutableState focusedIndex, List focusRequesters) {
        this.items = items;
        this.index = index;
        this.selectedKey = selectedKey;
        this.focusedIndex = focusedIndex;
        this.focusRequesters = focusRequesters;
    }

    @Override
    public final Object invoke() {
        int size = items.size();
        // found counts the items before the first key match, so the first match wins over later
        // duplicates.
        int found = 0;
        int cursor = 0;
        // position of the item whose key matches, or -1
        while (true) {
            if (cursor >= size) {
                found = -1;
                break;
            }
            Object item = items.get(cursor);
            cursor++;
            if (Intrinsics.areEqual(((KeyedItem) item).key, this.selectedKey)) {
                break;
            }
            found++;
        }
        int focused = ((Number) focusedIndex.getValue()).intValue();
        // The focus moves only when the state is negative, a match exists and it differs from
        // index. In every other case the state is set to index instead.
        if (focused < 0 && found >= 0 && found != index) {
            try {
                // An index past the end of focusRequesters also throws inside this try and is swallowed.
                LoweredApiKt.requestFocusOf((FocusRequester) focusRequesters.get(found));
            } catch (Throwable e) {
                // failures of the request are ignored
            }
        } else {
            focusedIndex.setValue(index);
        }
        return Unit.INSTANCE;
    }
}
