/*
 * Converts the cell list last cached by LocationMonitor into CellData records. getAllCellInfo
 * delegates to getAllCellInfo17, which walks that cached list and passes each entry to create.
 * create recognises GSM, CDMA, LTE and WCDMA entries and tags each with one of the type constants.
 * It returns null for any other kind, and for a CDMA cell whose MCC cannot be derived, so those
 * entries are left out of the result.
 */
package com.tencent.qmethod.monitor.ext.traffic

import android.annotation.TargetApi
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import com.tencent.qmethod.pandoraex.core.ApiCallEngine
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor

object CellCompat {
  /**
   * Type codes stored in CellData.type; CellData.toString maps these same numbers 2 to 5 back to
   * names.
   */
  const val GSM = 2
  const val CDMA = 3
  const val WCDMA = 4
  const val LTE = 5

  @TargetApi(17)
  private fun create(cell: CellInfo): CellData? {
    if (cell is CellInfoGsm) {
      val cellIdentity = cell.cellIdentity
      return CellData(
          GSM, cellIdentity.mcc, cellIdentity.mnc, cellIdentity.lac, LocationMonitor.getCid(cellIdentity)
      )
    }
    if (cell is CellInfoCdma) {
      val cdmaCell = cell
      val cellIdentity = cdmaCell.cellIdentity
      val mcc: Int
      val mnc: Int

      // CDMA cells carry no MCC, so it is taken from the cached SIM operator code
      @Suppress("DEPRECATION")
      val simOp = ApiCallEngine.getInstance()
          .getStringValueFromCache("device", "TM#G_SIM_OP")
      // The MCC is parsed from the first three characters of the cached SIM operator string, and
      // systemId is used as the MNC. A null operator string gives null, and so does a string
      // shorter than three characters or a non-numeric prefix, because the resulting exception is
      // caught.
      return if (simOp != null) {
        try {
          mcc = simOp.substring(0, 3)
              .toInt()
          mnc = cellIdentity.systemId
          CellData(
              CDMA, mcc, mnc, cellIdentity.networkId, LocationMonitor.getBaseStationId(
              cellIdentity
          )
          )
        } catch (e: Exception) {
          null
        }
      } else {
        null
      }
    }
    if (cell is CellInfoLte) {
      val cellIdentity = cell.cellIdentity
      return CellData(
          LTE, cellIdentity.mcc, cellIdentity.mnc, cellIdentity.tac, LocationMonitor.getCellCid(cellIdentity)
      )
    }
    if (cell is CellInfoWcdma) {
      val cellIdentity = cell.cellIdentity
      return CellData(
          WCDMA, cellIdentity.mcc, cellIdentity.mnc, cellIdentity.lac, LocationMonitor.getCellCid(cellIdentity)
      )
    }
    return null
  }

  @TargetApi(17)
  private fun getAllCellInfo17(): ArrayList<CellData> {
    val list = LocationMonitor.lastCellLInfo
    val dataList = ArrayList<CellData>()
    // A null or empty cached list gives an empty, non-null result.
    if (list != null && list.isNotEmpty()) {
      val iterator: Iterator<*> = list.iterator()
      while (iterator.hasNext()) {
        val data = create(
            iterator.next() as CellInfo
        )
        if (data != null) {
          dataList.add(data)
        }
      }
    }
    return dataList
  }

  fun getAllCellInfo(): ArrayList<CellData> {
      return getAllCellInfo17()
  }
}
