package unnamed;

import com.jalvaza.tv.data.CatGroup;
import com.jalvaza.tv.data.Category;
import com.jalvaza.tv.data.Repo;
import com.jalvaza.tv.data.Series;
import com.jalvaza.tv.data.Sports;
import com.jalvaza.tv.data.Tmdb;
import com.jalvaza.tv.data.Vod;
import com.jalvaza.tv.data.XtreamApi;

import java.io.File;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Handler whose work is chosen by kind; arg1 to arg4 mean different things per kind, and each
 * branch casts them, so they must be built with the types that branch expects.
 */
public final class TaskDispatcher2 implements Handler2 {
   public final byte kind;
   public final Object arg1;
   public final Object arg2;
   public final Object arg3;
   public final Object arg4;

   /**
    * Always kind 6. The int parameter is not stored.
    */
   public TaskDispatcher2(ArrayList heights, Counter counter, List items, int unused, LayoutContext layout) {
      this.kind = 6;
      this.arg1 = heights;
      this.arg2 = counter;
      this.arg3 = items;
      this.arg4 = layout;
   }

   /**
    * Kinds 0 to 13 pick a branch below; any other kind falls to the default branch.
    */
   public TaskDispatcher2(Object first, Object second, Object third, Object fourth, byte kind) {
      this.kind = kind;
      this.arg1 = first;
      this.arg2 = second;
      this.arg3 = third;
      this.arg4 = fourth;
   }

