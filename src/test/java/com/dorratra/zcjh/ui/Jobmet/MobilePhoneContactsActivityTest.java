/*
 * Tests the phone contacts screen against a fake contacts provider. open refills the static
 * PhoneBook entries, registers the provider under the contacts authority, grants or denies
 * READ_CONTACTS and only then launches the screen, because the screen reads both as it starts. The
 * tests cover splitting the book into members and non-members, adding a member and inviting a
 * non-member by SMS, rows reused for other contacts, an empty book and a refused permission.
 */
package com.dorratra.zcjh.ui.Jobmet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.server.FriendApi;
import com.dorratra.zcjh.server.User;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** D4 phone contacts: members to add (D5), others to invite by SMS. */
public class MobilePhoneContactsActivityTest extends ContactsScreens {

    /** The phone book, served as the contacts provider serves its phone numbers: {name, number}. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static, so it is shared by every provider instance and every test; open clears it first
         * so entries from an earlier open never carry over.
         */
        static final List<String[]> entries = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Fails the test if the screen queries any URI other than the phone-number table.
            assertEquals(Phone.CONTENT_URI, uri);
            // Columns follow the caller's projection; each row sets only name and number by column
            // name, so any other projected column stays null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] entry : entries) {
                cursor.newRow().add(Phone.DISPLAY_NAME, entry[0]).add(Phone.NUMBER, entry[1]);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private MobilePhoneContactsActivity open(boolean granted, String[]... phoneBook) {
        PhoneBook.entries.clear();
        PhoneBook.entries.addAll(Arrays.asList(phoneBook));
        // Registered after the entries are filled, because the provider serves whatever entries
        // holds when it is queried.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        if (granted) {
            shadowOf(ZChatApplication.getInstance()).grantPermissions(Manifest.permission.READ_CONTACTS);
        } else {
            shadowOf(ZChatApplication.getInstance()).denyPermissions(Manifest.permission.READ_CONTACTS);
        }
        return launch(MobilePhoneContactsActivity.class);
    }

    @Test
    public void membersCanBeAddedAndOthersInvitedBySms() {
        User me = newUser("通讯录主人");
        User member = newUser("");
        String stranger = nextMobile();
        loginAs(me);
        // The member's number is stored as "+86 ", its first three digits, "-" and the rest, so
        // the screen must match numbers written differently. The owner's own number is in the book
        // too.
        MobilePhoneContactsActivity screen = open(true,
                new String[]{"老同事", "+86 " + member.mobile.substring(0, 3) + "-" + member.mobile.substring(3)},
                new String[]{"老同学", stranger},
                new String[]{"我自己", me.mobile});
        ListView members = (ListView) screen.findViewById(R.id.lv_members);
        ListView others = (ListView) screen.findViewById(R.id.lv_others);
        // Three entries but one row in each list: the owner's own entry belongs to neither.
        waitFor("the split phone book", () -> members.getAdapter().getCount() == 1 && others.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("老同事"), column(members, 0, R.id.daka_name));
        assertEquals(Arrays.asList("老同学"), column(others, 0, R.id.tv_name));

        TextView add = (TextView) row(members, 0).findViewById(R.id.tv_addfriend);
        click(add);
        // friendStatus 2 is the value this test waits for after the add tap; later, 1 means an
        // accepted friendship and 0 means no request.
        waitFor("the request on the server", () -> server.store().friendStatus(me.uid, member.uid) == 2);
        waitFor("the requested mark", () -> "已请求".equals(add.getText().toString()));

        TextView invite = (TextView) row(others, 0).findViewById(R.id.tv_invitefriend);
        click(invite);
        // The label changes as soon as it is tapped, while the invitation reaches the server
        // later, so the server record is polled, with type 1 and the owner's uid.
        assertEquals("已邀请", invite.getText().toString());
        waitFor("the SMS invitation on the server", () -> FriendApi.invitations(server).stream().anyMatch(sent ->
                stranger.equals(sent.optString("mobile")) && sent.optInt("uid") == me.uid && sent.optInt("type") == 1));
    }

    @Test
    public void aRowBoundToAnotherContactKeepsNothingOfTheOneTapped() throws Exception {
        User me = newUser("换行通讯录");
        User asked = newUser("");
        User shown = newUser("");
        loginAs(me);
        MobilePhoneContactsActivity screen = open(true, new String[]{"甲同事", asked.mobile},
                new String[]{"乙同事", shown.mobile}, new String[]{"甲同学", nextMobile()}, new String[]{"乙同学", nextMobile()});
        ListView members = (ListView) screen.findViewById(R.id.lv_members);
        ListView others = (ListView) screen.findViewById(R.id.lv_others);
        waitFor("the split phone book", () -> members.getAdapter().getCount() == 2 && others.getAdapter().getCount() == 2);
        // rows tapped and then bound to the next contact as a scroll does
        View other = row(others, 0);
        click(other.findViewById(R.id.tv_invitefriend));
        assertEquals("已邀请", text(other, R.id.tv_invitefriend));
        // Rebinds the tapped row to position 1, as scrolling reuses a view. The label must return
        // to the default and the button must be enabled again, so no tapped state may stay in the
        // view.
        others.getAdapter().getView(1, other, others);
        assertEquals("邀请", text(other, R.id.tv_invitefriend));
        assertTrue(other.findViewById(R.id.tv_invitefriend).isEnabled());
        // A fresh view for position 0 is tapped and then rebound to position 1 before the request
        // finishes. The request must still reach the first contact and not the second, and the
        // rebound row shows the default add label.
        View member = members.getAdapter().getView(0, null, members);
        assertEquals("甲同事", text(member, R.id.daka_name));
        member.findViewById(R.id.tv_addfriend).performClick();
        members.getAdapter().getView(1, member, members);
        waitFor("the request", () -> server.store().friendStatus(me.uid, asked.uid) == 2 && "发送成功".equals(lastToast()));
        assertEquals(0, server.store().friendStatus(me.uid, shown.uid));
        assertEquals("加好友", text(member, R.id.tv_addfriend));

        loginAs(asked);
        // The invited user accepts through the chat SDK while logged in as themselves; after
        // switching back, the server must reach status 1 for the pair.
        EMClient.getInstance().contactManager().acceptInvitation(String.valueOf(me.uid));
        loginAs(me);
        waitFor("the friendship", () -> server.store().friendStatus(me.uid, asked.uid) == 1);
    }

    @Test
    public void anEmptyPhoneBookSaysSoAndARefusedPermissionClosesTheScreen() {
        loginAs(newUser("空通讯录"));
        // With no entries, the empty view is expected as soon as the screen has launched, without
        // polling.
        MobilePhoneContactsActivity empty = open(true);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty).getVisibility());

        MobilePhoneContactsActivity refused = open(false, new String[]{"某人", nextMobile()});
        // With the permission denied, the screen must ask for READ_CONTACTS. The answer is then
        // delivered by hand with request code 1 and a denial, after which the screen shows a toast
        // and finishes.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);
        refused.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有读取通讯录的权限", lastToast());
        assertTrue(refused.isFinishing());
    }
}
