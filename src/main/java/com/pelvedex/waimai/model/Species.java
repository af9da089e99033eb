/*
 * Pairs a category title with its category id, both strings.
 */
package com.pelvedex.waimai.model;

public class Species {
    public Species(String title, String cate_id) {
        this.title = title;
        this.cate_id = cate_id;
    }

    public String title;
    public String cate_id;

}
