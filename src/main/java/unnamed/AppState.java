package unnamed;

/**
 * The flag is static, so it lasts only as long as the process.
 */
public class AppState {

    /** Set when this start found a version update. */
    public static boolean updated;
}
