/*
 * Declares an empty class with no members or behaviour.
 */
package com.tencent.qqlivekid.home;

public class DispatchEvent {

}
