// Stand-in for SmartRefreshLayout 1.x, which no registry serves: a footer shown below the content
// while it is pulled up and while more is loading.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    /** The view put below the content. */
    View getView();
}
