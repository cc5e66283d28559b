package com.tencent.qqlivekid.babycenter.activity;

import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.modules.vbrouter.annotation.RoutePage;
import com.tencent.qqlivekid.fivedimension.activity.FillKidInfoActivity;

/**
 * The baby info page under its route ("/baby/BabyInfoActivity") and action "31": the same screen
 * that the parent center and baby center open as FillKidInfoActivity.
 */
@RoutePage(path = "/baby/BabyInfoActivity")
public class BabyInfoActivity extends FillKidInfoActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, BabyInfoActivity.class);
        context.startActivity(intent);
    }
}
