/*
 * Registered under StandardScheme in UserInfo; each getScheme call returns a new
 * UserInfoStandardScheme.
 */
package com.umeng.analytics.model;

import unnamed.Scheme;
import unnamed.SchemeFactory;

class UserInfoStandardSchemeFactory implements SchemeFactory
{
    @Override
    public Scheme getScheme() {
        return this.createScheme();
    }
    
    public UserInfoStandardScheme createScheme() {
        return new UserInfoStandardScheme();
    }
}
