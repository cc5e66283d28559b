// Stand-in for the TV widget library (com.tencent.qqlivetv.widget), which can't be had: its list views
// are the AndroidX RecyclerView and its layout managers.
package com.tencent.qqlivetv.widget;

import android.content.Context;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
