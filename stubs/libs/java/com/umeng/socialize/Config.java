// Stand-in for Umeng Share's Config (com.umeng.socialize), written for this project: the Umeng
// share SDK is not served by any registry. Only the debug switch the app sets.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG;
}
