package com.tencent.qqlive.qadcommon.split_page;

import androidx.fragment.app.Fragment;

/**
 * The fragments of the ad split page (video and h5) that AdSplitPageActivity adds.
 */
public class BaseAdSplitPageFragment extends Fragment {
}
