/*
 * Compact variant of the base codec: it keeps the base stream handling and adds a fixed-width bit
 * set, so a tuple scheme can mark which fields follow. Writer and reader must pass the same size,
 * because the byte count comes only from it.
 */
package com.umeng.shared.codec.runtime.protocol;

import com.umeng.shared.codec.runtime.scheme.TupleScheme;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.BitSet;

import unnamed.Protocol;
import unnamed.ProtocolException;

/**
 * The compact form: a bit set in whole bytes, lowest bit first, then the values.
 */
public class TupleProtocol extends Protocol {

    public TupleProtocol(InputStream in) {
        super(in);
    }

    public TupleProtocol(OutputStream out) {
        super(out);
    }

    @Override
    public Class getSchemeType() {
        return TupleScheme.class;
    }

    public void writeBitSet(BitSet bits, int size) throws ProtocolException {
        // toByteArray drops trailing zero bytes, and copyOf pads them back (or cuts extra ones) to
        // (size + 7) / 8 bytes. For example, size 10 with only bit 0 set writes [1, 0].
        for (byte value : Arrays.copyOf(bits.toByteArray(), (size + 7) / 8)) {
            writeByte(value);
        }
    }

    public BitSet readBitSet(int size) throws ProtocolException {
        byte[] bytes = new byte[(size + 7) / 8];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = readByte();
        }
        // valueOf reads bit i from byte i / 8 at position i % 8, which is the same order
        // toByteArray produced.
        return BitSet.valueOf(bytes);
    }
}
