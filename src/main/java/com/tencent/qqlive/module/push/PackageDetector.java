/*
 * A lazily built singleton that registers one receiver for package install and removal broadcasts
 * when it is created. It forwards each broadcast to every registered detector along with the
 * package name. Broadcasts sent while an installed app is updated are skipped, so detectors hear
 * only real installs and removals. The context given to the first getInstance call is the one
 * used; later contexts are ignored.
 */
package com.tencent.qqlive.module.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when an app is installed or removed (from the system's package broadcasts).
 */
class PackageDetector {

    interface IPackageDetector {
        void onAdd(Context context, String packageName);

        void onRemove(Context context, String packageName);
    }

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile PackageDetector sInstance;
    private final List<IPackageDetector> mDetectors = new CopyOnWriteArrayList<>();

    private PackageDetector(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI as their data; without this scheme the filter
        // would match none of them.
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                Uri data = intent.getData();
                // For a URI such as package:com.example.app, the scheme-specific part is
                // com.example.app.
                String packageName = data == null ? null : data.getSchemeSpecificPart();
                // EXTRA_REPLACING marks the removal and the install sent during an app update;
                // both are dropped.
                if (packageName == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    return;
                }
                // Any action other than ADDED counts as a removal; the filter lets only
                // ACTION_PACKAGE_REMOVED through besides it.
                boolean added = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
                for (IPackageDetector detector : mDetectors) {
                    if (added) {
                        detector.onAdd(ctx, packageName);
                    } else {
                        detector.onRemove(ctx, packageName);
                    }
                }
            }
        }, filter);
    }

    static PackageDetector getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PackageDetector.class) {
                if (sInstance == null) {
                    sInstance = new PackageDetector(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Null and duplicates are skipped, and nothing unregisters a detector, so each stays for the
     * life of the process.
     */
    void register(IPackageDetector detector) {
        if (detector != null && !mDetectors.contains(detector)) {
            mDetectors.add(detector);
        }
    }
}
