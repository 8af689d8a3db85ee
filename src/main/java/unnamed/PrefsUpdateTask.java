package unnamed;

import com.jalvaza.tv.data.Regions;
import com.jalvaza.tv.data.Repo;

import androidx.compose.runtime.MutableState;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adds a region id when flag is set, or removes it otherwise.
 */
public final class PrefsUpdateTask implements Function0 {
    public final byte kind;
    public final boolean flag;
    public final Object first;
    public final Object second;

    public PrefsUpdateTask(boolean z, Object obj, Object obj2, byte b) {
        this.kind = b;
        this.flag = z;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                boolean z2 = this.flag;
                Regions.Region region = (Regions.Region) this.first;
                MutableState mutableState = (MutableState) this.second;
                // A new set is built instead of mutating the old one, so state observers see a
                // changed value. The same set is then persisted.
                LinkedHashSet linkedHashSet = z2 ? SetUtils.plus((Set) mutableState.getValue(), region.getId()) : SetUtils.minus((Set) mutableState.getValue(), region.getId());
                mutableState.setValue(linkedHashSet);
                Repo.INSTANCE.getPrefs().setRegions(linkedHashSet);
                return Unit.INSTANCE;
        }
    }
}
