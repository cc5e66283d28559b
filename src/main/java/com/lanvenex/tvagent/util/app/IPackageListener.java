/*
 * Callback that AppManager invokes with a package name when it handles that package being
 * installed or replaced.
 */
package com.lanvenex.tvagent.util.app;

public interface IPackageListener {

    void onPackageChanged(String packageName);

}
