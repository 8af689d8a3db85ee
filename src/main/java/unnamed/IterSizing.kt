/*
 * Gives a presizing capacity: a Collection's exact size, otherwise 10.
 */
package unnamed

/** kotlin's collectionSizeOrDefault(10). */
object IterSizing {
    @JvmStatic fun sizeOf(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}
