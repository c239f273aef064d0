// Stand-in for Taobao AppLink's TBAppLinkException (com.taobao.applink.exception), written for this
// project: no registry serves the Taobao AppLink SDK. Thrown when a jump cannot be made.
package com.taobao.applink.exception;

public class TBAppLinkException extends Exception {
    public TBAppLinkException(String message) {
        super(message);
    }
}
