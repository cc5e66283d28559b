/*
 * Converts Wire protobuf messages and ad mark labels into values the app can use. parseAnyData
 * decodes an Any payload by reading the target class's static ADAPTER through reflection. When the
 * payload bytes are null, it falls back to getDeclaredData, which builds an all-defaults instance
 * through the nested Builder. The toX helpers turn nullable boxed fields into primitives that
 * default to false or 0. toAdMarkLabelInfoList maps each AdMarkLabel through toAdMarkLabelInfo,
 * which copies the fields, renders the prime text as HTML when it contains a '<', and maps the
 * position enum to an int code.
 */
package com.tencent.qqlive.qadutils;

import android.text.Html;
import android.text.TextUtils;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlive.protocol.pb.AdMarkLabel;
import com.tencent.qqlive.protocol.pb.AdMarkLabelPosition;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qaduikit.common.mark.AdMarkLabelInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class QAdPBParseUtils {

    private static final String TAG = "PBParseUtils";

    /**
     * 通过内部 Builder 类反射构建一个默认实例
     */
    public static <T extends Message> T getDeclaredData(Class<T> objClass) {
        // Only the nested class whose simple name is Builder is used. It must have a no-argument
        // constructor reachable by newInstance and a build method; otherwise the exception is
        // printed and the loop moves on.
        Class[] claszz = objClass.getDeclaredClasses();
        for (Class d : claszz) {
            if (d.getSimpleName().equals("Builder")) {
                try {
                    Object builder = d.newInstance();
                    T t = (T) ReflectMonitor.invoke(d.getDeclaredMethod("build"), builder);
                    return t;
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when there is no nested Builder or building it failed, so callers must handle
        // null.
        return null;
    }

    /**
     * 是否为一个富标签文本
     *
     * @param text 目标文本
     * @return true表示是富文本，否则不是。
     */
    private static boolean isHtmlText(String text) {
        // Any '<' counts, so plain text such as 'a < b' is also treated as HTML.
        return !TextUtils.isEmpty(text) && text.contains("<");
    }

    /**
     * 解析Any-Data的value
     */
    public static <T extends Message> T parseAnyData(Class<T> objClass, Any anyData) {
        if (objClass != null && anyData != null) {
            try {
                // A null value means there are no payload bytes, so the all-defaults instance is
                // returned instead of a decode.
                if (anyData.value == null) {
                    return getDeclaredData(objClass);
                } else {
                    // Wire-generated messages expose a public static ADAPTER field; because the
                    // field is static, the argument passed to get is ignored.
                    final Field adapterField = objClass.getField("ADAPTER");
                    final Object adapter = adapterField.get(objClass);
                    return (T) ((ProtoAdapter) adapter).decode(anyData.value);
                }
            } catch (NoSuchFieldException e) {
                QAdLog.e(TAG, e);
            } catch (IllegalAccessException e) {
                QAdLog.e(TAG, e);
            } catch (IOException e) {
                QAdLog.e(TAG, e);
            }

            // Every caught reflection or decode failure ends here, so bad input surfaces as an
            // unchecked exception, while null arguments only return null.
            throw new RuntimeException("parseAnyData exception cls:" + objClass);
        }

        return null;
    }

    /**
     * 返回非空的布尔值
     */
    public static boolean toBoolean(Boolean pbBoolean) {
        return pbBoolean == null ? false : pbBoolean.booleanValue();
    }

    /**
     * 返回非空的整数值
     */
    public static int toInt(Integer pbInt) {
        // Unboxing happens only when pbInt is non-null, so a missing field reads as 0.
        return pbInt == null ? 0 : pbInt;
    }

    /**
     * 返回非空的长整数值
     */
    public static long toLong(Long pbLong) {
        return pbLong == null ? 0L : pbLong;
    }

    /**
     * 尝试转换给定 {@code text} 为 {@link Html} 富文本
     *
     * @param text 目标文本
     * @return 如果是富文本，则会转换成富文本，如果不是，还是原字符串
     */
    private static CharSequence tryTransformToHtml(String text) {
        // Starts as the original string, so the text is returned unchanged when it has no '<' or
        // when fromHtml throws. For example, '<b>Ad</b>' becomes a styled 'Ad', while 'Ad' stays
        // as it is.
        CharSequence htmlText = text;
        try {
            if (isHtmlText(text)) {
                htmlText = Html.fromHtml(text);
            }
        } catch (Throwable e) {
            // fromHtml 转出异常忽略
        }
        return htmlText;
    }

    /**
     * Returns null for a null label; otherwise it builds a new AdMarkLabelInfo and copies the
     * image URL and background color as they are.
     */
    public static AdMarkLabelInfo toAdMarkLabelInfo(AdMarkLabel adMarkLabel) {
        if (adMarkLabel == null) {
            return null;
        }
        AdMarkLabelInfo adMarkLabelInfo = new AdMarkLabelInfo();
        adMarkLabelInfo.setMark_image_url(adMarkLabel.mark_image_url);
        // A missing mark_label_type is passed on as value 0 to the UI kit's
        // AdMarkLabelType.fromValue.
        adMarkLabelInfo.setMark_label_type(com.tencent.qqlive.qaduikit.common.mark.AdMarkLabelType.fromValue(
                adMarkLabel.mark_label_type != null
                        ? adMarkLabel.mark_label_type.getValue() : 0));
        adMarkLabelInfo.setPrime_html_text(tryTransformToHtml(adMarkLabel.prime_text));
        adMarkLabelInfo.setPosition(convertAdMarkLabelPosition(adMarkLabel.position));
        adMarkLabelInfo.setBg_color(adMarkLabel.bg_color);
        return adMarkLabelInfo;
    }


    private static int convertAdMarkLabelPosition(AdMarkLabelPosition position) {
        if (position == null) {
            return 0;
        }
        // The codes are right top 1, left bottom 2 and right bottom 3; null and every other
        // constant fall through to 0.
        switch (position) {
            case AD_MARK_LABEL_POSITION_RIGHT_TOP:
                return 1;
            case AD_MARK_LABEL_POSITION_LEFT_BOTTOM:
                return 2;
            case AD_MARK_LABEL_POSITION_RIGHT_BOTTOM:
                return 3;
        }
        return 0;
    }

    public static ArrayList<AdMarkLabelInfo> toAdMarkLabelInfoList(List<AdMarkLabel> adMarkLabels) {
        // When AdCoreUtils.isEmpty reports the list empty, null is returned rather than an empty
        // list. Null elements become null entries, because toAdMarkLabelInfo maps null to null.
        if (AdCoreUtils.isEmpty(adMarkLabels)) {
            return null;
        }
        ArrayList<AdMarkLabelInfo> adMarkLabelInfos = new ArrayList<>(adMarkLabels.size());
        for (AdMarkLabel l : adMarkLabels) {
            adMarkLabelInfos.add(toAdMarkLabelInfo(l));
        }
        return adMarkLabelInfos;
    }
}
