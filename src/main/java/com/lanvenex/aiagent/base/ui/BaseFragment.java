package com.lanvenex.aiagent.base.ui;

import androidx.fragment.app.Fragment;

/**
 * Base of the agent's fragments.
 */
public class BaseFragment extends Fragment {
}
