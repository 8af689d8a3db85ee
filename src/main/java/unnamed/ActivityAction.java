package unnamed;

/** Shows a string resource as a toast on the activity: short for kind 0, long otherwise. */
public final class ActivityAction {
    private final android.app.Activity activity;
    private final byte kind;

    public ActivityAction(android.app.Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void show(int res) {
        android.widget.Toast.makeText(activity, res, kind == 0 ? android.widget.Toast.LENGTH_SHORT : android.widget.Toast.LENGTH_LONG).show();
    }
}
