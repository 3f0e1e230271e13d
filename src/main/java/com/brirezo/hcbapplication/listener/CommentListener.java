/*
 * Callback that carries a message, its comment text and the message id.
 */
package com.brirezo.hcbapplication.listener;

/**
 * 评论点击
 */
public interface CommentListener {
    public void Commont(String msg,String comment,String messageId);
}
