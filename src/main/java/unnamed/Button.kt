package unnamed

import coil.request.ImageRequest

/** Coil 2 prefetch through the app's image loader (MainActivity sets it up). */
object Button {
    fun preload(urls: List<String>) {
        val loader = ImageLoaderHolder.loader ?: return
        for (url in urls) loader.real.enqueue(ImageRequest.Builder(loader.context).data(url).build())
    }
}
