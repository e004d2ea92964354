/*
 * Carries one permission name, with a status and a message, from the permission screen back to its
 * caller. It is Parcelable so that an array of them can travel in an Intent. Setters return the
 * object, so a permission can be built in one chain, as createFromParcel does.
 */
package com.talvavia.dysdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A permission with its status (AppOpsManager modes: 0 granted, 1 denied, 2 error, 4 must ask).
 */
public class CRPermission implements Parcelable {
    private final String permission;
    /**
     * Starts at 1 (denied), so a permission that is never given a status reports as not granted.
     */
    private int status = 1;
    private String message = "";

    public CRPermission(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }

    public int getStatus() {
        return status;
    }

    public CRPermission setStatus(int status) {
        this.status = status;
        return this;
    }

    public CRPermission setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * PackageManager.PERMISSION_GRANTED (0) when granted, PERMISSION_DENIED (-1) otherwise.
     */
    public int getGrantResult() {
        // Any status other than 0, including 2 and 4, maps to -1.
        return status == 0 ? 0 : -1;
    }

    @Override
    public String toString() {
        return permission + " " + status + " " + message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in this order, and createFromParcel reads them back in the same
        // order (permission, status, message), so changing one side means changing the other.
        dest.writeString(permission);
        dest.writeInt(status);
        dest.writeString(message);
    }

    public static final Creator<CRPermission> CREATOR = new Creator<CRPermission>() {
        @Override
        public CRPermission createFromParcel(Parcel source) {
            return new CRPermission(source.readString()).setStatus(source.readInt()).setMessage(source.readString());
        }

        @Override
        public CRPermission[] newArray(int size) {
            return new CRPermission[size];
        }
    };
}
