/*
 * QUIC selects QUIC in the network request; anything else selects HTTP.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

enum class UniCmdHttpTransportProtocolType {
    TCP,
    QUIC
}
