package com.dorratra.zcjh.server;

/**
 * Settings: the account number and the push-notification switch.
 */
class SettingsApi {
    SettingsApi(ApiServer server) {
    }
}
