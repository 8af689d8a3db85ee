/*
 * Builds the app's main Compose screens directly on the Composer group API: a live channel tile,
 * the favorites and search screens, a shared result list, a title row, the settings screen with
 * its overlay dialogs, and an update row. FavoritesScreen and SearchScreen gather live, VOD and
 * series lists, run the VOD and series lists through KidsControlsKt.kidsFiltered, and hand what
 * remains to FavoritesList. SettingsScreen keeps a nullable dialog key in remembered state and
 * picks one overlay from it; resetSettings and openDialog move focus and write that key.
 * resetSettings also bumps KidsControlsKt.filterRefresh, which FavoritesScreen reads.
 * UpdateSection compares a stored version with the installed one through isNewerVersion and
 * parseVersion and draws its rows with TitleRow.
 */
package unnamed;

import com.onebox.player.R;
import com.jalvaza.tv.data.Account;
import com.jalvaza.tv.data.Kids;
import com.jalvaza.tv.data.Live;
import com.jalvaza.tv.data.Repo;

import androidx.compose.foundation.FocusableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Screens built on the Composer group API. Every remembered slot is read with rememberedValue()
 * and no key, so calls are matched by position within their group. Keep the order and count of
 * remember calls on each path unchanged, or values land in the wrong slots.
 */
