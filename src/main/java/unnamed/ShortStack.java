/*
 * Array-backed stack of short values that doubles its array when a push finds it full; pop and
 * clear only move the top index and leave the old values in the array.
 */
package unnamed;

/**
 * A growable stack of short values.
 */
public class ShortStack {

    private short[] elements;


    /** points to last valid element; initial value of -1 means that the stack is empty. */
    private int top = -1;

    /**
     * The size must be at least 1, because a zero-length array would grow to 0 * 2 = 0 and the
     * push would then fail.
     */
    public ShortStack(int size) {
        elements = new short[size];
    }

    private void grow() {
        short[] temp = new short[elements.length * 2];
        System
                .arraycopy(elements, 0, temp, 0, elements.length);
        elements = temp;
    }

    public short pop() {
        // Reads the element at top and then decrements top; the value stays in the array.
        return elements[top--];
    }

    public void push(short value) {
        if (elements.length == top + 1) {
            grow();
        }

        elements[++top] = value;
    }

    /**
     * Only resets top, so old values remain and still show in toString.
     */
    public void clear() {
        top = -1;
    }

    @Override
    public String toString() {
        // Prints the whole backing array, including slots above top, and wraps the top element in
        // >> and <<, e.g. [1 >>2<< 0 0].
        StringBuilder buf = new StringBuilder();
        buf.append("<ShortStack vector:[");
        for (int i = 0; i < elements.length; ++i) {
            if (i != 0) {
                buf.append(" ");
            }

            if (i == top) {
                buf.append(">>");
            }

            buf.append(elements[i]);

            if (i == top) {
                buf.append("<<");
            }
        }
        buf.append("]>");
        return buf.toString();
    }
}
