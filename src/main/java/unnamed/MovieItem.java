/*
 * Value wrapper around a Vod that rejects null at construction, since getClass throws, and takes
 * its equality, hash code and text form from that Vod. Two items over equal Vods are therefore
 * interchangeable as set members or map keys.
 */
package unnamed;

import com.jalvaza.tv.data.Vod;

import kotlin.jvm.internal.Intrinsics;

public final class MovieItem implements MediaEntry {
    public final Vod vod;

    public MovieItem(Vod vod) {
        vod.getClass();
        this.vod = vod;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MovieItem)) {
            return false;
        }
        MovieItem movie = (MovieItem) other;
        if (!Intrinsics.areEqual(this.vod, movie.vod)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.vod.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as Movie(vod=...) using the Vod's own toString.
        return "Movie(vod=" + this.vod + ")";
    }
}
