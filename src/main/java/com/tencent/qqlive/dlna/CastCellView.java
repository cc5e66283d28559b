/*
 * A themed list cell that turns taps on its "connect" or "openSetting" theme actions into an
 * item-click callback. The constructor registers the cell as its own action handler, so theme
 * clicks reach onThemeClick. That method reads the cell's "position" value and hands it to the
 * listener set through setClickListener.
 */
package com.tencent.qqlive.dlna;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ListCellView;

import java.io.File;

public class CastCellView extends ListCellView implements IActionHandler {
    private IOnDLNAClick mClickListener;

    public CastCellView(@NonNull Context context, File file) {
        super(context, file);
        setActionHandler(this);
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem item) {
        String type = item.getType();
        if (TextUtils.equals(type,"connect") || TextUtils.equals(type,"openSetting")) {
            if (mClickListener != null) {
                int position = 0;
                String pos = mData.getValueByKey("position");
                // Empty or non-digit text falls back to position 0. Digits too large for an int
                // make parseInt throw, which is logged and also leaves 0.
                if (!TextUtils.isEmpty(pos) && TextUtils.isDigitsOnly(pos)) {
                    try {
                        position = Integer.parseInt(pos);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                mClickListener.onItemClick(position);
            }
        }
    }

    public void setClickListener(IOnDLNAClick clickListener) {
        mClickListener = clickListener;
    }
}
