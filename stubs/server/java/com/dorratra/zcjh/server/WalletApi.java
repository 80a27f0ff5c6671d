package com.dorratra.zcjh.server;

/**
 * The wallet: balance and trade records.
 */
class WalletApi {
    WalletApi(ApiServer server) {
    }
}
