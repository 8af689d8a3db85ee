/*
 * Holds per-property transition state: two Trace2 objects labelled with the property name plus "
 * source" or " target", on and off Boolean states, float progress and scale, a long elapsed value,
 * and four public timestamps.
 */
package unnamed;

public final class AnimatedTransitionState {
    public final Trace2 sourceTrace;
    public final Trace2 targetTrace;
    public final BoolState isOnState = StateFactory.create(Boolean.TRUE);
    public final BoolState isOffState = StateFactory.create(Boolean.FALSE);
    public final FloatState progress = new FloatState(0.0f);
    public final LongState elapsed = new LongState(0L);
    public final FloatState scale = new FloatState(1.0f);
    public long startTime, endTime, lastTime, lastDuration;

    public AnimatedTransitionState(String propertyName) {
        this.sourceTrace = new Trace2(propertyName.concat(" source"));
        String str = propertyName.concat(" target");
        this.targetTrace = new Trace2(str);
        // All four timestamps start at -1 rather than the default 0.
        this.startTime = -1L;
        this.endTime = -1L;
        this.lastTime = -1L;
        this.lastDuration = -1L;
    }
}
