/*
 * Fixed-size list view over a plain Object array where only the first length slots count, with
 * offset always 0 and never partial.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableArrayList extends ImmutableListBase {
    /**
     * One shared zero-length instance for every empty list.
     */
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(0, new Object[0]);
    public final transient Object[] elements;
    /**
     * May be smaller than elements.length, and every read and copy stops here.
     */
    public final transient int length;

    public ImmutableArrayList(int i, Object[] objArr) {
        this.elements = objArr;
        this.length = i;
    }

    @Override // unnamed.ImmutableListBase
    public final int copyInto(int i, Object[] objArr) {
        Object[] objArr2 = this.elements;
        int i2 = this.length;
        System.arraycopy(objArr2, 0, objArr, i, i2);
        return i + i2;
    }

    @Override // unnamed.ImmutableListBase
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override // unnamed.ImmutableListBase
    public final int internalLength() {
        return this.length;
    }

    @Override // unnamed.ImmutableListBase
    public final int internalOffset() {
        return 0;
    }

    @Override // unnamed.ImmutableListBase
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final Object get(int i) {
        // Bounds come from length, not the array size, and a null slot throws
        // NullPointerException.
        IndexChecks.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
