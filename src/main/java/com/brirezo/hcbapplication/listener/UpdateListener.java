/*
 * Passes a message string together with an int state to the implementer.
 */
package com.brirezo.hcbapplication.listener;

/**
 * 交接班更新监听器
 */
public interface UpdateListener {
    public void Update交接班(String msg,int state);
}
