package com.lannefen.tds.fg.core

/**
 * 用于描述当前App的状态
 *
 * @property name  App名称
 * @property state App状态
 * @property extraInfo 当前App的其他信息，可拓展
 */
data class AppStateInfo(
    val name: String = "unknown",
    val state: Int = 0
) {

    // region 其他附加信息，可扩展
    val extraInfo = HashMap<String, String>()
    // endregion

    override fun toString(): String {
        // extraInfo is not a constructor property, so equals, hashCode and copy ignore it.
        return "AppStateInfo(name='$name', state=$state, extraInfo=$extraInfo)"
    }
}
