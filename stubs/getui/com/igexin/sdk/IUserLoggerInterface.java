// Stand-in for the Getui push SDK (com.igexin.sdk, not served): the app's receiver of SDK log lines.
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String message);
}
