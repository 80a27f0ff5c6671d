/*
 * Makes a card owner with a company and job, logs in as a different user, opens the card screen
 * with the owner's uid passed as a string extra, and checks the name, company and job fields it
 * shows.
 */
package com.hyphenate.easeui.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.ui.Jobmet.ContactsScreens;
import com.hyphenate.easeui.R;

import org.junit.Test;

/** F10: the chat module's older card screen (built, not routed) shows the card of "uid". */
public class CardActivityTest extends ContactsScreens {

    @Test
    public void showsTheUsersCard() {
        User owner = newUser("旧名片主人");
        owner.company = "旧名片公司";
        owner.job = "设计师";
        loginAs(newUser("旧名片读者"));
        CardActivity card = launch(CardActivity.class, new Intent(ZChatApplication.applicationContext, CardActivity.class)
                .putExtra("uid", String.valueOf(owner.uid)));
        // Waits for the name, because the card is filled in some time after launch; company and
        // job are only read once the name has appeared.
        waitFor("the card", () -> "旧名片主人".equals(text(card.getWindow().getDecorView(), R.id.editor_name)));
        assertEquals("旧名片公司", text(card.getWindow().getDecorView(), R.id.job_comp));
        assertEquals("设计师", text(card.getWindow().getDecorView(), R.id.job_type));
    }
}
