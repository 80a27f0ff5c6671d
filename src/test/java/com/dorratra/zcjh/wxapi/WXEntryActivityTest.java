package com.dorratra.zcjh.wxapi;

import static org.junit.Assert.assertTrue;

import com.dorratra.zcjh.support.AppTest;

import org.junit.Test;

/** J3: WeChat's return to the app starts the callback screen, which hands on and closes. */
public class WXEntryActivityTest extends AppTest {

    @Test
    public void theCallbackScreenStartsAndCloses() {
        assertTrue(launch(WXEntryActivity.class).isFinishing());
    }
}
