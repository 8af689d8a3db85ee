package unnamed;

/** Something TaskDispatcher kind 17 asks to load again. */
public interface Refreshable {
    void refresh();
}
