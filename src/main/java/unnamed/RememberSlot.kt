package unnamed

/** Composer.Empty as CategoryScreens.kt reads it: the marker that remembered() returns for an empty slot. */
object RememberSlot {
    @JvmField val empty: EmptyValue = EmptyValue.INSTANCE
}
