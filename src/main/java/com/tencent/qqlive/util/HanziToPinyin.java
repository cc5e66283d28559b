/*
 * Converts a string into Token objects, one per code point. The first getInstance call creates the
 * singleton, and its constructor builds an ICU Han-Latin then Latin-ASCII transliterator once on
 * SDK 29 or later. get() then labels each code point by script. Han code points become PINYIN when
 * that transliterator exists, and UNKNOWN otherwise. Everything else is labeled LATIN.
 */
package com.tencent.qqlive.util;

import android.os.Build;

import java.util.ArrayList;

/**
 * Splits a text into tokens: each Chinese character becomes a PINYIN token (its toneless pinyin in
 * target), every other character a LATIN token. The pinyin comes from the platform's ICU
 * transliterator (Android 10 and later); before that Chinese characters stay UNKNOWN tokens.
 */
public class HanziToPinyin {

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        /**
         * Fields are public and mutable. target equals source except for PINYIN tokens.
         */
        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private static volatile HanziToPinyin sInstance;

    /**
     * Typed as Object and cast only behind an SDK 29 check, so code below that level never uses
     * android.icu.
     */
    private Object mTransliterator;

    private HanziToPinyin() {
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                mTransliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (RuntimeException e) {
                mTransliterator = null;
            }
        }
    }

    /**
     * Double-checked locking: the volatile field ensures other threads see a fully constructed
     * instance.
     */
    public static HanziToPinyin getInstance() {
        if (sInstance == null) {
            synchronized (HanziToPinyin.class) {
                if (sInstance == null) {
                    sInstance = new HanziToPinyin();
                }
            }
        }
        return sInstance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        // Iterating by code point keeps a surrogate pair, such as a supplementary CJK character,
        // together as one token.
        for (int i = 0; i < input.length(); ) {
            int codePoint = input.codePointAt(i);
            String source = new String(Character.toChars(codePoint));
            i += Character.charCount(codePoint);
            // Digits, spaces, punctuation and kana all fall here and are labeled LATIN.
            if (Character.UnicodeScript.of(codePoint) != Character.UnicodeScript.HAN) {
                tokens.add(new Token(Token.LATIN, source, source));
            } else if (mTransliterator != null && Build.VERSION.SDK_INT >= 29) {
                String pinyin = ((android.icu.text.Transliterator) mTransliterator).transliterate(source);
                // Latin-ASCII removes tone marks, so a Han character comes out as plain letters.
                // The result is trimmed before it is stored.
                tokens.add(new Token(Token.PINYIN, source, pinyin.trim()));
            } else {
                tokens.add(new Token(Token.UNKNOWN, source, source));
            }
        }
        return tokens;
    }
}
