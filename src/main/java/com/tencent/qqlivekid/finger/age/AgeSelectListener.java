package com.tencent.qqlivekid.finger.age;

/**
 * Told which age the child picked in AgeDialog.
 */
public interface AgeSelectListener {
    void onAgeSelected(String age);
}
