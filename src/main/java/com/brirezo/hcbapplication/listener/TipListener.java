/*
 * Two callbacks with no arguments, one for each button of a prompt.
 */
package com.brirezo.hcbapplication.listener;

/**
 * 提示框点击事件
 */
public interface TipListener {
    public void Confirm();
    public void Cancel();
}
