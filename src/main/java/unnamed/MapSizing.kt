package unnamed

/** kotlin's mapCapacity: a HashMap capacity that holds [expected] entries without rehashing. */
object MapSizing {
    @JvmStatic fun capacityFor(expected: Int): Int = when {
        expected < 0 -> expected
        expected < 3 -> expected + 1
        expected < (1 shl 30) -> ((expected / 0.75f) + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }
}
