package com.tencent.qqlivekid.theme.view.modList;

/**
 * Declares no fields or methods.
 */
public class ModLayoutHelperBase {
}
