package unnamed;

/** androidx.activity's ComponentActivity, as MainActivity extends it. */
public class BaseActivity extends androidx.activity.ComponentActivity {
}
