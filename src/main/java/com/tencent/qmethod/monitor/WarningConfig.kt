package com.tencent.qmethod.monitor

/**
 * 预警信息
 *
 * @param level 预警级别
 * @param blackApis 调用链中包含的黑名单api
 * @param interfacePerson 接口负责人
 */
class WarningConfig(
    val level: WarningLevel = WarningLevel.HIGH,
    val blackApis: List<String> = listOf(),
    val interfacePerson: String = ""
)
