/*
 * Exposes the settings of the second input field in an AdFormInfo through IFormData. The
 * constructor picks element 1 once; each getter reads that field, passing strings through
 * QADUtil.getSafeString, and falls back to an empty string or 0 when it is absent.
 */
package com.tencent.qqlive.mediaad.view.preroll.float_form.data;

import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFormInputFieldInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;

import java.util.ArrayList;

/**
 * 表单中有两个输入框时，这里是第二个
 */
public class SecondFormData implements IFormData {

    private AdFormInputFieldInfo mInputInfo;

    public SecondFormData(AdFormInfo formInfo) {
        if (formInfo != null) {
            ArrayList<AdFormInputFieldInfo> inputFieldArray = formInfo.inputFieldArray;
            // Needs at least two fields; with a null list or a single field mInputInfo stays null
            // and every getter returns its empty value.
            if (inputFieldArray != null && inputFieldArray.size() > 1) {
                //取索引为1的输入框
                mInputInfo = formInfo.inputFieldArray.get(1);
            }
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
        // maxLength comes straight from the field, with no bound applied.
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
