/*
 * Defines four fixed user kinds, each with an int value (1, 2, 4 or 8), a name and a slot in
 * __values, and converts ints or names back to those constants. The constructor stores each
 * constant in __values at its index, so __values must be declared before the constants for the
 * array to exist when they are built.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class UserType implements Serializable {
   public static final int _ADMIN_USER = 4;
   public static final int _ANONYMOUS_USER = 1;
   public static final int _CREATE_USER = 8;
   public static final int _NORMAL_USER = 2;
   private static UserType[] __values = new UserType[4];
   public static final UserType ADMIN_USER = new UserType(2, 4, "ADMIN_USER");
   public static final UserType ANONYMOUS_USER = new UserType(0, 1, "ANONYMOUS_USER");
   public static final UserType CREATE_USER = new UserType(3, 8, "CREATE_USER");
   public static final UserType NORMAL_USER = new UserType(1, 2, "NORMAL_USER");
   private String __T = new String();
   private int __value;

   private UserType(int index, int value, String name) {
      this.__T = name;
      this.__value = value;
      __values[index] = this;
   }

   /**
    * Linear search by value: convert(4) returns ADMIN_USER, while convert(3) matches none of 1, 2,
    * 4, 8 and returns null.
    */
   public static UserType convert(int value) {
      for(int i = 0; i < __values.length; ++i) {
         if(__values[i].value() == value) {
            return __values[i];
         }
      }

      return null;
   }

   public static UserType convert(String name) {
      for(int i = 0; i < __values.length; ++i) {
         if(__values[i].toString().equals(name)) {
            return __values[i];
         }
      }

      return null;
   }

   public int value() {
      return this.__value;
   }

   @Override
   public String toString() {
      return this.__T;
   }
}
