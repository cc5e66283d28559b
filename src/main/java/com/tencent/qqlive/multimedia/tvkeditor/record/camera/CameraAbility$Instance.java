package com.tencent.qqlive.multimedia.tvkeditor.record.camera;

/**
 * Holder for the shared CameraAbility. INSTANCE is created when this class is first touched, which
 * happens on the first getInstance call.
 */
class CameraAbility$Instance{
    static CameraAbility INSTANCE = new CameraAbility();

    private CameraAbility$Instance(){
    }
}
