/*
 * Turns an AdFormInfo and a field area id into a per-field data object, and reads hints, ids,
 * lengths and validation rules from it. Submit-button titles come directly from the form info.
 * verify checks a value for emptiness, against the field's regular expression and against its
 * maximum length.
 */
package com.tencent.qqlive.mediaad.view.preroll.float_form;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.view.preroll.float_form.data.EmptyFormData;
import com.tencent.qqlive.mediaad.view.preroll.float_form.data.FirstFormData;
import com.tencent.qqlive.mediaad.view.preroll.float_form.data.IFormData;
import com.tencent.qqlive.mediaad.view.preroll.float_form.data.SecondFormData;
import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;

import java.util.regex.Pattern;

class FloatFormDataHelper {

    static final int FIRST_TEXT_AREA_ID = 1;
    static final int SECOND_TEXT_AREA_ID = 2;

    static final int STATE_NORMAL = 1;
    static final int STATE_SUBMITTED = 2;

    /**
     * Shared result for any area id other than 1 or 2.
     */
    private static final IFormData EMPTY_FORM_DATA = new EmptyFormData();

    static String getErrorHint(@Nullable AdFormInfo info, int areaId) {
        return newFormData(info, areaId).getErrorHint();
    }

    static String getHint(@Nullable AdFormInfo info, int areaId) {
        return newFormData(info, areaId).getHint();
    }

    static String getInputId(@Nullable AdFormInfo info, int areaId) {
        return newFormData(info, areaId).getInputId();
    }

    static String getKeyBoardHint(@Nullable AdFormInfo info, int areaId) {
        return newFormData(info, areaId).getKeyBoardHint();
    }

    static int getMaxLength(@Nullable AdFormInfo info, int areaId) {
        return newFormData(info, areaId).getMaxLength();
    }

    /**
     * A null info or an unknown state yields "", so callers can set the text without a null check.
     */
    static String getSummitButtonTitle(@Nullable AdFormInfo info, int state) {
        if (info == null) {
            return "";
        }

        switch (state) {
            case STATE_NORMAL: {
                return QADUtil.getSafeString(info.buttonTitle);
            }
            case STATE_SUBMITTED: {
                return QADUtil.getSafeString(info.buttonSubmittedTitle);
            }
            default: break;
        }
        return "";
    }

    /**
     * Builds a new object on each call for areas 1 and 2; any other id gets EMPTY_FORM_DATA.
     */
    private static IFormData newFormData(@Nullable AdFormInfo info, int areaId) {
        switch (areaId) {
            case FIRST_TEXT_AREA_ID: {
                return new FirstFormData(info);
            }
            case SECOND_TEXT_AREA_ID: {
                return new SecondFormData(info);
            }
            default: break;
        }
        return EMPTY_FORM_DATA;
    }

    /**
     * Empty values always fail. Example: with max length 11, a 12-character value fails even if it
     * matches the pattern.
     */
    static boolean verify(@Nullable AdFormInfo info, int areaId, String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        String regular = newFormData(info, areaId).getRegular();
        int maxLength = newFormData(info, areaId).getMaxLength();

        return verifyRegular(regular, value) && verifyMaxLength(maxLength, value);
    }

    private static boolean verifyMaxLength(int maxLength, @NonNull String value) {
        // A non-positive max length means no limit.
        return maxLength <= 0 || value.length() <= maxLength;
    }

    private static boolean verifyRegular(String regular, @NonNull String value) {
        // An empty pattern means no rule; Pattern.matches needs the whole value to match, not just
        // a part of it.
        return TextUtils.isEmpty(regular) || Pattern.matches(regular, value);
    }
}
