/*
 * Invoking it rebuilds the MutableState's region-id set with one id added or removed, writes that
 * set back into the state, and then saves it through the preferences.
 */
package unnamed;

import com.jalvaza.tv.data.Regions;
import com.jalvaza.tv.data.Repo;

import androidx.compose.runtime.MutableState;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adds a region id when add is set, or removes it otherwise.
 */
public final class PrefsUpdateTask implements Function0 {
    public final byte kind;
    public final boolean add;
    public final Object region;
    public final Object selected;

    public PrefsUpdateTask(boolean add, Object region, Object selected, byte kind) {
        this.kind = kind;
        this.add = add;
        this.region = region;
        this.selected = selected;
    }

    @Override
    public final Object invoke() {
        // Every kind value reaches the default branch, so kind does not change the behaviour.
        switch (this.kind) {
            default:
                Regions.Region region = (Regions.Region) this.region;
                MutableState selected = (MutableState) this.selected;
                LinkedHashSet regions = add ? SetUtils.plus((Set) selected.getValue(), region.getId()) : SetUtils.minus((Set) selected.getValue(), region.getId());
                // The state is updated before the preferences, so the UI shows the change even if
                // saving throws, and an add of a present id or removal of an absent id still
                // writes both.
                selected.setValue(regions);
                Repo.INSTANCE.getPrefs().setRegions(regions);
                return Unit.INSTANCE;
        }
    }
}
