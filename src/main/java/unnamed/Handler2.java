package unnamed;

/**
 * A one-argument callback (kotlin.jvm.functions.Function1) under the name the Java files use; its
 * single method is spelled handle, accept or intercept by its callers.
 */
public interface Handler2<T> extends kotlin.jvm.functions.Function1<T, Object> {
    Object handle(T value);

    default Object accept(T value) {
        return handle(value);
    }

    default Object intercept(T value) {
        return handle(value);
    }

    @Override
    default Object invoke(T value) {
        return handle(value);
    }
}
