package unnamed

/**
 * The layout node's constructor and property setters (ComposeUiNode's Constructor, SetMeasurePolicy,
 * SetResolvedCompositionLocals, SetCompositeKeyHash and SetModifier, internal to Kotlin callers) as
 * CategoryScreens.kt uses them.
 */
object UiNode {
    @JvmField val constructor: Function0<*> = NodeFactories.layoutNode
    @JvmField val setMeasurePolicy: NodeProperty = ComposeLayoutKeys.setMeasurePolicy
    @JvmField val setLocalMap: NodeProperty = ComposeLayoutKeys.setLocalMap
    @JvmField val setCompositeKey: NodeProperty = ComposeLayoutKeys.setKeyHash
    @JvmField val setModifier: NodeProperty = ComposeLayoutKeys.setModifier
}
