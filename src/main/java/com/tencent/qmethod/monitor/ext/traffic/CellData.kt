/*
 * Holds one cell's radio type code, MCC, MNC, area code and cell id, and formats them as text.
 */
package com.tencent.qmethod.monitor.ext.traffic

class CellData constructor(val type: Int, val mcc: Int, val mnc: Int, val lac: Int, val cid: Int) {

  override fun toString(): String {
    var typeStr: String? = null
    when (type) {
      2 -> typeStr = "GSM"
      3 -> typeStr = "CDMA"
      4 -> typeStr = "WCDMA"
      5 -> typeStr = "LTE"
    }
    // Codes outside 2 to 5 print as "[UNKOW]mcc=…".
    if (typeStr == null) {
      typeStr = "UNKOW"
    }
    return String.format("[%s]mcc=%d,mnc=%d,lac=%d,cid=%d", typeStr, mcc, mnc, lac, cid)
  }
}
