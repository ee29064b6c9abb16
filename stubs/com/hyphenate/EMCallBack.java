/*
 * Stand-in for the Hyphenate (Easemob) chat SDK (not served by any registry): told how a call ended.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
