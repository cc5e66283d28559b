/*
 * Wraps an input field and an error label, inflated from one layout, in a FrameLayout that passes
 * hint, text, IME, input type, length and size calls on to the field. Error state lives only in
 * the label's text: setError writes it and swaps the field's background, isError reads it back,
 * and reset clears it. setEnabled switches the field along with this container and picks the
 * normal or disabled background. Each method first checks that the view it uses was found, and
 * otherwise does nothing or returns null or false.
 */
package com.tencent.qqlive.qadcommon.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlive.qadcore.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 表单输入框
 */
public class QAdFormEditText extends FrameLayout {

    /**
     * Set once by init from the inflated layout; either field stays null if its id is absent,
     * which is what the null checks in the methods guard against.
     */
    private EditText  inputView;          // 输入框
    private TextView errorView;         // 错误提示文案

    public QAdFormEditText(Context context) {
        super(context);
        init(context);
    }

    public QAdFormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QAdFormEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this, so both fields are looked up before any public method
     * runs; inflate attaches the layout's views to this container, which is why findViewById on
     * this finds them.
     */
    private void init(Context context) {
        inflate(context, R.layout.qad_view_form_edittext, this);
        inputView = findViewById(R.id.qad_form_input);
        errorView = findViewById(R.id.qad_form_input_error);
    }

    // 设置背景状态
    private void setBackgroundStatus(@BackgroundStatus int status) {
        // Chooses one of three drawables for the field; an int other than the three constants
        // reaches default and leaves the current background in place.
        if (inputView == null) {
            return;
        }

        switch (status) {
            case BackgroundStatus.ERROR:
                inputView.setBackgroundResource(R.drawable.qad_form_edittext_bg_error);
                break;
            case BackgroundStatus.DISABLE:
                inputView.setBackgroundResource(R.drawable.qad_form_edittext_bg_disable);
                break;
            case BackgroundStatus.NORMAL:
                inputView.setBackgroundResource(R.drawable.qad_form_edittext_bg_normal);
                break;
            default:
                break;
        }
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        if (inputView == null) {
            return;
        }

        inputView.addTextChangedListener(textWatcher);
    }

    public String getText() {
        if (inputView == null) {
            return null;
        }

        // An empty field gives an empty string; null comes back only when the field itself is
        // missing.
        return inputView.getText().toString();
    }

    public boolean isError() {
        if (errorView == null) {
            return false;
        }

        // Any non-empty message counts as an error; a null or empty one does not.
        return errorView.getText().toString().length() > 0;
    }

    public void reset() {
        // Clears the message and, through setError(null), restores the normal background.
        setError(null);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super.setEnabled only covers this container; the child field has to be switched
        // separately below to change whether it accepts input.
        super.setEnabled(enabled);

        if (inputView != null) {
            inputView.setEnabled(enabled);
        }

        // 设置输入框背景状态
        setBackgroundStatus(enabled ? BackgroundStatus.NORMAL : BackgroundStatus.DISABLE);
    }

    public void setError(CharSequence error) {
        if (errorView == null) {
            return;
        }

        errorView.setText(error);

        // Null selects the normal background and any non-null text, even an empty one, selects the
        // error background; a later setEnabled call replaces this background again.
        if (error == null) {
            setBackgroundStatus(BackgroundStatus.NORMAL);
        } else {
            setBackgroundStatus(BackgroundStatus.ERROR);
        }
    }

    public void setHint(CharSequence hint) {
        if (inputView == null) {
            return;
        }

        inputView.setHint(hint);
    }

    public void setHint(int resid) {
        if (inputView == null) {
            return;
        }

        inputView.setHint(resid);
    }

    public void setImeOptions(int imeOptions) {
        if (inputView == null) {
            return;
        }

        inputView.setImeOptions(imeOptions);
    }

    public void setInputType(int type) {
        if (inputView == null) {
            return;
        }

        inputView.setInputType(type);
    }

    public void setMaxLength(int maxLength) {
        if (inputView == null) {
            return;
        }

        // A positive limit replaces all filters with one LengthFilter, e.g. 20 stops input at 20
        // characters; zero or negative installs an empty array, dropping the limit and any other
        // filter on the field.
        if (maxLength > 0) {
            inputView.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(maxLength)
            });
        } else {
            inputView.setFilters(new InputFilter[0]);
        }
    }

    public void setSingleLine() {
        if (inputView == null) {
            return;
        }

        inputView.setSingleLine();
    }

    public void setText(CharSequence text) {
        if (inputView == null) {
            return;
        }

        inputView.setText(text);
    }

    public void setTextSize(float size) {
        if (inputView == null) {
            return;
        }

        inputView.setTextSize(size);
    }


    /**
     * 输入框背景状态
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface BackgroundStatus {

        /**
         * Values switched on in setBackgroundStatus; with source retention the annotation leaves
         * nothing at runtime, so callers pass plain ints.
         */
        int NORMAL = 0;     // 正常
        int ERROR = 1;      // 出错
        int DISABLE = 2;    // 禁用
    }

}
