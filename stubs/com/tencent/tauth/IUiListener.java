// Replacement for the QQ Connect SDK's callback interface (sign-in service, not rebuilt): the calls its listeners receive.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
