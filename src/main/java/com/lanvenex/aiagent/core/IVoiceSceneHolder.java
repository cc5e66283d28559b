/*
 * Declares the pair of calls for entering and leaving a voice scene.
 */
package com.lanvenex.aiagent.core;

public interface IVoiceSceneHolder {
    // 进入VoiceScene
    public void enterVoiceScene();
    // 退出VoiceScene
    public void exitVoiceScene();
}
