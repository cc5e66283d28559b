/*
 * Prints "hello" when run as a standalone program.
 */
package com.renvatro.ivsdk;

public class Test {
    public Test() {
    }

    public static void main(String[] args) {
        System.out.println("hello");
    }
}
