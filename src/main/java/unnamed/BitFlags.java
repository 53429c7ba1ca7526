package unnamed;

/**
 * Single bits of a byte, used to remember which primitive fields are set.
 */
public class BitFlags {

    public static byte setBit(byte bits, int position, boolean value) {
        // Position 0 is the lowest bit. For example, setBit(0b0001, 2, true) gives 0b0101.
        return (byte) (value ? bits | (1 << position) : bits & ~(1 << position));
    }

    public static boolean isBitSet(byte bits, int position) {
        return (bits & (1 << position)) != 0;
    }
}
