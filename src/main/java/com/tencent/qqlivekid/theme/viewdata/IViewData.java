/*
 * Contract for looking up a string value by key.
 */
package com.tencent.qqlivekid.theme.viewdata;

public interface IViewData {
    String getDataByKey(String id);
}
