/*
 * Reads and writes UserInfo in a tagged format where every field carries its id and type code
 * before its value. Reading loops over field headers until the stop marker, storing fields whose
 * id and type match and skipping the rest. Writing emits only set fields in id order, then a stop
 * marker that the reader's type 0 check ends on. Both directions call validate on the object.
 */
package com.umeng.analytics.model;

import com.umeng.shared.codec.runtime.scheme.StandardScheme;

import unnamed.FieldHeader;
import unnamed.Gender;
import unnamed.Protocol;
import unnamed.ProtocolException;
import unnamed.ProtocolUtil;
import unnamed.SerializableStruct;

class UserInfoStandardScheme extends StandardScheme
{
    @Override
    public void read(final Protocol protocol, final SerializableStruct struct) throws ProtocolException {
        this.readFields(protocol, (UserInfo) struct);
    }
    
    /**
     * The caller supplies the object to fill; fields absent from the input keep whatever values
     * they had.
     */
    public void readFields(final Protocol protocol, final UserInfo userInfo) throws ProtocolException {
        protocol.readStructBegin();
        while (true) {
            final FieldHeader field = protocol.readFieldBegin();
            // type 0 marks the end of the fields
            if (field.type == 0) {
                break;
            }
            // A known id with an unexpected type is skipped rather than read, so the stream stays
            // aligned for the next header.
            switch (field.id) {
                case 1: {
                    if (field.type == 8) {
                        userInfo.gender = Gender.findByValue(protocol.readInt());
                        userInfo.setGenderIsSet(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                }
                case 2: {
                    if (field.type == 8) {
                        userInfo.age = protocol.readInt();
                        userInfo.setAgeIsSet(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                }
                case 3: {
                    if (field.type == 11) {
                        userInfo.id = protocol.readString();
                        userInfo.setIdIsSet(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                }
                case 4: {
                    if (field.type == 11) {
                        userInfo.source = protocol.readString();
                        userInfo.setSourceIsSet(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                }
                // Unknown ids are skipped, so extra fields in the input are ignored.
                default:
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            // Each field, read or skipped, must be closed before the next header is read.
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        userInfo.validate();
    }
    
    @Override
    public void write(final Protocol protocol, final SerializableStruct struct) throws ProtocolException {
        this.writeFields(protocol, (UserInfo) struct);
    }
    
    /**
     * For example, with only age set to 0, the output is the struct header, one age field holding
     * 0, then the stop marker.
     */
    public void writeFields(final Protocol protocol, final UserInfo userInfo) throws ProtocolException {
        userInfo.validate();
        protocol.writeStructBegin(UserInfo.STRUCT_DESC);
        // The null check and isSetGender test the same condition, so gender is written only when
        // non-null.
        if (userInfo.gender != null && userInfo.isSetGender()) {
            protocol.writeFieldBegin(UserInfo.GENDER_DESC);
            protocol.writeInt(userInfo.gender.getValue());
            protocol.writeFieldEnd();
        }
        if (userInfo.isSetAge()) {
            protocol.writeFieldBegin(UserInfo.AGE_DESC);
            protocol.writeInt(userInfo.age);
            protocol.writeFieldEnd();
        }
        if (userInfo.id != null && userInfo.isSetId()) {
            protocol.writeFieldBegin(UserInfo.ID_DESC);
            protocol.writeString(userInfo.id);
            protocol.writeFieldEnd();
        }
        if (userInfo.source != null && userInfo.isSetSource()) {
            protocol.writeFieldBegin(UserInfo.SOURCE_DESC);
            protocol.writeString(userInfo.source);
            protocol.writeFieldEnd();
        }
        // The reader's loop relies on this marker to stop.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
