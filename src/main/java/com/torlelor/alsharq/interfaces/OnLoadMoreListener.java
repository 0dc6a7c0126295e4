/*
 * Single no-argument callback that an implementer runs to load more data.
 */
package com.torlelor.alsharq.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
