package unnamed

import androidx.compose.ui.Alignment

/** Alignments and the layout node's property setters under CategoryScreens.kt's names. */
object UiConst {
    @JvmField val startAlign: Alignment.Horizontal = Alignment.Start
    @JvmField val center: Alignment = Alignment.Center
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val top: Alignment.Vertical = Alignment.Top
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val setMeasurePolicy: NodeProperty = ComposeLayoutKeys.setMeasurePolicy
    @JvmField val setLocalMap: NodeProperty = ComposeLayoutKeys.setLocalMap
    @JvmField val setCompositeKey: NodeProperty = ComposeLayoutKeys.setKeyHash
    @JvmField val setModifier: NodeProperty = ComposeLayoutKeys.setModifier
}
