package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvaza.tv.data.Account
import com.jalvaza.tv.data.Kids
import com.jalvaza.tv.data.Live
import com.jalvaza.tv.data.Repo
import com.jalvaza.tv.data.Series
import com.jalvaza.tv.data.Vod
import com.jalvaza.tv.data.isHeaderName
import com.jalvaza.tv.data.onePerFilm
import com.jalvaza.tv.data.onePerShow
import com.onebox.player.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DateFormat
import java.text.Normalizer
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The merged lambdas of ComposeScreensKt: restart blocks that run a function again with the
// caller's flags, tile and row contents, the favourites, search and update jobs, the settings list
// and the actions of its rows and dialogs.

/** Runs [block] as the body of a suspend lambda that the runtime calls as (receiver, continuation). */
@Suppress("UNCHECKED_CAST")
internal fun <R> suspendBody(receiver: Any?, continuation: Any?, block: suspend (R) -> Unit): Any? =
    block.startCoroutineUninterceptedOrReturn(receiver as R, continuation as Continuation<kotlin.Unit>)

/** Restart block of ComposeScreensKt.LiveTile. */
class LiveTileUpdater(private val kind: Byte, private val changed: Int, private val live: Live, private val onClick: Function0<Any?>) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        ComposeScreensKt.LiveTile(live, onClick, composer as Composer, Utils.updateFlags(changed or 1))
    }
}

/** Restart block of ComposeScreensKt.FavoritesScreen (kind 4) and SearchScreen (kind 5). */
class FavoritesSearchUpdater(private val nav: NavigationState, private val changed: Int, private val kind: Byte) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        if (kind.toInt() == 4) ComposeScreensKt.FavoritesScreen(nav, composer as Composer, Utils.updateFlags(changed or 1))
        else ComposeScreensKt.SearchScreen(nav, composer as Composer, Utils.updateFlags(changed or 1))
    }
}

/** Restart block of ComposeScreensKt.FavoritesList. */
class FavoritesListUpdater(
    private val live: List<*>, private val vod: List<*>, private val series: List<*>, private val state: NavigationState,
    private val changed: Int, private val kind: Byte,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        ComposeScreensKt.FavoritesList(live, vod, series, state, composer as Composer, Utils.updateFlags(changed or 1))
    }
}

/** Restart block of ComposeScreensKt.TitleRow. */
class TitleRowUpdater(
    private val title: String, private val subtitle: String?, private val focus: FocusRequester?, private val onClick: Function0<Any?>?,
    private val changed: Int, private val defaults: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        ComposeScreensKt.TitleRow(title, subtitle, focus, onClick, composer as Composer, Utils.updateFlags(changed or 1), defaults)
    }
}

/** Restart block of ComposeScreensKt.SettingsScreen. */
class SettingsScreenUpdater(
    private val onSearch: Function0<Any?>, private val onSettings: Function0<Any?>, private val onClose: Function0<Any?>, private val changed: Int,
    private val kind: Byte,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        ComposeScreensKt.SettingsScreen(onSearch, onSettings, onClose, composer as Composer, Utils.updateFlags(changed or 1))
    }
}

/** Restart block of ComposeScreensKt.TitledTileRow. */
class TitledTileRowUpdater(private val kind: Byte, private val changed: Int, private val title: String, private val content: Function1<*, Any?>) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        ComposeScreensKt.TitledTileRow(title, content, composer as Composer, Utils.updateFlags(changed or 1))
    }
}

/** Restart block of ComposeScreensKt.UpdateSection. */
class UpdateSectionUpdater(private val changed: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        ComposeScreensKt.UpdateSection(Utils.updateFlags(changed or 1), composer as Composer)
    }
}

/** A channel tile's content: its logo and name. */
class LiveTileContent(private val live: Live, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        composeWith(composer) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                ChannelLogo(live.icon, live.name, 40)
                Spacer(Modifier.width(10.dp))
                Text(live.name, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        return kotlin.Unit
    }
}

/** A settings button's content: the title, and the subtitle in a softer tone at the end. */
class TitleRowContent(private val title: String, private val subtitle: String?) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        composeWith(composer) {
            Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(title, Modifier.weight(1f), fontSize = 16.sp)
                if (subtitle != null) Text(subtitle, color = LocalContentColor.current.copy(alpha = 0.75f), fontSize = 16.sp)
            }
        }
        return kotlin.Unit
    }
}

/** The favourite channels that kids mode allows (all of them while it is off), as produceState's producer. */
class AllowedLiveProducer(private val favorites: List<*>, continuation: Continuation<*>?, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = suspendBody(scope, continuation) { producer: ProduceStateScope<Any?> ->
        producer.value = Repo.allowedLive(favorites as List<Live>)
    }
}

/** Loads the search index once: channels (no header rows), films and shows; an index that can't load is empty. */
class SearchIndexLoader(private val kind: Int, continuation: Continuation<*>?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = suspendBody(scope, continuation) { producer: ProduceStateScope<Any?> ->
        producer.value = withContext(Dispatchers.IO) {
            runCatching { SearchResults(Repo.allLive().filter { !isHeaderName(it.name) }, Repo.allVod(), Repo.allSeries()) }
                .getOrElse { SearchResults(emptyList<Any>(), emptyList<Any>(), emptyList<Any>()) }
        }
    }
}

