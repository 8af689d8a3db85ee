/*
 * Maps an index argument to an element of a stored list, acting as a Function1 whose result
 * depends on the variant. Every branch first reads items.get(index), so each one relies on the
 * index being a valid position in the list. Variants 1, 3 and 7 return the element's id or key.
 * Every other variant returns null after the read.
 */
package unnamed;

import com.jalvaza.tv.data.Category;
import com.jalvaza.tv.data.Episode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Looks up an item of a list by its index; some variants return the item's key.
 */
public final class IndexedItemSelector implements Function1
{
    /**
     * Chooses the branch; only 1, 3 and 7 produce a value, and every other value, including any
     * above 15, returns null.
     */
    public final byte variant;
    /**
     * Elements must match the variant: Episode for 1, Category for 3, KeyedEntry for 7; the other
     * variants never cast them.
     */
    public final List items;

    public IndexedItemSelector(final Function2 keyFactory, final List items, final byte variant) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke(final Object index) {
        // The index arrives as a Number and is narrowed with intValue, so a Long 3 selects element
        // 3.
        switch (this.variant) {
            case 0: {
                // The element is fetched but discarded; the call still requires a valid index
                // before null is returned.
                this.items.get(((Number)index).intValue());
                return null;
            }
            case 1: {
                final Episode episode = (Episode)this.items.get(((Number)index).intValue());
                // Returns the id of the Episode at that position.
                return episode.getId();
            }
            case 2: {
                this.items.get(((Number)index).intValue());
                return null;
            }
            case 3: {
                final Category category = (Category)this.items.get(((Number)index).intValue());
                // Returns the id of the Category at that position.
                return category.getId();
            }
            case 4: {
                this.items.get(((Number)index).intValue());
                return null;
            }
            case 5: {
                this.items.get(((Number)index).intValue());
                return null;
            }
            case 6: {
                this.items.get(((Number)index).intValue());
                return null;
            }
            case 7: {
                // Variant 7 requires KeyedEntry items and returns their key field.
                final KeyedEntry entry = (KeyedEntry)this.items.get(((Number)index).intValue());
                return entry.key;
            }
            case 8: {
                this.items.get(((Number)index).intValue());
                return null;
            }
            case 9: {
                this.items.get(((Number)index).intValue());
                return null;
            }
            case 10: {
                this.items.get(((Number)index).intValue());
                return null;
            }
            case 11: {
                this.items.get(((Number)index).intValue());
                return null;
            }
            case 12: {
                this.items.get(((Number)index).intValue());
                return null;
            }
            case 13: {
                this.items.get(((Number)index).intValue());
                return null;
            }
            case 14: {
                this.items.get(((Number)index).intValue());
                return null;
            }
            case 15: {
                this.items.get(((Number)index).intValue());
                return null;
            }
            default: {
                this.items.get(((Number)index).intValue());
                return null;
            }
        }
    }

    /**
     * Stores only the list and the variant.
     */
    public IndexedItemSelector(final List items, final byte variant) {
        this.variant = variant;
        this.items = items;
    }
}
