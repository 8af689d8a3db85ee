/*
 * Serves as one-argument callbacks for list and picker screens: the kind byte picks a branch of
 * invoke, which reads its captured arguments together with the call's input. Selection branches
 * clear or close a state holder and act only when the choice differs from the current one. List
 * branches add items or sections to a LazyListScope. Kind 13 and the default branch hand back what
 * Tmdb or XtreamApi returns, and every other branch returns Unit.
 */
package unnamed;

import com.jalvaza.tv.data.CatGroup;
import com.jalvaza.tv.data.Category;
import com.jalvaza.tv.data.Repo;
import com.jalvaza.tv.data.Series;
import com.jalvaza.tv.data.Sports;
import com.jalvaza.tv.data.Tmdb;
import com.jalvaza.tv.data.Vod;
import com.jalvaza.tv.data.XtreamApi;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import java.io.File;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Handler whose work is chosen by kind; arg1 to arg4 mean different things per kind, and each
 * branch casts them, so they must be built with the types that branch expects.
 * The one-argument counterpart of TaskDispatcher.
 */
public final class TaskDispatcher2 implements Function1 {
   public final byte kind;
   public final Object arg1;
   public final Object arg2;
   public final Object arg3;
   public final Object arg4;

   /**
    * Kinds 2 to 4 and 8 to 13 pick a branch below; any other kind falls to the default branch.
    */
   public TaskDispatcher2(Object arg1, Object arg2, Object arg3, Object arg4, byte kind) {
      this.kind = kind;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.arg4 = arg4;
   }

