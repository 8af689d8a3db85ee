package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import com.onebox.player.R;
import com.jalvaza.tv.data.AndroidKeyValue;
import com.jalvaza.tv.data.Cast;
import com.jalvaza.tv.data.Live;
import com.jalvaza.tv.data.Repo;
import com.jalvaza.tv.data.Series;
import com.jalvaza.tv.data.Vod;
import com.jalvaza.tv.ui.MainActivity;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;

/**
 * Runs one of several small tasks, chosen by kind. For each kind, data must have the type that
 * case casts it to, or run throws ClassCastException. Any Throwable, checked or not, propagates
 * unchanged through sneakyThrow.
 */
public final class TaskDispatcher implements Supplier {
    public final byte kind;
    public final Object data;

    public TaskDispatcher(Object obj, byte i) {
        this.kind = i;
        this.data = obj;
    }

    @Override
    public final Object run() {
        try {
            switch (this.kind) {
                case 0:
                    FlowHolder flowHolder = (FlowHolder) this.data;
                    BorderModifier.apply(flowHolder.target, null);
                    return Unit.INSTANCE;
                case 1:
                    PlayerUtils.playIfReady((PlayerHolder) this.data);
                    return Unit.INSTANCE;
                case 2:
                    return ((ItemSource) this.data).loadItems();
                case 3:
                    return Unit.INSTANCE;
                case 4:
                    MutableIntState mutableState = (MutableIntState) this.data;
                    // Read-then-write increment by one, done as two separate state calls.
                    mutableState.setValue(mutableState.getValue() + 1);
                    return Unit.INSTANCE;
                case 5:
                    return (ItemResult) ((LazyResultHolder) this.data).state.getValue();
                case 6:
                    ((StateHolder) this.data).state.getClass();
                    throw new ClassCastException();
                case 7: {
                    DecodeRequest request = (DecodeRequest) this.data;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    DecodeOptions decodeOptions = request.options;
                    DecodeSource decodeSource = request.source;
                    ByteSource byteSource = decodeSource.source();
                    // Read errors are stored in safeSource.exception instead of passing through
                    // BitmapFactory. Each pass checks that field afterwards.
                    ExceptionCatchingSource safeSource = new ExceptionCatchingSource(byteSource);
                    BufferedInput buffered = new BufferedInput(safeSource);
                    // First pass reads only the bounds, from a peeked copy of the stream.
                    options.inJustDecodeBounds = true;
                    PeekSource boundsPeek = new PeekSource(buffered);
                    BufferedInput boundsBuffered = new BufferedInput(boundsPeek);
                    BitmapFactory.decodeStream(new SourceInputStream(boundsBuffered), null, options);
                    // BitmapFactory can turn a failed read into missing bounds, so the stored
                    // error is rethrown here.
                    Exception boundsError = safeSource.exception;
                    if (boundsError != null) {
                        throw boundsError;
                    }
                    options.inJustDecodeBounds = false;
                    Paint paint = DecodeUtils.paint;
                    String outMimeType = options.outMimeType;
                    Set supportedTypes = ExifSupport.supportedMimeTypes;
                    ExifData exifData;
                    // Orientation is read only for MIME types in the supported set. Every other
                    // type, or an unknown type, gets ExifData.NONE with no rotation and no flip.
                    if (outMimeType != null && ExifSupport.supportedMimeTypes.contains(outMimeType)) {
                        boolean exifReady = ExifReader.initialized;
                        // A second peek over the same buffer, so the main decode still starts from
                        // the first byte.
                        PeekSource exifPeek = new PeekSource(buffered);
                        BufferedInput exifBuffered = new BufferedInput(exifPeek);
                        SourceInputStream exifStream = new SourceInputStream(exifBuffered);
                        ExifInput exifInput = new ExifInput(exifStream);
                        ExifReader exifReader = new ExifReader(exifInput);
                        ExifAttribute flipAttribute = exifReader.getAttribute("Orientation");
                        int flipOrientation;
                        if (flipAttribute != null) {
                            try {
                                flipOrientation = flipAttribute.intValue(exifReader.byteOrder);
                            } catch (NumberFormatException ignored) {
                                flipOrientation = 1;
                            }
                        } else {
                            flipOrientation = 1;
                        }
                        // Following EXIF orientation values, 2, 4, 5 and 7 are the mirrored
                        // variants.
                        boolean flipped = flipOrientation == 2 || flipOrientation == 7
                                || flipOrientation == 4 || flipOrientation == 5;
                        ExifAttribute rotationAttribute = exifReader.getAttribute("Orientation");
                        int rotationOrientation;
                        if (rotationAttribute != null) {
                            try {
                                rotationOrientation = rotationAttribute.intValue(exifReader.byteOrder);
                            } catch (NumberFormatException ignored) {
                                rotationOrientation = 1;
                            }
                        } else {
                            rotationOrientation = 1;
                        }
                        int degrees;
                        // 3 and 4 rotate 180, 5 and 8 rotate 270, 6 and 7 rotate 90, and anything
                        // else rotates 0. Together with the flip, 4 becomes a mirror plus 180.
                        switch (rotationOrientation) {
                            case 3:
                            case 4:
                                degrees = 180;
                                break;
                            case 5:
                            case 8:
                                degrees = 270;
                                break;
                            case 6:
                            case 7:
                                degrees = 90;
                                break;
                            default:
                                degrees = 0;
                                break;
                        }
                        exifData = new ExifData(degrees, flipped);
                    } else {
                        exifData = ExifData.NONE;
                    }
                    int rotation = exifData.rotationDegrees;
                    boolean isFlipped = exifData.isFlipped;
                    // The EXIF peek may also have hit a read error.
                    Exception exifError = safeSource.exception;
                    if (exifError != null) {
                        throw exifError;
                    }
                    options.inMutable = false;
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 26) {
                        decodeOptions.getClass();
                    }
                    decodeOptions.getClass();
                    Context appContext = decodeOptions.context;
                    TargetSize size = decodeOptions.size;
                    options.inPremultiplied = true;
                    Bitmap.Config config = decodeOptions.config;
                    // A transformed image is redrawn into a bitmap created with this config.
                    // Bitmap.createBitmap can't create a HARDWARE bitmap, so null or hardware
                    // falls back to ARGB_8888.
                    if ((isFlipped || rotation > 0) && (config == null || ListFactory.isHardwareConfig(config))) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    // RGB_565 is used only on opt-in and only for JPEG, which carries no alpha.
                    if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888
                            && EqualityUtils.areEqual(options.outMimeType, "image/jpeg")) {
                        config = Bitmap.Config.RGB_565;
                    }
                    // outConfig comes from the bounds pass. An F16 source stays F16 on API 26+
                    // unless HARDWARE was requested.
                    options.inPreferredConfig = sdk >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                            && config != Bitmap.Config.HARDWARE ? Bitmap.Config.RGBA_F16 : config;
                    SourceMetadata metadata = decodeSource.metadata();
                    boolean sampled;
                    // Resource images at ORIGINAL size use density scaling. All other cases
                    // compute a sample size.
                    if (!(metadata instanceof ResourceMetadata) || !EqualityUtils.areEqual(size, TargetSize.ORIGINAL)) {
                        int outWidth = options.outWidth;
                        int outHeight;
                        // Unknown bounds (zero or negative) disable both sampling and scaling.
                        if (outWidth > 0 && (outHeight = options.outHeight) > 0) {
                            int srcWidth;
                            int srcHeight;
                            // For 90 or 270 degrees the source dimensions are swapped, so the
                            // target is compared in the final orientation.
                            if (rotation != 90 && rotation != 270) {
                                srcWidth = outWidth;
                                srcHeight = outHeight;
                            } else {
                                srcWidth = outHeight;
                                srcHeight = outWidth;
                            }
                            ScaleMode scale = decodeOptions.scale;
                            TargetSize original = TargetSize.ORIGINAL;
                            int dstWidth;
                            if (EqualityUtils.areEqual(size, original)) {
                                dstWidth = srcWidth;
                            } else {
                                dstWidth = SizeUtils.resolveDimension(size.width, scale);
                            }
                            int dstHeight;
                            if (EqualityUtils.areEqual(size, original)) {
                                dstHeight = srcHeight;
                            } else {
                                dstHeight = SizeUtils.resolveDimension(size.height, scale);
                            }
                            // Example: source 4000x3000 and target 1000x1000 give widthRatio
                            // highestOneBit(4)=4 and heightRatio highestOneBit(3)=2. Ordinal 0
                            // takes the min (2) and ordinal 1 the max (4).
                            int widthRatio = Integer.highestOneBit(srcWidth / dstWidth);
                            int heightRatio = Integer.highestOneBit(srcHeight / dstHeight);
                            int scaleOrdinal = scale.ordinal();
                            int sampleSize;
                            if (scaleOrdinal != 0) {
                                if (scaleOrdinal != 1) {
                                    Errors.noWhenBranchMatched();
                                    return null;
                                }
                                sampleSize = Math.max(widthRatio, heightRatio);
                            } else {
                                sampleSize = Math.min(widthRatio, heightRatio);
                            }
                            // A source smaller than the target gives a ratio of
                            // highestOneBit(0)=0, which is clamped to 1.
                            if (sampleSize < 1) {
                                sampleSize = 1;
                            }
                            options.inSampleSize = sampleSize;
                            double sampleFactor = sampleSize;
                            // This is the scale still needed after sampling. Example at sampleSize
                            // 2: 1000/2000=0.5 and 1000/1500≈0.667. Ordinal 0 keeps the larger, so
                            // both sides reach the target. Ordinal 1 keeps the smaller, so both
                            // sides fit.
                            double scaleX = dstWidth / (srcWidth / sampleFactor);
                            double scaleY = dstHeight / (srcHeight / sampleFactor);
                            int factorOrdinal = scale.ordinal();
                            double scaleFactor;
                            if (factorOrdinal != 0) {
                                if (factorOrdinal != 1) {
                                    Errors.noWhenBranchMatched();
                                    return null;
                                }
                                scaleFactor = Math.min(scaleX, scaleY);
                            } else {
                                scaleFactor = Math.max(scaleX, scaleY);
                            }
                            // With noUpscale set, the image is never enlarged beyond its sampled
                            // size.
                            if (decodeOptions.noUpscale && scaleFactor > 1.0) {
                                scaleFactor = 1.0;
                            }
                            boolean exact;
                            // Exact double comparison: only a factor of exactly 1.0 turns scaling
                            // off.
                            if (scaleFactor == 1.0) {
                                exact = true;
                            } else {
                                exact = false;
                            }
                            options.inScaled = !exact;
                            if (!exact) {
                                // Density pair encodes the remaining scale factor for BitmapFactory.
                                if (scaleFactor > 1.0) {
                                    // BitmapFactory scales by inTargetDensity/inDensity, and
                                    // Integer.MAX_VALUE keeps the ratio precise. Example: a factor
                                    // of 2.0 gives inDensity ≈ 1073741824.
                                    options.inDensity = BorderModifier.round(2.147483647E9 / scaleFactor);
                                    options.inTargetDensity = Integer.MAX_VALUE;
                                } else {
                                    options.inDensity = Integer.MAX_VALUE;
                                    // Example: a factor of 0.5 gives inTargetDensity ≈ 1073741824
                                    // against inDensity Integer.MAX_VALUE.
                                    options.inTargetDensity = BorderModifier.round(2.147483647E9 * scaleFactor);
                                }
                            }
                            sampled = false;
                        } else {
                            options.inSampleSize = 1;
                            sampled = false;
                            options.inScaled = false;
                        }
                    } else {
                        // Scales from the resource's density to the display density, the same as a
                        // resource lookup would.
                        options.inSampleSize = 1;
                        options.inScaled = true;
                        options.inDensity = ((ResourceMetadata) metadata).density;
                        options.inTargetDensity = appContext.getResources().getDisplayMetrics().densityDpi;
                        sampled = false;
                    }
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(new SourceInputStream(buffered), null, options);
                    } catch (Throwable error) {
                        // On a decode failure, buffered is closed before the error propagates.
                        try {
                            throw error;
                        } finally {
                            BaseObserver.closeFinally(buffered, error);
                        }
                    }
                    // Closed first, then any read error stored during the decode is rethrown.
                    buffered.close();
                    Exception decodeError = safeSource.exception;
                    if (decodeError != null) {
                        throw decodeError;
                    }
                    if (bitmap != null) {
                        // Display density matches the Resources density, so the drawable's
                        // intrinsic size equals its pixel size.
                        bitmap.setDensity(appContext.getResources().getDisplayMetrics().densityDpi);
                        if (isFlipped || rotation > 0) {
                            Matrix matrix = new Matrix();
                            float centerX = bitmap.getWidth() / 2.0F;
                            float centerY = bitmap.getHeight() / 2.0F;
                            if (isFlipped) {
                                // The mirror is applied before the rotation, because postScale
                                // precedes postRotate.
                                matrix.postScale(-1.0F, 1.0F, centerX, centerY);
                            }
                            if (rotation > 0) {
                                matrix.postRotate(rotation, centerX, centerY);
                            }
                            float rectWidth = bitmap.getWidth();
                            float rectHeight = bitmap.getHeight();
                            RectF rect = new RectF(0.0F, 0.0F, rectWidth, rectHeight);
                            // Rotating about the center moves the bounds off the origin. Example:
                            // 200x100 rotated 90 about (100,50) maps to left 50, top -50, so it is
                            // translated by (-50, 50).
                            matrix.mapRect(rect);
                            float left = rect.left;
                            if (left != 0.0F || rect.top != 0.0F) {
                                matrix.postTranslate(-left, -rect.top);
                            }
                            Bitmap transformed;
                            // For 90 or 270 degrees the output bitmap has swapped width and
                            // height.
                            if (rotation != 90 && rotation != 270) {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                Bitmap.Config bitmapConfig = bitmap.getConfig();
                                transformed = Bitmap.createBitmap(width, height,
                                        bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                            } else {
                                int height = bitmap.getHeight();
                                int width = bitmap.getWidth();
                                Bitmap.Config bitmapConfig = bitmap.getConfig();
                                transformed = Bitmap.createBitmap(height, width,
                                        bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                            }
                            new Canvas(transformed).drawBitmap(bitmap, matrix, DecodeUtils.paint);
                            // The source is recycled, and only the transformed bitmap is returned.
                            bitmap.recycle();
                            bitmap = transformed;
                        }
                        Resources resources = appContext.getResources();
                        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                        // Reports sampling whenever subsampled or density-scaled. The sampled
                        // variable is false on every path.
                        boolean isSampled = options.inSampleSize > 1 || options.inScaled ? true : sampled;
                        return new DecodeResult(drawable, isSampled);
                    }
                    // Reached only when no read error was stored, so the bytes themselves didn't
                    // decode.
                    Errors.illegalState("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                    return null;
                }
                case 8:
                    return (ListenerHolder) this.data;
                case 9:
                    return Cast.b((Socket) this.data);
                case 10:
                    return Cast.a((ServerSocket) this.data);
                case 11: {
                    View view = ((ViewHolder) this.data).view;
                    if (PackedLongs.isEqual(0L, 0L)) {
                        Context viewContext = view.getContext();
                        Context context = null;
                        ContextWrapper wrapper;
                        // Walk the wrapper chain up to an Activity, input method service or Application.
                        for (Context current = viewContext; current instanceof ContextWrapper; current = wrapper.getBaseContext()) {
                            if (current instanceof Activity || current instanceof InputMethodService
                                    || current instanceof Application) {
                                context = current;
                                break;
                            }
                            wrapper = (ContextWrapper) current;
                            // A null base context ends the walk without a match.
                            if (wrapper.getBaseContext() == null) {
                                break;
                            }
                        }
                        if (context != null) {
                            WindowMetricsHolder.instance.getClass();
                            WindowMetricsDefaults defaults = WindowMetricsDefaults.instance;
                            MetricsCalculator calculator = WindowMetricsDefaults.calculator;
                            calculator.getClass();
                            int sdk = Build.VERSION.SDK_INT;
                            // Window metrics are computed by API level: 34+, 30+, or older.
                            WindowBoundsInfo boundsInfo = (sdk >= 34 ? MetricsApi34.INSTANCE
                                    : sdk >= 30 ? MetricsApi30.INSTANCE : MetricsLegacy.INSTANCE)
                                    .computeMetrics(context, calculator.densityCompat);
                            // Width goes in the high 32 bits and height in the low 32. The mask
                            // stops the height's sign from filling the high half. Example:
                            // 1920x1080 packs to (1920L<<32)|1080.
                            long packedSize = (long) boundsInfo.bounds().width() << 32
                                    | boundsInfo.bounds().height() & 0xffffffffL;
                            Density density = PlayerUtils.densityOf(context);
                            long dpSize = SizeConversions.pxToDp(SourceMetadata.toSize(packedSize), density);
                            return new ScreenSize(packedSize, dpSize);
                        }
                        // Without an Activity, service or Application, the screen size comes from
                        // the configuration's dp size.
                        Configuration configuration = viewContext.getResources().getConfiguration();
                        Density density = PlayerUtils.densityOf(viewContext);
                        long dpSize = Builders.packSize(configuration.screenWidthDp, configuration.screenHeightDp);
                        long pxSize = SizeConversions.dpToPx(dpSize, density);
                        // Each half of pxSize holds float bits. Each half is truncated to whole
                        // pixels and repacked in the same layout, e.g. 1280.0f becomes 1280.
                        long packedSize = (long) (int) Float.intBitsToFloat((int) (pxSize >> 32)) << 32
                                | (int) Float.intBitsToFloat((int) (pxSize & 0xffffffffL)) & 0xffffffffL;
                        return new ScreenSize(packedSize, dpSize);
                    }
                    Density density = PlayerUtils.densityOf(view.getContext());
                    long dpSize = SizeConversions.pxToDp(SourceMetadata.toSize(0L), density);
                    return new ScreenSize(0L, dpSize);
                }
                case 12:
                    return ((SizeSource) this.data).compute();
                case 13:
                    ImageSource imageSource = (ImageSource) this.data;
                    return new ImageHolder(imageSource, 0.0f);
                case 14:
                    ((Closeable) this.data).close();
                    return Unit.INSTANCE;
                case 15:
                    Repo.INSTANCE.toggleFavorite((Vod) this.data);
                    return Unit.INSTANCE;
                case 16:
                    Repo.INSTANCE.toggleFavorite((Series) this.data);
                    return Unit.INSTANCE;
                case 17:
                    ((Refreshable) this.data).refresh();
                    return Unit.INSTANCE;
                case 18:
                    ((Function1) this.data).invoke(ListFactory.listOf(MainContent.tabs));
                    return Unit.INSTANCE;
                case 19:
                    Live item = (Live) this.data;
                    boolean favorite = Repo.INSTANCE.toggleFavorite(item);
                    PlayerUtils.toaster.show(favorite ? R.string.added_fav : R.string.removed_fav);
                    return Unit.INSTANCE;
                case 20:
                    return ListResults.of(((ListSource) this.data).items());
                case 21:
                    View view = (View) ((ComposeBridge) this.data).root;
                    Object systemService = view.getContext().getSystemService("input_method");
                    // Throws NullPointerException if the input method service is unavailable.
                    systemService.getClass();
                    return (InputMethodManager) systemService;
                case 22:
                    View view2 = (View) ((ViewReference) this.data).target;
                    Object systemService2 = view2.getContext().getSystemService("input_method");
                    systemService2.getClass();
                    return (InputMethodManager) systemService2;
                case 23:
                    OwnerView androidComposeView = ((ComposeOwnerHolder) this.data).owner;
                    androidComposeView.nodeState.invalidated = true;
                    ComposeHost interopViewFactoryHolder = androidComposeView.host;
                    if (interopViewFactoryHolder != null) {
                        interopViewFactoryHolder.invalidated = true;
                    }
                    return Unit.INSTANCE;
                case 24:
                    ComposeState licensedState = (ComposeState) this.data;
                    boolean booleanValue = ((Boolean) licensedState.disposedState.getValue()).booleanValue();
                    // The subscription is disposed only while the disposed state is still false.
                    if (!booleanValue) {
                        Subscription licenseHolder = licensedState.subscription;
                        if (licenseHolder != null) {
                            licenseHolder.dispose();
                        }
                    }
                    return Unit.INSTANCE;
                case 25:
                    return ((SnapshotData) ((SnapshotOwner) this.data).snapshot.getValue()).content;
                case 26:
                    return new BaseInputConnection(((InputViewHolder) this.data).view, false);
                case 27:
                    return new FlowConnection(((InputSession) this.data).state);
                case 28:
                    ComposeStore composeStore = (ComposeStore) ((StoreHolder) this.data).ref.value;
                    // An inactive store is entered even after an earlier entry. That repeat is
                    // logged as an error first.
                    if (!composeStore.active) {
                        if (composeStore.entered) {
                            ComposeLog.error("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                        }
                        composeStore.enter();
                        composeStore.entered = true;
                    }
                    return Unit.INSTANCE;
                default:
                    // Any kind not listed above ends here, including negative byte values.
                    int i = MainActivity.DEFAULT_FLAGS;
                    return new AndroidKeyValue((Context) this.data);
            }
        } catch (Throwable thrown) {
            // Rethrows with the original type, so checked exceptions escape the Supplier without
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
