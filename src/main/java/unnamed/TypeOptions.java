/*
 * Serializable holder of a type byte and a strict flag; both constructors leave verified false and
 * label null, and the one-argument form sets strict to false.
 */
package unnamed;

import java.io.Serializable;

public class TypeOptions implements Serializable {
    public final byte type;
    private final boolean verified;
    private final boolean strict;
    private final String label;

    public TypeOptions(byte type) {
        this(type, false);
    }

    public TypeOptions(byte type, boolean strict) {
        this.type = type;
        this.verified = false;
        this.label = null;
        this.strict = strict;
    }
}
