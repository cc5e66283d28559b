/*
 * Sets a RoundProgressBar's progress from a theme value that is either a fixed digits-only number
 * or data resolved against the view each time apply runs.
 */
package com.tencent.qqlivekid.theme.property;

import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.view.RoundProgressBar;

import java.util.HashSet;

public class CircleProperty implements  IProperty {

    /**
     * -1 means no fixed number is stored, so apply resolves mProgressData instead.
     */
    private int mProgress = -1;
    private String mProgressData;

    @Override
    public void apply(ThemeView themeView) {
        if (themeView == null) {
            return;
        }
        View view = themeView.getView();
        if (view == null) {
            return;
        }
        if (!(view instanceof RoundProgressBar)) {
            return;
        }
        RoundProgressBar progressBar = (RoundProgressBar)view;
        // A stored fixed number always wins over resolving the data.
        if (mProgress != -1) {
            progressBar.setProgress(mProgress);
        } else {
            String value = ThemeUtils.mather(mProgressData, themeView);
            // The resolved value is used only if it is digits only, so text such as "-5" or "12.5"
            // leaves the progress unchanged.
            if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                progressBar.setProgress(Integer.parseInt(value));
            }
        }
    }

    /**
     * Returns null for empty data. Otherwise each non-empty piece between '$' characters becomes a
     * key, so "$p$" gives {"p"} and a plain "50" gives {"50"}.
     */
    public HashSet<String> getDynamicKeys() {
        if (TextUtils.isEmpty(mProgressData)) {
            return null;
        }
        HashSet<String> keys = new HashSet<>();
        String[] array = mProgressData.split("\\$");
        if (array != null) {
            for (String item : array) {
                if (!TextUtils.isEmpty(item)) {
                    keys.add(item);
                }
            }
        }
        return keys;
    }

    /**
     * A non-numeric call after a numeric one replaces mProgressData but keeps the earlier
     * mProgress, which apply still prefers.
     */
    public void setPercent(String data) {
        mProgressData = data;
        if (!TextUtils.isEmpty(data) && TextUtils.isDigitsOnly(data)) {
            mProgress = Integer.parseInt(data);
        }
    }
}
