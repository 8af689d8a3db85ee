/*
 * Supplier that reports, as a Boolean, whether an OffsetSource's packed long differs from one
 * fixed marker value. Both kind branches run the same test.
 */
package unnamed;

public final class FiniteCheck implements Supplier {
    public final byte kind;
    public final OffsetSource value;

    public FiniteCheck(OffsetSource source, byte i) {
        this.kind = i;
        this.value = source;
    }

    @Override
    public final Object run() {
        boolean z = false;
        byte b = this.kind;
        OffsetSource source = this.value;
        // True when the packed value is not the unspecified marker.
        switch (b) {
            case 0:
                // The mask clears the top bit of each 32-bit half, so values differing only in
                // those bits compare alike.
                if ((source.packedValue() & 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    z = true;
                }
                break;
            default:
                if ((source.packedValue() & 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    z = true;
                }
                break;
        }
        return Boolean.valueOf(z);
    }
}
