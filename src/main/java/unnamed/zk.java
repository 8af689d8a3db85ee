package unnamed;

/** A QR code's module matrix (zxing BitMatrix) under ActivationScreens' short name. */
public final class zk {
    public final com.google.zxing.common.BitMatrix real;

    zk(com.google.zxing.common.BitMatrix real) {
        this.real = real;
    }
}
