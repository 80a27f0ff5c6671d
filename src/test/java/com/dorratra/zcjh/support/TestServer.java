package com.dorratra.zcjh.support;

import com.dorratra.zcjh.server.ApiServer;

import java.io.IOException;

/**
 * One API server replacement per test JVM on 127.0.0.1, started before the app reads its
 * addresses (HttpUrls reads the system properties set here when it is first used).
 */
public final class TestServer {
    private static ApiServer server;

    private TestServer() {
    }

    public static synchronized ApiServer get() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("zcjh.server.head", server.base());
            System.setProperty("zcjh.server.h5", server.h5Base());
        }
        return server;
    }
}
