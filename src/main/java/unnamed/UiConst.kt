package unnamed

/** The layout node's property setters as CategoryScreens.kt names them. */
object UiConst {
    @JvmField val setMeasurePolicy: NodeProperty = ComposeLayoutKeys.setMeasurePolicy
    @JvmField val setLocalMap: NodeProperty = ComposeLayoutKeys.setLocalMap
    @JvmField val setCompositeKey: NodeProperty = ComposeLayoutKeys.setKeyHash
    @JvmField val setModifier: NodeProperty = ComposeLayoutKeys.setModifier
}
