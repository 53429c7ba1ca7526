package com.umeng.analytics.model;

/**
 * One event property: a string or a whole number, or nothing for other types.
 */
public class EventValue {
    public String stringValue;
    /**
     * A Long rather than a long, so null means no whole number was set.
     */
    public Long longValue;

    public EventValue setStringValue(final String stringValue) {
        this.stringValue = stringValue;
        return this;
    }

    public EventValue setLongValue(final long longValue) {
        this.longValue = longValue;
        return this;
    }
}
