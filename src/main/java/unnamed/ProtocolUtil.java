package unnamed;

public class ProtocolUtil {

    /**
     * Reads past one value of the given wire type: 8 an int, 11 a string.
     */
    public static void skip(Protocol protocol, byte type) throws ProtocolException {
        switch (type) {
        case 8:
            protocol.readInt();
            break;
        case 11:
            protocol.readString();
            break;
        default:
            // Other types fail here instead of leaving the stream at an unknown position.
            throw new ProtocolException("cannot skip type " + type);
        }
    }
}
