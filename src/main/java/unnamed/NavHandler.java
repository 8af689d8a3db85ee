package unnamed;

/** A no-argument action (Function0) as KidsControlsKt passes it. */
public interface NavHandler extends Supplier {
}
