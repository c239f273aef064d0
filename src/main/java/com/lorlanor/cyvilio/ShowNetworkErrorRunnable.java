/*
 * When run, shows the "网络错误" refresh prompt on the root view of the activity given at
 * construction.
 */
package com.lorlanor.cyvilio;

class ShowNetworkErrorRunnable implements Runnable {
    final MainActivity activity;

    ShowNetworkErrorRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showRefreshenData(activity.rootView, "网络错误");
    }
}
