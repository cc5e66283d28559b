/*
 * Callback told when ModAdapterBase rebuilds its shown list.
 */
package com.tencent.qqlivekid.theme.view.modlist;

public interface IAdapterCallback {
    void onNotifyDataSetChanged();
}
