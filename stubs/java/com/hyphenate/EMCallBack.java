/*
 * Stand-in for the Hyphenate chat SDK (com.hyphenate), whose Android native libraries and chat
 * server cannot run here: see chat/ChatServer.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
