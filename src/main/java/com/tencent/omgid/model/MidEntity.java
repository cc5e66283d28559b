/*
 * One stored ID record with a retry value, timestamp and type, converted to and from JSON under
 * the keys id, ra, tm and type. parse also accepts a plain non-JSON string as the id itself.
 */
package com.tencent.omgid.model;

import app.util.LogStringUtil;

import com.tencent.omgid.system.CommonUtils;
import com.tencent.omgid.system.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class MidEntity {
    public String id = "";
    public int retryAfter;
    public long timestamp;
    public int type;

    public MidEntity() {

    }

    public String getId() {
        return id;
    }

    public int getRetryAfter() {
        return retryAfter;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    /** 校验id与type是否合法 */
    public boolean isValid() {
        // Validity depends only on id and type, as checked by CommonUtils.isValidOmgid.
        return CommonUtils.isValidOmgid(id, type, true);
    }

    JSONObject toJson() {
        JSONObject obj = new JSONObject();
        // A failed put is logged, and the partly filled object is still returned.
        try {
            CommonUtils.putJsonString(obj, "id", id);
            CommonUtils.putJsonInt(obj, "ra", retryAfter);
            CommonUtils.putJsonLong(obj, "tm", timestamp);
            CommonUtils.putJsonInt(obj, "type", type);
        } catch (JSONException ex) {
            Logger2.logThrowableWarning("encode", ex);
        }
        return obj;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }

    /** json 字符串格式才是正常的本地存储解析 否则就是非json字符串格式形同给omgid赋值 */
    public static MidEntity parse(String value) {
        MidEntity entity = null;
        // A null or empty value returns null.
        if (CommonUtils.isNotEmpty(value)) {
            entity = new MidEntity();
            try {
                JSONObject json = new JSONObject(value);
                if (!json.isNull("id")) {
                    entity = new MidEntity();
                    entity.id = json.getString("id");
                }
                if (!json.isNull("ra")) {
                    entity.retryAfter = json.getInt("ra");
                }
                if (!json.isNull("tm")) {
                    entity.timestamp = json.getLong("tm");
                }
                if (!json.isNull("type")) {
                    entity.type = json.getInt("type");
                }
            } catch (JSONException e) {
                Logger2.logError(LogStringUtil.newBuilderThreeStrings("parse local omgid  ", value, " ")
                        .append(e.toString()).toString());
                entity.id = value;
            }
        }
        return entity;
    }

    public MidEntity(String id, int retryAfter, long timestamp, int type) {
        this.id = id;
        this.retryAfter = retryAfter;
        this.timestamp = timestamp;
        this.type = type;
    }


    /** 按合法性、id与时间戳比较两个对象 */
    public int compareWith(MidEntity left) {
        // Orders by validity first, then by timestamp when the ids differ. Example: both valid,
        // ids differ, this.timestamp 5 against 9 gives -1; with equal timestamps the result is 1.
        // If this record is invalid the result is -1, even when both are invalid.
        if (left == null) {
            return 1;
        }
        if (isValid() && left.isValid()) {
            if (this.id.equals(left.id)) {
                return 0;
            } else {
                return this.timestamp < left.timestamp ? -1 : 1;
            }
        } else {
            return !isValid() ? -1 : 1;
        }
    }
}