   @Override
   public final Object invoke(Object input) {
      // categoryId stays null unless kind 9 finds a first category for the chosen group, and that
      // null is then written as the selection.
      String categoryId = null;
      // Branches with nothing to return hand back Unit.
      Unit result = Unit.INSTANCE;
      switch (this.kind) {
         case 2: {
            List versions = (List)this.arg1;
            Vod vod = (Vod)this.arg2;
            NavigationState nav = (NavigationState)this.arg3;
            MutableState expanded = (MutableState)this.arg4;
            // The input is an index into versions. The dropdown closes in every case, but
            // navigation happens only when the picked id differs. For example, ids [5, 7] with
            // current id 5: position 0 only closes, while position 1 navigates to the Vod with id
            // 7.
            int position = (Integer)input;
            expanded.setValue(Boolean.FALSE);
            if (((Vod)versions.get(position)).getId() != vod.getId()) {
               nav.navigate(new VodSelected((Vod)versions.get(position)));
            }

            return result;
         }
         case 3: {
            List episodes = (List)this.arg1;
            Series series = (Series)this.arg2;
            NavigationState nav = (NavigationState)this.arg3;
            Modifier modifier = (Modifier)this.arg4;
            LazyListScope scope = (LazyListScope)input;
            // Calling getClass throws NullPointerException on a null scope before any item is
            // added.
            scope.getClass();
            ComposeProviderKey keyFactory = new ComposeProviderKey((byte)25);
            int size = episodes.size();
            // One lazy item is registered per episode, with keys and content types looked up by
            // index in the same list.
            IndexedItemSelector keys = new IndexedItemSelector(keyFactory, episodes, (byte)1);
            IndexedItemSelector contentTypes = new IndexedItemSelector(episodes, (byte)2);
            ItemContent content = new ItemContent(episodes, series, nav, episodes, modifier);
            scope.items(size, keys, contentTypes, (Function4) ComposableLambdaKt.composableLambdaInstance(2039820996, true, content));
            return result;
         }
         case 4: {
            List versions = (List)this.arg1;
            Series series = (Series)this.arg2;
            NavigationState nav = (NavigationState)this.arg3;
            MutableState expanded = (MutableState)this.arg4;
            // Same rule as kind 2, comparing Series ids instead of Vod ids.
            int position = (Integer)input;
            expanded.setValue(Boolean.FALSE);
            if (((Series)versions.get(position)).getId() != series.getId()) {
               nav.navigate(new SeriesSelected((Series)versions.get(position)));
            }

            return result;
         }
         case 8: {
            GroupHolder groupHolder = (GroupHolder)this.arg1;
            NavigationState nav = (NavigationState)this.arg2;
            List versions = (List)this.arg3;
            MutableState pickerVersions = (MutableState)this.arg4;
            int position = (Integer)input;
            // The picker is closed before the callback runs.
            pickerVersions.setValue(null);
            // The group's onSelect gets the navigator and the version at the chosen index.
            groupHolder.onSelect.invoke(nav, versions.get(position));
            return result;
         }
         case 9: {
            GroupHolder groupHolder = (GroupHolder)this.arg1;
            Iterable groups = (List)this.arg2;
            MutableState selectedGroup = (MutableState)this.arg3;
            MutableState selectedCategory = (MutableState)this.arg4;
            String groupId = (String)input;
            // Throws NullPointerException on a null group id before any state changes.
            groupId.getClass();
            // Choosing the group that is already selected leaves every state and preference
            // untouched.
            if (!groupId.equals((String)selectedGroup.getValue())) {
               selectedGroup.setValue(groupId);
               // The new group is saved under this holder's key before the category is reset.
               Repo.INSTANCE.getPrefs().setGroupFor(groupHolder.key, groupId);
               String current = (String)selectedCategory.getValue();
               // A selection starting with "__" is left as it is
               if (current == null || !StringsKt.startsWith(current, "__", false)) {
                  // Scans for the first pair whose group id equals groupId; candidate ends as null
                  // when none matches.
                  Iterator iterator = groups.iterator();
                  Object candidate;
                  do {
                     if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                     }

                     candidate = iterator.next();
                  } while (!Intrinsics.areEqual(((CatGroup)((kotlin.Pair)candidate).getFirst()).getId(), groupId));

                  kotlin.Pair entry = (kotlin.Pair)candidate;
                  if (entry != null) {
                     List categories = (List)entry.getSecond();
                     if (categories != null) {
                        // For example, groups [(A, [c1, c2]), (B, [])]: groupId A selects c1,
                        // while groupId B finds an empty list, so the category is set to null.
                        Category category = (Category)CollectionsKt.firstOrNull(categories);
                        if (category != null) {
                           categoryId = category.getId();
                        }
                     }
                  }

                  selectedCategory.setValue(categoryId);
                  return result;
               }
            }

            return result;
         }
         case 11: {
            List live = (List)this.arg1;
            List vod = (List)this.arg2;
            List series = (List)this.arg3;
            NavigationState nav = (NavigationState)this.arg4;
            LazyListScope scope = (LazyListScope)input;
            scope.getClass();
            // Each non-empty list adds one section under a fixed key, in the order live, vod,
            // series. Empty lists add nothing, so the scope may end with no sections.
            if (!live.isEmpty()) {
               GroupContent content = new GroupContent(live, nav, (byte)0);
               ListSections.item(scope, "live", ComposableLambdaKt.composableLambdaInstance(934248254, true, content), 2);
            }

            if (!vod.isEmpty()) {
               GroupContent content = new GroupContent(vod, nav, (byte)1);
               ListSections.item(scope, "vod", ComposableLambdaKt.composableLambdaInstance(-1891777227, true, content), 2);
            }

            if (!series.isEmpty()) {
               GroupContent content = new GroupContent(series, nav, (byte)2);
               ListSections.item(scope, "series", ComposableLambdaKt.composableLambdaInstance(-1969767498, true, content), 2);
            }

            return result;
         }
         case 12: {
            Sports.Group group = (Sports.Group)this.arg1;
            SportsSelection selection = (SportsSelection)this.arg2;
            MutableState expanded = (MutableState)this.arg3;
            NavigationState nav = (NavigationState)this.arg4;
            LazyListScope scope = (LazyListScope)input;
            scope.getClass();
            // Each source event becomes one lazy item, with its key built through the sort key and
            // its content type looked up by index.
            List<Sports.Event> sources = group.getSources();
            SortKey sortKey = new SortKey((byte)15);
            int size = sources.size();
            ItemKeyProvider keys = new ItemKeyProvider(sortKey, sources, (byte)14);
            IndexedItemSelector contentTypes = new IndexedItemSelector(sources, (byte)14);
            ItemContent content = new ItemContent(sources, selection, group, expanded, nav, (byte)2);
            scope.items(size, keys, contentTypes, (Function4) ComposableLambdaKt.composableLambdaInstance(2039820996, true, content));
            return result;
         }
         case 13:
            // The input must be a kotlin.Pair, and the Tmdb result is returned in place of Unit.
            return Tmdb.fetchRowIds((String)this.arg1, (String)this.arg2, (String)this.arg3, (kotlin.Pair)input);
         default:
            // Kinds 0, 1, 5 to 7, 10 and above 13 all land here. Such a dispatcher must be built
            // with a File, Set, Function1 and ArrayList and be called with a Reader, or the casts
            // throw ClassCastException.
            return XtreamApi.cacheAndParse((File)this.arg1, (Set)this.arg2, (Function1)this.arg3, (ArrayList)this.arg4, (Reader)input);
      }
   }
}
