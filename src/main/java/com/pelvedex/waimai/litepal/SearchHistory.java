package com.pelvedex.waimai.litepal;

import org.litepal.crud.DataSupport;

/**
 * A keyword the user searched for, kept in SQLite; the search screens show them as history tags.
 */
public class SearchHistory extends DataSupport {
    private String searchContent;

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
