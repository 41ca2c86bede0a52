// Stand-in for Play services' Status: a status code and message that can cross a Binder call.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() { return statusCode; }

    public String getStatusMessage() { return statusMessage; }

    public boolean isSuccess() { return statusCode <= 0; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only code then message, in this stub's own layout; Play services' safe-parcel
        // form also carries a resolution.
        dest.writeInt(statusCode);
        dest.writeString(statusMessage);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
