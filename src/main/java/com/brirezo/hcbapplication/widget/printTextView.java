/*
 * Types out a string: printString stores it and posts next, which shows one more character on each
 * run and reposts itself every 150 ms until the whole string is shown.
 */
package com.brirezo.hcbapplication.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 打字机效果：printString 的文字逐字显示
 */
public class printTextView extends AppCompatTextView {

    private String text;
    /**
     * Length of the prefix already on screen.
     */
    private int shown;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (shown < text.length()) {
                shown++;
                setText(text.substring(0, shown));
                postDelayed(this, 150);
            }
        }
    };

    public printTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void printString(String text) {
        this.text = text;
        post(next);
    }
}
