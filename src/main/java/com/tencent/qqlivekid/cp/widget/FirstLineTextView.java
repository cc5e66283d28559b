/*
 * Cuts a text view's content to the part its layout shows and reports where the cut fell. When the
 * laid-out text ends in filler characters, updateLayout keeps that many leading characters of the
 * full content and passes the count to the callback. It runs after setText and again before each
 * draw, since the layout may not exist yet when text is set.
 */
package com.tencent.qqlivekid.cp.widget;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.view.CustomTextView;

/**
 * 适用于支持作者描述的Text
 */
public class FirstLineTextView extends CustomTextView {

    private static final String TAG = "FirstLineTextView";

    /**
     * description中的填充符号
     */
    public static final String ELLIPSIS_FILLER = "\uFEFF";

    private ILineDrawCallback mCallback;
    private String mContent;
    private BufferType mType;

    public FirstLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstLineTextView(Context context) {
        super(context);
    }

    @Override
    public boolean onPreDraw() {
        Layout layout = getLayout();
        if (layout != null) {
            updateLayout(layout);
        }
        return super.onPreDraw();
    }

    public void setData(String content) {
        mContent = content;
        setText(mContent);
    }

    public void setDrawCallback(ILineDrawCallback callback) {
        mCallback = callback;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        mType = type;

        Layout layout = getLayout();
        if (layout != null) {
            updateLayout(layout);
        } else {
            LogService.d(TAG, "layout is null " + text);
        }
    }

    public String trimBlankChar(String content) {
        String result = content;
        while (result.endsWith(ELLIPSIS_FILLER)) {
            result = LogStringUtil.substringFromEnd(result, -1, 0);
        }
        return result;
    }

    public void updateLayout(Layout layout) {
        LogService.d(TAG, LogStringUtil.newBuilderWithString("update layout ").append(mContent)
                .append(",").append(this).toString());

        String rawText = String.valueOf(layout.getText());
        LogService.d(TAG, LogStringUtil.newBuilderThreeStrings("rawText:", rawText, " length:")
                .append(rawText.length()).toString());
        if (TextUtils.isEmpty(rawText)) {
            return;
        }
        // Only text that the layout padded with fillers is trimmed; other layouts are left as they
        // are.
        if (!rawText.endsWith(ELLIPSIS_FILLER)) {
            return;
        }

        String trimText = trimBlankChar(rawText);
        int length = trimText.length();
        LogService.d(TAG, "trimText:" + trimText + " length:" + length);

        // Assumes mContent was set by setData and is at least as long as the trimmed text.
        // Example: nine characters with three trailing fillers give length 6, keeping six content
        // characters.
        String resultText = mContent.substring(0, length);
        LogService.d(TAG, "result text " + resultText);

        float textWidth = EllipsisUtil.getTextWidth(resultText, this);
        // If the prefix is still wider than the view, one more character is dropped, so six
        // becomes five.
        if (textWidth > this.getMeasuredWidth()) {
            resultText = mContent.substring(0, length - 1);
        }
        // Calling the superclass setter skips this class's override, so updateLayout is not
        // started again from here.
        super.setText(resultText, mType);

        if (mCallback != null) {
            mCallback.onLayout(resultText.length());
        }

    }
}
