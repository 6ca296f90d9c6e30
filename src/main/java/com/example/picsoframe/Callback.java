/*
 * Outcome notification with one method for success and one for failure.
 */
package com.example.picsoframe;

public interface Callback {
    void onSuccess();
    void onFailed();
}
