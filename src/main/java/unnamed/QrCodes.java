package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

/** The QR encoder. */
public final class QrCodes {
    private QrCodes() {}

    /** The QR code of text, one cell per module. */
    @SuppressWarnings("unchecked")
    public static BitMatrix encode(String text, Map hints) {
        try {
            return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
