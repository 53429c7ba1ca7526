/*
 * Enum of the four UserInfo fields, each pairing the numeric id used on the wire with its field
 * name; the static block fills NAME_MAP from each name to its constant at class load.
 */
package com.umeng.analytics.model;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import unnamed.FieldId;

public enum UserInfoField implements FieldId
{
    GENDER((short)1, "gender"), 
    AGE((short)2, "age"), 
    ID((short)3, "id"), 
    SOURCE((short)4, "source");
    
    private static final Map NAME_MAP;
    private final short wireId;
    private final String fieldName;
    
    private UserInfoField(final short wireId, final String fieldName) {
        this.wireId = wireId;
        this.fieldName = fieldName;
    }
    
    @Override
    public short getFieldId() {
        return this.wireId;
    }
    
    public String getFieldName() {
        return this.fieldName;
    }
    
    static {
        NAME_MAP = new HashMap();
        for (final UserInfoField key : EnumSet.allOf(UserInfoField.class)) {
            UserInfoField.NAME_MAP.put(key.getFieldName(), key);
        }
    }
}
