/*
 * Lets a migration report which named store has finished.
 */
package com.tencent.qqlive.apputils.migrate;

public interface IMigrateFinishCallback {
	void onMigrateFinish(String name);
}
