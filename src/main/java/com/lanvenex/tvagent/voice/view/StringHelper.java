package com.lanvenex.tvagent.voice.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.lanvenex.tvagent.R;

/**
 * 字符串处理
 */
public class StringHelper {

    /**
     * Only the first occurrence is replaced by an image, because lookups use indexOf.
     */
    private static final String IMAGE_PLACEHOLDER = "[image]";

    /**
     * 返回省略号结尾的字符串，如："str..."
     * @param str 待处理字符串
     * @return 返回省略号结尾的字符串
     */
    public static String ellipsisString(String str) {
        // Null gives just "...".
        return (str == null ? "" : str) + "...";
    }

    /**
     * 将识别的文字转化为引用语音
     * @param context -
     * @param speechText 识别的文字
     */
    public static String formatSpeechText(Context context, String speechText) {
        // Null, empty or whitespace-only input returns "" with no quotes around it.
        String result = speechText == null ? "" : speechText;
        result = result.trim();
        if(TextUtils.isEmpty(result)) {
            return "";
        }
        result = StringHelper.quoteString(context, result);
        return result;
    }

    /**
     * 去除识别文字首尾空白，并按需在尾部追加省略号
     * @param context -
     * @param speechText 识别的文字
     * @param addEllipsis 为 true 时原样返回，为 false 时尾部追加...省略号
     */
    public static CharSequence formatSpeechText(Context context, String speechText, boolean addEllipsis) {
        // Null becomes "", so with addEllipsis false the result is just "...".
        String result = speechText == null ? "" : speechText;
        result = result.trim();
        if(addEllipsis) {
            return result;
        } else {
            return StringHelper.ellipsisString(result);
        }
    }

    /**
     * 将字符串转为 CharSequence 用于 TextView
     * @param text 文字
     * @param imageDrawable 带 [image] 的图片
     * @return CharSequence
     */
    public static CharSequence getImageSpanString(String text, Drawable imageDrawable) {
        // text must not be null; a null text throws here.
        int index = text.indexOf(IMAGE_PLACEHOLDER);
        if(imageDrawable == null || index < 0) {
            return text;
        }
        // A drawable with no bounds has an empty size and would not show, so the intrinsic size is
        // applied first.
        imageDrawable.setBounds(0, 0, imageDrawable.getIntrinsicWidth(), imageDrawable.getIntrinsicHeight());
        SpannableString res = new SpannableString(text);

        ImageSpan imageSpan = new ImageSpan(imageDrawable, ImageSpan.ALIGN_BASELINE);
        // The span covers the 7 characters of "[image]", so the image is drawn in place of the
        // placeholder text.
        res.setSpan(imageSpan, index, index + IMAGE_PLACEHOLDER.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return res;
    }

    /**
     * @param context 上下文
     * @param imageText 包含[image]标志的文字
     * @param imageDrawable 带 [image] 的图片
     * @return CharSequence
     */
    public static CharSequence getImageSpanString(Context context, int imageText, int imageDrawable) {
        Resources resources = context.getResources();
        return getImageSpanString(resources.getString(imageText), resources.getDrawable(imageDrawable));
    }


    /**
     * @param text 文本信息
     * @param color 文本颜色
     * @param imageDrawable 携带<em>[image]</em>标志的图片
     * @return 带颜色的文本信息对象
     */
    public static CharSequence getSpanString(String text, int color, Drawable imageDrawable) {
        SpannableString res = new SpannableString(text);
        int index = text.indexOf(IMAGE_PLACEHOLDER);
        if(imageDrawable != null && index >= 0) {
            imageDrawable.setBounds(0, 0, imageDrawable.getIntrinsicWidth(), imageDrawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(imageDrawable, ImageSpan.ALIGN_BASELINE);
            res.setSpan(imageSpan, index, index + IMAGE_PLACEHOLDER.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The color spans the whole text, including any placeholder range.
        res.setSpan(new ForegroundColorSpan(color), 0,
                text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return res;
    }

    /**
     * 获取TrySpeak 文本字符串（用于提示用户长按可以向语音助手发指令）
     * @param context 上下文
     * @return CharSequence
     */
    public static CharSequence getTrySpeakString(Context context) {
        return getImageSpanString(context, R.string.voice_long_press_try_speak,
                R.drawable.icon_microphone_while);
    }

    /**
     * 为字符串加引号。如：str --> "str"
     * @param context -
     * @param str 字符串
     * @return 加引号后的字符串
     */
    public static String quoteString(Context context, String str) {
        // Null is replaced by "" so that formatting never shows the word null.
        return context.getString(R.string.voice_speak_cmd_temp, str == null ? "" : str);
    }

    /**
     *
     * @param context 上下文
     * @param strs 字符串数组
     * @param separate 分割字符串
     * @return 类似 "str1","str2","str3" 中间用separate分割
     */
    public static String quoteString(Context context, String[] strs, String separate) {
        // A null array, like an empty one, yields "".
        if (strs == null) {
            return "";
        }
        StringBuilder ret = new StringBuilder();
        for (String str : strs) {
            // The separator goes only between entries, never before the first or after the last.
            if (ret.length() > 0) {
                ret.append(separate);
            }
            // Elements are passed as they are; a null element is formatted as the text null.
            ret.append(context.getString(R.string.voice_speak_cmd_temp, str));
        }
        return ret.toString();
    }

    /**
     *
     * @param context 上下文
     * @param textId 包含[image]标志的文本Id
     * @param colorId 颜色id
     * @param imageId 图片id
     * @return CharSequence
     */
    public static CharSequence getSpanString(Context context, int textId, int colorId, int imageId) {
        Resources resources = context.getResources();
        String text = resources.getString(textId);
        // An id of 0 means no image. A colorId of 0 means no color span, so the result is the
        // plain text or the image-only span.
        Drawable imgDrawable = imageId != 0 ? resources.getDrawable(imageId) : null;
        if(colorId == 0) {
            return getImageSpanString(text, imgDrawable);
        } else {
            return getSpanString(text, resources.getColor(colorId), imgDrawable);
        }
    }

    /**
     *
     * @param context 上下文
     * @param text 原始text字符串
     * @param colorId 颜色id
     * @param imageId 图片id
     * @return CharSequence
     */
    public static CharSequence getSpanString(Context context, String text, int colorId, int imageId) {
        Resources resources = context.getResources();
        Drawable imgDrawable = imageId != 0 ? resources.getDrawable(imageId) : null;
        if(colorId == 0) {
            return getImageSpanString(text, imgDrawable);
        } else {
            return getSpanString(text, resources.getColor(colorId), imgDrawable);
        }
    }
}
