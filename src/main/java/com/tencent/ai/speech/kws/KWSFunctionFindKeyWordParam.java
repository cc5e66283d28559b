/*
 * Parameter block passed to KWSFunction.findKeyWord. KwsProxy.decode fills in the audio and end
 * flag before the call and reads hasKeyWord and the keyword positions afterwards.
 */
package com.tencent.ai.speech.kws;

public class KWSFunctionFindKeyWordParam {

    public static int END = 1;
    /**
     * Never assigned, so it keeps the default 0. That makes VOICE_NO_END 0 and VOICE_END 1.
     */
    public static int NO_END;

    public static int NOT_KEYWORD = 0;


    public int end;

    public int no;

    public byte[] data;

    public int dataLength;

    public int hasKeyWord;//惟一检测关键词的值

    public int keywordStartPosition;

    public int keywordEndPosition;

    @Override
    public String toString() {
        return "KWSFunctionFindKeyWordParam{" +
                ", end=" + end +
                ", no=" + no +
                ", hasKeyWord=" + hasKeyWord +
                '}';
    }

    /**
     * Any nonzero value counts as a detection.
     */
    public boolean hasKeyWord() {
        return hasKeyWord != NOT_KEYWORD;
    }


}
