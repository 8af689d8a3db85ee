/*
 * Maps between time and byte position using parallel arrays of chunk start times and positions,
 * exposed as an eg2. The average bitrate is derived once at construction by f11.m from the byte
 * span and the duration.
 */
package unnamed;

public final class ChunkIndex implements eg2 {
    public final long[] timesUs;
    public final long[] positions;
    public final long durationUs;
    public final long dataStartPosition;
    public final long dataEndPosition;
    public final int averageBitrate;

    public ChunkIndex(long[] timesUs, long[] positions, long durationUs, long dataStartPosition, long dataEndPosition) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.dataStartPosition = dataStartPosition;
        this.dataEndPosition = dataEndPosition;
        this.averageBitrate = f11.m(dataEndPosition - dataStartPosition, durationUs);
    }

    @Override
    public long a() {
        return this.dataEndPosition;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public long c() {
        return this.dataStartPosition;
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public long e(long position) {
        // Returns the start time at the index that f23.f finds in positions for the given
        // position.
        return this.timesUs[f23.f(this.positions, position, true)];
    }

    @Override
    public zf2 f(long timeUs) {
        int index = f23.f(this.timesUs, timeUs, true);
        long time = this.timesUs[index];
        cg2 point = new cg2(time, this.positions[index]);
        // One point is returned twice when the found time is at or past timeUs or is the last
        // chunk; otherwise the next chunk is added. E.g. timesUs {0, 1000, 2000}, timeUs 1500 and
        // index 1 give (1000, positions[1]) and (2000, positions[2]).
        if (time >= timeUs || index == this.timesUs.length - 1) {
            return new zf2(point, point);
        }
        int next = index + 1;
        return new zf2(point, new cg2(this.timesUs[next], this.positions[next]));
    }

    @Override
    public int g() {
        return this.averageBitrate;
    }

    @Override
    public long h() {
        return this.durationUs;
    }
}
