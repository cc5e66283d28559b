/*
 * Pairs each way of showing an error with an integer code and a lowercase name, and resolves
 * either form back to a constant; fromString falls back to fromValue when no name matches.
 */
package com.tencent.qqlivekid.player.error;

import android.text.TextUtils;

public enum ErrorShowType {
    Default(0, "default"),
    ErrorPage(1,"errorpage"),
    Text(2,"text"),
    Dialog(3,"dialog"),
    Toast(4,"toast");

    private final int value;
    private final String name;

    ErrorShowType(int value,String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static ErrorShowType fromValue(int value) {
        for(ErrorShowType type : values()) {
            if(type.getValue() == value) {
                return type;
            }
        }
        // No constant carries this code, so callers must handle a null result.
        return null;
    }

    public static ErrorShowType fromString(String name) {
        if (!TextUtils.isEmpty(name)) {
            // Names are matched after lowercasing, so "TOAST" gives Toast; "3" matches no name,
            // parses to 3 and gives Dialog; "abc" fails both and ends at null.
            String lowerName = name.toLowerCase();
            for(ErrorShowType type : values()) {
                if(type.getName().equals(lowerName))
                return type;
            }
            try{
                int value = Integer.parseInt(name);
                return ErrorShowType.fromValue(value);
            }catch (NumberFormatException e) {
                // not a number: no matching type
            }
        }else {
            return ErrorShowType.Default;
        }
        return null;
    }
}
