/*
 * Genders with fixed codes 0 to 2. findByValue scans every constant, so a code outside that range
 * returns null.
 */
package unnamed;

public enum Gender {
    MALE(0),
    FEMALE(1),
    UNKNOWN(2);

    private final int value;

    Gender(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Null for a number that no gender has. */
    public static Gender findByValue(int value) {
        for (Gender gender : values()) {
            if (gender.value == value) {
                return gender;
            }
        }
        return null;
    }
}
