/*
 * Empty serializable type with no fields or methods of its own.
 */
package com.tencent.qqlive.report;

import java.io.Serializable;

public class AKeyValue implements Serializable {
}
