/*
 * Registered under TupleScheme in UserInfo; each getScheme call returns a new UserInfoTupleScheme.
 */
package com.umeng.analytics.model;

import unnamed.Scheme;
import unnamed.SchemeFactory;

class UserInfoTupleSchemeFactory implements SchemeFactory
{
    @Override
    public Scheme getScheme() {
        return this.createScheme();
    }
    
    public UserInfoTupleScheme createScheme() {
        return new UserInfoTupleScheme();
    }
}
