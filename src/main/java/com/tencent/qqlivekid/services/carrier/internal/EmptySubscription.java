/*
 * Parcelable placeholder subscription that carries only an IMSI and answers every query with a
 * fixed "no subscription" value: not valid, no phone number, empty URL parameters and no Hollywood
 * availability. Only the IMSI travels through the parcel, and the same text from toString serves
 * as its saved form.
 */
package com.tencent.qqlivekid.services.carrier.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.tencent.qqlivekid.services.carrier.CarrierSubscription;

public class EmptySubscription extends CarrierSubscription {

    private String imsi;
    /**
     * Built lazily with double-checked locking; volatile lets readers see a fully built string
     * without entering the lock.
     */
    private volatile String tostring;

    public EmptySubscription(String imsi) {
        this.imsi = imsi;
    }

    @Override
    public void invalidate() {

    }

    @Override
    public int getCarrierType() {
        return 0;
    }

    @Override
    public String getCarrierUrlParams() {
        return "";
    }

    @Override
    public String getUserPhoneNumber() {
        return "";
    }

    @Override
    public boolean isValidForPlay() {
        return false;
    }

    @Override
    public boolean isValidSubscription() {
        return false;
    }

    @Nullable
    @Override
    public String getRealUserPhone() {
        return null;
    }

    @Override
    public int getSubscriptionStatus() {
        return -3;
    }

    @Override
    public int getPlayValidateCode() {
        return 4;
    }

    @Override
    public boolean isHollywoodAvailable() {
        return false;
    }

    @Override
    public void receiveHollywood() {

    }

    @Override
    public long getSubscriptionEndDate() {
        return 0;
    }

    @Override
    public String getIMSI() {
        return imsi;
    }

    @Override
    public String toString() {
        if (tostring == null) {
            synchronized (this) {
                if (tostring == null) {
                    tostring = String.format("[ EmptySubscription imsi = %s ]", imsi);
                }
            }
        }
        return tostring;
    }

    /**
     * The saved form is the same "[ EmptySubscription imsi = ... ]" text that toString builds.
     */
    @Override
    public String getStringForSave() {
        return toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the IMSI is written, so unicomIpFlag and tempApnNonFree come back at their defaults
        // after a round trip.
        dest.writeString(this.imsi);
    }

    /**
     * Reads exactly the one string that writeToParcel writes, in the same order.
     */
    protected EmptySubscription(Parcel in) {
        this.imsi = in.readString();
    }

    public static final Parcelable.Creator<EmptySubscription> CREATOR = new EmptySubscriptionCreator();

}
