package com.tencent.qqlivekid.view.toast;

/** Short toasts through the app's shared CommonToast. */
public class ToastHelper {
    public static void show(String text) {
        CommonToast.showToastShort(text);
    }

    public static void showToast(String text) {
        CommonToast.showToastShort(text);
    }
}
