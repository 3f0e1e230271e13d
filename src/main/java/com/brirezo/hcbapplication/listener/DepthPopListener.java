/*
 * Reports the position of the clicked row in a single-level popup list.
 */
package com.brirezo.hcbapplication.listener;

/**
 * 单级下拉列表Popwindow点击事件
 */
public interface DepthPopListener {
    public void ClickItem(int position);
}
