/*
 * Text theme view whose native widget is a CustomEditText used as an EditText. setProperty pushes
 * font size, colour, hint, line count, gravity and content from the TextNode into the field.
 * applyProperty runs the superclass step first and then sets IME options and zero padding.
 * updateText resolves "$" placeholders through matcher when a controller is present. It leaves the
 * current text alone if any "$" remains.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.tencent.qqlivekid.theme.view.virtual.TextNode;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.view.CustomEditText;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeInputView extends ThemeTextView {
    public ThemeInputView(File folder, ConcurrentHashMap<String, Set<ThemeView>> dataMap, ViewNode node, boolean applyDelay) {
        super(folder, dataMap, node, applyDelay);
    }

    public ThemeInputView(JSONObject json, File folder, ConcurrentHashMap<String, Set<ThemeView>> dataMap) {
        super(json, folder, dataMap);
    }

    @Override
    protected void init(Context context) {
        mView = new CustomEditText(context);
    }

    public void setInputType(int type) {
        if (mView == null) {
            return;
        }
        ((EditText) mView).setInputType(type);
    }

    @Override
    protected void updateText(String text) {
        if (mView == null || mViewNode == null) {
            return;
        }
        // text must not be null here; setProperty turns a null mContent into "" before calling.
        if (mController != null && text.contains("$")) {
            text = matcher(text);
        }
        // If a "$" placeholder is still unresolved after matching, for example "Hi $name", the
        // text is not set.
        if (!TextUtils.isEmpty(text) && text.contains("$")) {
            return;
        }
        int em = ((TextNode) mViewNode).emColor;
        ((EditText) mView).setText(text);
    }

    @Override
    protected void updateFontSize(String size) {
        if (mView == null) {
            return;
        }
        // Only non-negative sizes from getSize are applied, in dip units.
        float fontSize = getSize(size);
        if (fontSize >= 0) {
            ((EditText) mView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        }
    }

    @Override
    public void applyProperty() {
        super.applyProperty();
        ((EditText) mView).setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        mView.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void setProperty() {
        if (mView == null || mViewNode == null) {
            return;
        }
        updateFontSize(mFontSize);
        updateFontColor(mFontColor);
        // -1 means no hint colour was given, so the widget's default stays.
        if (((TextNode) mViewNode).hintColor != -1) {
            ((EditText) mView).setHintTextColor(((TextNode) mViewNode).hintColor);
        }
        if (!TextUtils.isEmpty(((TextNode) mViewNode).hint)) {
            ((EditText) mView).setHint(((TextNode) mViewNode).hint);
        }
        updateLineNumber(mLineNumber);
        ((EditText) mView).setGravity(((TextNode) mViewNode).gravity);
        // Null content becomes an empty string, so updateText receives a non-null value.
        if (mContent == null) {
            mContent = "";
        }
        updateText(mContent);
    }

    @Override
    protected void updateFontColor(int color) {
        // -1 is treated as an unset colour and leaves the current text colour.
        if (mView != null && color != -1) {
            ((EditText) mView).setTextColor(color);
        }
    }

    @Override
    public void updateLineNumber(int number) {
        if (mView == null) {
            return;
        }
        // 1 makes the field single-line, 3 gives exactly three lines, and 0 or below only sets a
        // minimum of one line.
        if (number == 1) {
            ((EditText) mView).setSingleLine();
        } else if (number > 0) {
            ((EditText) mView).setSingleLine(false);
            ((EditText) mView).setLines(number);
        } else {
            ((EditText) mView).setMinLines(1);
        }
    }
}
