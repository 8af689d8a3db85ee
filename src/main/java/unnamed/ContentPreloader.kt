package unnamed

import com.jalvaza.tv.data.Kids
import com.jalvaza.tv.data.Repo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Önden yüklenecek içerik ikonlarını topla. Toplanan:
//   • trend satırları: her satırın ilk 14'ü
//   • "Eklenenler": en çok 30 ikon
// Hata olursa o ana kadar toplananlar döner.
suspend fun collectContentIcons(): List<String> {
    // The set drops repeated URLs and keeps first-seen order, so an icon shown both in a trending
    // row and among recent items is preloaded once.
    val out = LinkedHashSet<String>()
    try {
        Repo.vodCategories(); Repo.seriesCategories()
        // Trend + "eklenenler" ikonları
        if (Repo.hasTrending) {
            // return@forEach skips only an item with no icon; the rest of the row is still taken.
            Repo.trendingVod().forEach { (_, row) -> row.take(14).forEach { out.add(it.icon ?: return@forEach); } }
        }
        Repo.recentVod().take(30).forEach { it.icon?.let { url -> out.add(url) } }
        if (Repo.hasTrending) {
            Repo.trendingSeries().forEach { (_, row) -> row.take(14).forEach { out.add(it.cover ?: return@forEach); } }
        }
        Repo.recentSeries().take(30).forEach { it.cover?.let { url -> out.add(url) } }
        Repo.vodCounts()
        Repo.seriesCounts()
    } catch (e: Throwable) {
        // Önden yükleme en iyi çaba ile yapılır; hata yok sayılır.
    }
    // After an exception, this holds whatever was gathered up to that point.
    return out.toList()
}

// Sporlar kategorisi için: 1.5 sn bekleyip `refreshSports` koş,
// ardından içerik ikonlarını IO üzerinde toplayıp önden yükle.
suspend fun preloadContent(username: String?) {
    if (username == null) return
    if (username == ContentPreload.lastUsername) return
    // The id is stored before the delay, so a second call for the same account during the wait
    // returns at once.
    ContentPreload.lastUsername = username
    delay(1500)
    if (!Kids.on) {
        try {
            Repo.refreshSports()
        } catch (e: Throwable) {
            // Spor yenileme hatası önden yüklemeyi durdurmaz.
        }
    }
    val icons = withContext(Dispatchers.IO) { collectContentIcons() }
    ImagePrefetcher.preload(icons)
}
