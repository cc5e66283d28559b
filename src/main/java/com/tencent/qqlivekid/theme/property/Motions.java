/*
 * Holds up to three animation descriptions of a theme element: appear, disappear and transition.
 * Each is an AnimBean carrying a type name and a duration. The JSON constructor fills a slot only
 * when its sub-object is present, so absent slots stay null and callers must check each getter for
 * null. Both classes are Parcelable, and each Parcel-reading constructor must read fields in
 * exactly the order its writeToParcel wrote them.
 */
package com.tencent.qqlivekid.theme.property;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Motions implements Parcelable {

    private AnimBean mAppear;
    private AnimBean mDisappear;
    private AnimBean mTransition;

    /**
     * A null object leaves all three slots null, as the no-arg constructor does. Inside a present
     * sub-object, a missing type becomes an empty string and a missing or non-numeric duration
     * becomes NaN, which are the org.json defaults for optString and optDouble.
     */
    public Motions(JSONObject obj) {
        if (obj == null) {
            return;
        }

        JSONObject appear = obj.optJSONObject(PropertyKey.KEY_MOTIONS_APPEAR);
        if (appear != null) {
            mAppear = new AnimBean();
            mAppear.setType(appear.optString(PropertyKey.KEY_MOTIONS_TYPE));
            mAppear.setDuration(appear.optDouble(PropertyKey.KEY_MOTIONS_DURATION));
        }
        JSONObject disAppear = obj.optJSONObject(PropertyKey.KEY_MOTIONS_DISAPPEAR);
        if (disAppear != null) {
            mDisappear = new AnimBean();
            mDisappear.setType(disAppear.optString(PropertyKey.KEY_MOTIONS_TYPE));
            mDisappear.setDuration(disAppear.optDouble(PropertyKey.KEY_MOTIONS_DURATION));

        }
        JSONObject transition = obj.optJSONObject(PropertyKey.KEY_MOTIONS_TRANSITION);
        if (transition != null) {
            mTransition = new AnimBean();
            mTransition.setType(transition.optString(PropertyKey.KEY_MOTIONS_TYPE));
            mTransition.setDuration(transition.optDouble(PropertyKey.KEY_MOTIONS_DURATION));
        }
    }

    public Motions() {
    }

    public AnimBean getAppear() {
        return mAppear;
    }

    public AnimBean getDisappear() {
        return mDisappear;
    }

    public AnimBean getTransition() {
        return mTransition;
    }

    public void setAppear(AnimBean appear) {
        mAppear = appear;
    }

    public void setDisappear(AnimBean disappear) {
        mDisappear = disappear;
    }

    public void setTransition(AnimBean transition) {
        mTransition = transition;
    }

    /**
     * Plain holder of one animation's type name and duration; nothing here converts the duration,
     * so its unit is whatever the theme JSON uses.
     */
    public static class AnimBean implements Parcelable {

        private String type;
        private double duration;

        public AnimBean() {
        }

        public double getDuration() {
            return duration;
        }

        public String getType() {
            return type;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Type is written before duration, and the Parcel constructor below reads them back in
            // that same order.
            dest.writeString(this.type);
            dest.writeDouble(this.duration);
        }

        protected AnimBean(Parcel in) {
            this.type = in.readString();
            this.duration = in.readDouble();
        }

        public static final Creator<AnimBean> CREATOR = new Creator<AnimBean>() {
            @Override
            public AnimBean createFromParcel(Parcel source) {
                return new AnimBean(source);
            }

            @Override
            public AnimBean[] newArray(int size) {
                return new AnimBean[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is transition, appear, disappear rather than declaration order, and the Parcel
        // constructor must match it. writeParcelable records a null slot as null, so a missing
        // animation comes back as null after the round trip.
        dest.writeParcelable(this.mTransition, flags);
        dest.writeParcelable(this.mAppear, flags);
        dest.writeParcelable(this.mDisappear, flags);
    }

    protected Motions(Parcel in) {
        this.mTransition = in.readParcelable(AnimBean.class.getClassLoader());
        this.mAppear = in.readParcelable(AnimBean.class.getClassLoader());
        this.mDisappear = in.readParcelable(AnimBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<Motions> CREATOR = new Parcelable.Creator<Motions>() {
        @Override
        public Motions createFromParcel(Parcel source) {
            return new Motions(source);
        }

        @Override
        public Motions[] newArray(int size) {
            return new Motions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
