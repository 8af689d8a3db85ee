package unnamed;

/** A Compose Modifier element under ActivationScreens' short name (fk2.c, fillMaxSize). */
public interface vi0 extends tk1 {
}
