/*
 * Callbacks for the form showing, hiding and finishing its exit animation.
 */
package com.tencent.qqlive.mediaad.view.preroll.float_form;

public interface IFloatFormEventListener {
    void onShow();
    void onExitAnimationEnd();
    void onHide();
}
