package unnamed;

/** KeyedListUpdater's and ActionInvoker's name for a FocusRequester (see {@link kl0}); run(f) requests focus. */
public interface Action extends kl0 {
    static void run(Action focus) {
        kl0.a(focus);
    }
}
