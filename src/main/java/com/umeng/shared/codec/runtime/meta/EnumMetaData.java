package com.umeng.shared.codec.runtime.meta;

import unnamed.TypeOptions;

/**
 * Type options of an enum field, with the enum's class.
 */
public class EnumMetaData extends TypeOptions {
    public final Class enumClass;

    public EnumMetaData(byte type, Class enumClass) {
        // The wire type goes to TypeOptions. Only the enum class is added here.
        super(type);
        this.enumClass = enumClass;
    }
}
