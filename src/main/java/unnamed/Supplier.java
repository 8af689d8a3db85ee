package unnamed;

/** kotlin.jvm.functions.Function0 as the Java files implement it: run(). */
public interface Supplier extends kotlin.jvm.functions.Function0<Object> {
    Object run();

    @Override
    default Object invoke() {
        return run();
    }
}
