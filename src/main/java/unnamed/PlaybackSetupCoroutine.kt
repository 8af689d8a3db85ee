package unnamed

import androidx.media3.exoplayer.ExoPlayer
import com.jalvaza.tv.data.Repo

/**
 * The kind byte picks the branch in run and fixes the type that target is cast to there.
 */
class PlaybackSetupCoroutine private constructor(
    val kind: Byte,
    val target: Any,
    var started: Boolean,
) {
    /**
     * Always uses kind 5, the player-preferences branch.
     */
    constructor(started: Boolean, player: ExoPlayer) : this(5, player, started)

    /**
     * Starts with started false, so a kind 5 instance built this way applies preferences on its
     * first run.
     */
    constructor(target: Any, kind: Byte) : this(kind, target, false)

    /**
     * Returns Unit for every kind except 4, which returns the result of wf1.k.
     */
    suspend fun run(): Any? {
        when (kind.toInt()) {
            0 -> {
                val handler = target as cf
                val buffer = l01.G(p8(handler, 5))
                val base = zj0(n(handler, null, 4), null)
                val flow = rq(base, buffer, ae0.k, -2, rn.SUSPEND)
                val delegate = we(handler)
                flow.c(delegate)
            }

            1 -> {
                val kernel = target as l30
                val taskState = d92()
                val restartState = d92()
                val cleanupState = d92()
                val job = kernel.y.a
                val deferred = qq(taskState, restartState, cleanupState, kernel, (2).toByte())
                ij2.j(job, deferred)
            }

            2 -> {
                val runnable = target as zl0
                y93.i(runnable, null)
            }

            3 -> {
                val scheduler = target as f93
                val wheel = scheduler.b as mc
                val delays = y93.F(0.0f, 400.0f, 0.5f, 1)
                tz0.d(wheel, 0.0f, delays, ym2((2.toByte())))
            }

            4 -> {
                val effect = target as tl1
                val input = effect.g
                return wf1.k(n(input, null, 18.toByte()))
            }

            5 -> {
                val player = target as ExoPlayer
                // Applies the saved subtitle and audio language preferences to the player.
                if (!started) {
                    val mutablePlayer = player as hh0
                    val currentParameters = mutablePlayer.t() as e60
                    val overrides = d60(currentParameters)
                    val subtitleLang = Repo.prefs.subtitleLang
                    // An empty saved subtitle language leaves that setting untouched. "off" calls
                    // k(3, true), and any other value calls k(3, false) and passes the language to
                    // h.
                    if (subtitleLang != "") {
                        if (subtitleLang != "off") {
                            overrides.k(3, false)
                            overrides.h(subtitleLang)
                        } else {
                            overrides.k(3, true)
                        }
                    }

                    val audioLang = Repo.prefs.audioLang
                    // An empty audio language sets no preference.
                    val preferredAudioLang = audioLang.takeIf { it.isNotEmpty() }
                    if (preferredAudioLang != null) {
                        overrides.g(preferredAudioLang)
                    }

                    // Nothing reaches the player before this call, so both choices take effect
                    // together.
                    mutablePlayer.P(e60(overrides))
                }
            }

            6 -> {
                val synchronizer = target as s10
                wf1.k(gv(synchronizer, null, (1.toByte())))
            }

            7 -> {
                val session = target as xu2
                // Removes the selected part of the text and hands that part to the session's h.
                val current = if (dw2.c(session.l().b).not() && session.h() && session.f !is ww1) {
                    val start = l01.t(session.l())
                    val end = l01.v(session.l(), session.l().a.l.length)
                    val duration = l01.u(session.l(), session.l().a.l.length)
                    val builder = wc(end)
                    builder.a(duration)
                    val selection = builder.b()
                    val contentLength = dw2.f(session.l().b)
                    // Start and end are both contentLength, so the new selection is empty at that
                    // offset.
                    val nextQueue = xu2.b(selection, a11.k(contentLength, contentLength))
                    session.c.a(nextQueue)
                    session.r(pr0.None)
                    session.a.e = true
                    start
                } else {
                    // With no selection, or when h() is false or f is a ww1, nothing changes and h
                    // is never called.
                    null
                }

                if (current != null) {
                    session.h?.let { callback ->
                        callback.a(ms1.W(current))
                    }
                }
            }

            else -> {
                // Any kind outside 0 to 7 lands here.
                val oauth = target as wn0
                oauth.a()
            }
        }
        return Unit
    }
}
