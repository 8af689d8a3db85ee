package unnamed;

/** The composer as ActionInvoker names it: the one composer object (see {@link cp}) implements it. */
public interface RenderComposer {
}