/**
 * The search field's debounce, as a LaunchedEffect keyed on the typed text: after a pause the text
 * is copied to the query the results follow. Open: the app-update installer (AppUpdateInstaller) is held
 * under this type.
 */
open class SearchLambda(
    private val text: MutableState<Any?>?, private val query: State<Any?>?, continuation: Continuation<*>?, private val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = suspendBody(scope, continuation) { _: Any? ->
        delay(300)
        (query as MutableState<Any?>).value = text!!.value
    }
}

/** The entries of the index whose name holds every word of the query (accents and case aside), one per film or show. */
class SearchQueryLambda(private val query: String, private val index: SearchResults, continuation: Continuation<*>?, private val kind: Byte) :
    Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = suspendBody(scope, continuation) { producer: ProduceStateScope<Any?> ->
        producer.value = withContext(Dispatchers.Default) {
            fun fold(text: String) = Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase()
            val terms = fold(query).split(' ').filter { it.isNotBlank() }
            fun hit(name: String) = fold(name).let { folded -> terms.all { it in folded } }
            SearchResults((index.first as List<Live>).filter { hit(it.name) }, (index.second as List<Vod>).filter { hit(it.name) }.onePerFilm(),
                (index.third as List<Series>).filter { hit(it.name) }.onePerShow())
        }
    }
}

/** The search field's input: the typed text. */
class SearchInputLambda(private val text: MutableState<Any?>, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        text.value = value
        return kotlin.Unit
    }
}

/** The search text's initial state (rememberSaveable's init). */
class SearchTextInit(private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = mutableStateOf("")
}

/** An item's TMDB id for the kids filter: films (kinds 20, 22) and shows (21, 23); none is "". */
class RatingLambda(private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        20, 22 -> (value as Vod).tmdb ?: ""
        else -> (value as Series).tmdb ?: ""
    }
}

/**
 * The settings list: the account, the app language (kept for the next start), subtitle and audio
 * languages, adult content (behind the PIN), regions, kids mode, the phone remote, updates, search
 * and sign-out. Dialogs open through [dialog] with focus handed to the overlay ([overlayFocus]).
 */
class SettingsLambda(
    private val account: Account?, private val onClose: Function0<Any?>, private val overlayFocus: FocusRequester, private val dialog: MutableState<Any?>,
    private val langLabel: String, private val lang: String, private val onSettings: Function0<Any?>, private val listFocus: FocusRequester,
    private val kids: MutableState<Any?>, private val showAdult: MutableState<Any?>, private val onSearch: Function0<Any?>,
) : Function1<LazyListScope, Any?> {
    private fun open(key: String) = { ComposeScreensKt.openDialog(overlayFocus, dialog, key); kotlin.Unit }

    // The focus goes back to the row that opened the dialog (the language row while none is open):
    // a row scrolled out of the list can't take it, and a focus with nowhere to go lands on the
    // rail's first tab, which opens itself.
    private fun backFocus(vararg keys: String?) = listFocus.takeIf { dialog.value in keys }

    override fun invoke(scope: LazyListScope): Any? {
        if (account != null) scope.item("account") {
            val composer = currentComposer
            val expires = account.expires?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(it * 1000L)) } ?: "\u2014"
            ComposeScreensKt.TitleRow(stringResource(R.string.settings_server), account.server, null, null, composer, 0, 0)
            ComposeScreensKt.TitleRow(stringResource(R.string.settings_user), account.username, null, null, composer, 0, 0)
            ComposeScreensKt.TitleRow(stringResource(R.string.settings_expires), expires, null, null, composer, 0, 0)
        }
        scope.item("language") {
            val composer = currentComposer
            var picked by remember { mutableStateOf(lang) }
            var picking by remember { mutableStateOf(false) }
            val codes = listOf("auto", "en", "es")
            val labels = listOf(stringResource(R.string.lang_auto), "English", "Espa\u00f1ol")
            val label = labels[codes.indexOf(picked).coerceAtLeast(0)]
            ComposeScreensKt.TitleRow(stringResource(R.string.settings_language),
                if (picked == lang) langLabel else stringResource(R.string.lang_next_start, label), backFocus(null), { picking = !picking }, composer, 0, 0)
            fun close() { runCatching { listFocus.requestFocus() }; picking = false }
            if (picking) Box(Modifier.fillMaxWidth().height(260.dp)) {
                LanguageOptions.drawLanguagePicker(codes, labels, { it == picked },
                    { code -> Repo.prefs.language = code as String; picked = code; close(); onSettings.invoke() },
                    { close(); kotlin.Unit }, currentComposer, 0)
            }
        }
        scope.item("languages") { LanguageOptions.drawLanguagePreferences(0, currentComposer) }
        scope.item("adult") {
            val on = showAdult.value == true
            ComposeScreensKt.TitleRow(stringResource(R.string.settings_adult), stringResource(if (on) R.string.settings_on else R.string.settings_off),
                backFocus("adultCheck", "adultNew"), {
                    if (on) {
                        Repo.prefs.showAdult = false
                        showAdult.value = false
                        Repo.clearCache()
                    } else open(if (Kids.hasPin) "adultCheck" else "adultNew").invoke()
                    kotlin.Unit
                }, currentComposer, 0, 0)
        }
        scope.item("regions") {
            ComposeScreensKt.TitleRow(stringResource(R.string.settings_regions), stringResource(R.string.regions_sub), backFocus("regions"), open("regions"),
                currentComposer, 0, 0)
        }
        scope.item("kids") {
            ComposeScreensKt.TitleRow(stringResource(R.string.kids_title),
                stringResource(if (kids.value == true) R.string.settings_on else R.string.settings_off),
                backFocus("kidsCheck", "kidsNew", "panel", "newPin"),
                PreferenceToggleAction(dialog, 15), currentComposer, 0, 0)
        }
        scope.item("phone") {
            ComposeScreensKt.TitleRow(stringResource(R.string.settings_phone), stringResource(R.string.phone_sub), backFocus("phone"), open("phone"),
                currentComposer, 0, 0)
        }
        scope.item("update") { ComposeScreensKt.UpdateSection(0, currentComposer) }
        scope.item("search") { ComposeScreensKt.TitleRow(stringResource(R.string.search), null, null, onSearch, currentComposer, 0, 0) }
        scope.item("signOut") {
            ComposeScreensKt.TitleRow(stringResource(R.string.sign_out), account?.username, null, {
                Repo.signOut()
                onClose.invoke()
            }, currentComposer, 0, 0)
        }
        return kotlin.Unit
    }
}

