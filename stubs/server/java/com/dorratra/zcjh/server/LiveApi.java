package com.dorratra.zcjh.server;

/**
 * Lives: list, detail, join, rating, and their web pages.
 */
class LiveApi {
    LiveApi(ApiServer server) {
    }
}
