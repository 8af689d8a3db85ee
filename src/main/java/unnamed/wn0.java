package unnamed;

/** A one-argument function (Function1, here a Canvas's draw block) under ActivationScreens' short name: a(). */
public interface wn0 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object a(Object value);

    @Override
    default Object invoke(Object value) {
        return a(value);
    }
}
