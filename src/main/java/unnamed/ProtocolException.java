package unnamed;

/**
 * The checked error of the codec: a broken stream or a value that cannot be read.
 */
public class ProtocolException extends Exception {

    public ProtocolException(String message) {
        super(message);
    }

    /**
     * Wraps the stream's IOException so that callers catch one type.
     */
    public ProtocolException(Throwable cause) {
        super(cause);
    }
}
