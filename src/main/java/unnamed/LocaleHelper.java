package unnamed;

/** Configuration.getLocales (API 24+). */
public final class LocaleHelper {
    private LocaleHelper() {}

    public static android.os.LocaleList getLocales(android.content.res.Configuration configuration) {
        return configuration.getLocales();
    }
}
