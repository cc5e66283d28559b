/*
 * Callback that receives the SetItemView that was clicked.
 */
package com.tencent.qqlivekid.parentcenter.view;

public interface OnSetItemClickListener {
    void onClick(SetItemView view);
}
