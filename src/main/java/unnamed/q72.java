package unnamed;

/** A restart scope under ActivationScreens' short name; its block is field d. */
public class q72 {
    public kotlin.jvm.functions.Function2 d;
}
