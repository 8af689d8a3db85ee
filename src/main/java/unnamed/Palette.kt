package unnamed

import androidx.compose.ui.graphics.Color

/** The colours of the sports, category and version screens, on the app's dark TV palette (Surfaces.kt). */
object Palette {
    val accent = Accent
    val text = TextPrimary
    val muted = TextSecondary
    val hint = TextTertiary
    val panel = CardBg
    val posterBackground = Color(0xFF2A2A34)
    val titleText = TextPrimary
    val subtitleText = TextSecondary
    val badgeText = OnAccent
    val badgeBackground = Accent
}
