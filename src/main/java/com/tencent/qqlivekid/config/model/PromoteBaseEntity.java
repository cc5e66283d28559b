/*
 * Abstract base for promotion entries that adds a package id, a unit id and count limits to
 * IfBaseEntity, and builds string keys from them. Subclasses supply getProjectId, which the
 * two-argument getKey places in the key; the three-argument form uses a caller-given unique id
 * instead. Parcel writing and the Parcel constructor keep the same field order after the
 * superclass fields.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;

/**
 * promote 下面的Entity基类
 */

public abstract class PromoteBaseEntity extends IfBaseEntity {
    private String promote_package_id; //定制包id
    private String promote_unit_id; //定制单元id
    private int count; //总量限制
    private int count_limit_when_running; //单次总量
    private String count_name;//名字

    public PromoteBaseEntity() { }

    public abstract String getProjectId();

    public int getCount() {
        return count;
    }

    public int getCount_limit_when_running() {
        return count_limit_when_running;
    }

    public String getCount_name() {
        return count_name;
    }

    /**
     * Joins five parts with underscores: getKey("p","7") with project id "u1", package "pk" and
     * unit "un" gives "p_7_u1_pk_un"; null parts appear as the text "null".
     */
    public String getKey(String projectId,String autoid) {
        return projectId+"_" + autoid + "_" + getProjectId() + "_" + getPromote_package_id()
                + "_" + getPromote_unit_id();
    }

    public String getPromote_package_id() {
        return promote_package_id;
    }

    public String getPromote_unit_id() {
        return promote_unit_id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCount_limit_when_running(int count_limit_when_running) {
        this.count_limit_when_running = count_limit_when_running;
    }

    public void setCount_name(String count_name) {
        this.count_name = count_name;
    }


    public void setPromote_package_id(String promote_package_id) {
        this.promote_package_id = promote_package_id;
    }

    public void setPromote_unit_id(String promote_unit_id) {
        this.promote_unit_id = promote_unit_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first, then these five in the order the Parcel constructor reads
        // them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.promote_package_id);
        dest.writeString(this.promote_unit_id);
        dest.writeInt(this.count);
        dest.writeInt(this.count_limit_when_running);
        dest.writeString(this.count_name);
    }

    protected PromoteBaseEntity(Parcel in) {
        super(in);
        this.promote_package_id = in.readString();
        this.promote_unit_id = in.readString();
        this.count = in.readInt();
        this.count_limit_when_running = in.readInt();
        this.count_name = in.readString();
    }
    /**
     * Same layout as the two-argument getKey, with uniqueid in the third slot instead of
     * getProjectId().
     */
    public String getKey(String projectId,String autoid,String uniqueid) {
        return projectId+ "_" + autoid + "_" +uniqueid+ "_" + getPromote_package_id()
                + "_" + getPromote_unit_id();
    }
}
