/*
 * Iterates every value of a CollectionMultimap by walking its backing map's entries and, for each,
 * that key's collection, so values come out grouped by key. Iteration starts on an empty iterator,
 * so the first next pulls the first entry. Removal goes through the current collection and keeps
 * the multimap's key set and totalSize in step.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MultiMapIterator implements Iterator {
    public final CollectionMultimap map;
    public Collection currentCollection;
    public Iterator currentIterator;
    public Object currentKey;
    public final Iterator keyIterator;

    public MultiMapIterator(CollectionMultimap map) {
        this.map = map;
        this.keyIterator = map.backingMap.entrySet().iterator();
        this.currentKey = null;
        this.currentCollection = null;
        this.currentIterator = EmptyIterator.INSTANCE;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.keyIterator.hasNext() || this.currentIterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // Moves to the next key only when the current collection is used up.
        if (!this.currentIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) this.keyIterator.next();
            this.currentKey = entry.getKey();
            Collection collection = (Collection) entry.getValue();
            this.currentCollection = collection;
            this.currentIterator = collection.iterator();
        }
        return this.currentIterator.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.currentIterator.remove();
        // currentCollection stays null until the first next loads an entry.
        Objects.requireNonNull(this.currentCollection);
        // A key whose collection becomes empty is dropped from the backing map, so no empty groups
        // remain.
        if (this.currentCollection.isEmpty()) {
            this.keyIterator.remove();
        }
        // Each removal lowers the multimap's shared total count by one.
        this.map.totalSize--;
    }
}
