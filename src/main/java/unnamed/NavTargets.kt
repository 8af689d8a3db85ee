package unnamed

import com.jalvaza.tv.data.Series
import com.jalvaza.tv.data.Vod

/** Navigation to a film's detail screen. */
data class VodSelected(val vod: Vod)

/** Navigation to a show's detail screen. */
data class SeriesSelected(val series: Series)
