/*
 * Packs three roles into one object whose payload and flag mean different things per constructor:
 * a nested-scroll adapter, a one-shot builder of a sparse boolean set, and a lazily loaded list of
 * media codecs. The scroll constructor keeps the scroll object in payload and sets flag for any
 * nonzero mode, and adjust and addTime act only while flag is set. The byte constructor with any
 * kind other than 1 starts an empty SparseBooleanArray that addIndex fills until build seals it.
 * The no-arg constructor leaves payload null, so the codec methods load the codec array on first
 * use and cache it.
 */
package unnamed

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.SparseBooleanArray
import java.util.Collections

class CodecCatalog : CodecListSource, NestedScrollHandler {
    var payload: Any? = null
    var flag: Boolean = false

    constructor(ellipsisChars: ScrollSource, mode: Int) {
        payload = ellipsisChars
        flag = mode != 0
    }

    constructor(kind: Byte) {
        when (kind.toInt()) {
            1 -> {
                flag = true
                payload = Collections.singletonList(null)
            }
            else -> {
                payload = SparseBooleanArray()
            }
        }
    }

    constructor()

    override fun adjust(source: Int, consumed: Long, available: Long): Long {
        if (flag) {
            val logic = this.payload as ScrollLogic
            // Delta is dispatched only while the state is not already scrolling, and the consumed
            // amount is mapped back through the same reversal and axis conversion; otherwise
            // nothing is consumed.
            if (!logic.scrollState.isScrolling()) {
                return logic.toOffset(
                    logic.reverseIfNeeded(
                        logic.scrollState.dispatchDelta (
                            logic.reverseIfNeeded (
                                logic.toAxisValue (
                                    available
                                )
                            )
                        )
                    )
                )
            }
        }
        return 0L
    }

    override suspend fun zeroOffset(available: Long): Any {
        return VelocityValue(0L)
    }

    override suspend fun addTime(consumed: Long, available: Long): Any {
        var result = 0L
        if (flag) {
            val logic = this.payload as ScrollLogic
            if (!logic.isFlinging) {
                val flingResult = logic.fling(available)
                result = (flingResult as VelocityValue).packed
            }
            // Reports available minus what the fling used; while a fling is already running,
            // nothing is counted as used.
            result = VelocityValue.subtract(available, result)
        }
        return VelocityValue(result)
    }
    fun addIndex(index: Int) {
        StateChecks.check(!this.flag)
        (this.payload as SparseBooleanArray).append(index, true)
    }

    fun build(): BooleanFlags {
        StateChecks.check(this.flag.not())
        // Setting flag makes later addIndex or build calls fail their check, so the array handed
        // out is not appended to afterward.
        this.flag = true
        return BooleanFlags (
            this.payload as SparseBooleanArray
        )
    }

    override fun getCodecInfo(index: Int): MediaCodecInfo {
        var array = this.payload as Array<MediaCodecInfo>?
        if (array == null) {
            // Flag picks the list kind: 1 is MediaCodecList.ALL_CODECS and 0 is REGULAR_CODECS.
            val list = MediaCodecList(if (flag) 1 else 0)
            array = list.codecInfos
            this.payload = array
        }
        return array!![index]
    }

    override fun offsetAt(source: Int, available: Long): Long {
        return 0L
    }

    override fun hasRequiredFeature(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureRequired(feature)
    }

    override fun getCodecCount(): Int {
        var array = this.payload as Array<MediaCodecInfo>?
        if (array == null) {
            val list = MediaCodecList(if (flag) 1 else 0)
            array = list.codecInfos
            this.payload = array
        }
        return array!!.size
    }

    override fun hasSupportedFeature(
        feature: String,
        mimeType: String,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return capabilities.isFeatureSupported(feature)
    }

    override fun isSupported(): Boolean {
        return true
    }
}
