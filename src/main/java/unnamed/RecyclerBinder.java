/*
 * Base type whose subclasses decide what happens when attached to a RecyclerView.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinder {
    public abstract void onAttached(RecyclerView recyclerView);
}
