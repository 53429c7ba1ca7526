/*
 * Holds one analytics event as public fields. Each setter assigns one field and returns the same
 * object, so a chain such as new BaseEvent().setName(id).setCount(1) fills a single instance.
 */
package com.umeng.analytics.model;

import java.util.Map;

/**
 * An event: its name, when it happened, its properties, how often and how long.
 */
public class BaseEvent {
    public String name;
    public long timestamp;
    /**
     * Raw Map, so neither keys nor values are typed here.
     */
    public Map properties;
    public int count;
    public long duration;

    public BaseEvent setName(final String name) {
        this.name = name;
        return this;
    }

    public BaseEvent setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public BaseEvent setProperties(final Map properties) {
        this.properties = properties;
        return this;
    }

    public BaseEvent setCount(final int count) {
        this.count = count;
        return this;
    }

    public BaseEvent setDuration(final long duration) {
        this.duration = duration;
        return this;
    }
}
