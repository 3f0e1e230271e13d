/*
 * Callback with no arguments that asks the implementer to start the camera.
 */
package com.brirezo.hcbapplication.listener;

public interface PhotoListener {
    public void startCamera();
}
