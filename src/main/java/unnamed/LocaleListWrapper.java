package unnamed;

/** LocaleListCompat: the configuration's locales, from a LocaleList or a single locale. */
public final class LocaleListWrapper {
    public final PlatformLocales locales;

    public LocaleListWrapper(PlatformLocales locales) {
        this.locales = locales;
    }

    public static LocaleListWrapper forLocale(java.util.Locale locale) {
        return new LocaleListWrapper(new PlatformLocales(new android.os.LocaleList(locale)));
    }
}
