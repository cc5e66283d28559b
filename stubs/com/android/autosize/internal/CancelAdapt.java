// Stand-in for the AutoSize screen adaptation library: activities that implement this keep the system density.
package com.android.autosize.internal;

public interface CancelAdapt {
}
