package unnamed;

/** The object whose null check the lowered layout code kept (dw.c.getClass()). */
public final class dw {
    private dw() {}

    public static final dw c = new dw();
}
