package com.tencent.qqlive.toast;

import com.tencent.qqlivekid.view.toast.CommonToast;

/**
 * The ad modules' toasts: the app's {@link CommonToast} (showToastLong / showToastShort with a text
 * or a string resource).
 */
public class ToastUtil extends CommonToast {
}
