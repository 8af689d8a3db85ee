package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class KeyedListUpdater implements Function0 {
    public final List actions;
    public final int index;
    public final String key;
    public final MutableState state;
    public final ArrayList items;

    /**
     * Every element of arrayList must be a KeyedItem, or the search throws a ClassCastException.
     */
    public KeyedListUpdater(ArrayList arrayList, int i, String str, MutableState stateCell, List list) {
        this.items = arrayList;
        this.index = i;
        this.key = str;
        this.state = stateCell;
        this.actions = list;
    }

    @Override
    public final Object invoke() {
        List list = this.actions;
        ArrayList arrayList = this.items;
        int size = arrayList.size();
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
            Object next = arrayList.get(cursor);
            cursor++;
            if (Intrinsics.areEqual(((KeyedItem) next).key, this.key)) {
                break;
            }
            found++;
        }
        MutableState stateCell = this.state;
        int intValue = ((Number) stateCell.getValue()).intValue();
        int i3 = this.index;
        // The action runs only when the state is negative, a match exists and it differs from
        // index. In every other case the state is set to index instead.
        if (intValue < 0 && found >= 0 && found != i3) {
            try {
                // An index past the end of actions also throws inside this try and is swallowed.
                LoweredApiKt.requestFocusOf((FocusRequester) list.get(found));
            } catch (Throwable e) {
                // failures of the action are ignored
            }
        } else {
            stateCell.setValue(i3);
        }
        return Unit.INSTANCE;
    }
}
