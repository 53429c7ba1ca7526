package com.umeng.analytics.model;

import unnamed.ErrorType;

/**
 * An error log: when it happened, its kind and its stack trace.
 */
public class BaseLog {
    public long timestamp;
    public ErrorType errorType;
    public String stackTrace;

    /**
     * As in BaseEvent, every setter returns this, so a log can be filled in one chain.
     */
    public BaseLog setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public BaseLog setErrorType(final ErrorType errorType) {
        this.errorType = errorType;
        return this;
    }

    public BaseLog setStackTrace(final String stackTrace) {
        this.stackTrace = stackTrace;
        return this;
    }
}
