/*
 * Operation name constants, each holding the same text as its field name, such as BACK.
 */
package com.lanvenex.tvagent.voice.model.v1;

public class ItOperation {
    public static final String BACK = "BACK";
    public static final String SEARCH = "SEARCH";
    public static final String KEY = "KEY";
}
