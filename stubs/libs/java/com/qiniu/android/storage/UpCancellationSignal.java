/* Stand-in for the Qiniu cloud SDK's cancellation signal, written for this project. */
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
