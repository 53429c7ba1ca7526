/*
 * Test of ShortStack: it grows past its starting capacity of 1, pops last-in-first-out, clears,
 * and throws ArrayIndexOutOfBoundsException when popped empty.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ShortStackTest {

    @Test
    public void growsPopsLastInFirstOutAndClears() {
        ShortStack stack = new ShortStack(1);
        for (short i = 1; i <= 3; i++) {
            stack.push(i);
        }
        // After three pushes from capacity 1 the vector has four slots, with the top entry marked
        // by >> and <<.
        assertEquals("<ShortStack vector:[1 2 >>3<< 0]>", stack.toString());
        assertEquals(3, stack.pop());
        assertEquals(2, stack.pop());
        stack.clear();
        stack.push((short) 9);
        assertEquals(9, stack.pop());
        try {
            stack.pop();
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}
