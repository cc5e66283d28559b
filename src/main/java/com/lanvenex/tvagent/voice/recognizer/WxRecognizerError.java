/*
 * Classifies recognizer error codes by fixed lists: three codes count as network errors and nine
 * as audio recorder errors. Any other code, including -307 and -10012 used by WxBaseRecognizer, is
 * in neither group.
 */
package com.lanvenex.tvagent.voice.recognizer;

import androidx.annotation.Keep;

@Keep
public class WxRecognizerError implements IRecognizerError {

    @Override
    public boolean isNetworkError(int errorCode) {
        return (errorCode == -10004)
                || (errorCode == -201)
                || (errorCode == -202);
    }

    @Override
    public boolean isAudioRecorderError(int errorCode) {
        return (errorCode == -10021)
                || (errorCode == -10022)
                || (errorCode == -10023)
                || (errorCode == -10024)
                || (errorCode == -301)
                || (errorCode == -302)
                || (errorCode == -303)
                || (errorCode == 10131)
                || (errorCode == 10132);
    }

}
