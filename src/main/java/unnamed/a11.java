package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.Map;

/** Updater.set (Q) and reconcile (K) of a layout node, and the QR encoder (v), under ActivationScreens' short names. */
public final class a11 {
    private a11() {}

    /** Writes a node property when inserting or when its value changed; boxes are unwrapped. */
    @SuppressWarnings("unchecked")
    public static void Q(eb property, Composer composer, Object value) {
        Object v = value instanceof kg1 ? ((kg1) value).real : value;
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), v)) {
            composer.updateRememberedValue(v);
            composer.apply(v, property.set);
        }
    }

    /** Updater.reconcile only checks nodes in Compose's debug builds: nothing to do. */
    public static void K(Composer composer) {
    }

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
