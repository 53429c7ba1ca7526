/*
 * Builds an event record from a name, a property map, a duration and a count, stamping it with the
 * current time in milliseconds. Property values are turned into EventValue objects by
 * convertProperties. Static helpers build a separate EventPayload and join key strings.
 */
package com.umeng.analytics.report;

import com.umeng.analytics.model.BaseEvent;
import com.umeng.analytics.model.EventValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.EventPayload;

public class EventInfo extends BaseEvent {
    public static int TYPE_COUNTER = 0;
    public static int TYPE_TIMER = 1;
    private int pendingIndex;
    
    /**
     * The map must not be null since size() is called on it; an empty map sets no properties, and
     * a duration of zero or less sets no duration.
     */
    public EventInfo(final String name, final Map map, final long duration, final int count) {
        this.pendingIndex = 0;
        this.setName(name);
        this.setTimestamp(System.currentTimeMillis());
        if (map.size() > 0) {
            this.setProperties(convertProperties(map));
        }
        // A count of zero or less is stored as 1; for example, count 0 becomes 1 and count 5 stays
        // 5.
        this.setCount((count > 0) ? count : 1);
        if (duration > 0L) {
            this.setDuration(duration);
        }
    }
    
    /**
     * The attributes map is stored by reference, so later changes to it show in the payload.
     */
    public static EventPayload newPayload(final String name, final String tag, final Map attributes) {
        final EventPayload payload = new EventPayload();
        payload.name = name;
        payload.tag = tag;
        payload.attributes = attributes;
        return payload;
    }
    
    /**
     * The result is just prefix followed by suffix; for example, "a" and "b" give "ab".
     */
    public static String concatKey(final String prefix, final String suffix, final Map map) {
        return prefix + suffix;
    }
    
    // Converts at most the first 10 entries; values of other types get an EventValue with nothing set.
    private HashMap convertProperties(final Map map) {
        final Iterator iterator = map.entrySet().iterator();
        final HashMap hashMap = new HashMap();
        int count = 0;
        // Which ten entries are kept depends on the map's iteration order.
        while (count < 10 && iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry) iterator.next();
            final EventValue eventValue = new EventValue();
            final Object value = entry.getValue();
            if (value instanceof String) {
                eventValue.setStringValue((String)value);
            }
            else if (value instanceof Long) {
                eventValue.setLongValue((long)value);
            }
            else if (value instanceof Integer) {
                eventValue.setLongValue((int)value);
            }
            else if (value instanceof Float) {
                // The fraction is dropped; for example, 2.9f becomes 2.
                eventValue.setLongValue(((Float)value).longValue());
            }
            hashMap.put(entry.getKey(), eventValue);
            ++count;
        }
        return hashMap;
    }
}