/**
 * Settings row actions: 1 closes a dialog (resetSettings), 2 checks the remote config for a newer
 * version, 3 installs it through the held installer with its progress. What [a] to [d] hold depends
 * on the kind: 1 the list focus and the dialog, kids and showAdult states; 2 the scope and the
 * checking, latest-version and up-to-date states; 3 the scope, the progress and message states and
 * the installer.
 */
class SettingsRowLambda(private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            1 -> ComposeScreensKt.resetSettings(a as FocusRequester, b as MutableState<Any?>, c as MutableState<Any?>, d as MutableState<Any?>)
            2 -> {
                val checking = b as MutableState<Any?>
                if (checking.value == true) return kotlin.Unit
                checking.value = true
                (a as CoroutineScope).launch {
                    try {
                        if (Repo.fetchRemoteConfig().isSuccess) {
                            val latest = Repo.prefs.latestVersion
                            (c as MutableState<Any?>).value = latest
                            (d as MutableState<Any?>).value = latest == null || !ComposeScreensKt.isNewerVersion(latest)
                        }
                    } finally {
                        checking.value = false
                    }
                }
            }
            else -> {
                val progress = b as MutableState<Any?>
                val message = c as MutableState<Any?>
                if (progress.value != null) return kotlin.Unit
                progress.value = 0f
                message.value = null
                (a as CoroutineScope).launch {
                    @Suppress("UNCHECKED_CAST")
                    val install = d as suspend (Any?) -> Any?
                    try {
                        install({ value: Any? -> progress.value = value })
                    } catch (e: Exception) {
                        message.value = R.string.update_failed
                    } finally {
                        progress.value = null
                    }
                }
            }
        }
        return kotlin.Unit
    }
}

/**
 * A dialog's close action (kinds 0 phone, 1 adultNew, 2 adultCheck, 3 kidsNew, 4 kidsCheck,
 * 5 the kids panel, 6 regions): resetSettings; closing the kids panel also refreshes the rail.
 */
class DialogCloseLambda(
    private val listFocus: FocusRequester, private val dialog: MutableState<Any?>, private val kids: MutableState<Any?>, private val showAdult: MutableState<Any?>,
    private val kind: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? {
        ComposeScreensKt.resetSettings(listFocus, dialog, kids, showAdult)
        if (kind.toInt() == 5) kidsModeVersion.value++
        return kotlin.Unit
    }
}

/** The adult PIN was entered (kind 0) or created (kind 1, stored as the one PIN): adult content on, then [close]. */
class AdultPinLambda(private val close: Function0<Any?>, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        if (kind.toInt() == 1) Repo.prefs.kidsPin = value as String
        Repo.prefs.showAdult = true
        close.invoke()
        return kotlin.Unit
    }
}

/** The kids PIN was entered (kind 1), created (0) or changed (2; both stored): on to the kids panel. */
class KidsPinLambda(private val overlayFocus: FocusRequester, private val dialog: MutableState<Any?>, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        if (kind.toInt() != 1) Repo.prefs.kidsPin = value as String
        ComposeScreensKt.openDialog(overlayFocus, dialog, "panel")
        return kotlin.Unit
    }
}

/** From the kids panel to the PIN change (kind 1), or back from it to the panel (kind 0). */
class PinChangeLambda(private val overlayFocus: FocusRequester, private val dialog: MutableState<Any?>, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        ComposeScreensKt.openDialog(overlayFocus, dialog, if (kind.toInt() == 1) "newPin" else "panel")
        return kotlin.Unit
    }
}
