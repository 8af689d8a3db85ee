package unnamed;

import androidx.compose.ui.Alignment;

/** Alignments under ActivationScreens' short names. */
public final class ns {
    private ns() {}

    public static final Alignment r = Alignment.Companion.getTopStart();
    public static final Alignment n = Alignment.Companion.getCenter();
    public static final pk w = new pk(Alignment.Companion.getTop());
    public static final pk x = new pk(Alignment.Companion.getCenterVertically());
    public static final Alignment.Horizontal y = Alignment.Companion.getStart();
}
