/*
 * Stand-in for the update service's answer (umeng's update server cannot be had here): the latest
 * release that the service knows of.
 */
package com.umeng.update;

public class UpdateResponse {
    public final int versionCode;
    public final String versionName;
    public final String notes;

    public UpdateResponse(int versionCode, String versionName, String notes) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.notes = notes;
    }
}
