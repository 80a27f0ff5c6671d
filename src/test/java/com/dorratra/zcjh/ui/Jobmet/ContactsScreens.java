package com.dorratra.zcjh.ui.Jobmet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.chatUI.ui.ChatActivity;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.Login.NewMainActivity;


import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Base of the contacts and chat tests: reading and clicking the rows of the screens' lists. */
public abstract class ContactsScreens extends AppTest {

    /** The row the list shows at position (header rows included), laid out on the screen. */
    public static View row(ListView list, int position) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            throw new AssertionError("no row " + position + " on screen");
        }
        return row;
    }

    /** The text of one view in each of the list's rows from first on. */
    public static List<String> column(ListView list, int first, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = first; i < list.getAdapter().getCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The chat with a user (or a circle, for chatType 2) as the app opens it. */
    protected ChatActivity openChat(String id, String title, int chatType) {
        return launch(ChatActivity.class, new Intent(ZChatApplication.applicationContext, ChatActivity.class)
                .putExtra("userId", id).putExtra("dinglingname", title).putExtra("chatType", chatType));
    }

    /** The row the chat shows for its position-th message. */
    public static View messageRow(Activity chat, int position) {
        ListView list = (ListView) chat.findViewById(R.id.list);
        return list.getAdapter().getView(position, null, list);
    }

    public static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        click(chat.findViewById(R.id.btn_send));
    }

    /** Opens the card picker of the chat's extend menu, lets pick choose, and hands the result back. */
    protected void pickCard(Activity chat, int menuItem, Class<? extends Activity> picker, Consumer<Activity> pick) {
        click(chat.findViewById(R.id.btn_more));
        click(chat.findViewById(menuItem));
        Intent request = shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity screen = launch(picker, request);
        pick.accept(screen);
        shadowOf(chat).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** The main screen conversationList or friendList opened last. */
    protected NewMainActivity main;

    /** The conversations list of a new main screen's contacts page (two header rows first). */
    protected ListView conversationList() {
        main = launch(NewMainActivity.class);
        click(main.findViewById(R.id.tab_zhimai));
        return (ListView) main.mZhiMaiFragment.mMessageFragment.getView().findViewById(R.id.list);
    }

    /** The friends list of a new main screen's contacts page (the add-friend row first). */
    protected ListView friendList() {
        conversationList();
        click(main.findViewById(R.id.tab_friend));
        return (ListView) main.mZhiMaiFragment.mGoodFriendFragment.getView().findViewById(R.id.pull_refresh_list_friend);
    }

    /** Searches users on FindFriendsActivity as a user does: the keyword, then Enter. */
    public static void search(Activity screen, String keyword) {
        EditText box = (EditText) screen.findViewById(R.id.et_search_contact);
        box.setText(keyword);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }
}
