/*
 * An empty class with no fields or methods, holding no state or behaviour.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

class TVKRecordProcessor$1 {
}
