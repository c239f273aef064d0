/*
 * Receives the new clap count after each increment of the button.
 */
package com.cyvilio.claphands.view;

public interface CallBackNum {
    void onCallBack(int num);
}
