package com.brirezo.hcbapplication.listener;

/**
 * 提示框点击事件
 */
public interface TipListener {
    public void Comfirm();
    public void Cancel();
}
