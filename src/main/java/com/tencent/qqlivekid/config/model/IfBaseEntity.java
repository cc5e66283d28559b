/*
 * Abstract base for config entities that carry an "if" condition and an "if-not" condition, each
 * parsed by IfEntity.IfEntityTypeAdapter. Gson also accepts "conditions" and "not-conditions" as
 * the JSON names. Both conditions are parcelled as Serializable objects.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;

public abstract class IfBaseEntity implements Parcelable {
    @JsonAdapter(IfEntity.IfEntityTypeAdapter.class)
    @SerializedName(value = "if", alternate = "conditions")
    private IfEntity ifX;
    @SerializedName(value = "if-not", alternate = "not-conditions")
    @JsonAdapter(IfEntity.IfEntityTypeAdapter.class)
    private IfEntity ifNot;

    /**
     * Union of the dynamic keys from both conditions; duplicates collapse in the set, and the
     * result is empty when neither condition has entries.
     */
    public HashSet<String> getDynamicKeys() {
        HashSet<String> hashSet = new HashSet<>();
        if (ifX != null && !ifX.isEmpty()) {
            hashSet.addAll(ifX.getKes());
        }
        if (ifNot != null && !ifNot.isEmpty()) {
            hashSet.addAll(ifNot.getKes());
        }
        return hashSet;
    }

    public IfEntity getIfNot() {
        return ifNot;
    }

    public IfEntity getIfX() {
        return ifX;
    }

    public boolean isNotCondition() {
        // True only when an if-not condition exists and has at least one and-entry or or-entry.
        return getIfNot() != null && !getIfNot().isEmpty();
    }

    public void setIfNot(IfEntity ifNot) {
        this.ifNot = ifNot;
    }

    public void setIfX(IfEntity ifX) {
        this.ifX = ifX;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ifX then ifNot. Subclasses should call super.writeToParcel first and super(in)
        // first in their Parcel constructor, so the two reads line up with these writes.
        dest.writeSerializable(this.ifX);
        dest.writeSerializable(this.ifNot);
    }

    public IfBaseEntity() {
    }

    protected IfBaseEntity(Parcel in) {
        this.ifX = (IfEntity) in.readSerializable();
        this.ifNot = (IfEntity) in.readSerializable();
    }
}
