/*
 * Names a struct; the base Protocol ignores it when writing.
 */
package unnamed;

public class StructHeader {
    public final String name;

    public StructHeader(String name) {
        this.name = name;
    }
}
