/*
 * Declares an empty base class with no fields or methods.
 */
package com.tencent.qqlivekid.theme.view.modlist;

public class ModLayoutHelperBase {
}
