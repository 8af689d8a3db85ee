/*
 * Stores every argument of one PlayerContent.render call and replays that call each time invoke
 * runs with a composer, then returns m13.a. All captured fields except the three flag values pass
 * through unchanged, in constructor order.
 */
package unnamed;

public final class ContentLambda implements ComposeContent {
    public final ButtonOptions buttonOptions;
    public final int changed;
    public final int changed1;
    public final short defaultFlags;
    public final ErrorMessage errorMsg;
    public final boolean isLairs;
    public final TutorialState isTutCompleted;
    public final LayoutSpec layoutParams;
    public final OrientationSpec orientation;
    public final PositionSpec position;
    public final ScrollRange scrollRange;
    public final ScrollOffset scrollX;
    public final Handler2 scrollY;
    public final SelectionList selectionList;
    public final boolean size;

    public ContentLambda(TutorialState tutorialState, ButtonOptions buttonOptions, OrientationSpec orientationSpec, boolean isLairs, LayoutSpec layoutSpec, boolean size, ScrollRange scrollRange, ScrollOffset scrollOffset, ErrorMessage errorMessage, PositionSpec positionSpec, SelectionList selectionList, Handler2 handler, int changed, int changed1, int defaultFlags) {
        this.isTutCompleted = tutorialState;
        this.buttonOptions = buttonOptions;
        this.orientation = orientationSpec;
        this.isLairs = isLairs;
        this.layoutParams = layoutSpec;
        this.size = size;
        this.scrollRange = scrollRange;
        this.scrollX = scrollOffset;
        this.errorMsg = errorMessage;
        this.position = positionSpec;
        this.selectionList = selectionList;
        this.scrollY = handler;
        this.changed = changed;
        this.changed1 = changed1;
        // The int is narrowed to short, so only its low 16 bits are kept; for example 0x10003 is
        // stored as 3.
        this.defaultFlags = (short) defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object updateFlags) {
        // invoke ignores its second argument; a first argument that is not a cp0 throws
        // ClassCastException here.
        cp0 composer = (cp0) composerArg;
        // The lowest bit of changed is forced on before Utils.unpack, while changed1 is unpacked
        // as given; for example a changed of 4 is unpacked as 5.
        int unpackedChanged = Utils.unpack(this.changed | 1);
        int unpackedChanged1 = Utils.unpack(this.changed1);
        PlayerContent.render(this.isTutCompleted, this.buttonOptions, this.orientation, this.isLairs, this.layoutParams, this.size, this.scrollRange, this.scrollX, this.errorMsg, this.position, this.selectionList, this.scrollY, composer, unpackedChanged, unpackedChanged1, this.defaultFlags);
        return m13.a;
    }
}
