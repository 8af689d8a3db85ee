package unnamed

import android.content.Context
import coil.Coil
import coil.request.ImageRequest

/** Coil 2 prefetch through the app's image loader (MainActivity sets it up). */
object ImagePrefetcher {
    /** The application context requests are made with; MainActivity sets it with the loader, and until then nothing is prefetched. */
    @Volatile @JvmField var context: Context? = null

    fun preload(urls: List<String>) {
        val context = context ?: return
        val loader = Coil.imageLoader(context)
        for (url in urls) loader.enqueue(ImageRequest.Builder(context).data(url).build())
    }
}