public abstract class ComposeScreensKt {
    /**
     * Renders one live channel as a 220-wide rounded toggle button. Its content lambda is created
     * with the channel, and onClick is the click action.
     */
    public static final void LiveTile(final Live channel, final Function0 onClick, Composer composer, final int changed) {
        // Opens this call's restartable group. Every path, the skip path included, must reach
        // endRestartGroup below so the group stays balanced.
        composer.startRestartGroup(940594980);
        // dirty starts as the caller's flags and gets each slot the caller left at 0 filled in
        // here. Bit 0 is never touched and goes to shouldExecute as its second argument.
        int dirty;
        // Each parameter owns a 3-bit slot in changed and dirty: bits 1-2 for channel, bits 4-5 for onClick.
        // In a slot, 4 means changed, 2 means unchanged, and 0 means the caller gave no answer, so
        // the composer is asked here.
        if ((changed & 6) == 0) {
            // When bit 3 is set, channel is compared with changedInstance instead of changed. The
            // result is OR-ed over changed so the caller's other bits survive.
            dirty = (((changed & 8) == 0 ? composer.changed(channel) : composer.changedInstance(channel)) ? 4 : 2) | changed;
        } else {
            // The caller already answered for channel, so nothing is compared and all of its bits
            // are kept as they are.
            dirty = changed;
        }
        // onClick is always compared by reference. There is no instance-choice bit for it, unlike
        // the parameters of FavoritesList.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        // Mask 0x13 keeps bit 0 and the low bit of each slot; 18 is 2 | 16, meaning both
        // parameters are unchanged and bit 0 is clear. For example, an equal channel and the same
        // onClick give dirty & 0x13 == 18, so the first argument is false and the composer may
        // skip. A changed onClick sets 32 instead of 16, so the test is true and the body runs.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // dirty >> 3 & 0xe moves onClick's slot (bits 4-6) down to bits 1-3, the slot of
            // renderToggleButton's first argument.
            AppViews.renderToggleButton(onClick, Sizes.width(Modifier.Companion, 220.0F), ShapeFactory.roundedCorners(14.0F), null, false, 0.0F, null, null,
                    ComposableLambdas.rememberLambda(2004658306, new LiveTileContent(channel, (byte) 3), composer), composer, dirty >> 3 & 0xe | 0x6000030, 248);
        } else {
            // The earlier output is reused as it stands. None of the body's slots are visited.
            composer.skipToGroupEnd();
        }
        // A non-null scope means this group can be asked to recompose. The updater registered
        // below is what re-invokes LiveTile in that case.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block gets the caller's original flags, not dirty, so a re-run redoes its
            // own comparisons.
            scope.updateScope(new LiveTileUpdater((byte) 9, changed, channel, onClick));
        }
    }

    /**
     * Favorites screen: caption, kids filter progress, then either a "no favorites" message or the
     * combined live/VOD/series list.
     */
    public static final void FavoritesScreen(final NavigationState nav, Composer composer, final int changed) {
        // Opens this call's restartable group, closed by endRestartGroup at the end of both
        // branches.
        composer.startRestartGroup(173802796);
        int dirty;
        // nav is the only parameter, so only bits 1-3 are resolved. Bit 3 picks reference
        // comparison, as in LiveTile.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(nav) : composer.changedInstance(nav)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 3 keeps bit 0 and nav's low slot bit. The value 2 means nav is unchanged and bit 0
        // is clear, the only case where skipping is allowed. If nav changed, its slot is 4, 4 & 3
        // is 0, and the body runs.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Repo repo = Repo.INSTANCE;
            // favVersion is the shared key for all three favorites queries below. Each query runs
            // again only when this number differs from the value stored in its own slot.
            int favVersion = ((Number) repo.getFavVersion().getValue()).intValue();
            // changed(favVersion) uses its own slot before rememberedValue reads the next one. The
            // VOD and series blocks repeat the same check, so a single version bump refreshes all
            // three lists on the same pass.
            boolean liveChanged = composer.changed(favVersion);
            Object rememberedLive = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // A slot holding Composer.Empty means it was never filled, so the query runs
            // on the first composition too.
            if (liveChanged || rememberedLive == empty) {
                // The live favorites query runs only on the first composition or after favVersion
                // moves, and its result is cached in the slot.
                rememberedLive = repo.favoriteLive();
                composer.updateRememberedValue(rememberedLive);
            }
            final List favoriteLive = (List) rememberedLive;
            // When Kids is on, the first argument to derivedStateWith is the empty list. Otherwise
            // it is the same list object as favoriteLive.
            List shownList = Kids.INSTANCE.getOn() ? EmptyList.INSTANCE : favoriteLive;
            // Reading filterRefresh here makes it an input of the derived state. resetSettings bumps
            // it to force the live list to recompute.
            Object indexValue = KidsControlsKt.filterRefresh.getValue();
            // This is a reference check, so a fresh list from a re-run query rebuilds the producer
            // even when its contents are equal.
            boolean favoriteLiveChanged = composer.changedInstance(favoriteLive);
            Object allowedProducer = composer.rememberedValue();
            if (favoriteLiveChanged || allowedProducer == empty) {
                // The producer captures the current favoriteLive. It is replaced whenever that
                // list object changes, so it never holds an outdated list.
                allowedProducer = new AllowedLiveProducer(favoriteLive, null, (byte) 9);
                composer.updateRememberedValue(allowedProducer);
            }
            // allowedLive is read twice further down: once for the empty test and once as the live
            // list given to FavoritesList.
            final State allowedLive = StateBuilder.derivedStateWith(shownList, favoriteLive, indexValue, (Function2) allowedProducer, composer, 0);
            boolean vodChanged = composer.changed(favVersion);
            Object rememberedVod = composer.rememberedValue();
            // Same caching rule as the live list: the query reruns only on a version change or an
            // empty slot.
            if (vodChanged || rememberedVod == empty) {
                rememberedVod = repo.favoriteVod();
                composer.updateRememberedValue(rememberedVod);
            }
            final List favoriteVod = (List) rememberedVod;
            Object vodRatingLambda = composer.rememberedValue();
            // No key is checked, so the lambda is built once and kept for the life of this call
            // site. It captures no local values.
            if (vodRatingLambda == empty) {
                vodRatingLambda = new RatingLambda((byte) 20);
                composer.updateRememberedValue(vodRatingLambda);
            }
            // Returns the filtered VOD list as first and an optional progress pair as second. The
            // second argument is true here and false for series.
            ValuePair vodPick = KidsControlsKt.kidsFiltered(favoriteVod, true, (Function1) vodRatingLambda, composer, 432);
            // first is the list to display. second is null when the filter has no progress to
            // report.
            final List shownVod = (List) vodPick.first;
            final ValuePair vodProgress = (ValuePair) vodPick.second;
            boolean seriesChanged = composer.changed(favVersion);
            Object rememberedSeries = composer.rememberedValue();
            if (seriesChanged || rememberedSeries == empty) {
                // The series query follows the same version-keyed caching as the other two lists.
                rememberedSeries = repo.favoriteSeries();
                composer.updateRememberedValue(rememberedSeries);
            }
            final List favoriteSeries = (List) rememberedSeries;
            Object seriesRatingLambda = composer.rememberedValue();
            // This is a separate slot from the VOD lambda, so both are remembered independently in
            // a fixed order.
            if (seriesRatingLambda == empty) {
                seriesRatingLambda = new RatingLambda((byte) 21);
                composer.updateRememberedValue(seriesRatingLambda);
            }
            // Series use false as the second argument, compared with true for VOD.
            ValuePair seriesPick = KidsControlsKt.kidsFiltered(favoriteSeries, false, (Function1) seriesRatingLambda, composer, 432);
            final List shownSeries = (List) seriesPick.first;
            final ValuePair seriesProgress = (ValuePair) seriesPick.second;
            Modifier fillMaxSize = Sizes.fillMaxSize;
            MeasurePolicy columnPolicy = MeasurePolicies.column(Arrangements.TOP, Alignments.start, composer, 0);
            // The 64-bit composite key hash is folded into an int by XOR-ing its high and low
            // halves. For example, 0x0000000500000003 gives 5 ^ 3 = 6.
            final long columnHash = composer.getCompositeKeyHashCode();
            final int columnKey = (int) (columnHash ^ (columnHash >>> 32));
            final CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            // The modifier is resolved against this composer before the node is opened, because
            // the setters below need it ready.
            final Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            // Opens the column node. Every child emitted before endNode becomes its content.
            composer.startReusableNode();
            // On the first composition at this position a new node is created. On later passes
            // useNode takes the existing node, and the setters below update it.
            if (composer.getInserting()) {
                composer.createNode(UiNode.constructor);
            } else {
                composer.useNode();
            }
            // Each set applies one property to the node through the matching UiNode setter:
            // measure policy, then composition locals, then key hash.
            Updaters.set(UiNode.setMeasurePolicy, composer, columnPolicy);
            Updaters.set(UiNode.setLocalMap, composer, columnLocals);
            Integer columnKeyValue = columnKey;
            Updaters.set(UiNode.setKeyHash, composer, columnKeyValue);
            // The modifier is set after reconcile, the same order used by every node block in this
            // file.
            Updaters.reconcile(composer);
            Updaters.set(UiNode.setModifier, composer, columnModifier);
            // The caption text comes from the favorites string resource and is drawn above
            // everything else in the column.
            AppViews.renderCaption(StringResources.stringResource(R.string.favorites, composer), Paddings.padding(Modifier.Companion, 26.0F, 24.0F, 0.0F, 10.0F, 4), composer, 48);
            // The VOD progress wins when both lists produced one.
            KidsControlsKt.CheckingLabel(vodProgress == null ? seriesProgress : vodProgress, composer, 0);
            // All three displayed lists must be empty: the current value of allowedLive, plus the
            // kids-filtered VOD and series lists. The raw query results do not decide this.
            if (((List) allowedLive.getValue()).isEmpty() && shownVod.isEmpty() && shownSeries.isEmpty()) {
                // This group wraps both inner branches, so it has to close after whichever inner
                // group opened.
                composer.startReplaceGroup(-1276448208);
                // The message appears only when neither rating filter produced a pair. Otherwise
                // CheckingLabel above already explains the empty result, and an empty group is
                // emitted. The distinct group keys keep the two branches from sharing slots.
                if (vodProgress == null && seriesProgress == null) {
                    composer.startReplaceGroup(-1426648080);
                    AppViews.renderLoadingText(StringResources.stringResource(R.string.no_favorites, composer), null, composer, 0);
                } else {
                    composer.startReplaceGroup(-1276373312);
                }
                // The first end closes the inner branch group and the second closes the outer one.
                // Swapping or dropping either would unbalance the groups.
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            } else {
                // The non-empty branch gets its own replace group, so moving between the empty and
                // list states swaps whole groups.
                composer.startReplaceGroup(-1426646111);
                // dirty << 9 & 0x1c00 moves nav's slot (bits 1-3) to bits 10-12.
                // Adding 0x1000 makes FavoritesList compare it by instance. The list slots stay 0,
                // so FavoritesList compares them itself.
                FavoritesList((List) allowedLive.getValue(), shownVod, shownSeries, nav, composer, 0x1000 | dirty << 9 & 0x1c00);
                composer.endReplaceGroup();
            }
            // Closes the column node opened by startReusableNode above.
            composer.endNode();
        } else {
            // Skipping also skips the three queries, so the cached lists stay as they were.
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block captures nav and the original changed flags, not dirty.
            scope.updateScope(new FavoritesSearchUpdater(nav, changed, (byte) 4));
        }
    }

    /**
     * Shared vertical list for favorites and search results, with 10 of top padding and 30 of
     * bottom padding. The three lists and nav feed one remembered item builder.
     */
    public static final void FavoritesList(final List liveChannels, final List vodList, final List seriesList, final NavigationState nav, Composer composer, final int changed) {
        // Opens the restartable group for the shared list.
        composer.startRestartGroup(1937966606);
        int dirty;
        // Slot 1 (bits 1-3) belongs to liveChannels: 4 means changed, 2 means unchanged.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(liveChannels) : composer.changedInstance(liveChannels)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Bits 6, 9 and 12 choose instance comparison for vodList, seriesList and
            // nav, as bit 3 does for liveChannels.
            dirty |= ((changed & 0x40) == 0 ? composer.changed(vodList) : composer.changedInstance(vodList)) ? 32 : 16;
        }
        // seriesList uses bits 7-9: 256 means changed and 128 means unchanged.
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composer.changed(seriesList) : composer.changedInstance(seriesList)) ? 256 : 128;
        }
        // nav uses bits 10-12: 2048 means changed and 1024 means unchanged.
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composer.changed(nav) : composer.changedInstance(nav)) ? 2048 : 1024;
        }
        // Mask 0x493 keeps bit 0 and the low bit of each of the four slots. 1170 is 2 + 16 + 128 +
        // 1024, meaning all four are unchanged and bit 0 is clear. Any slot that reads changed
        // makes the test true.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Modifier fillMaxSize = Sizes.fillMaxSize;
            ComposePaddingValues contentPadding = new ComposePaddingValues(0.0F, 10.0F, 0.0F, 30.0F);
            // Each term is 1 when its slot says changed (4, 2048, 32 or 256), or when its instance
            // bit is set and a reference check finds a new object. The terms are joined with the
            // non-short-circuit |, so every term is evaluated on each pass. For example, live
            // unchanged gives 0 and vodList slot 32 gives 1, so invalid is 1 and the builder is
            // rebuilt.
            int invalid = ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.changedInstance(liveChannels)) ? 0 : 1)
                    | ((dirty & 0x1c00) != 2048 && ((dirty & 0x1000) == 0 || !composer.changedInstance(nav)) ? 0 : 1)
                    | ((dirty & 0x70) != 32 && ((dirty & 0x40) == 0 || !composer.changedInstance(vodList)) ? 0 : 1)
                    | ((dirty & 0x380) != 256 && ((dirty & 0x200) == 0 || !composer.changedInstance(seriesList)) ? 0 : 1);
            Object listContent = composer.rememberedValue();
            if (invalid != 0 || listContent == Composer.Companion.getEmpty()) {
                // The builder captures all four inputs. Rebuilding it on any change keeps the list
                // items in step with the current lists and nav.
                listContent = new TaskDispatcher2(liveChannels, vodList, seriesList, nav, (byte) 11);
                composer.updateRememberedValue(listContent);
            }
            // The remembered builder supplies the list items, and contentPadding adds space above
            // and below them.
            ListLayouts.verticalList(fillMaxSize, null, contentPadding, null, null, null, false, null, (Function1) listContent, composer, 390, 506);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Re-runs with the original lists and flags.
            scope.updateScope(new FavoritesListUpdater(liveChannels, vodList, seriesList, nav, changed, (byte) 4));
        }
    }

    /**
     * Search screen: a remembered text field state, a search index loaded through a derived state,
     * and a separate query state that only SearchLambda updates. Results are gated on that query,
     * filtered by rating for VOD and series, and shown through FavoritesList.
     */
    public static final void SearchScreen(final NavigationState nav, Composer composer, final int changed) {
        composer.startRestartGroup(-79675687);
        int dirty;
        if ((changed & 6) == 0) {
            // Same nav slot resolution as FavoritesScreen. The OR order makes no difference to the
            // result.
            dirty = changed | (((changed & 8) == 0 ? composer.changed(nav) : composer.changedInstance(nav)) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Runs unless nav is unchanged and bit 0 is clear, with the same mask 3 test as
        // FavoritesScreen.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // An empty inputs array means no key change ever resets the saved text.
            Object[] inputs = new Object[0];
            Object textInit = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (textInit == empty) {
                // Built once and handed to rememberSavedState as the initial-value supplier.
                textInit = new SearchTextInit((byte) 11);
                composer.updateRememberedValue(textInit);
            }
            // textState holds the field text. It feeds typedText, the field itself and the input
            // lambda.
            MutableState textState = (MutableState) Saveables.rememberSavedState(inputs, (Function0) textInit, composer, 48);
            Object indexLoader = composer.rememberedValue();
            // Created once. The derived state reads from SearchIndexLoader with no keys.
            if (indexLoader == empty) {
                // The loader is created once and has no captured keys, so the index derived state
                // is always built from this same object.
                indexLoader = new SearchIndexLoader(2, null);
                composer.updateRememberedValue(indexLoader);
            }
            // searchIndexState becomes null-checked further down. A null value keeps the screen on
            // the loading indicator.
            State searchIndexState = StateBuilder.derivedState((Function2) indexLoader, composer, null);
            Object rememberedQuery = composer.rememberedValue();
            // Seeded once from the initial query. After that, only SearchLambda can update
            // queryState.
            if (rememberedQuery == empty) {
                // The seed is read only when the slot is empty. Later edits to textState do not
                // reach queryState through this line.
                rememberedQuery = StateFactory.mutableStateOf((String) textState.getValue());
                composer.updateRememberedValue(rememberedQuery);
            }
            State queryState = (MutableState) rememberedQuery;
            // Read before the effect call so that the current text goes to launchedEffect on each
            // pass.
            String typedText = (String) textState.getValue();
            // SearchLambda captures both states and is rebuilt only when the textState
            // reference changes.
            boolean debounceChanged = composer.changed(textState);
            // The slot is read right after changed(textState), keeping the slot order fixed.
            Object debounce = composer.rememberedValue();
            if (debounceChanged || debounce == empty) {
                debounce = new SearchLambda(textState, queryState, null, (byte) 19);
                composer.updateRememberedValue(debounce);
            }
            // queryState is read but never written in this function. The remembered debounce
            // lambda is the only code that holds both states.
            AppViews.launchedEffect((Function2) debounce, composer, typedText);
            Modifier fillMaxSize = Sizes.fillMaxSize;
            MeasurePolicy columnPolicy = MeasurePolicies.column(Arrangements.TOP, Alignments.start, composer, 0);
            final long columnHash = composer.getCompositeKeyHashCode();
            final int columnKey = (int) (columnHash ^ (columnHash >>> 32));
            final CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            final Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            // Opens the column node that holds the field and the result area, closed by endNode at
            // the end of the body.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(UiNode.constructor);
            } else {
                composer.useNode();
            }
            Updaters.set(UiNode.setMeasurePolicy, composer, columnPolicy);
            Updaters.set(UiNode.setLocalMap, composer, columnLocals);
            Integer columnKeyValue = columnKey;
            Updaters.set(UiNode.setKeyHash, composer, columnKeyValue);
            Updaters.reconcile(composer);
            Updaters.set(UiNode.setModifier, composer, columnModifier);
            // The field shows textState directly, so typing appears at once even while queryState
            // lags behind.
            String fieldText = (String) textState.getValue();
            FieldStyle fieldStyle = new FieldStyle(0, 3, 119);
            long highlight = ColorPalette.accent;
            long textPrimary = ColorPalette.textPrimary;
            long textSecondary = ColorPalette.textSecondary;
            long surface = ColorPalette.surface;
            long border = ColorPalette.track;
            // Colors come from the app palette. The same secondary color and the same surface
            // color are each passed twice, as are the highlight and the track color.
            InputColors colors = InputColorDefaults.colors(textSecondary, textSecondary, surface, surface, highlight, highlight, textPrimary, 0L, 0L, border, border, composer, 1744824012);
            // The field uses 14-unit rounded corners, matching LiveTile and TitleRow.
            Shape shape = ShapeFactory.roundedCorners(14.0F);
            Modifier fieldModifier = Paddings.padding(Sizes.fillMaxWidth(Modifier.Companion, 1.0F), 26.0F, 24.0F, 26.0F, 8.0F);
            boolean inputChanged = composer.changed(textState);
            Object onInput = composer.rememberedValue();
            if (inputChanged || onInput == empty) {
                // The input lambda is rebuilt only when the textState object changes, not on each
                // keystroke.
                onInput = new SearchInputLambda(textState, (byte) 9);
                composer.updateRememberedValue(onInput);
            }
            // The input lambda writes into textState, which drives typedText and the effect above.
            TextFields.textField(fieldText, (Function1) onInput, fieldModifier, false, null, null, TextFieldIcons.search, null, null, fieldStyle, null, true, 0, 0, shape, colors, composer, 12582912, 12779520, 1933176);
            // Read after the field is emitted, so the field stays in place while the area below
            // changes.
            SearchResults searchIndex = (SearchResults) searchIndexState.getValue();
            // Result gating uses the trimmed queryState value, not the live field text.
            String trimmedQuery = StringsKt.trim((String) queryState.getValue()).toString();
            // A null searchIndex shows the loading indicator with the search_loading text. This
            // check comes before the length check.
            if (searchIndex == null) {
                composer.startReplaceGroup(-35136166);
                AppViews.renderLoadingIndicator(null, StringResources.stringResource(R.string.search_loading, composer), composer, 0, 1);
                composer.endReplaceGroup();
            } else if (trimmedQuery.length() < 2) {
                composer.startReplaceGroup(-35133490);
                AppViews.renderLoadingText(StringResources.stringResource(R.string.type_more, composer), null, composer, 0);
                composer.endReplaceGroup();
            } else {
                // This group stays open across every branch below and is closed just before
                // endNode.
                composer.startReplaceGroup(-1089040600);
                // The producer is rebuilt when the trimmed query or the index instance changes.
                boolean filterChanged = composer.changed(trimmedQuery) | composer.changedInstance(searchIndex);
                Object filterProducer = composer.rememberedValue();
                if (filterChanged || filterProducer == empty) {
                    filterProducer = new SearchQueryLambda(trimmedQuery, searchIndex, null, (byte) 6);
                    composer.updateRememberedValue(filterProducer);
                }
                // The derived value is read at once. A null result means filtering has not
                // produced anything yet.
                SearchResults results = (SearchResults) StateBuilder.derivedStateWith(null, trimmedQuery, searchIndex, (Function2) filterProducer, composer, 6).getValue();
                List vodResults;
                if (results != null) {
                    // second holds the VOD matches. A null results object or a null list both fall
                    // back to the empty list.
                    vodResults = (List) results.second;
                } else {
                    vodResults = null;
                }
                // One empty list serves as the fallback for both VOD and series.
                List emptyList = EmptyList.INSTANCE;
                if (vodResults == null) {
                    vodResults = emptyList;
                }
                Object vodRatingLambda = composer.rememberedValue();
                if (vodRatingLambda == empty) {
                    // Its own slot, separate from the favorites lambdas, because this is a
                    // different call site.
                    vodRatingLambda = new RatingLambda((byte) 22);
                    composer.updateRememberedValue(vodRatingLambda);
                }
                ValuePair vodPick = KidsControlsKt.kidsFiltered(vodResults, true, (Function1) vodRatingLambda, composer, 432);
                List shownVod = (List) vodPick.first;
                ValuePair vodProgress = (ValuePair) vodPick.second;
                List seriesResults;
                if (results != null) {
                    // third holds the series matches and gets the same null fallback as VOD.
                    seriesResults = (List) results.third;
                } else {
                    seriesResults = null;
                }
                if (seriesResults == null) {
                    seriesResults = emptyList;
                }
                Object seriesRatingLambda = composer.rememberedValue();
                if (seriesRatingLambda == empty) {
                    seriesRatingLambda = new RatingLambda((byte) 23);
                    composer.updateRememberedValue(seriesRatingLambda);
                }
                // Series pass false as the second argument, as in FavoritesScreen.
                ValuePair seriesPick = KidsControlsKt.kidsFiltered(seriesResults, false, (Function1) seriesRatingLambda, composer, 432);
                List shownSeries = (List) seriesPick.first;
                ValuePair seriesProgress = (ValuePair) seriesPick.second;
                // Same preference as favorites: the VOD progress wins over the series progress.
                KidsControlsKt.CheckingLabel(vodProgress == null ? seriesProgress : vodProgress, composer, 0);
                // A null result shows the loading indicator. This happens after CheckingLabel has
                // already been emitted.
                if (results == null) {
                    composer.startReplaceGroup(-35103284);
                    AppViews.renderLoadingIndicator(null, null, composer, 0, 3);
                    composer.endReplaceGroup();
                } else {
                    // Live results go straight to the list. Only VOD and series pass through
                    // kidsFiltered here.
                    List liveResults = (List) results.first;
                    // All three lists empty selects the message branch. Otherwise the list branch
                    // runs.
                    if (liveResults.isEmpty() && shownVod.isEmpty() && shownSeries.isEmpty()) {
                        composer.startReplaceGroup(-35100548);
                        // Unlike favorites, an empty result with a progress pair shows a loading
                        // indicator instead of nothing.
                        if (vodProgress == null && seriesProgress == null) {
                            // This runs only when neither filter reported progress, and then shows
                            // the no_results text.
                            composer.startReplaceGroup(-35099633);
                            AppViews.renderLoadingText(StringResources.stringResource(R.string.no_results, composer), null, composer, 0);
                        } else {
                            composer.startReplaceGroup(-35098068);
                            AppViews.renderLoadingIndicator(null, null, composer, 0, 3);
                        }
                        composer.endReplaceGroup();
                        composer.endReplaceGroup();
                    } else {
                        // The list branch gets its own group key, separate from the empty-result
                        // key.
                        composer.startReplaceGroup(-35096832);
                        // Same flag mapping as in FavoritesScreen: nav's slot moves
                        // to bits 10-12 with instance comparison.
                        FavoritesList(liveResults, shownVod, shownSeries, nav, composer, 0x1000 | dirty << 9 & 0x1c00);
                        composer.endReplaceGroup();
                    }
                }
                // Closes the filtering group opened when the query was long enough.
                composer.endReplaceGroup();
            }
            // Closes the column node opened before the text field.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block uses the same updater type as FavoritesScreen with a different
            // byte argument, and passes nav and the original flags.
            scope.updateScope(new FavoritesSearchUpdater(nav, changed, (byte) 5));
        }
    }

    /**
     * Row with a title, an optional subtitle, an optional focus handle and an optional click
     * action. In defaults, bit 1 marks subtitleArg as defaulted, bit 2 marks focusArg, and bit 3 marks
     * onClickArg.
     */
    public static final void TitleRow(final String title, final String subtitleArg, FocusRequester focusArg, final Function0 onClickArg, Composer composer, final int changed, final int defaults) {
        // Opens the restartable group for the row.
        composer.startRestartGroup(-2010867133);
        // title is always compared, even if changed already carries an answer for its slot.
        int base = (composer.changed(title) ? 4 : 2) | changed;
        // Each default bit is checked once and kept, so the same answer drives both the flag
        // resolution and the null substitution below.
        int noSubtitle = defaults & 2;
        int dirty;
        String subtitle;
        if (noSubtitle != 0) {
            // A defaulted parameter gets 0x30 in its slot. Under the skip mask only its 0x10 bit
            // counts, so it reads as unchanged.
            dirty = base | 0x30;
            subtitle = subtitleArg;
        } else {
            subtitle = subtitleArg;
            // A subtitle that is not defaulted is always compared, whatever changed holds for its
            // slot. Focus and the action are compared only when the caller left their slot at 0.
            dirty = base | (composer.changed(subtitleArg) ? 32 : 16);
        }
        int noFocus = defaults & 4;
        FocusRequester focus;
        if (noFocus != 0) {
            // A defaulted focus gets 0x180, which reads as unchanged under the skip mask.
            dirty |= 0x180;
            focus = focusArg;
        } else if ((changed & 0x180) == 0) {
            focus = focusArg;
            dirty |= composer.changed(focusArg) ? 256 : 128;
        } else {
            focus = focusArg;
        }
        int noAction = defaults & 8;
        Function0 onClick;
        if (noAction != 0) {
            // A defaulted action gets 0xc00, which counts as unchanged in the same way.
            dirty |= 0xc00;
            onClick = onClickArg;
        } else if ((changed & 0xc00) == 0) {
            onClick = onClickArg;
            dirty |= composer.changedInstance(onClickArg) ? 2048 : 1024;
        } else {
            onClick = onClickArg;
        }
        // Worked example: title unchanged (2), subtitle given and unchanged (16), focus defaulted
        // (0x180) and action defaulted (0xc00). Masked with 0x493 this gives 2 + 16 + 128 + 1024 =
        // 1170, so the composer may skip.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // Defaults become null only when the body runs. A skipped run keeps the values passed
            // in, and the restart block passes them back along with defaults.
            if (noSubtitle != 0) {
                subtitle = null;
            }
            if (noFocus != 0) {
                focus = null;
            }
            if (noAction != 0) {
                onClick = null;
            }
            Modifier emptyModifier = Modifier.Companion;
            // Without a click action the row is a plain background row. With one it becomes a
            // toggle button that can take focus.
            if (onClick == null) {
                composer.startReplaceGroup(461249552);
                // The row fills the width, gets an outer padding, a surface background with
                // 14-unit rounded corners, and then an inner padding.
                Modifier rowStyle = Paddings.paddingSymmetric(Modifiers.background(Paddings.paddingSymmetric(Sizes.fillMaxWidth(emptyModifier, 1.0F), 0.0F, 4.0F, 1), ColorPalette.surface, ShapeFactory.roundedCorners(14.0F)), 20.0F, 16.0F);
                Alignment.Vertical verticalAlignment = Alignments.centerVertically;
                MeasurePolicy rowPolicy = MeasurePolicies.row(Arrangements.START, verticalAlignment, composer, 48);
                long rowHash = composer.getCompositeKeyHashCode();
                // Same XOR fold of the key hash as the column nodes.
                int rowKey = (int) (rowHash ^ (rowHash >>> 32));
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, rowStyle);
                // Opens the row node, closed by endNode before its replace group ends.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(UiNode.constructor);
                } else {
                    composer.useNode();
                }
                Updaters.set(UiNode.setMeasurePolicy, composer, rowPolicy);
                Updaters.set(UiNode.setLocalMap, composer, rowLocals);
                Integer rowKeyValue = rowKey;
                Updaters.set(UiNode.setKeyHash, composer, rowKeyValue);
                Updaters.reconcile(composer);
                Updaters.set(UiNode.setModifier, composer, rowModifier);
                long titleColor = ColorPalette.textPrimary;
                // The title is drawn at 16 sp in the primary text color.
                long titleSize = Utils.sp(16);
                // (dirty & 0xe) passes title's slot to render.
                ComposeTextRenderer.render(title, Modifiers.weight(1.0F), titleColor, titleSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, (dirty & 0xe) | 0x6000, 0, 262120);
                if (subtitle != null) {
                    composer.startReplaceGroup(1710426388);
                    // (dirty >> 3) & 0xe moves the subtitle's slot from bits 4-6 down to bits 1-3.
                    // For example, a changed subtitle's 32 becomes 4.
                    ComposeTextRenderer.render(subtitle, null, ColorPalette.textSecondary, Utils.sp(16), FontWeights.NORMAL, null, 0L, null, 0L, 0, false, 0, 0, null, composer, ((dirty >> 3) & 0xe) | 0x186000, 0, 262058);
                } else {
                    // An empty group with its own key keeps the two subtitle states from sharing
                    // slots.
                    composer.startReplaceGroup(1483687358);
                }
                composer.endReplaceGroup();
                // endNode closes the row node. The outer endReplaceGroup closes group 461249552.
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(461727045);
                // (dirty >> 9 & 0xe) moves onClick's slot from bits 10-12 down to bits 1-3. (dirty
                // << 3 & 0x1c00) moves focus from bits 7-9 up to bits 10-12. For example, a
                // changed focus's 256 becomes 2048. The content lambda is built from title and
                // subtitle.
                AppViews.renderToggleButton(onClick, Paddings.paddingSymmetric(Sizes.fillMaxWidth(emptyModifier, 1.0F), 0.0F, 4.0F, 1), null, focus, false, 1.02F, null, null,
                        ComposableLambdas.rememberLambda(-70980095, new TitleRowContent(title, subtitle), composer), composer, (dirty >> 9 & 0xe) | 0x6030030 | (dirty << 3 & 0x1c00), 212);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Passes defaults again so defaulted arguments are resolved the same way on a restart.
            scope.updateScope(new TitleRowUpdater(title, subtitle, focus, onClick, changed, defaults));
        }
    }

    /**
     * Settings screen: a full-size box holding the settings list and, on top of it, an overlay
     * chosen by the remembered dialog key. Remembered states for showAdult, kids and the dialog
     * key, plus two focus requesters, are shared by the list builder, the overlay handlers,
     * resetSettings and openDialog.
     */
    public static final void SettingsScreen(final Function0 onSearch, final Function0 onSettings, final Function0 onClose, Composer composer, final int changed) {
        composer.startRestartGroup(38903335);
        int dirty;
        if ((changed & 6) == 0) {
            // All three callbacks are compared by reference only. There is no instance-choice bit.
            dirty = (composer.changedInstance(onSearch) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onSettings) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClose) ? 256 : 128;
        }
        // Mask 0x93 keeps bit 0 and the low bits of the three slots. 146 is 2 + 16 + 128, meaning
        // all three callbacks are unchanged and bit 0 is clear.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Repo repo = Repo.INSTANCE;
            // The account is read on every run and used as a key for rebuilding the list builder.
            Account account = (Account) repo.getAccount().getValue();
            Object rememberedShowAdult = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedShowAdult == empty) {
                // Seeded once from prefs. After that, resetSettings writes it from prefs again.
                rememberedShowAdult = StateFactory.mutableStateOf(repo.getPrefs().getShowAdult());
                composer.updateRememberedValue(rememberedShowAdult);
            }
            MutableState showAdult = (MutableState) rememberedShowAdult;
            Object rememberedKids = composer.rememberedValue();
            if (rememberedKids == empty) {
                // Seeded once from the Kids singleton, and refreshed the same way by
                // resetSettings.
                rememberedKids = StateFactory.mutableStateOf(Kids.INSTANCE.getOn());
                composer.updateRememberedValue(rememberedKids);
            }
            MutableState kids = (MutableState) rememberedKids;
            Object rememberedDialog = composer.rememberedValue();
            if (rememberedDialog == empty) {
                // null means no overlay. Any string is a key handled by the switch in the overlay
                // box.
                rememberedDialog = StateFactory.mutableStateOf(null);
                composer.updateRememberedValue(rememberedDialog);
            }
            MutableState dialog = (MutableState) rememberedDialog;
            Object rememberedListFocus = composer.rememberedValue();
            // listFocus is the focus target that resetSettings returns to.
            FocusRequester listFocus = (FocusRequester) (rememberedListFocus == empty ? RememberHelpers.rememberFocusRequester(composer) : rememberedListFocus);
            String language = repo.getPrefs().getLanguage();
            final String currentLangLabel;
            // Intrinsics.areEqual handles null, so a null language falls through to the auto label
            // without throwing.
            if (Intrinsics.areEqual(language, "en")) {
                // The empty groups give each language branch its own key. Only the auto branch
                // emits anything, because stringResource reads from the composition.
                composer.startReplaceGroup(-610478208);
                composer.endReplaceGroup();
                currentLangLabel = "English";
            } else if (Intrinsics.areEqual(language, "es")) {
                composer.startReplaceGroup(-459199041);
                composer.endReplaceGroup();
                currentLangLabel = "Español";
            } else {
                composer.startReplaceGroup(-1268581975);
                currentLangLabel = StringResources.stringResource(R.string.lang_auto, composer);
                composer.endReplaceGroup();
            }
            Object rememberedOverlayFocus = composer.rememberedValue();
            // overlayFocus is attached to the overlay box below and is the target that openDialog
            // requests.
            FocusRequester overlayFocus = (FocusRequester) (rememberedOverlayFocus == empty ? RememberHelpers.rememberFocusRequester(composer) : rememberedOverlayFocus);
            Modifier fillMaxSize = Sizes.fillMaxSize;
            Alignment alignment = Alignments.topStart;
            MeasurePolicy boxPolicy = MeasurePolicies.box(alignment, false);
            final long boxHash = composer.getCompositeKeyHashCode();
            final int boxKey = (int) (boxHash ^ (boxHash >>> 32));
            final CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            final Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            composer.startReusableNode();
            // The constructor and the four setters are kept in locals so the overlay node below
            // reuses the same references.
            Function0 constructor = UiNode.constructor;
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = UiNode.setMeasurePolicy;
            Updaters.set(setMeasurePolicy, composer, boxPolicy);
            Function2 setLocals = UiNode.setLocalMap;
            Updaters.set(setLocals, composer, boxLocals);
            Integer boxKeyValue = boxKey;
            Function2 setKeyHash = UiNode.setKeyHash;
            Updaters.set(setKeyHash, composer, boxKeyValue);
            Updaters.reconcile(composer);
            Function2 setModifier = UiNode.setModifier;
            Updaters.set(setModifier, composer, boxModifier);
            // The list padding differs on each side, with more space at the end and bottom than at
            // the start and top.
            ComposePaddingValues contentPadding = new ComposePaddingValues(26.0F, 24.0F, 40.0F, 30.0F);
            // The list builder is rebuilt when the account, the label, the language or any
            // callback changes. Slot tests: 0xe == 4 for onSearch, 0x70 == 32 for onSettings, and
            // 0x380 == 256 for onClose.
            boolean listInputsChanged = composer.changedInstance(account) | (dirty & 0x380) == 256 | composer.changed(currentLangLabel) | composer.changed(language) | (dirty & 0x70) == 32
                    | (dirty & 0xe) == 4;
            // Worked example: if only onClose changed, its slot is 256, so (dirty & 0x380) == 256
            // holds and the builder is rebuilt.
            Object listContent = composer.rememberedValue();
            if (listInputsChanged || listContent == empty) {
                // The builder captures the remembered state objects themselves, so a rebuild keeps
                // sharing the same showAdult, kids and dialog states.
                SettingsLambda settingsLambda = new SettingsLambda(account, onClose, overlayFocus, dialog, currentLangLabel, language, onSettings, listFocus, kids, showAdult, onSearch);
                composer.updateRememberedValue(settingsLambda);
                listContent = settingsLambda;
            }
            // The list is emitted first inside the box, so anything emitted after it is drawn
            // above it.
            ListLayouts.verticalList(fillMaxSize, null, contentPadding, null, null, null, false, null, (Function1) listContent, composer, 6, 506);
            Object rememberedCloseDialog = composer.rememberedValue();
            if (rememberedCloseDialog == empty) {
                // closeDialog closes the dialog through the same row lambda for both adult PIN
                // flows.
                rememberedCloseDialog = new SettingsRowLambda(listFocus, dialog, kids, showAdult, (byte) 1);
                composer.updateRememberedValue(rememberedCloseDialog);
            }
            // closeDialog is built once with no key. It captures only remembered objects that
            // never change, so it stays valid across recompositions.
            Function0 closeDialog = (Function0) rememberedCloseDialog;
            // The overlay box is drawn after the list inside the same box, so it sits on top. It
            // is a focus target on overlayFocus.
            if ((String) dialog.getValue() != null) {
                composer.startReplaceGroup(-1049884934);
                // The focus requester is attached and the box made focusable, so the overlay can
                // take the focus that openDialog asks for.
                Modifier dialogModifier = FocusableKt.focusable(FocusRequesterModifierKt.focusRequester(fillMaxSize, overlayFocus), true, null);
                MeasurePolicy overlayPolicy = MeasurePolicies.box(alignment, false);
                long overlayHash = composer.getCompositeKeyHashCode();
                // Same XOR fold of the key hash, used for the overlay node.
                final int overlayKey = (int) (overlayHash ^ (overlayHash >>> 32));
                final CompositionLocalMap overlayLocals = composer.getCurrentCompositionLocalMap();
                final Modifier overlayModifier = ComposedModifierKt.materializeModifier(composer, dialogModifier);
                // Opens the overlay node, closed by endNode before its replace group ends.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updaters.set(setMeasurePolicy, composer, overlayPolicy);
                Updaters.set(setLocals, composer, overlayLocals);
                // setKeyHash replaces the separate key-hash set and reconcile steps used elsewhere.
                Updaters.setKeyHash(overlayKey, composer, setKeyHash, composer);
                Updaters.set(setModifier, composer, overlayModifier);
                // The key is read again inside the box, and the switch needs the null guard below.
                String dialogKey = (String) dialog.getValue();
                if (dialogKey != null) {
                    // A Java switch on a String throws on null, so the guard above must stay in
                    // front of it.
                    switch (dialogKey) {
                        case "phone": {
                            composer.startReplaceGroup(617761666);
                            // Each case keeps its own group, so its remembered lambdas sit in
                            // separate slots per key.
                            Object onBack = composer.rememberedValue();
                            if (onBack == empty) {
                                // Each back handler captures the same four objects that
                                // resetSettings takes.
                                onBack = new DialogCloseLambda(listFocus, dialog, kids, showAdult, (byte) 0);
                                composer.updateRememberedValue(onBack);
                            }
                            SettingsOverlays.CastSetupScreen((Function0) onBack, composer, 6);
                            composer.endReplaceGroup();
                            break;
                        }
                        case "adultCheck": {
                            composer.startReplaceGroup(617769131);
                            Object onPinSlot = composer.rememberedValue();
                            if (onPinSlot == empty) {
                                // The adult PIN handler wraps closeDialog, the same close action
                                // used by the adultNew flow.
                                onPinSlot = new AdultPinLambda(closeDialog, (byte) 0);
                                composer.updateRememberedValue(onPinSlot);
                            }
                            Function1 onPin = (Function1) onPinSlot;
                            Object onBack = composer.rememberedValue();
                            if (onBack == empty) {
                                onBack = new DialogCloseLambda(listFocus, dialog, kids, showAdult, (byte) 2);
                                composer.updateRememberedValue(onBack);
                            }
                            // false means checking an existing PIN. The final 2 marks the prompt
                            // argument as defaulted.
                            KidsControlsKt.pinEntryScreen(false, null, onPin, (Function0) onBack, composer, 3462, 2);
                            composer.endReplaceGroup();
                            break;
                        }
                        case "kidsCheck": {
                            composer.startReplaceGroup(617749741);
                            Object onPinSlot = composer.rememberedValue();
                            if (onPinSlot == empty) {
                                // The kids PIN handler receives overlayFocus and dialog, the two
                                // values openDialog takes, and not closeDialog.
                                onPinSlot = new KidsPinLambda(overlayFocus, dialog, (byte) 1);
                                composer.updateRememberedValue(onPinSlot);
                            }
                            Function1 onPin = (Function1) onPinSlot;
                            Object onBack = composer.rememberedValue();
                            if (onBack == empty) {
                                onBack = new DialogCloseLambda(listFocus, dialog, kids, showAdult, (byte) 4);
                                composer.updateRememberedValue(onBack);
                            }
                            KidsControlsKt.pinEntryScreen(false, null, onPin, (Function0) onBack, composer, 3462, 2);
                            composer.endReplaceGroup();
                            break;
                        }
                        case "kidsNew": {
                            composer.startReplaceGroup(617745885);
                            Object onPinSlot = composer.rememberedValue();
                            if (onPinSlot == empty) {
                                onPinSlot = new KidsPinLambda(overlayFocus, dialog, (byte) 0);
                                composer.updateRememberedValue(onPinSlot);
                            }
                            Function1 onPin = (Function1) onPinSlot;
                            Object onBack = composer.rememberedValue();
                            if (onBack == empty) {
                                onBack = new DialogCloseLambda(listFocus, dialog, kids, showAdult, (byte) 3);
                                composer.updateRememberedValue(onBack);
                            }
                            // kidsNew passes true, while kidsCheck passes false for the same
                            // argument.
                            KidsControlsKt.pinEntryScreen(true, null, onPin, (Function0) onBack, composer, 3462, 2);
                            composer.endReplaceGroup();
                            break;
                        }
                        case "adultNew": {
                            composer.startReplaceGroup(617763726);
                            // The prompt string is read inside this case's group, so its
                            // composition read exists only while this key is shown.
                            String prompt = StringResources.stringResource(R.string.adult_pin_create, composer);
                            Object onPinSlot = composer.rememberedValue();
                            if (onPinSlot == empty) {
                                onPinSlot = new AdultPinLambda(closeDialog, (byte) 1);
                                composer.updateRememberedValue(onPinSlot);
                            }
                            Function1 onPin = (Function1) onPinSlot;
                            Object onBack = composer.rememberedValue();
                            if (onBack == empty) {
                                onBack = new DialogCloseLambda(listFocus, dialog, kids, showAdult, (byte) 1);
                                composer.updateRememberedValue(onBack);
                            }
                            // Only this flow passes a prompt, so its default mask is 0 instead of
                            // 2.
                            KidsControlsKt.pinEntryScreen(true, prompt, onPin, (Function0) onBack, composer, 3462, 0);
                            composer.endReplaceGroup();
                            break;
                        }
                        case "panel": {
                            composer.startReplaceGroup(617756802);
                            Object onChangePinSlot = composer.rememberedValue();
                            if (onChangePinSlot == empty) {
                                // The panel's change-PIN handler is the same lambda type that
                                // serves as the back action of newPin.
                                onChangePinSlot = new PinChangeLambda(overlayFocus, dialog, (byte) 1);
                                composer.updateRememberedValue(onChangePinSlot);
                            }
                            Function0 onChangePin = (Function0) onChangePinSlot;
                            Object onDone = composer.rememberedValue();
                            if (onDone == empty) {
                                onDone = new DialogCloseLambda(listFocus, dialog, kids, showAdult, (byte) 5);
                                composer.updateRememberedValue(onDone);
                            }
                            KidsControlsKt.KidsSettingsScreen(onChangePin, (Function0) onDone, composer, 54);
                            composer.endReplaceGroup();
                            break;
                        }
                        case "newPin": {
                            composer.startReplaceGroup(617753023);
                            Object onPinSlot = composer.rememberedValue();
                            if (onPinSlot == empty) {
                                onPinSlot = new KidsPinLambda(overlayFocus, dialog, (byte) 2);
                                composer.updateRememberedValue(onPinSlot);
                            }
                            Function1 onPin = (Function1) onPinSlot;
                            Object onBack = composer.rememberedValue();
                            if (onBack == empty) {
                                // Going back from newPin uses PinChangeLambda instead of a dialog
                                // close.
                                onBack = new PinChangeLambda(overlayFocus, dialog, (byte) 0);
                                composer.updateRememberedValue(onBack);
                            }
                            KidsControlsKt.pinEntryScreen(true, null, onPin, (Function0) onBack, composer, 3462, 2);
                            composer.endReplaceGroup();
                            break;
                        }
                        case "regions": {
                            composer.startReplaceGroup(617759717);
                            Object onBack = composer.rememberedValue();
                            if (onBack == empty) {
                                onBack = new DialogCloseLambda(listFocus, dialog, kids, showAdult, (byte) 6);
                                composer.updateRememberedValue(onBack);
                            }
                            // The regions overlay gets a remembered back handler, like the phone
                            // overlay.
                            SettingsOverlays.RegionsScreen((Function0) onBack, composer, 6);
                            composer.endReplaceGroup();
                            break;
                        }
                        default:
                            // Any other key opens an empty group under the same key as the null
                            // case, so the overlay box shows no content.
                            composer.startReplaceGroup(1971055874);
                            composer.endReplaceGroup();
                            break;
                    }
                } else {
                    composer.startReplaceGroup(1971055874);
                    composer.endReplaceGroup();
                }
                // The first end closes the overlay node and the second closes its replace group.
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // With no dialog an empty group takes the overlay's place, keeping the slot
                // structure the same.
                composer.startReplaceGroup(1814190497);
                composer.endReplaceGroup();
            }
            // Closes the outer box node that holds both the list and the overlay.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Restarts with the original callbacks and flags.
            scope.updateScope(new SettingsScreenUpdater(onSearch, onSettings, onClose, changed, (byte) 10));
        }
    }

    /**
     * Returns focus to listFocus, closes the dialog, resyncs the Kids and showAdult states, and clears
     * the repo cache.
     */
    public static final void resetSettings(FocusRequester listFocus, MutableState dialog, MutableState kids, MutableState showAdult) {
        // Any throwable from the focus request is ignored, so the dialog and states below are
        // always reset.
        try {
            LoweredApiKt.requestFocusOf(listFocus);
        } catch (Throwable unused) {
        }
        // Clearing the key removes the overlay on the next composition.
        dialog.setValue(null);
        // kids is read again from the Kids singleton, so it matches whatever a PIN flow changed.
        kids.setValue(Kids.INSTANCE.getOn());
        Repo repo = Repo.INSTANCE;
        // showAdult is read again from prefs for the same reason.
        showAdult.setValue(repo.getPrefs().getShowAdult());
        // The cache is cleared before filterRefresh is bumped, so the refresh that follows sees
        // the cleared cache.
        repo.clearCache();
        MutableState filterRefresh = KidsControlsKt.filterRefresh;
        // Bumping filterRefresh invalidates the favorites derived state that reads it.
        filterRefresh.setValue(((Number) filterRefresh.getValue()).intValue() + 1);
    }

    /**
     * Requests focus on overlayFocus, ignoring failure, then sets the dialog to key.
     */
    public static final void openDialog(FocusRequester overlayFocus, MutableState dialog, String key) {
        // Focus is requested before the key is set. A failed request is ignored and the dialog
        // still opens.
        try {
            LoweredApiKt.requestFocusOf(overlayFocus);
        } catch (Throwable unused) {
        }
        // A key not handled by the overlay switch shows an empty focusable overlay.
        dialog.setValue(key);
    }

    /**
     * Titled horizontal list whose items come from content. Both parameters are always compared,
     * whatever slots changed carries.
     */
    public static final void TitledTileRow(final String title, final Function1 content, Composer composer, final int changed) {
        // Opens the restartable group for the titled row.
        composer.startRestartGroup(-125688711);
        // Both parameters are compared on every call, and the results are OR-ed over the caller's
        // flags.
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changedInstance(content) ? 32 : 16);
        // Same 0x13 test as LiveTile: both slots must read unchanged and bit 0 must be clear for a
        // skip.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier emptyModifier = Modifier.Companion;
            Modifier columnPadding = Paddings.padding(Sizes.fillMaxWidth(emptyModifier, 1.0F), 0.0F, 0.0F, 0.0F, 26.0F, 7);
            // The column stacks the title above the horizontal list.
            MeasurePolicy columnPolicy = MeasurePolicies.column(Arrangements.TOP, Alignments.start, composer, 0);
            final long columnHash = composer.getCompositeKeyHashCode();
            final int columnKey = (int) (columnHash ^ (columnHash >>> 32));
            final CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            // The column's modifier fills the width and adds padding.
            final Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, columnPadding);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(UiNode.constructor);
            } else {
                composer.useNode();
            }
            Updaters.set(UiNode.setMeasurePolicy, composer, columnPolicy);
            Updaters.set(UiNode.setLocalMap, composer, columnLocals);
            Integer columnKeyValue = columnKey;
            Updaters.set(UiNode.setKeyHash, composer, columnKeyValue);
            Updaters.reconcile(composer);
            Updaters.set(UiNode.setModifier, composer, columnModifier);
            long textSecondary = ColorPalette.textSecondary;
            long titleSize = Utils.sp(20);
            FontWeight heading = FontWeights.SEMI_BOLD;
            // The title is drawn at 20 sp, semi-bold, in the secondary text color. (dirty & 0xe)
            // passes the title's slot on to render.
            ComposeTextRenderer.render(title, Paddings.padding(emptyModifier, 26.0F, 0.0F, 0.0F, 12.0F, 6), textSecondary, titleSize, heading, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    (dirty & 0xe) | 0x186030, 0, 262056);
            // (dirty << 24) & 0x70000000 moves content's slot (bits 4-6) to bits 28-30 of
            // horizontalList's flags.
            ListLayouts.horizontalList(null, null, new ComposePaddingValues(26.0F, 6.0F, 26.0F, 6.0F), new ListSpacing(16.0F, new AlignLambda((byte) 5)), null, null, false,
                    null, content, composer, (dirty << 24) & 0x70000000 | 0x6180);
            // Closes the column node. For example, a changed content gives 32 << 24 = 0x20000000
            // in horizontalList's flags.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TitledTileRowUpdater((byte) 11, changed, title, content));
        }
    }

    /**
     * Update row. It has no parameters, so changed is the only restart input.
     */
    public static final void UpdateSection(int changed, Composer composer) {
        // Opens the restartable group for the update row.
        composer.startRestartGroup(1132195307);
        // With no parameters, a nonzero changed forces a run. Only changed == 0 lets the composer
        // skip.
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            Object rememberedScope = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedScope == empty) {
                // The coroutine scope is created once and shared by the check and install lambdas
                // below.
                rememberedScope = AppViews.createScopeFor(composer);
                composer.updateRememberedValue(rememberedScope);
            }
            final CoroutineScope updateScope = (CoroutineScope) rememberedScope;
            Object rememberedLatest = composer.rememberedValue();
            if (rememberedLatest == empty) {
                // Seeded once from prefs. The check lambda captures this state and can update it
                // later.
                rememberedLatest = StateFactory.mutableStateOf(Repo.INSTANCE.getPrefs().getLatestVersion());
                composer.updateRememberedValue(rememberedLatest);
            }
            final MutableState latestVersion = (MutableState) rememberedLatest;
            Object rememberedChecking = composer.rememberedValue();
            if (rememberedChecking == empty) {
                // checking is true while a check is running and switches the subtitle to an
                // ellipsis.
                rememberedChecking = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedChecking);
            }
            final MutableState checking = (MutableState) rememberedChecking;
            Object rememberedUpToDate = composer.rememberedValue();
            if (rememberedUpToDate == empty) {
                // upToDate selects the up_to_date subtitle once a check is done.
                rememberedUpToDate = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedUpToDate);
            }
            final State upToDate = (MutableState) rememberedUpToDate;
            Object rememberedProgress = composer.rememberedValue();
            // newVersion stays null unless the stored version is higher than the installed one.
            String newVersion = null;
            if (rememberedProgress == empty) {
                // progress holds a Float fraction while an install runs. null selects the
                // update_now_sub text.
                rememberedProgress = StateFactory.mutableStateOf(null);
                composer.updateRememberedValue(rememberedProgress);
            }
            final MutableState progress = (MutableState) rememberedProgress;
            Object rememberedMessage = composer.rememberedValue();
            if (rememberedMessage == empty) {
                // message holds a string resource id shown under the row. null shows nothing.
                rememberedMessage = StateFactory.mutableStateOf(null);
                composer.updateRememberedValue(rememberedMessage);
            }
            MutableState message = (MutableState) rememberedMessage;
            String latest = (String) latestVersion.getValue();
            // newVersion is non-null only when the stored version is higher than "1.0.2".
            if (latest != null && isNewerVersion(latest)) {
                newVersion = latest;
            }
            // The installer is read on every run, not remembered. Its presence chooses the install
            // row over the plain notice.
            final SearchLambda installer = AppViews.holder;
            MeasurePolicy columnPolicy = MeasurePolicies.column(Arrangements.TOP, Alignments.start, composer, 0);
            final long columnHash = composer.getCompositeKeyHashCode();
            final int columnKey = (int) (columnHash ^ (columnHash >>> 32));
            final CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier emptyModifier = Modifier.Companion;
            final Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(UiNode.constructor);
            } else {
                composer.useNode();
            }
            Updaters.set(UiNode.setMeasurePolicy, composer, columnPolicy);
            Updaters.set(UiNode.setLocalMap, composer, columnLocals);
            Integer columnKeyValue = columnKey;
            Updaters.set(UiNode.setKeyHash, composer, columnKeyValue);
            Updaters.reconcile(composer);
            Updaters.set(UiNode.setModifier, composer, columnModifier);
            // With no newer version the check row is shown. With one, the installer decides
            // between the install row and the accent text.
            if (newVersion == null) {
                composer.startReplaceGroup(354999997);
                String checkTitle = StringResources.stringResource(R.string.check_updates, composer);
                String checkSubtitle;
                // Checking wins over upToDate, so the ellipsis shows even if an earlier check set
                // upToDate.
                if ((Boolean) checking.getValue()) {
                    composer.startReplaceGroup(355107022);
                    composer.endReplaceGroup();
                    checkSubtitle = "\u2026";
                } else {
                    if ((Boolean) upToDate.getValue()) {
                        composer.startReplaceGroup(288550008);
                        checkSubtitle = StringResources.stringResource(R.string.up_to_date, composer);
                    } else {
                        composer.startReplaceGroup(288551471);
                        // With no check result yet, the subtitle shows the installed version
                        // "1.0.2".
                        checkSubtitle = StringResources.stringResource(R.string.version, new Object[]{"1.0.2"}, composer);
                    }
                    composer.endReplaceGroup();
                }
                boolean scopeChanged = composer.changedInstance(updateScope);
                Object onCheck = composer.rememberedValue();
                // The check lambda is rebuilt only when the scope instance changes. The states it
                // captures are the remembered ones.
                if (scopeChanged || onCheck == empty) {
                    SettingsRowLambda checkLambda = new SettingsRowLambda(updateScope, checking, latestVersion, upToDate, (byte) 2);
                    composer.updateRememberedValue(checkLambda);
                    onCheck = checkLambda;
                }
                // defaults = 4 omits only the focus argument. The subtitle and action are passed.
                TitleRow(checkTitle, checkSubtitle, null, (Function0) onCheck, composer, 0, 4);
                composer.endReplaceGroup();
            } else if (installer != null) {
                composer.startReplaceGroup(355764550);
                Float progressValue = (Float) progress.getValue();
                String installTitle = StringResources.stringResource(R.string.update_now, new Object[]{newVersion}, composer);
                String installSubtitle;
                if (progressValue != null) {
                    composer.startReplaceGroup(288574697);
                    // The fraction is scaled and truncated to an int. For example, 0.42 shows 42
                    // and 0.999 shows 99.
                    installSubtitle = StringResources.stringResource(R.string.updating, new Object[]{(int) (progressValue * 100.0F)}, composer);
                } else {
                    composer.startReplaceGroup(288576540);
                    installSubtitle = StringResources.stringResource(R.string.update_now_sub, composer);
                }
                composer.endReplaceGroup();
                boolean installInputsChanged = composer.changedInstance(updateScope) | composer.changedInstance(installer);
                Object onInstall = composer.rememberedValue();
                // Rebuilt when the scope or the installer instance changes, and on the first
                // composition.
                if (installInputsChanged || onInstall == empty) {
                    SettingsRowLambda installLambda = new SettingsRowLambda(updateScope, progress, message, installer, (byte) 3);
                    composer.updateRememberedValue(installLambda);
                    onInstall = installLambda;
                }
                // Same call shape as the check row: no focus, and TitleRow compares everything
                // itself.
                TitleRow(installTitle, installSubtitle, null, (Function0) onInstall, composer, 0, 4);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(355585091);
                String available = StringResources.stringResource(R.string.update_available, new Object[]{newVersion}, composer);
                long highlight = ColorPalette.accent;
                long textSize = Utils.sp(15);
                // With no installer, only the update_available text is drawn, at 15 sp in the
                // accent color.
                ComposeTextRenderer.render(available, Paddings.paddingSymmetric(emptyModifier, 0.0F, 10.0F, 1), highlight, textSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624,
                        0, 262120);
                composer.endReplaceGroup();
            }
            // The message is shown under whichever branch ran above.
            Integer messageId = (Integer) message.getValue();
            if (messageId == null) {
                // Two distinct keys keep the with-message and without-message states from sharing
                // slots. Both paths close at the single endReplaceGroup below.
                composer.startReplaceGroup(356745978);
            } else {
                composer.startReplaceGroup(356745979);
                String messageText = StringResources.stringResource(messageId.intValue(), composer);
                long messageColor = ColorPalette.accent;
                long textSize = Utils.sp(14);
                ComposeTextRenderer.render(messageText, Paddings.paddingSymmetric(emptyModifier, 0.0F, 8.0F, 1), messageColor, textSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0,
                        262120);
            }
            composer.endReplaceGroup();
            // Closes the column node holding the row and the message.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Only changed is captured, since there are no parameters to pass back.
            scope.updateScope(new UpdateSectionUpdater(changed));
        }
    }

    // True when the given dotted version is higher than the installed "1.0.2"; missing parts count as 0.
    public static final boolean isNewerVersion(String version) {
        ArrayList parts = parseVersion(version);
        ArrayList installed = parseVersion("1.0.2");
        Integer zero = 0;
        int max = Math.max(parts.size(), installed.size());
        for (int i = 0; i < max; i++) {
            // i starts at 0, so only the upper bound decides between the part and zero.
            int part = ((Number) ((i >= 0 && i < parts.size()) ? parts.get(i) : zero)).intValue();
            int installedPart = ((Number) ((i >= 0 && i < installed.size()) ? installed.get(i) : zero)).intValue();
            // Equal parts move on to the next index. The first part that differs decides the
            // result.
            if (part == installedPart) {
                continue;
            } else if (part > installedPart) {
                return true;
            } else {
                return false;
            }
        }
        // Reached only when every part is equal, so equal versions are not newer.
        return false;
    }

    // Splits on '.', keeps each part's leading digits and parses them, using 0 when nothing parses.
    public static final ArrayList parseVersion(String version) {
        // split with no limit keeps empty parts. For example, "1..2" gives ["1", "", "2"], which
        // parses to [1, 0, 2].
        Iterable parts = StringsKt.split(version, new char[]{'.'}, false, 0);
        // The capacity is the split result's size when it is a collection, and 10 otherwise.
        ArrayList numbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String part : (Iterable<String>) parts) {
            int length = part.length();
            for (int i = 0; i < length; i++) {
                if (!Character.isDigit(part.charAt(i))) {
                    // Only the leading digits are kept. For example, "1-beta" becomes "1", and
                    // "v3" becomes "", which parses to 0.
                    part = part.substring(0, i);
                    break;
                }
            }
            // toIntOrNull returns null for an empty string and for values beyond the int range, so
            // "99999999999" also becomes 0.
            Integer intOrNull = StringsKt.toIntOrNull(part);
            numbers.add(Integer.valueOf(intOrNull != null ? intOrNull.intValue() : 0));
        }
        return numbers;
    }
}
