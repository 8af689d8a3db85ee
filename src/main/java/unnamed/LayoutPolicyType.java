/*
 * Implements a measure policy whose byte type picks the branch that f takes, while the four
 * intrinsic-size queries are handed to PlayerControls. The shared instances use types 0 to 6.
 * Types 0 and 5 measure every child with the incoming constraints and size to the largest child.
 * Types 1 to 4 and any other value take their size from the constraints alone without measuring
 * children. Every branch passes de0.k and a placement block chosen per type to scope.layout.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LayoutPolicyType implements kg1 {
    public final byte type;

    public LayoutPolicyType(byte type) {
        this.type = type;
    }

    /**
     * fixedSizeBlock is a single instance reused by every type-3 layout, whereas type 4 builds a
     * new FixedSizeBlock(14) on each call.
     */
    public static final LayoutPolicyType emptyPolicy = new LayoutPolicyType((byte) 0);
    public static final LayoutPolicyType rowPolicy = new LayoutPolicyType((byte) 1);
    public static final LayoutPolicyType columnPolicy = new LayoutPolicyType((byte) 2);
    public static final LayoutPolicyType boxPolicy = new LayoutPolicyType((byte) 3);
    public static final FixedSizeBlock fixedSizeBlock = new FixedSizeBlock((byte) 4);
    public static final LayoutPolicyType fixedSizePolicy = new LayoutPolicyType((byte) 4);
    public static final LayoutPolicyType stackPolicy = new LayoutPolicyType((byte) 5);
    public static final LayoutPolicyType wrapPolicy = new LayoutPolicyType((byte) 6);

    @Override
    public final lg1 f(LayoutScope scope, List measurables, long constraints) {
        de0 alignmentLines = de0.k;
        switch (type) {
            // Type 0 special-cases zero and one child; with more, each child is measured with the
            // same constraints and the layout takes the largest k as width and the largest l as
            // height, so children of 30x10 and 20x40 give 30x40.
            case 0: {
                lg1 result;
                switch (measurables.size()) {
                    // No children gives a 0 by 0 layout placed by the shared EmptyMeasureBlock.
                    case 0:
                        result = scope.layout(0, 0, alignmentLines, EmptyMeasureBlock.INSTANCE);
                        break;
                    case 1:
                        yy1 placeable = ((gg1) measurables.get(0)).d(constraints);
                        result = scope.layout(placeable.k, placeable.l, alignmentLines, new SingleMeasureBlock(placeable, (byte) 0));
                        break;
                    default:
                        ArrayList<yy1> placeables = new ArrayList<>(measurables.size());
                        int width = 0;
                        int height = 0;
                        int size = measurables.size();
                        for (int index = 0; index < size; index++) {
                            yy1 placeable2 = ((gg1) measurables.get(index)).d(constraints);
                            width = Math.max(width, placeable2.k);
                            height = Math.max(height, placeable2.l);
                            placeables.add(placeable2);
                        }
                        result = scope.layout(width, height, alignmentLines, new ListMeasureBlock(placeables, (byte) 0));
                        break;
                }
                return result;
            }
            case 1:
                // Types 1, 2 and 4 all size from iy.j and iy.i of the constraints; 1 and 2 differ
                // only in the AlignmentBlock code, 17 or 23.
                return scope.layout(iy.j(constraints), iy.i(constraints), alignmentLines, new AlignmentBlock((byte) 17));
            case 2:
                return scope.layout(iy.j(constraints), iy.i(constraints), alignmentLines, new AlignmentBlock((byte) 23));
            case 3:
                // Type 3 sizes from iy.h and iy.g instead and reuses the shared block.
                return scope.layout(iy.h(constraints), iy.g(constraints), alignmentLines, fixedSizeBlock);
            case 4:
                return scope.layout(iy.j(constraints), iy.i(constraints), alignmentLines, new FixedSizeBlock((byte) 14));
            // Type 5 repeats type 0's multi-child pass without its zero- and one-child shortcuts,
            // so an empty list yields 0 by 0 with a ChildrenMeasureBlock.
            case 5: {
                ArrayList<yy1> placeables = new ArrayList<>(measurables.size());
                int width = 0;
                int height = 0;
                int size = measurables.size();
                for (int index = 0; index < size; index++) {
                    yy1 placeable2 = ((gg1) measurables.get(index)).d(constraints);
                    width = Math.max(width, placeable2.k);
                    height = Math.max(height, placeable2.l);
                    placeables.add(placeable2);
                }
                return scope.layout(width, height, alignmentLines, new ChildrenMeasureBlock(placeables, (byte) 1));
            }
            default:
                // Type 6 and any other byte: width is iy.h(constraints) only when
                // iy.f(constraints) is true, otherwise 0; height follows the same rule with iy.e
                // and iy.g.
                return scope.layout(iy.f(constraints) ? iy.h(constraints) : 0, iy.e(constraints) ? iy.g(constraints) : 0, alignmentLines, new PlacementBlock((byte) 12));
        }
    }

    @Override
    public final int a(z11 scope, List measurables, int size) {
        // Intrinsic sizes are not computed here; each of the four methods passes this policy and
        // its arguments to the matching PlayerControls method.
        return PlayerControls.maxIntrinsicHeight(this, scope, measurables, size);
    }

    @Override
    public final int b(z11 scope, List measurables, int size) {
        return PlayerControls.maxIntrinsicWidth(this, scope, measurables, size);
    }

    @Override
    public final int g(z11 scope, List measurables, int size) {
        return PlayerControls.minIntrinsicHeight(this, scope, measurables, size);
    }

    @Override
    public final int i(z11 scope, List measurables, int size) {
        return PlayerControls.minIntrinsicWidth(this, scope, measurables, size);
    }
}
