package unnamed;

/**
 * The alignment lambda that Arrangement.spacedBy(space, alignment) captures, and
 * kotlin's throw for a when without a matching branch (b).
 */
public final class gc0 {
    public final byte kind;

    public gc0(byte kind) {
        this.kind = kind;
    }

    public static void b() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
