/*
 * MeasureEvent carrying a fixed long timestamp and an enabled flag.
 */
package unnamed;

public final class SizedMeasure extends MeasureEvent {
    public final long timestamp;
    public final boolean enabled;

    public SizedMeasure(long j, boolean z) {
        this.timestamp = j;
        this.enabled = z;
    }
}
