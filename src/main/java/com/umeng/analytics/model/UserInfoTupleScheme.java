/*
 * Reads and writes UserInfo compactly: a 4-bit mask of set fields, then the values of only those
 * fields, with no ids or type codes. The reader depends on the writer's exact field order, gender,
 * age, id, source, to know what each value is. The protocol must be a TupleProtocol, or the cast
 * throws ClassCastException.
 */
package com.umeng.analytics.model;

import com.umeng.shared.codec.runtime.protocol.TupleProtocol;
import com.umeng.shared.codec.runtime.scheme.TupleScheme;

import java.util.BitSet;

import unnamed.Gender;
import unnamed.Protocol;
import unnamed.ProtocolException;
import unnamed.SerializableStruct;

class UserInfoTupleScheme extends TupleScheme
{
    @Override
    public void read(final Protocol protocol, final SerializableStruct struct) throws ProtocolException {
        this.readFields(protocol, (UserInfo) struct);
    }
    
    public void writeFields(final Protocol protocol, final UserInfo userInfo) throws ProtocolException {
        final TupleProtocol tupleProtocol = (TupleProtocol)protocol;
        // one bit per field tells which values follow
        final BitSet set = new BitSet();
        if (userInfo.isSetGender()) {
            set.set(0);
        }
        if (userInfo.isSetAge()) {
            set.set(1);
        }
        if (userInfo.isSetId()) {
            set.set(2);
        }
        if (userInfo.isSetSource()) {
            set.set(3);
        }
        // For example, with gender and id set, bits 0 and 2 are on, so the gender int then the id
        // string follow.
        tupleProtocol.writeBitSet(set, 4);
        if (userInfo.isSetGender()) {
            tupleProtocol.writeInt(userInfo.gender.getValue());
        }
        if (userInfo.isSetAge()) {
            tupleProtocol.writeInt(userInfo.age);
        }
        if (userInfo.isSetId()) {
            tupleProtocol.writeString(userInfo.id);
        }
        if (userInfo.isSetSource()) {
            tupleProtocol.writeString(userInfo.source);
        }
    }
    
    @Override
    public void write(final Protocol protocol, final SerializableStruct struct) throws ProtocolException {
        this.writeFields(protocol, (UserInfo) struct);
    }
    
    /**
     * Fields whose bit is clear are left untouched; values must be read in the same order the
     * writer emitted them.
     */
    public void readFields(final Protocol protocol, final UserInfo userInfo) throws ProtocolException {
        final TupleProtocol tupleProtocol = (TupleProtocol)protocol;
        final BitSet set = tupleProtocol.readBitSet(4);
        if (set.get(0)) {
            userInfo.gender = Gender.findByValue(tupleProtocol.readInt());
            userInfo.setGenderIsSet(true);
        }
        if (set.get(1)) {
            userInfo.age = tupleProtocol.readInt();
            userInfo.setAgeIsSet(true);
        }
        if (set.get(2)) {
            userInfo.id = tupleProtocol.readString();
            userInfo.setIdIsSet(true);
        }
        if (set.get(3)) {
            userInfo.source = tupleProtocol.readString();
            userInfo.setSourceIsSet(true);
        }
    }
}
