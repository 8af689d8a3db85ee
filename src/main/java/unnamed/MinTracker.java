/*
 * Keeps the lower of the stored and incoming stage in minTime only while next handles the event,
 * then stores the incoming stage.
 */
package unnamed;

public final class MinTracker {
    public LifecycleStage minTime;
    public StageObserver next;

    public final void updateMin(StageOwner owner, StageEvent event) {
        LifecycleStage stage = event.targetStage();
        LifecycleStage current = this.minTime;
        this.minTime = stage.compareTo(current) < 0 ? stage : current;
        this.next.onStateChanged(owner, event);
        this.minTime = stage;
    }
}
