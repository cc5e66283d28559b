/*
 * Adds nothing of its own. Both parent interfaces declare cancelVoice(), so one implementation of
 * it satisfies both.
 */
package com.lanvenex.aiagent.core;

public interface ICombinedVoiceRecognizer extends INearVoiceRecognizer, IFarVoiceRecognizer {
    // empty
}
