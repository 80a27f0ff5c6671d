package com.dorratra.zcjh.server;

/**
 * Discover: the feed, posts, likes, comments, headlines, people, and their web pages.
 */
class DiscoverApi {
    DiscoverApi(ApiServer server) {
    }
}
