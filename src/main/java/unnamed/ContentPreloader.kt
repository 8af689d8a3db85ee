package unnamed

import androidx.compose.runtime.withFrameMillis
import com.jalvaza.tv.data.Kids
import com.jalvaza.tv.data.Repo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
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
            Repo.trendingVod().forEach { (_, list) -> list.take(14).forEach { out.add(it.icon ?: return@forEach); } }
        }
        Repo.recentVod().take(30).forEach { it.icon?.let { u -> out.add(u) } }
        if (Repo.hasTrending) {
            Repo.trendingSeries().forEach { (_, list) -> list.take(14).forEach { out.add(it.cover ?: return@forEach); } }
        }
        Repo.recentSeries().take(30).forEach { it.cover?.let { u -> out.add(u) } }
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
suspend fun preloadSportsCategory(catId: String?) {
    if (catId == null) return
    if (catId == SportsCategoryChips.lastPreloadedId) return
    // The id is stored before the delay, so a second call for the same category during the wait
    // returns at once.
    SportsCategoryChips.lastPreloadedId = catId
    delay(1500)
    if (!Kids.on) {
        try {
            Repo.refreshSports()
        } catch (e: Throwable) {
            // Spor yenileme hatası önden yüklemeyi durdurmaz.
        }
    }
    val icons = withContext(Dispatchers.IO) { collectContentIcons() }
    Button.preload(icons)
}

// İlk kareyi bekler, sonra kaynağın akışını hedefe iletir.
suspend fun collectAfterFirstFrame(source: FlowSource, target: FlowTarget) {
    withFrameMillis { }
    val flow = source.stateFlow() ?: return
    flow.collect(ForwardingCollector(target, 0))
}

// Önceki işi iptal edip bekler; ardından imleci 500 ms aralıkla yakıp söndürür.
// Yanıp sönme kapalıysa görünür kalıp iptali bekler; çıkışta imleç gizlenir.
suspend fun blinkCursor(previous: Job?, state: CursorBlinkState) {
    if (previous != null) {
        previous.cancel(null)
        // Joining lets the previous job's finally hide the cursor before this one shows it;
        // otherwise that late hide could override the new alpha of 1.
        previous.join()
    }
    try {
        state.alpha.set(1.0f)
        if (!state.blinkEnabled) {
            awaitCancellation()
        }
        // The cursor stays visible for the first 500 ms, then toggles every 500 ms.
        delay(500L)
        while (true) {
            state.alpha.set(0.0f)
            delay(500L)
            state.alpha.set(1.0f)
            delay(500L)
        }
    } finally {
        state.alpha.set(0.0f)
    }
}

// Kapsam etkin olduğu sürece kanaldan gelen her öğe için animasyonu çalıştırır.
suspend fun CoroutineScope.runChannelAnimator(animator: ChannelAnimator) {
    try {
        while (isActive) {
            val item = animator.events.receive()
            val first = animator.density.toPx(6.0f)
            val second = animator.density.toPx(1.0f)
            animator.animateTo(animator.target, item, first, second)
        }
    } finally {
        // This runs on cancellation too, so the job reference is always cleared.
        animator.job = null
    }
}

// Paylaşılan akıştaki olayları bu alıcıya iletir.
suspend fun EventSink.forwardEvents(source: SharedEvents) {
    source.collect(ForwardingCollector(this, 4))
}

// İşin bitmesini bekler, ardından bekleyen işi çalıştırır.
suspend fun joinThenExecute(job: Job, next: PendingWork) {
    job.join()
    next.execute()
}
