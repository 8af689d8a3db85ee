package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

/** The QR encoder under ActivationScreens' short name: a11.v. */
public final class a11 {
    private a11() {}

    /** The QR code of text, one cell per module. */
    @SuppressWarnings("unchecked")
    public static zk v(String text, Map hints) {
        try {
            return new zk(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints));
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
