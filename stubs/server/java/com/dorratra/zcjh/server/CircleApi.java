package com.dorratra.zcjh.server;

/**
 * Circles: lists, details, members, notice, create, leave, dissolve, and their web pages.
 */
class CircleApi {
    CircleApi(ApiServer server) {
    }
}
