package unnamed;

/**
 * Reads and writes one struct type in one form.
 */
public interface Scheme {
    /**
     * Fills the given struct rather than returning a new one.
     */
    void read(Protocol protocol, SerializableStruct struct) throws ProtocolException;

    void write(Protocol protocol, SerializableStruct struct) throws ProtocolException;
}
