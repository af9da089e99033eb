package com.pelvedex.common.listener;

/** Click on a list item: its position and its data. */
public interface BaseListener<T> {
    void onItemClick(int position, T item);
}
