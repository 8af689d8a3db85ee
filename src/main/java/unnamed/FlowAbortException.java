package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Signals that a flow can stop because no more elements are needed.
 *
 * @param producer the owner this abort signal belongs to
 */
public final class FlowAbortException extends CancellationException {

    /**
     * Transient, so the owner is not serialized with the exception.
     */
    public final transient FlowOwner producer;

    public FlowAbortException(FlowOwner producer) {
        super("Flow was aborted, no more elements needed");
        this.producer = producer;
    }

    /*
     * Skips capturing the stack trace; this exception only serves as a signal.
     */
    @Override
    public final Throwable fillInStackTrace() {
        // An empty trace keeps throwing this signal cheap.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
