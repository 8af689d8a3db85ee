package unnamed;

/** zxing's EncodeHintType under ActivationScreens' short name. */
public final class je0 {
    private je0() {}

    public static final com.google.zxing.EncodeHintType MARGIN = com.google.zxing.EncodeHintType.MARGIN;
}
