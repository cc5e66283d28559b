/*
 * Base for the id storage backends: an entity's text is encrypted before a subclass's writeRaw
 * stores it, and whatever readRaw returns is decrypted and parsed back into a MidEntity.
 * Subclasses supply the type code, the raw read and write, and the canRead/canWrite checks that
 * gate every read and write. Failures never propagate to callers: each step logs a warning, wraps
 * the exception in an IllegalParamException with code 813 and passes it to OMGIDSdk's notifyError,
 * then returns null, an empty string or nothing. The last request time takes the same
 * encrypt/decrypt path through the onWrite and getExtraValue hooks.
 */
package com.tencent.omgid.storage;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogStringUtil;
import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.exception.IllegalParamException;
import com.tencent.omgid.model.MidEntity;
import com.tencent.omgid.system.CommonUtils;
import com.tencent.omgid.system.Logger2;

/**
 * 存储抽象类，其它存储方式继承自它,支持获取各自的类型，读取Mid数据及写入。
 */
public abstract class MidStorage {
    /** omgid 的存储 key */
    private final static String omgidKey = buildOmgidKey();
    /** 业务 id 的存储 key，带有 appId 后缀 */
    private final static String bizKey = buildBizKey();

    protected Context context = null;

    protected MidStorage(Context context) {
        this.context = context;
    }


    /**
     * Maps the type codes that StorageManager uses as keys to log labels: 0 preference, 1 setting,
     * 2 sdcard, 3 sdcard private; any other value, e.g. 7, gives "unknown type 7".
     */
    public static String getTypeName(int type) {
        switch (type) {
            case 0:
                return "preference";
            case 2:
                return "sdcard";
            case 3:
                return "sdcard private";
            case 1:
                return "setting";
        }
        return "unknown type " + type;
    }

    protected String encrypt(String source) {
        return CommonUtils.encryptString(source);
    }

    /**
     * Null entities are ignored. writeMid already catches its own failures, so this handler mainly
     * sees an exception raised while turning the entity into text.
     */
    public void writeEntity(final MidEntity entity) {
        if (null == entity) return;
        try {
            writeMid(entity.toString());
        } catch (Exception e) {
            String typeStr = getTypeName(getType());
            Logger2.logThrowableWarning("writeMidEntity  to " + typeStr, e);
            IllegalParamException illegalParamException = new IllegalParamException(813, LogStringUtil.appendExceptionString(e, LogStringUtil.newBuilderThreeStrings("writeMidEntity  to ", typeStr, " exception ")));
            illegalParamException.setSourceThrowable(e);
            OMGIDSdk.getInstance().notifyError(illegalParamException);
        }
    }

    /**
     * Returns null when nothing is stored, reading is not permitted, or reading, decryption or
     * parsing fails; the log label says omgid for idType 0 and omgbizid for any other value.
     */
    public MidEntity readEntity(int idType) {
        try {
            String mid = readMid(idType);
            if (null != mid) {
                return MidEntity.parse(mid);
            }
        } catch (Exception e) {
            String typeString = getTypeName(getType());
            String midName = idType == 0 ? "read omgid entity " : "read omgbizid entity";
            Logger2.logThrowableWarning(midName + " from " + typeString, e);
            IllegalParamException illegalParamException = new IllegalParamException(813, LogStringUtil.appendExceptionString(e, new StringBuilder().append(midName).append(" from ").append(typeString).append(" exception ")));
            illegalParamException.setSourceThrowable(e);
            OMGIDSdk.getInstance().notifyError(illegalParamException);
        }
        return null;
    }

    /**
     * 加密后写入omgid到本存储
     */
    private void writeMid(String mid) {
        try {
            // Without write permission the write is skipped and only a debug line is logged; no
            // error is reported.
            if (canWrite()) {
                String encryptedMid = encrypt(mid);
                writeRaw(encryptedMid);
            } else {
                Logger2.logDebug("no permission writeMid to " + getTypeName(getType()));
            }
        } catch (Exception e) {
            String typeName = getTypeName(getType());
            Logger2.logThrowableWarning("writeMid  to " + typeName, e);
            IllegalParamException illegalParamException = new IllegalParamException(813, LogStringUtil.appendExceptionString(e, LogStringUtil.newBuilderThreeStrings("writeMid  to ", typeName, " exception ")));
            illegalParamException.setSourceThrowable(e);
            OMGIDSdk.getInstance().notifyError(illegalParamException);
        }
    }

