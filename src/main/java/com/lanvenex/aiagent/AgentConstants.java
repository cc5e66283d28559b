/*
 * String ids for the Mandarin and Cantonese language settings.
 */
package com.lanvenex.aiagent;

public class AgentConstants {

    public static final String LANG_MANDARIN_ID = "mandarin";
    public static final String LANG_CANTONESE_ID = "cantonese";
}
