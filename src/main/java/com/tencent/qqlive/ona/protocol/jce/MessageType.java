/*
 * Defines six fixed message kinds, each pairing a numeric value from 1 to 6 with its name. The
 * convert methods map an int or a name back to an instance by linear search. The _X int constants
 * repeat the same numbers as plain ints.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class MessageType implements Serializable {
    /**
     * This array must be declared before the constants, because static initialisers run in textual
     * order and each constructor stores itself at its index here. Declared later, the array would
     * still be null while the constants are built. Its length of 6 matches the six instances.
     */
    private static MessageType[] __values = new MessageType[6];
    public static final MessageType TEXT_TYPE = new MessageType(0, 1, "TEXT_TYPE");
    public static final MessageType VOICE_TYPE = new MessageType(1, 2, "VOICE_TYPE");
    public static final MessageType SYSTEM_TYPE = new MessageType(2, 3, "SYSTEM_TYPE");
    public static final MessageType LOGIN_TYPE = new MessageType(3, 4, "LOGIN_TYPE");
    public static final MessageType SHARE_TYPE = new MessageType(4, 5, "SHARE_TYPE");
    public static final MessageType CMD_TYPE = new MessageType(5, 6, "CMD_TYPE");
    public static final int _CMD_TYPE = 6;
    public static final int _LOGIN_TYPE = 4;
    public static final int _SHARE_TYPE = 5;
    public static final int _SYSTEM_TYPE = 3;
    public static final int _TEXT_TYPE = 1;
    public static final int _VOICE_TYPE = 2;
    private String name = new String();
    private int __value;

    private MessageType(int index, int value, String name) {
        this.name = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Scans all six slots and returns the first instance whose value matches. For example,
     * convert(2) gives VOICE_TYPE, while 0 or anything above 6 gives null.
     */
    public static MessageType convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }

        return null;
    }

    /**
     * Matches the exact, case-sensitive name. An unknown name, or null, gives null.
     */
    public static MessageType convert(String name) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }

        return null;
    }

    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.name;
    }
}
