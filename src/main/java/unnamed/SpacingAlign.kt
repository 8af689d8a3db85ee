package unnamed

/** The alignment lambda kind that Arrangement.spacedBy captured; its companion throws for a when with no branch. */
class SpacingAlign(@JvmField val kind: Byte) {
    companion object {
        /** A sealed when that matched no branch (NoWhenBranchMatchedException). */
        @JvmStatic fun unreachable(): Nothing = throw NoWhenBranchMatchedException()
    }
}
