/*
 * Runs the startup authentication check as a coroutine. It clears the failure flag, refreshes
 * remote config and checks the license, then logs in with the stored server credentials.
 * Navigation moves to license-expired, login-required or logged-in. An AuthException sends the
 * user to login, while any other exception leaves navigation unchanged and sets checkFailed.
 */
package unnamed

import com.jalvaza.tv.data.AuthException
import com.jalvaza.tv.data.License
import com.jalvaza.tv.data.Repo
import androidx.compose.runtime.MutableState

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class AuthCheckJob(
    val nav: NavigationState,
    val checkFailed: MutableState<Boolean>
) : Function2<Any?, Any?, Any?> {
    // Runs the check directly on the caller's continuation.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    private suspend fun run() {
        // Cleared first so the flag reflects only this run's outcome.
        checkFailed.value = false
        Repo.fetchRemoteConfig()

        val licenseResult = License.check()
        if (licenseResult.status == License.Status.EXPIRED) {
            nav.update(LicenseExpiredState(true))
            return
        }

        val server = Repo.prefs.server
        val user = Repo.prefs.username
        val pass = Repo.prefs.password

        // Only a blank server or absent username or password skips the login call; an empty
        // username or password still attempts it.
        if (server.isNullOrBlank() || user == null || pass == null) {
            nav.update(LoginRequiredState.INSTANCE)
        } else {
            try {
                Repo.login(server, user, pass)
                nav.update(LoggedInState.INSTANCE)
            } catch (e: AuthException) {
                nav.update(LoginRequiredState.INSTANCE)
            } catch (e: Exception) {
                checkFailed.value = true
            }
        }
    }
}
