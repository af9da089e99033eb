package com.pelvedex.waimai.mine.fragment;

import androidx.fragment.app.Fragment;

/**
 * The older mine tab. AppBottomBar keeps an instance but always shows NewMineFragment.
 */
public class MineFragment extends Fragment {
}
