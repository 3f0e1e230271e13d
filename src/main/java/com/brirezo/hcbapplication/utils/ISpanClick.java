/*
 * Callback receiving the index of a clicked text span.
 */
package com.brirezo.hcbapplication.utils;

/**
 * 文字段点击回调
 */
public interface ISpanClick {
    void onClick(int position);
}
