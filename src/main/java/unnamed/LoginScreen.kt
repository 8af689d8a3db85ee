/*
 * Shows a centred sign-in form and runs Repo.login on a coroutine scope tied to the composition.
 * The server and username start from the saved prefs, and the password always starts empty. signIn
 * first tries to read the server field as an M3U link; if it parses, the link's server, user and
 * password replace the typed ones. Each failure becomes a message resource shown below the fields,
 * and a successful login calls onSignedIn.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvaza.tv.data.AuthException
import com.jalvaza.tv.data.M3uLink
import com.jalvaza.tv.data.Repo
import com.onebox.player.R
import kotlinx.coroutines.launch

/**
 * Sign-in with the provider's server, username and password, or one pasted M3U link in the
 * server field. Wrong credentials, an expired account and a network error each get their message.
 */
@Composable
fun LoginScreen(onSignedIn: () -> Unit) {
    var server by remember { mutableStateOf(Repo.prefs.server ?: "") }
    var user by remember { mutableStateOf(Repo.prefs.username ?: "") }
    var pass by remember { mutableStateOf("") }
    // This holds a string resource id rather than text, so stringResource resolves the message
    // when it is drawn; null means no message is shown.
    var error by remember { mutableStateOf<Int?>(null) }
    var busy by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    fun signIn() {
        // A parsed link wins for all three values; otherwise the field is normalised as a bare
        // server, the username is trimmed and the password is used exactly as typed.
        val link = M3uLink.parse(server)
        val s = link?.server ?: M3uLink.normalizeServer(server)
        val u = link?.user ?: user.trim()
        val p = link?.pass ?: pass
        busy = true
        // The old message is cleared before launch, so a stale error is not shown while the new
        // attempt runs.
        error = null
        scope.launch {
            // The value of the try expression becomes the error: null when login returns normally,
            // otherwise a message id.
            error = try {
                Repo.login(s, u, p)
                null
            } catch (e: AuthException) {
                // Only the EXPIRED reason gets the expired message; any other AuthException reason
                // is reported as wrong credentials.
                if (e.reason == AuthException.Reason.EXPIRED) R.string.login_expired else R.string.login_wrong
            } catch (e: Exception) {
                // Any other Exception, network-related or not, is reported with the network
                // message.
                R.string.login_network
            }
            // busy is reset on every outcome so the button works again, and onSignedIn runs only
            // when no error was set.
            busy = false
            if (error == null) onSignedIn()
        }
    }
    Box(Modifier.fillMaxSize().background(RailBg), contentAlignment = Alignment.Center) {
        Column(Modifier.width(460.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.login_title), color = TextPrimary, fontSize = 24.sp)
            // The Uri keyboard fits both a server address and a pasted link.
            OutlinedTextField(server, { server = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.login_server)) },
                singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri))
            OutlinedTextField(user, { user = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.login_user)) },
                singleLine = true)
            OutlinedTextField(pass, { pass = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.login_pass)) },
                singleLine = true, visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password))
            error?.let { Text(stringResource(it), color = TrialColor, fontSize = 14.sp) }
            // Clicks are ignored while busy, so a second login cannot start before the running one
            // finishes.
            FocusSurface(onClick = { if (!busy) signIn() }, modifier = Modifier.fillMaxWidth(), selected = true) {
                Text(stringResource(if (busy) R.string.login_busy else R.string.login_button), Modifier.padding(4.dp))
            }
        }
    }
}
