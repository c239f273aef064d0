/*
 * Stand-in for the Qiniu cloud SDK's upload zone, written for this project: the cloud hosts can't
 * be reached here, so the zone names the stand-in backend's upload address on this machine.
 */
package com.qiniu.android.common;

public class FixedZone {
    public static final FixedZone zone0 = new FixedZone("http://localhost:18080/upload");

    final String upHost;

    public FixedZone(String upHost) {
        this.upHost = upHost;
    }

    public String getUpHost() {
        return upHost;
    }
}
