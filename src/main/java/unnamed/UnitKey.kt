package unnamed

/** kotlin.Unit as CategoryScreens.kt passes it for an effect's constant key. */
object UnitKey {
    @JvmField val instance: Any = kotlin.Unit
}
