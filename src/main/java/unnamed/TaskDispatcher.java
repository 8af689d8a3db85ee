/*
 * Invoking it runs one fixed action chosen by the kind byte, after casting data to the type that
 * action needs. The actions bump an int state, handle cast socket work, toggle a favorite,
 * refresh, pass the tab list to a callback, or build an AndroidKeyValue from a Context. Any
 * throwable escapes through sneakyThrow with its own type.
 */
package unnamed;

import android.content.Context;

import com.onebox.player.R;
import com.jalvaza.tv.data.AndroidKeyValue;
import com.jalvaza.tv.data.Cast;
import com.jalvaza.tv.data.Live;
import com.jalvaza.tv.data.Repo;
import com.jalvaza.tv.data.Series;
import com.jalvaza.tv.data.Vod;

import androidx.compose.runtime.MutableIntState;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TaskDispatcher implements Function0 {
    public final byte kind;
    public final Object data;

    public TaskDispatcher(Object data, byte kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        try {
            // Any kind with no case, 0 included, falls to default and treats data as a Context,
            // and a wrong data type throws ClassCastException, which is rethrown as is.
            switch (this.kind) {
                case 4:
                    MutableIntState counter = (MutableIntState) this.data;
                    // The read comes before the write, so one invoke raises the count by exactly
                    // one, e.g. 3 becomes 4.
                    counter.setValue(counter.getValue() + 1);
                    return Unit.INSTANCE;
                case 9:
                    // Both socket kinds return the Cast method's own result rather than Unit.
                    return Cast.answer((Socket) this.data);
                case 10:
                    return Cast.acceptLoop((ServerSocket) this.data);
                case 15:
                    Repo.INSTANCE.toggleFavorite((Vod) this.data);
                    return Unit.INSTANCE;
                case 16:
                    Repo.INSTANCE.toggleFavorite((Series) this.data);
                    return Unit.INSTANCE;
                case 17:
                    ((Refreshable) this.data).refresh();
                    return Unit.INSTANCE;
                case 18:
                    ((Function1) this.data).invoke(CollectionsKt.listOf(MainContent.tabs));
                    return Unit.INSTANCE;
                case 19:
                    Live live = (Live) this.data;
                    // The returned flag picks the toast, true showing added_fav and false showing
                    // removed_fav.
                    boolean favorite = Repo.INSTANCE.toggleFavorite(live);
                    AppViews.toaster.show(favorite ? R.string.added_fav : R.string.removed_fav);
                    return Unit.INSTANCE;
                default:
                    return new AndroidKeyValue((Context) this.data);
            }
        } catch (Throwable thrown) {
            // Rethrows with the original type, so checked exceptions escape the Function0 without
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged and the method
        // never returns, and the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
