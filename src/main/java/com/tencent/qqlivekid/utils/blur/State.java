package com.tencent.qqlivekid.utils.blur;

/**
 * Execution states in declaration order: READY comes before EXECUTING.
 */
enum State {
	/**
	 * Ready to execute
	 */
	READY,// 准备好被执行

	/**
	 * Executing
	 */
	EXECUTING// 执行中
}
