/*
 * Supplies a Scheme, the reader and writer for one struct form.
 */
package unnamed;

public interface SchemeFactory {
    Scheme getScheme();
}
