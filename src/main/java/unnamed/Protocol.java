/*
 * Base binary codec over DataInputStream and DataOutputStream, built either for reading or for
 * writing. Struct and field begin and end calls write nothing, so framing comes only from field
 * headers. Each header is a type byte then a big-endian short id, and a lone 0 type byte ends the
 * struct. Ints are big-endian, strings a four-byte length then UTF-8 bytes, and every IOException
 * is rewrapped as ProtocolException. getSchemeType selects the standard scheme family, and
 * subclasses override it.
 */
package unnamed;

import com.umeng.shared.codec.runtime.scheme.StandardScheme;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Tagged binary encoding over a stream: each field is its type byte and its id as a short, a
 * type byte of 0 ends the struct, an int is four bytes and a string its length then its UTF-8
 * bytes.
 */
public class Protocol {
    /**
     * Only the stream matching the constructor used is set. Calling the other direction's methods
     * hits a null stream.
     */
    protected DataInputStream in;
    protected DataOutputStream out;

    public Protocol(InputStream in) {
        this.in = new DataInputStream(in);
    }

    public Protocol(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    public Class getSchemeType() {
        return StandardScheme.class;
    }

    public void writeStructBegin(StructHeader struct) throws ProtocolException {
    }

    public void writeStructEnd() throws ProtocolException {
    }

    public void writeFieldBegin(FieldHeader field) throws ProtocolException {
        try {
            out.writeByte(field.type);
            out.writeShort(field.id);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeFieldEnd() throws ProtocolException {
    }

    public void writeFieldStop() throws ProtocolException {
        // The stop marker is only the type byte, with no id after it, which readFieldBegin
        // mirrors.
        writeByte((byte) 0);
    }

    public void writeByte(byte value) throws ProtocolException {
        try {
            out.writeByte(value);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeInt(int value) throws ProtocolException {
        try {
            out.writeInt(value);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeString(String value) throws ProtocolException {
        // The length counts UTF-8 bytes, not chars: "é" is written with length 2.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        try {
            out.writeInt(bytes.length);
            out.write(bytes);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public void readStructBegin() throws ProtocolException {
    }

    public void readStructEnd() throws ProtocolException {
    }

    public FieldHeader readFieldBegin() throws ProtocolException {
        byte type = readByte();
        // A 0 type has no id after it, so nothing more is read and the header carries id 0.
        if (type == 0) {
            return new FieldHeader("", type, (short) 0);
        }
        try {
            return new FieldHeader("", type, in.readShort());
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public void readFieldEnd() throws ProtocolException {
    }

    public byte readByte() throws ProtocolException {
        try {
            return in.readByte();
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public int readInt() throws ProtocolException {
        try {
            return in.readInt();
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public String readString() throws ProtocolException {
        try {
            int length = in.readInt();
            // readFullyFully waits for all length bytes or throws EOFException, which is rewrapped
            // below.
            byte[] bytes = new byte[length];
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }
}
