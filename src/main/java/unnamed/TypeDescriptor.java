/*
 * Serializable record of a name, a byte code and TypeOptions, plus a static registry that maps a
 * class to a map; registering the same class again replaces its earlier map.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TypeDescriptor implements Serializable {
    public final String name;
    public final byte code;
    public final TypeOptions options;
    private static Map registry = new HashMap();

    public TypeDescriptor(String name, byte code, TypeOptions options) {
        this.name = name;
        this.code = code;
        this.options = options;
    }

    public static void register(Class cls, Map map) {
        registry.put(cls, map);
    }
}
