package com.dorratra.zcjh.server;

/**
 * Mine: visitors to my homepage and my certificates.
 */
class MineApi {
    MineApi(ApiServer server) {
    }
}
