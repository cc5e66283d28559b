/*
 * Home cell contract: bind data, give the layout, accept a module callback.
 */
package com.tencent.qqlivekid.home.view;

public interface ICellView {
    public void bindData(Object data);
    public int getLayoutID();
    public void setCallback(final IModuleCallback callback);
}
