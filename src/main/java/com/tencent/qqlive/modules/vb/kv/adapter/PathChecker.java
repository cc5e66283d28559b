package com.tencent.qqlive.modules.vb.kv.adapter;

/**
 * Checks that a store name can be a file name: not empty, no path separators, no "." or "..".
 */
class PathChecker {
    static boolean isValidFileName(String name) {
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '/' || c == '\\' || c == '\0' || c == ':' || c == '*' || c == '?' || c == '"'
                    || c == '<' || c == '>' || c == '|') {
                return false;
            }
        }
        return true;
    }
}
