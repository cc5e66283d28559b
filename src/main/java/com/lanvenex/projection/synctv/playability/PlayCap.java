/*
 * Lists TV playback capabilities, meaning decoders, HDR types and speed control, and prints them
 * as Gson JSON.
 */
package com.lanvenex.projection.synctv.playability;

import com.google.gson.Gson;

import java.util.ArrayList;

public class PlayCap {
    public ArrayList<Dec> decCaps = new ArrayList<>();

    /**
     * Holds HDR type names such as the two constants below; both lists start empty, never null.
     */
    public ArrayList<String> hdrCaps = new ArrayList<>();

    public boolean playSpeed;

    public static final String HDR_TYPE_HDR10 = "hdr10";
    public static final String HDR_TYPE_DOLBY_VISION = "DolbyVision";



    public static class Dec {
        public String type;   //解码器类型

        public int maxCap;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
