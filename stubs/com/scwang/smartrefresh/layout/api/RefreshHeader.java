// Stand-in for SmartRefreshLayout 1.x, which no registry serves: a header shown above the content
// while it is pulled down and while a refresh runs.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    /** The view put above the content. */
    View getView();
}
