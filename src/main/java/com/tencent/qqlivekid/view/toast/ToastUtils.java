package com.tencent.qqlivekid.view.toast;

/** Short toasts, from text or a string resource, through the app's shared CommonToast. */
public class ToastUtils {
    public static void show(String text) {
        CommonToast.showToastShort(text);
    }

    public static void show(int resId) {
        CommonToast.showToastShort(resId);
    }

    public static void showToast(String text) {
        CommonToast.showToastShort(text);
    }

    public static void showToast(int resId) {
        CommonToast.showToastShort(resId);
    }
}
