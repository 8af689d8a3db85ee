package unnamed;

/** Holder of the empty-slot marker as ComposeScreensKt (EMPTY) and LanguageOptions (empty) read it. */
public final class ComposeEmptyHolder {
    private ComposeEmptyHolder() {}

    public static final EmptyValue EMPTY = EmptyValue.INSTANCE;
    public static final EmptyValue empty = EmptyValue.INSTANCE;
}
