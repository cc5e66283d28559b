/*
 * Decodes the packed bytes of an Any into a requested Wire message class. Every failure is logged,
 * then turned into an exception in debug builds or a null result otherwise.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.log.Log;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.lang.reflect.Field;

public class PBParseUtils {

    private static final String TAG = "PBParseUtils";

    /**
     * 解析 Any 类型数据
     */
    public static <T extends Message> T parseAnyData(Class<T> clazz, Any any) {
        if (clazz == null || any == null) {
            return null;
        }

        try {
            if (any.value == null) {
                // With no payload bytes, the object comes from QAdPBParseUtils.getDeclaredData
                // instead of being decoded.
                return QAdPBParseUtils.getDeclaredData(clazz);
            } else {
                // Wire-generated message classes expose a public static ADAPTER. Because the field
                // is static, the argument passed to get is ignored.
                Field f = clazz.getField("ADAPTER");
                ProtoAdapter protoAdapter = (ProtoAdapter) f.get(clazz);
                return (T) protoAdapter.decode(any.value);
            }
        } catch (NoSuchFieldException e) {
            Log.e(TAG, e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, e);
        } catch (Throwable e) {
            Log.e(TAG, e);
        }
        if (QADUtilsConfig.isDebug()) {
            throw new RuntimeException("parseAnyData exception cls:" + clazz.getName());
        }
        return null;
    }

}
