/*
 * Adapts one of two sources to java.util.Iterator, choosing behaviour on each call from the mode
 * byte fixed by the constructor. Mode 1 walks a collection's elements read-only; mode 0 walks the
 * entries of a persistent map builder and supports removal. Every method switches on mode and
 * casts delegate to the matching type.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class DualModeIterator implements Iterator, IteratorMarker {
    public final Iterator delegate;
    /** 0: mutable entries of a map builder, 1: read-only elements of a collection. */
    public final byte mode;

    public DualModeIterator(ElementCollection collection) {
        this.mode = (byte) 1;
        this.delegate = collection.elements.iterator();
    }

    public DualModeIterator(PersistentMapBuilder builder) {
        this.mode = (byte) 0;
        // Eight node iterators are preallocated, each given this wrapper, and handed to the
        // builder's entry iterator.
        TrieNodeIterator[] nodeIterators = new TrieNodeIterator[8];
        for (int i = 0; i < 8; i++) {
            nodeIterators[i] = new MutableEntryNodeIterator(this);
        }
        this.delegate = new MapBuilderEntryIterator(builder, nodeIterators);
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                // Mode 0 reads the entry iterator's hasNextEntry field instead of calling hasNext.
                return ((MapBuilderEntryIterator) this.delegate).hasNextEntry;
            default:
                return this.delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                return (Map.Entry) ((MapBuilderEntryIterator) this.delegate).next();
            default:
                return (CollectionElement) this.delegate.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                ((MapBuilderEntryIterator) this.delegate).remove();
                return;
            default:
                // Removal is refused in the collection mode.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
