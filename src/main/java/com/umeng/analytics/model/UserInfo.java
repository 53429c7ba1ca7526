/*
 * A serializable user profile record with optional gender, age, id and source fields. It tracks
 * which fields hold values and hands reading and writing to a codec chosen by the protocol's
 * scheme type. The static block builds the wire headers, maps StandardScheme and TupleScheme to
 * factories that make the matching scheme, and registers per-field type metadata. Object fields
 * count as set when non-null, while age relies on a bit flag.
 */
package com.umeng.analytics.model;

import com.umeng.shared.codec.runtime.meta.EnumMetaData;
import com.umeng.shared.codec.runtime.scheme.StandardScheme;
import com.umeng.shared.codec.runtime.scheme.TupleScheme;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import unnamed.BitFlags;
import unnamed.FieldHeader;
import unnamed.Gender;
import unnamed.Protocol;
import unnamed.ProtocolException;
import unnamed.SchemeFactory;
import unnamed.SerializableStruct;
import unnamed.StructHeader;
import unnamed.TypeDescriptor;
import unnamed.TypeOptions;

public class UserInfo implements SerializableStruct, Serializable, Cloneable
{
    /**
     * Keyed by scheme class and filled once in the static block; a scheme type with no entry makes
     * get return null, so read or write would throw NullPointerException.
     */
    private static final Map SCHEME_FACTORIES;
    /**
     * Each header pairs a field name, a type code and a field id; ids 1 to 4 match UserInfoField
     * and the cases the standard scheme switches on.
     */
    static final FieldHeader GENDER_DESC;
    static final FieldHeader AGE_DESC;
    static final FieldHeader ID_DESC;
    static final FieldHeader SOURCE_DESC;
    public static final Map META_DATA;
    public Gender gender;
    public int age;
    public String id;
    public String source;
    /**
     * Only bit 0 is used, for age.
     */
    private byte fieldsSetBits;
    private UserInfoField[] fieldOrder;
    static final StructHeader STRUCT_DESC;
    
    public UserInfo() {
        this.fieldsSetBits = 0;
        this.fieldOrder = new UserInfoField[] { UserInfoField.GENDER, UserInfoField.AGE, UserInfoField.ID, UserInfoField.SOURCE };
    }
    
    /**
     * Marks age as set, so even setAge(0) makes isSetAge true and the value 0 gets written.
     */
    public UserInfo setAge(final int age) {
        this.age = age;
        this.setAgeIsSet(true);
        return this;
    }
    
    /**
     * No flag is needed because isSetGender tests for null; passing null leaves gender unset.
     */
    public UserInfo setGender(final Gender gender) {
        this.gender = gender;
        return this;
    }
    
    public UserInfo setId(final String id) {
        this.id = id;
        return this;
    }
    
    /**
     * Looks up the factory for the protocol's scheme type, creates a fresh scheme and lets it fill
     * this object's fields.
     */
    @Override
    public void read(final Protocol protocol) throws ProtocolException {
        ((SchemeFactory) UserInfo.SCHEME_FACTORIES.get(protocol.getSchemeType())).getScheme().read(protocol, this);
    }
    
    /**
     * Passing true does nothing, since the value alone decides set-ness; passing false clears the
     * field.
     */
    public void setGenderIsSet(final boolean value) {
        if (!value) {
            this.gender = null;
        }
    }
    
    public boolean isSetGender() {
        return this.gender != null;
    }
    
    public UserInfo setSource(final String source) {
        this.source = source;
        return this;
    }
    
    @Override
    public void write(final Protocol protocol) throws ProtocolException {
        ((SchemeFactory) UserInfo.SCHEME_FACTORIES.get(protocol.getSchemeType())).getScheme().write(protocol, this);
    }
    
    // age is a primitive, so whether it was set is kept in bit 0
    public void setAgeIsSet(final boolean value) {
        this.fieldsSetBits = BitFlags.setBit(this.fieldsSetBits, 0, value);
    }
    
    public boolean isSetAge() {
        return BitFlags.isBitSet(this.fieldsSetBits, 0);
    }
    
    public void setIdIsSet(final boolean value) {
        if (!value) {
            this.id = null;
        }
    }
    
    public boolean isSetId() {
        return this.id != null;
    }
    
    public void setSourceIsSet(final boolean value) {
        if (!value) {
            this.source = null;
        }
    }
    
    public boolean isSetSource() {
        return this.source != null;
    }
    
    /**
     * Both standard-scheme read and write call this; with an empty body, no field is required.
     */
    public void validate() {
    }
    
    @Override
    public String toString() {
        // Lists only set fields, comma-separated; for example, with age 30 and id "u1" set, the
        // result is "UserInfo(age:30, id:u1)".
        final StringBuilder sb = new StringBuilder("UserInfo(");
        boolean first = true;
        if (this.isSetGender()) {
            sb.append("gender:");
            if (this.gender == null) {
                sb.append("null");
            }
            else {
                sb.append(this.gender);
            }
            first = false;
        }
        if (this.isSetAge()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("age:");
            sb.append(this.age);
            first = false;
        }
        if (this.isSetId()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("id:");
            if (this.id == null) {
                sb.append("null");
            }
            else {
                sb.append(this.id);
            }
            first = false;
        }
        if (this.isSetSource()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("source:");
            if (this.source == null) {
                sb.append("null");
            }
            else {
                sb.append(this.source);
            }
        }
        sb.append(")");
        return sb.toString();
    }
    
    static {
        STRUCT_DESC = new StructHeader("UserInfo");
        // Type codes here match the scheme readers: 8 is read with readInt, 11 with readString.
        GENDER_DESC = new FieldHeader("gender", (byte)8, (short)1);
        AGE_DESC = new FieldHeader("age", (byte)8, (short)2);
        ID_DESC = new FieldHeader("id", (byte)11, (short)3);
        SOURCE_DESC = new FieldHeader("source", (byte)11, (short)4);
        SCHEME_FACTORIES = new HashMap();
        UserInfo.SCHEME_FACTORIES.put(StandardScheme.class, new UserInfoStandardSchemeFactory());
        UserInfo.SCHEME_FACTORIES.put(TupleScheme.class, new UserInfoTupleSchemeFactory());
        // Metadata is built per field, wrapped unmodifiable and registered with TypeDescriptor
        // under UserInfo.class.
        final EnumMap<UserInfoField, TypeDescriptor> metaData = new EnumMap<UserInfoField, TypeDescriptor>(UserInfoField.class);
        metaData.put(UserInfoField.GENDER, new TypeDescriptor("gender", (byte)2, new EnumMetaData((byte)16, Gender.class)));
        metaData.put(UserInfoField.AGE, new TypeDescriptor("age", (byte)2, new TypeOptions((byte)8)));
        metaData.put(UserInfoField.ID, new TypeDescriptor("id", (byte)2, new TypeOptions((byte)11)));
        metaData.put(UserInfoField.SOURCE, new TypeDescriptor("source", (byte)2, new TypeOptions((byte)11)));
        META_DATA = Collections.unmodifiableMap(metaData);
        TypeDescriptor.register(UserInfo.class, UserInfo.META_DATA);
    }
}
