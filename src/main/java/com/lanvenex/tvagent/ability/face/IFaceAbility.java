/*
 * Contract that FaceAbility delegates to for requesting face-recognition permissions and running a
 * capture.
 */
package com.lanvenex.tvagent.ability.face;

import android.content.Context;

public interface IFaceAbility {

    /**
     *
     * 请求人脸识别中所需的相关权限
     */
    void requestPermission(Context context);

    /**
     * 执行人脸识别
     */
    void doCapture();

}
