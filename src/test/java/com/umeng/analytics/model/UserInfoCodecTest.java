/*
 * Tests of UserInfo serialisation through the standard Protocol and the TupleProtocol, by writing
 * to a byte buffer and reading into a fresh object. They check that set and unset fields survive
 * both schemes, and that the standard reader passes over fields it does not know or whose type
 * code does not match.
 */
package com.umeng.analytics.model;

import static org.junit.Assert.*;

import com.umeng.shared.codec.runtime.protocol.TupleProtocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import unnamed.FieldHeader;
import unnamed.Gender;
import unnamed.Protocol;

public class UserInfoCodecTest {

    /**
     * Writer and reader must use the same scheme, so the tuple flag picks it for both sides.
     */
    private static UserInfo roundTrip(UserInfo info, boolean tuple) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        info.write(tuple ? new TupleProtocol(bytes) : new Protocol(bytes));
        UserInfo back = new UserInfo();
        ByteArrayInputStream in = new ByteArrayInputStream(bytes.toByteArray());
        back.read(tuple ? new TupleProtocol(in) : new Protocol(in));
        return back;
    }

    @Test
    public void bothSchemesRoundTripSetAndUnsetFields() throws Exception {
        UserInfo all = new UserInfo().setGender(Gender.FEMALE).setAge(31).setId("u-7").setSource("微博");
        UserInfo some = new UserInfo().setId("u-8");
        for (boolean tuple : new boolean[] { false, true }) {
            assertEquals("UserInfo(gender:FEMALE, age:31, id:u-7, source:微博)", roundTrip(all, tuple).toString());
            UserInfo back = roundTrip(some, tuple);
            assertEquals("UserInfo(id:u-8)", back.toString());
            assertFalse(back.isSetAge());
        }
    }

    @Test
    public void theStandardReaderSkipsUnknownIdsAndWrongTypes() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Protocol out = new Protocol(bytes);
        // Id 9 is unknown to UserInfo, and age and gender arrive with type codes other than their
        // own. Only source, written with UserInfo's own header, is expected to be read.
        out.writeFieldBegin(new FieldHeader("extra", (byte) 11, (short) 9));
        out.writeString("ignored");
        out.writeFieldBegin(new FieldHeader("age", (byte) 11, (short) 2));
        out.writeString("thirty");
        out.writeFieldBegin(new FieldHeader("gender", (byte) 8, (short) 1));
        out.writeInt(42);
        out.writeFieldBegin(UserInfo.SOURCE_DESC);
        out.writeString("app");
        out.writeFieldStop();
        UserInfo back = new UserInfo();
        back.read(new Protocol(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals("UserInfo(source:app)", back.toString());
        assertFalse(back.isSetGender());
    }
}
