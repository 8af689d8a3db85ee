package unnamed;

import java.io.Serializable;

/** The failed side of a kotlin.Result, as the Java files build and test it. */
public final class ResultFailure implements Serializable {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
