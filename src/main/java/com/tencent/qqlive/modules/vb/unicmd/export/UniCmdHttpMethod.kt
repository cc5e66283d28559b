/*
 * The HTTP solution sends GET as GET and anything else as POST.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

enum class UniCmdHttpMethod(val index: Int) {
    GET(0),
    POST(1)
}
