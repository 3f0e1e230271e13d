/*
 * Passes the phone number from a clicked button to whoever implements it.
 */
package com.brirezo.hcbapplication.listener;

/**
 * 电话按钮点击
 */
public interface PhoneListener {
    public void Phone(String number);
}
