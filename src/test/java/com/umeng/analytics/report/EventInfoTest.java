/*
 * Tests of the EventInfo constructor: how property values of different Java types become
 * EventValue entries and how many are kept, and how count and duration are settled from the
 * arguments.
 */
package com.umeng.analytics.report;

import static org.junit.Assert.*;

import com.umeng.analytics.model.EventValue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class EventInfoTest {

    @Test
    public void propertiesAreConvertedAndCappedAtTen() {
        // Eleven entries in insertion order, five typed ones and then k0 to k5, so k5 is the one
        // dropped at the cap of ten.
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("s", "text");
        map.put("l", 7L);
        map.put("i", 3);
        map.put("f", -2.9f);
        map.put("d", 1.5);
        for (int i = 0; i < 6; i++) {
            map.put("k" + i, i);
        }
        Map<String, EventValue> properties = new EventInfo("e", map, 0, 1).properties;
        assertEquals(10, properties.size());
        assertFalse(properties.containsKey("k5"));
        assertEquals("text", properties.get("s").stringValue);
        assertEquals(Long.valueOf(7), properties.get("l").longValue);
        assertEquals(Long.valueOf(3), properties.get("i").longValue);
        // Float -2.9 becomes long -2, cut toward zero, while a double is kept as neither a long
        // nor a string.
        assertEquals(Long.valueOf(-2), properties.get("f").longValue);
        assertNull(properties.get("d").longValue);
        assertNull(properties.get("d").stringValue);
    }

    @Test
    public void countAndDurationRules() {
        // Worked case: a duration of -5 becomes 0, a count of 0 becomes 1, and an empty map gives
        // null properties.
        EventInfo info = new EventInfo("e", new LinkedHashMap(), -5, 0);
        assertEquals(1, info.count);
        assertEquals(0, info.duration);
        assertNull(info.properties);
        info = new EventInfo("e", new LinkedHashMap(), 1200, 4);
        assertEquals(4, info.count);
        assertEquals(1200, info.duration);
    }
}
