package com.jalvaza.tv.data;

import java.io.IOException;

import unnamed.StringConcat;

/** An HTTP response status, exposed through {@link #getCode()}. */
public final class HttpStatusException extends IOException {
    public static final int $stable = 8;
    private final int code;

    /**
     * As an IOException, this is also caught by callers that handle I/O failures generally.
     */
    public HttpStatusException(int code) {
        super(StringConcat.withPrefix(code, "HTTP "));
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
