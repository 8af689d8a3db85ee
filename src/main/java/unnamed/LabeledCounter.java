/*
 * Pairs two NamedMetric instances under one label, the second named with " maximum" appended, so
 * "queue" gives "queue maximum". toString returns the bare label.
 */
package unnamed;

public final class LabeledCounter implements Labeled {
    public final String label;
    public final NamedMetric current;
    public final NamedMetric maximum;

    public LabeledCounter(String str) {
        this.label = str;
        this.current = new NamedMetric(str);
        String maximumLabel = str.concat(" maximum");
        this.maximum = new NamedMetric(maximumLabel);
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
