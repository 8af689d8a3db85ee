package com.jalvaza.tv.data;

import java.io.IOException;

/** An HTTP response status, exposed through {@link #getCode()}. */
public final class HttpStatusException extends IOException {
    private final int code;

    /**
     * As an IOException, this is also caught by callers that handle I/O failures generally.
     */
    public HttpStatusException(int code) {
        super("HTTP " + code);
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
