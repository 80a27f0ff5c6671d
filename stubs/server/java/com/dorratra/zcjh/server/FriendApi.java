package com.dorratra.zcjh.server;

/**
 * Friends: requests, friend list, search, phone contacts, invitations.
 */
class FriendApi {
    FriendApi(ApiServer server) {
    }
}
