/*
 * A struct that reads and writes its own fields through a Protocol.
 */
package unnamed;

public interface SerializableStruct {
    void read(Protocol protocol) throws ProtocolException;

    void write(Protocol protocol) throws ProtocolException;
}
