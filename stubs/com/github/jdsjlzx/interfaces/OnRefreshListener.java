// Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves: told when the list is
// pulled down to refresh, or refresh() is called.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
