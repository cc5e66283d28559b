/*
 * Declares an empty public class with no fields or methods.
 */
package com.tencent.qqlivekid.theme;

public class DataBase {
}
