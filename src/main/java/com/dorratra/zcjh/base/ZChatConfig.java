/*
 * Holds one process-wide InitParam in an eagerly created singleton; getInitParam returns null
 * until setInitParam has been called.
 */
package com.dorratra.zcjh.base;

import com.gensee.entity.InitParam;

public class ZChatConfig {

    private static ZChatConfig ins = new ZChatConfig();

    private ZChatConfig() {
    }

    public static ZChatConfig getIns() {
        return ins;
    }

    private InitParam initParam;

    public InitParam getInitParam() {
        return initParam;
    }

    public void setInitParam(InitParam initParam) {
        this.initParam = initParam;
    }
}