    /**
     * 读取本地存储的omgid
     *
     * @return 如果成功则返回mid, 否则返回null
     */
    private String readMid(final int idType) {
        try {
            if (canRead()) {
                String safeRaw = readRaw(idType);
                // A null or empty raw value means nothing is stored, so null is returned without
                // attempting decryption.
                if (TextUtils.isEmpty(safeRaw)) {
                    return null;
                } else {
                    return decrypt(safeRaw);
                }
            } else {
                Logger2.logDebug("no permission readmid " + getIdName(idType) + " from " + getTypeName(getType()));
            }
        } catch (Exception e) {
            String typeName = getTypeName(getType());
            String prefix = idType == 0 ? "read omgid" : "read omgbizid";
            Logger2.logThrowableWarning(prefix + " from " + typeName, e);
            IllegalParamException illegalParamException = new IllegalParamException(813, LogStringUtil.appendExceptionString(e, new StringBuilder().append(prefix).append(" from ").append(typeName).append(" exception ")));
            illegalParamException.setSourceThrowable(e);
            OMGIDSdk.getInstance().notifyError(illegalParamException);
        }
        return null;
    }

    protected String decrypt(String safeRaw) {
        return CommonUtils.decryptString(safeRaw);
    }

    /** 存储类型 */
    public abstract int getType();

    /**
     * Receives the already encrypted text; readMid decrypts whatever readRaw later returns, so the
     * value must be stored unchanged to read back.
     */
    protected abstract void writeRaw(final String encypted);

    /**
     * idType is the value passed to readEntity; getKey maps it to a storage key. A null or empty
     * return means nothing is stored.
     */
    protected abstract String readRaw(final int idType);

    protected abstract boolean canRead();

    protected abstract boolean canWrite();

    /**
     * The base default is an empty string; readLastRequestTime decrypts whatever this returns.
     */
    protected String getExtraValue() {
        return "";
    }

    /**
     * idType 1 selects the business-id key; every other value, including 0, selects the omgid key.
     */
    protected static String getKey(final int idType) {
        return idType == 1 ? bizKey : omgidKey;
    }

    private static String buildOmgidKey() {
        return CommonUtils.decryptString("4kU5z1V96TJUomD1vOU9lgj9Tw==");
    }

    /**
     * The app id suffix is read once, when the static field is set at class load, so a later
     * change of app id does not alter this key.
     */
    private static String buildBizKey() {
        return CommonUtils.decryptString("4kU51lpn/yhGrnX5oOksmQnkX/4Q") + "_" + OMGIDSdk.getAppId();
    }


    protected static String getIdName(int idType) {
        return idType == 0 ? "OMGID" : "OTHER ID";
    }

    /**
     * 写入最新一次的请求时间
     */
    public void writeLastRequestTime(final long timepstamp) {
        try {
            // Only positive timestamps are stored, and only when canWrite allows it; e.g. 0 or -1
            // is silently ignored. The value is written as its decimal text, encrypted, then
            // handed to onWrite.
            if (canWrite() && timepstamp > 0) {
                String value = String.valueOf(timepstamp);
                onWrite(encrypt(value));
            }
        } catch (Exception e) {
            Logger2.logThrowableWarning("writeLastRequestTime", e);
            IllegalParamException illegalParamException = new IllegalParamException(813, LogStringUtil.appendExceptionString(e, LogStringUtil.newBuilderWithString("writeLastRequestTime exception ")));
            illegalParamException.setSourceThrowable(e);
            OMGIDSdk.getInstance().notifyError(illegalParamException);
        }
    }

    /**
     * 读取最新一次omgid时间戳
     */
    public String readLastRequestTime() {
        try {
            // Without read permission, or on any failure, the method returns an empty string,
            // which StorageManager turns into 0.
            if (canRead()) {
                String value = getExtraValue();
                return decrypt(value);
            }
        } catch (Exception e) {
            Logger2.logThrowableWarning("readLastRequestTime", e);
            IllegalParamException illegalParamException = new IllegalParamException(813, LogStringUtil.appendExceptionString(e, LogStringUtil.newBuilderWithString("readLastRequestTime exception ")));
            illegalParamException.setSourceThrowable(e);
            OMGIDSdk.getInstance().notifyError(illegalParamException);
        }
        return "";
    }

    /**
     * Empty in this class, so a timestamp written through writeLastRequestTime is dropped unless a
     * subclass overrides this hook.
     */
    protected void onWrite(String encryptedOmgid) {
    }


}
