// Stand-in for Umeng Share's UMShareConfig (com.umeng.socialize), written for this project: the
// Umeng share SDK is not served by any registry. The stand-in account needs no authorisation
// step, so the setting has no effect.
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
