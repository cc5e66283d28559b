/*
 * Carries an optional net-probe logger, which defaults to null when omitted.
 */
package com.tencent.ovbu.netprobeservice.impl.output

class VBNetProbeInitConfig(val logger: IVBNetProbeLogger? = null) {
}
