/*
 * Interface for a screen navigation node that reports its count, session, state and parent.
 */
package unnamed;

public interface ScreenNavigator extends gg1 {
    int getCount();
    void invalidate();
    z51 getSession();
    void setListener(v listener);
    n01 getState();
    ScreenNavigator getParent();
    void dismiss();
    void requestLayout();
}
