/*
 * A comment callback that also passes the ifDel and ifCheck strings.
 */
package com.brirezo.hcbapplication.listener;

/**
 * 评论点击
 */
public interface fenxianListener {
    public void Commont(String msg,String comment,String messageId,String ifDel,String ifCheck);
}
