/*
 * The HTTP solution sends JSON as JSON and anything else as binary.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

enum class UniCmdHttpRequestContentType {
    BINARY,
    JSON
}
