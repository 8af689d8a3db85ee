package unnamed;

import coil.request.DefaultRequestOptions;

/**
 * The image loader's default request options. copy sets the options whose bit in mask is clear
 * (DefaultRequestOptions' parameter order): a boolean option takes flag, any other takes value.
 */
public final class RequestDefaults {
    public final DefaultRequestOptions real;

    RequestDefaults(DefaultRequestOptions real) {
        this.real = real;
    }

    public static RequestDefaults copy(RequestDefaults d, Object value, boolean flag, int mask) {
        DefaultRequestOptions o = d.real;
        boolean set4 = (mask & (1 << 4)) == 0, set7 = (mask & (1 << 7)) == 0, set8 = (mask & (1 << 8)) == 0;
        return new RequestDefaults(o.copy(o.getInterceptorDispatcher(), o.getFetcherDispatcher(), o.getDecoderDispatcher(),
                o.getTransformationDispatcher(), set4 ? (coil.transition.Transition.Factory) value : o.getTransitionFactory(),
                o.getPrecision(), o.getBitmapConfig(), set7 ? flag : o.getAllowHardware(), set8 ? flag : o.getAllowRgb565(),
                o.getPlaceholder(), o.getError(), o.getFallback(), o.getMemoryCachePolicy(), o.getDiskCachePolicy(),
                o.getNetworkCachePolicy()));
    }
}
