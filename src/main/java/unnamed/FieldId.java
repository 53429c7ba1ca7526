/*
 * Reports a field's numeric id as a short, like FieldHeader's.
 */
package unnamed;

public interface FieldId {
    short getFieldId();
}
