package unnamed;

/** A platform LocaleList, read by index. */
public final class PlatformLocales {
    private final android.os.LocaleList list;

    public PlatformLocales(android.os.LocaleList list) {
        this.list = list;
    }

    public java.util.Locale get(int index) {
        return index < list.size() ? list.get(index) : null;
    }
}
