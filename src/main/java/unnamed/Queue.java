/*
 * Declares a media item queue with a timeout, peek, poll and flush.
 */
package unnamed;

public interface Queue {
    void clear();
    void setTimeout(long timeout);
    void offer(Object mediaItem);
    Object poll();
    Object peek();
    void flush();
}