   @Override
   public final Object handle(Object input) {
      String categoryId = null;
      int index = 0;
      // Branches with nothing to return hand back this shared NoValue instance.
      NoValue result = NoValue.INSTANCE;
      switch (this.kind) {
         case 0: {
            TransitionAnimation animation = (TransitionAnimation)this.arg1;
            TransitionHolder holder = (TransitionHolder)this.arg2;
            Spec spec = (Spec)this.arg3;
            Scope scope = (Scope)this.arg4;
            Context2 context = (Context2)input;
            // The effect result is returned even when the animation is inactive and nothing is
            // started.
            if (animation.isActive()) {
               AnimationOrigin origin = animation.origin;
               AnimationCallback start = animation.startValue;
               AnimationCallback end = animation.endValue;
               // The holder exists before the listener so the listener can read the job, which is
               // only assigned after start.
               Holder resultHolder = new Holder();
               Listener listener = new Listener(origin, start, resultHolder, (byte)16);
               SpringScope animator = holder.animator;
               animator.start(spec, scope, listener, end);
               TransitionJob job = new TransitionJob(holder, animator);
               holder.state.set(job);
               resultHolder.result = job;
               animation.job = job;
            }

            return new EffectResult((byte)1);
         }
         case 1: {
            DragState previous = (DragState)this.arg1;
            Decay decay = (Decay)this.arg2;
            DragState target = (DragState)this.arg3;
            Ticket ticket = (Ticket)this.arg4;
            DragGesture gesture = (DragGesture)input;
            // Delta is the movement since the last call. Example: position 30 and offset 20 give
            // delta 10; if the decay consumes 9.4, the 0.6 left over is above 0.5 and the drag
            // stops.
            float delta = ((Number)gesture.position.getValue()).floatValue() - previous.offset;
            float consumed = decay.consume(delta);
            // Offset is updated after consuming, so the next call measures only new movement.
            previous.offset = ((Number)gesture.position.getValue()).floatValue();
            target.offset = ((Number)gesture.source.converter.convert(gesture.total)).floatValue();
            // Stop once the decay no longer consumes the movement
            if (Math.abs(delta - consumed) > 0.5F) {
               gesture.dragging.setValue(Boolean.FALSE);
               gesture.onSettle.run();
            }

            // getClass() throws if ticket is null.
            ticket.getClass();
            return result;
         }
         case 2: {
            List list = (List)this.arg1;
            Vod vod = (Vod)this.arg2;
            SportsGroupState nav = (SportsGroupState)this.arg3;
            ValueState expanded = (ValueState)this.arg4;
            int position = (Integer)input;
            // The menu collapses on every pick; navigation happens only when a different entry is
            // chosen.
            expanded.setValue(Boolean.FALSE);
            if (((Vod)list.get(position)).getId() != vod.getId()) {
               nav.navigate(new VodSelected((Vod)list.get(position)));
            }

            return result;
         }
         case 3: {
            List list = (List)this.arg1;
            Series series = (Series)this.arg2;
            SportsGroupState nav = (SportsGroupState)this.arg3;
            ViewModifier modifier = (ViewModifier)this.arg4;
            ListScope scope = (ListScope)input;
            // getClass() throws if the scope is null.
            scope.getClass();
            ComposeProviderKey keyFactory = new ComposeProviderKey((byte)25);
            int size = list.size();
            // Keys and content types index into the same list whose size was read above.
            IndexedItemSelector keys = new IndexedItemSelector(keyFactory, list, (byte)1);
            IndexedItemSelector contentTypes = new IndexedItemSelector(list, (byte)2);
            ItemContent content = new ItemContent(list, series, nav, list, modifier);
            scope.items(size, keys, contentTypes, new ComposeLambda(2039820996, true, content));
            return result;
         }
         case 4: {
            List list = (List)this.arg1;
            Series series = (Series)this.arg2;
            SportsGroupState nav = (SportsGroupState)this.arg3;
            ValueState expanded = (ValueState)this.arg4;
            int position = (Integer)input;
            expanded.setValue(Boolean.FALSE);
            if (((Series)list.get(position)).getId() != series.getId()) {
               nav.navigate(new SeriesSelected((Series)list.get(position)));
            }

            return result;
         }
         case 5: {
            AnimationValue frameState = (ValueState)this.arg1;
            AnimationTicker ticker = (AnimationTicker)this.arg2;
            DragState scale = (DragState)this.arg3;
            ScaleProvider scaleProvider = (ScaleProvider)this.arg4;
            long frameTime = (Long)input;
            AnimationValue latest = (AnimationValue)frameState.getValue();
            // Falls back to this frame's time until a value has been stored.
            long playTime = latest != null ? ((Number)latest.getValue()).longValue() : frameTime;
            long startTime = ticker.startTime;
            AnimationItemList items = ticker.items;
            // Restart all items when the ticker starts or the scale changes
            if (startTime == Long.MIN_VALUE || scale.offset != SizeUtils.toFloat(scaleProvider.scale())) {
               ticker.startTime = frameTime;
               Object[] entries = items.content;
               int count = items.size;

               for (int j = 0; j < count; j++) {
                  ((AnimationItem)entries[j]).needsReset = true;
               }

               scale.offset = SizeUtils.toFloat(scaleProvider.scale());
            }

            float currentScale = scale.offset;
            // A zero scale would divide by zero below; items jump to their start value and reset
            // when animation resumes.
            if (currentScale == 0.0F) {
               Object[] entries = items.content;
               int count = items.size;

               for (; index < count; index++) {
                  AnimationItem item = (AnimationItem)entries[index];
                  Object initial = item.spec.startValue;
                  item.value.setValue(initial);
                  item.needsReset = true;
               }
            } else {
               // Example: 400 elapsed at scale 2 gives 200; at scale 0.5 it gives 800.
               long scaledTime = (long)((playTime - ticker.startTime) / currentScale);
               Object[] entries = items.content;
               int count = items.size;
               boolean allFinished = true;

               for (int j = 0; j < count; j++) {
                  AnimationItem item = (AnimationItem)entries[j];
                  boolean finished = item.finished;
                  if (!finished) {
                     item.parent.running.setValue(Boolean.FALSE);
                     // The first frame after a reset sets the item's offset, so its elapsed time
                     // starts at 0.
                     if (item.needsReset) {
                        item.needsReset = false;
                        item.offset = scaledTime;
                     }

                     long elapsed = scaledTime - item.offset;
                     Object current = item.spec.valueAt(elapsed);
                     item.value.setValue(current);
                     finished = ComposeSourceHelper.isFinished(item.spec, elapsed);
                     item.finished = finished;
                  }

                  if (!finished) {
                     allFinished = false;
                  }
               }

               // Settled ends up true while any item is unfinished and false once all finish.
               ticker.settled.setValue(!allFinished);
            }

            return result;
         }
         case 6: {
            ArrayList heights = (ArrayList)this.arg1;
            Counter counter = (Counter)this.arg2;
            List items = (List)this.arg3;
            LayoutContext layout = (LayoutContext)this.arg4;
            MeasuredLayout measured = (MeasuredLayout)input;
            Lengths lengths = measured.lengths;
            // Null lengths give a count of 0, so the total is 0.
            int count = lengths != null ? lengths.size() : 0;
            int total = 0;

            // Sum the packed lengths along the layout axis
            for (; index < count; index++) {
               LayoutAxis axis = layout.orientation;
               Lengths current = measured.lengths;
               long packed = 0L;
               long length;
               // Each packed long holds the horizontal length in the high 32 bits and the vertical
               // length in the low 32 bits. Example: 0x0000000A00000014 is 10 wide and 20 tall.
               if (axis == LayoutAxis.Vertical) {
                  if (current != null) {
                     packed = current.get(index);
                  }

                  length = packed & 0xffffffffL;
               } else {
                  if (current != null) {
                     packed = current.get(index);
                  }

                  length = packed >> 32;
               }

               // The sum is int; overflow wraps.
               total += (int)length;
            }

            if (heights != null) {
               heights.add(Integer.valueOf(total));
            }

            // Advances by one per call until it equals the item count.
            if (counter.count != items.size()) {
               counter.count++;
            }

            return result;
         }
         case 7: {
            ContentHolder holder = (ContentHolder)this.arg1;
            ContentFactory factory = (ContentFactory)this.arg2;
            ContentState state = (ContentState)this.arg3;
            ContentModifier modifier = (ContentModifier)this.arg4;
            Context2 context = (Context2)input;
            holder.content = new ContentBinding(factory, state, modifier);
            return new HolderResult(holder, (byte)5);
         }
         case 8: {
            GroupHolder groupHolder = (GroupHolder)this.arg1;
            SportsGroupState nav = (SportsGroupState)this.arg2;
            List list = (List)this.arg3;
            ValueState selected = (ValueState)this.arg4;
            int position = (Integer)input;
            // The selection is cleared before the callback runs.
            selected.setValue(null);
            groupHolder.onSelect.invoke(nav, list.get(position));
            return result;
         }
         case 9: {
            GroupHolder groupHolder = (GroupHolder)this.arg1;
            Iterable groups = (List)this.arg2;
            ValueState selectedGroup = (ValueState)this.arg3;
            ValueState selectedCategory = (ValueState)this.arg4;
            String groupId = (String)input;
            // getClass() throws if the group id is null.
            groupId.getClass();
            // Picking the group already selected changes nothing and saves nothing.
            if (!groupId.equals((String)selectedGroup.getValue())) {
               selectedGroup.setValue(groupId);
               // The choice is saved per groupHolder.key.
               Repo.INSTANCE.getPrefs().setGroupFor(groupHolder.key, groupId);
               String current = (String)selectedCategory.getValue();
               // A selection starting with "__" is left as it is
               if (current == null || !StringMatch.startsWith(false, current, "__")) {
                  // Find the entry whose group id matches; candidate is null when none does.
                  Iterator iterator = groups.iterator();
                  Object candidate;
                  do {
                     if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                     }

                     candidate = iterator.next();
                  } while (!Equality.areEqual(((CatGroup)((ValuePair)candidate).first).getId(), groupId));

                  ValuePair entry = (ValuePair)candidate;
                  if (entry != null) {
                     List categories = (List)entry.second;
                     if (categories != null) {
                        Category category = (Category)ListUtils.firstItem(categories);
                        if (category != null) {
                           categoryId = category.getId();
                        }
                     }
                  }

                  // Null when no group matches, it has no category list, or its first category is
                  // null.
                  selectedCategory.setValue(categoryId);
                  return result;
               }
            }

            return result;
         }
         case 10: {
            DragState drag = (DragState)this.arg1;
            ScrollHandler handler = (ScrollHandler)this.arg2;
            ScrollTarget target = (ScrollTarget)this.arg3;
            OffsetCheck check = (OffsetCheck)this.arg4;
            DragGesture gesture = (DragGesture)input;
            StateValue position = gesture.position;
            SettleAction onSettle = gesture.onSettle;
            StateValue dragging = gesture.dragging;
            float delta = ((Number)position.getValue()).floatValue() - drag.offset;
            // A delta near zero skips the scroll, but the end check below still runs.
            if (!FloatChecks.isNearZero(delta)) {
               // If the handler leaves part of the delta unconsumed, the drag stops and the offset
               // keeps its old value.
               if (!FloatChecks.isNearZero(delta - handler.consumeDelta(target, delta))) {
                  dragging.setValue(Boolean.FALSE);
                  onSettle.run();
                  return result;
               }

               // The offset only advances by movement the handler fully took.
               drag.offset += delta;
            }

            if ((Boolean)check.evaluate(drag.offset)) {
               dragging.setValue(Boolean.FALSE);
               onSettle.run();
            }

            return result;
         }
         case 11: {
            List live = (List)this.arg1;
            List vod = (List)this.arg2;
            List series = (List)this.arg3;
            SportsGroupState nav = (SportsGroupState)this.arg4;
            ListScope scope = (ListScope)input;
            scope.getClass();
            // A section is added only when its list has items, always in live, vod, series order.
            if (!live.isEmpty()) {
               GroupContent content = new GroupContent(live, nav, (byte)0);
               ListSections.item(scope, "live", new ComposeLambda(934248254, true, content), 2);
            }

            if (!vod.isEmpty()) {
               GroupContent content = new GroupContent(vod, nav, (byte)1);
               ListSections.item(scope, "vod", new ComposeLambda(-1891777227, true, content), 2);
            }

            if (!series.isEmpty()) {
               GroupContent content = new GroupContent(series, nav, (byte)2);
               ListSections.item(scope, "series", new ComposeLambda(-1969767498, true, content), 2);
            }

            return result;
         }
         case 12: {
            Sports.Group group = (Sports.Group)this.arg1;
            SportsSelection selection = (SportsSelection)this.arg2;
            ValueState expanded = (ValueState)this.arg3;
            SportsGroupState nav = (SportsGroupState)this.arg4;
            ListScope scope = (ListScope)input;
            scope.getClass();
            List<Sports.Event> sources = group.getSources();
            SortKey sortKey = new SortKey((byte)15);
            int size = sources.size();
            // Keys and content types index the same sources list as size.
            ItemKeyProvider keys = new ItemKeyProvider(sortKey, sources, (byte)14);
            IndexedItemSelector contentTypes = new IndexedItemSelector(sources, (byte)14);
            ItemContent content = new ItemContent(sources, selection, group, expanded, nav, (byte)2);
            scope.items(size, keys, contentTypes, new ComposeLambda(2039820996, true, content));
            return result;
         }
         case 13:
            return Tmdb.fetchRowIds((String)this.arg1, (String)this.arg2, (String)this.arg3, (String)this.arg4, (RequestContext)input);
         default:
            // Every kind not handled above lands here, not only 14.
            return XtreamApi.cacheAndParse((File)this.arg1, (Set)this.arg2, (Handler2)this.arg3, (ArrayList)this.arg4, (Reader)input);
      }
   }
}
