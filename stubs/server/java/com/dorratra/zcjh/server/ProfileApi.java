package com.dorratra.zcjh.server;

/**
 * The profile: user info, avatar, skills, education, work, visitors, account number, push settings.
 */
class ProfileApi {
    ProfileApi(ApiServer server) {
    }
}
