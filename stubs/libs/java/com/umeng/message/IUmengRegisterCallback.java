// Stand-in for Umeng Push's IUmengRegisterCallback (com.umeng.message), written for this project:
// no registry serves this Umeng push SDK. Told the device token once registration is done.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
