/*
 * Contract for theme views: IViewData plus dynamic-key registration, status switching and a path
 * getter.
 */
package com.tencent.qqlivekid.theme.view;

import com.tencent.qqlivekid.theme.viewdata.IViewData;

import java.util.HashSet;

public interface IView extends IViewData {
    void addToDynamicMap(HashSet<String> dynamicKeys);
    void changeStatus(String status);
    String getPath();
}
