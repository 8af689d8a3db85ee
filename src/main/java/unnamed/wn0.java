package unnamed;

/** A one-argument function (Function1) whose method is a(), as SortKey implements it. */
public interface wn0 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object a(Object value);

    @Override
    default Object invoke(Object value) {
        return a(value);
    }
}
