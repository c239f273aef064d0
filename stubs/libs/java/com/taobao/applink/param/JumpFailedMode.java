// Stand-in for Taobao AppLink's JumpFailedMode (com.taobao.applink.param), written for this
// project: no registry serves the Taobao AppLink SDK. OPEN_H5: open the page in a browser when
// the Taobao app cannot take the jump.
package com.taobao.applink.param;

public enum JumpFailedMode {
    OPEN_H5
}
