/*
 * Plain holder of an event's name, tag and raw attribute map.
 */
package unnamed;

import java.util.Map;

public class EventPayload {
    public String name;
    public String tag;
    public Map attributes;
}
