package unnamed


/** The layout node constructor (ComposeUiNode.Constructor) as CategoryScreens.kt names it. */
object Factories {
    @JvmField val node: Function0<*> = NodeFactories.layoutNode
}
