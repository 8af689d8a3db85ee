package unnamed;

/** A two-argument function (Function2) as the files type effect blocks and composable content. */
public interface ComposeContent extends kotlin.jvm.functions.Function2<Object, Object, Object>, SideEffectHandler {
}
