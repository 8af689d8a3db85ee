package com.jalvaza.tv.data

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.security.MessageDigest
import java.util.UUID

/**
 * Trial/license gate: a 14-day free trial from first run, then the device's
 * subscription status as reported by the license API.
 */
object License {

    private const val API = "https://license.example/player/api.php"
    const val TRIAL_DAYS = 14
    private const val DAY = 24L * 60 * 60 * 1000

    enum class Status { CHECKING, TRIAL, ACTIVE, EXPIRED }

    data class State(
        val status: Status,
        val daysLeft: Int = 0,
        /** A paid subscription that has since lapsed, as opposed to a trial
         *  that simply ran its course. */
        val ended: Boolean = false,
    )

    /** CHECKING until the first check completes. */
    val state = mutableStateOf(State(Status.CHECKING))

    private val prefs get() = Repo.prefs

    /** Seed for the device code; when blank, the persisted seed is used. */
    var deviceSeed: String = ""

    /**
     * Stable 8-char code "XXXX-XXXX", hashed from a per-install seed. The seed
     * is created once and persisted so the code never changes.
     */
    val deviceCode: String by lazy {
        // deviceSeed is read only on first access of this lazy value, so setting it afterwards
        // changes nothing. A non-blank deviceSeed is used as is and never persisted. A random seed
        // is created and stored only when deviceSeed is blank and no seed is stored yet.
        val seed = deviceSeed.ifBlank {
            prefs.licSeed ?: UUID.randomUUID().toString()
                .also { prefs.licSeed = it }
        }
        val hash = MessageDigest.getInstance("SHA-256")
            .digest("obp-device:$seed".toByteArray())
        // The first 8 hash bytes each pick one of these 31 symbols by modulo, e.g. byte 0xFF gives
        // 255 % 31 = 7, which is '9'.
        val chars = "23456789ABCDEFGHJKMNPQRSTUVWXYZ"
        val code = (0 until 8)
            .map { chars[(hash[it].toInt() and 0xFF) % chars.length] }
            .joinToString("")
        "${code.substring(0, 4)}-${code.substring(4)}"
    }

    /**
     * Pure: maps a trial end timestamp to a state. days-left counts the partial
     * day (ceil), so 3h left reads as 1 day — a trial never shows "0 days
     * left".
     */
    internal fun fromTrialEnd(trialEndMs: Long, now: Long): State {
        val d = trialEndMs - now
        // Ceil division: 3h left gives (3h + 24h - 1ms) / 24h = 1, and exactly 24h left also gives
        // 1. Zero or negative time left means expired.
        return if (d > 0) State(Status.TRIAL, ((d + DAY - 1) / DAY).toInt())
        else State(Status.EXPIRED, ended = false)
    }

    /**
     * Pure: the state a failed/unreachable check resolves to.
     * - Previously active: keep full access until its paid window lapses
     *   (offline grace), then expire flagged `ended`.
     * - Never active: run the 14-day trial from first run, even fully offline.
     */
    internal fun offline(now: Long): State = when {
        // A paid-until of 0 has no known end, so offline access stays active indefinitely.
        prefs.licActive ->
            if (prefs.licPaidUntil == 0L || now < prefs.licPaidUntil) State(Status.ACTIVE)
            else State(Status.EXPIRED, ended = true)
        else -> {
            // A trial end stored from the server wins over first run + 14 days.
            val trialEnd = prefs.licTrialEnd.takeIf { it > 0 }
                ?: (prefs.licFirstRun + TRIAL_DAYS * DAY)
            fromTrialEnd(trialEnd, now)
        }
    }

    /** Asks the license server for this device's status, falling back to [offline]. Sets [state]. */
    suspend fun check(): State = withContext(Dispatchers.IO) {
        val now = System.currentTimeMillis()
        // Stamped only once, so the offline trial always counts from the first check.
        if (prefs.licFirstRun == 0L) prefs.licFirstRun = now

        // Any network, HTTP or JSON failure, and any unknown status, ends up null here and so
        // falls back to offline().
        val fromServer: State? = runCatching {
            val code = deviceCode.replace("-", "")
            val j = JSONObject(Http.get("$API?d=$code", 8000))
            // Blank offers leave the previously stored text in place, and stored offers are capped
            // at 200 chars.
            j.optString("offer_en").takeIf { it.isNotBlank() }
                ?.let { prefs.licOfferEn = it.take(200) }
            j.optString("offer_es").takeIf { it.isNotBlank() }
                ?.let { prefs.licOfferEs = it.take(200) }
            val paidUntil = j.optLong("paid_until_ms", 0L)
            when (j.optString("status")) {
                "active" -> {
                    prefs.licActive = true
                    prefs.licPaidUntil = paidUntil
                    State(Status.ACTIVE)
                }
                "expired", "trial" -> {
                    // Whether a subscription was active or paid for before.
                    val ever = prefs.licActive || paidUntil > 0
                    prefs.licActive = false
                    prefs.licPaidUntil = paidUntil
                    val te = j.optLong("trial_end_ms", 0L)
                    // A missing trial end keeps the stored one. If none was ever stored it is 0,
                    // so the state resolves to EXPIRED.
                    if (te > 0) prefs.licTrialEnd = te
                    val s = fromTrialEnd(prefs.licTrialEnd, now)
                    // A paid subscription that has now lapsed must read as
                    // "ended", not as a completed free trial.
                    if (s.status == Status.EXPIRED && ever) s.copy(ended = true) else s
                }
                else -> null
            }
        }.getOrNull()

        val resolved = fromServer ?: offline(now)
        state.value = resolved
        return@withContext resolved
    }

    /**
     * CHECKING and EXPIRED both block playback.
     */
    val canWatch: Boolean
        get() = state.value.status == Status.ACTIVE || state.value.status == Status.TRIAL

    /** The offer to show on the paywall for the app's current UI language. */
    fun offer(): String? =
        (if (Repo.uiLang == "es") prefs.licOfferEs else prefs.licOfferEn)?.takeIf { it.isNotBlank() }
}
