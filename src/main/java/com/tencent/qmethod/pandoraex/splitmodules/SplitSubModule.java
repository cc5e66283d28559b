/*
 * Represents a named sub-module of a SplitModule. It counts as running while it has unmatched
 * enter calls, and it may use a permission only while running and granted. Entering adds it to the
 * parent's running set, and the last exit removes it. Grants are stored through SplitModuleGranter
 * under a key built from the sub-module name. If the parent has a subModuleAdapter, permission
 * checks go to the adapter and grant or ungrant calls change nothing.
 */
package com.tencent.qmethod.pandoraex.splitmodules;

import com.tencent.qmethod.pandoraex.core.PLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SplitSubModule extends SplitModuleBase {


    /**
     * Nesting depth of enter calls; 0 means not running.
     */
    private AtomicInteger runningCount = new AtomicInteger(0);


    public SplitModule parentModule;
    private boolean mBackAllowToCall;

    public SplitSubModule(SplitModule splitModule, String name) {
        super(name);
        this.parentModule = splitModule;
    }

    private String getPermStorageKey() {
        // The prefix is the same as SplitModuleGranter.STORAGE_KEY_SPLIT_SUB_PERM, so each
        // sub-module name gets its own stored permission list.
        return "m-s-perm" + name;
    }

    public boolean canCallPermission(String perm) {
        return runningCount.get() > 0 && isSubModuleHasPerm(perm);
    }

    public SplitSubModule enter() {
        runningCount.incrementAndGet();
        synchronized (parentModule) {
            parentModule.addRunningModule(this);
        }
        return this;
    }

    public SplitSubModule exit() {
        // Two enters followed by three exits move the count 1, 0, -1. The exit that reaches zero
        // removes the module, and resetting to 0 keeps the extra exit from making a later enter
        // start below 1.
        if (runningCount.decrementAndGet() <= 0) {
            runningCount.set(0);
            parentModule.removeRunningModule(this);
        }
        return this;
    }

    public SplitSubModule exitAll() {
        runningCount.set(0);
        parentModule.removeRunningModule(this);
        return this;
    }


    public void grantPerm(String perm) {
        PLog.d(SplitModuleGranter.TAG, "grantPermission " + perm);
        if (this.parentModule.subModuleAdapter == null) {
            SplitModuleGranter.getInstance().addPermissionToStorage(getPermStorageKey(), perm);
        }
    }

    public boolean isBackgroundAllow() {
        return mBackAllowToCall;
    }

    public boolean isPermissionGranted(String perm) {
        return isSubModuleHasPerm(perm);
    }

    boolean isSubModuleHasPerm(String perm) {
        if (parentModule.subModuleAdapter != null) {
            return parentModule.subModuleAdapter.isSubModuleHasPerm(name, perm);
        }
        // Reads through the granter's cache with its default window, so repeated checks within
        // that window skip storage.
        List<String> perms = SplitModuleGranter.getInstance().loadPermissions(getPermStorageKey());
        return perms.contains(perm);
    }

    public void setBackgroundAllowToCall(boolean allow) {
        this.mBackAllowToCall = allow;
    }

    public void unGrantPerm(String perm) {
        PLog.d(SplitModuleGranter.TAG, "unGrantPermission " + perm);
        if (this.parentModule.subModuleAdapter == null) {
            SplitModuleGranter.getInstance().removePermissionFromStorage(getPermStorageKey(), perm);
        }
    }
}
