package com.dorratra.zcjh.server;

/**
 * Log in, register, passwords and WeChat sign-in (user area).
 */
class UserApi {
    UserApi(ApiServer server) {
    }
}
