/*
 * Reports the clicked child in a two-level popup list as group and child positions.
 */
package com.brirezo.hcbapplication.listener;

/**
 * 二级下拉列表Popwindow点击事件
 */
public interface FxPopListener {
    public void ClickItem(int groupPosition,int childPosition);
}
