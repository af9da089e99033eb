// Stand-in for SmartRefreshLayout 1.x's DensityUtil, which no registry serves: dp to pixels with
// the screen's density.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
