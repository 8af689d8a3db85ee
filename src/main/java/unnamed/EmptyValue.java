package unnamed;

/**
 * The one marker that {@link cp#rememberedValue()} returns for Composer.Empty, under every type
 * the files compare it as.
 */
public final class EmptyValue implements EmptyMarker, sd, EmptySlot {
    public static final EmptyValue INSTANCE = new EmptyValue();

    private EmptyValue() {}
}
