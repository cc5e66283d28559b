/*
 * Stands in for a form with no input field, matching the fallbacks of the other form data classes:
 * every string getter returns an empty string and getMaxLength returns 0.
 */
package com.tencent.qqlive.mediaad.view.preroll.float_form.data;

/**
 * 没有输入框数据时使用的空数据
 */
public class EmptyFormData implements IFormData {

    @Override
    public String getHint() {
        return "";
    }

    @Override
    public String getKeyBoardHint() {
        return "";
    }

    @Override
    public String getErrorHint() {
        return "";
    }

    @Override
    public int getMaxLength() {
        return 0;
    }

    @Override
    public String getInputId() {
        return "";
    }

    @Override
    public String getRegular() {
        return "";
    }
}
