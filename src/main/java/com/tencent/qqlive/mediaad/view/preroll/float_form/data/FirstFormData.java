/*
 * Exposes the settings of the first input field in an AdFormInfo through IFormData. The
 * constructor picks element 0 once; each getter then reads that field, passing strings through
 * QADUtil.getSafeString, and falls back to an empty string or 0 when no field was picked.
 */
package com.tencent.qqlive.mediaad.view.preroll.float_form.data;

import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFormInputFieldInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

/**
 * 表单中有且仅有一个输入框时，这里是第一个
 */
public class FirstFormData implements IFormData {

    private AdFormInputFieldInfo mInputInfo;

    /**
     * A null form or a list that AdCoreUtils.isEmpty reports as empty leaves mInputInfo null, so
     * the object behaves like EmptyFormData.
     */
    public FirstFormData(AdFormInfo formInfo) {
        if (formInfo != null
                && !AdCoreUtils.isEmpty(formInfo.inputFieldArray)) {
            //只取第一个输入框
            mInputInfo = formInfo.inputFieldArray.get(0);
        }
    }

    @Override
    public String getHint() {
        return (mInputInfo != null) ? QADUtil.getSafeString(mInputInfo.hint) : "";
    }

    @Override
    public String getKeyBoardHint() {
        return (mInputInfo != null) ? QADUtil.getSafeString(mInputInfo.keyBoardHint) : "";
    }

    @Override
    public String getErrorHint() {
        return (mInputInfo != null) ? QADUtil.getSafeString(mInputInfo.errorHint) : "";
    }

    @Override
    public int getMaxLength() {
        return (mInputInfo != null) ? mInputInfo.maxLength : 0;
    }

    @Override
    public String getInputId() {
        return (mInputInfo != null) ? QADUtil.getSafeString(mInputInfo.inputId) : "";
    }

    @Override
    public String getRegular() {
        return (mInputInfo != null) ? QADUtil.getSafeString(mInputInfo.regular) : "";
    }
}
