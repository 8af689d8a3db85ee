package unnamed;

/** kotlin.jvm.functions.Function1 under the name the Java files implement. */
public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
