/*
 * Robolectric tests of the Mine tab of the main screen: the summary, the QR popup, the homepage,
 * the certification dialog, the column entry and the invite share. openMine logs in, launches
 * NewMainActivity, taps the Mine tab and waits until the fragment's nameStr is set; every test
 * starts from it. Results are checked through the fragment's fields, the popups and dialogs shown,
 * the intents started and ShadowLog entries.
 */
package com.dorratra.zcjh.ui.Mine;

import static com.dorratra.zcjh.ui.Mine.ProfileSteps.loadedPage;
import static com.dorratra.zcjh.ui.Mine.ProfileSteps.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.Login.NewMainActivity;
import com.hyphenate.easeui.http.HttpUrls;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** I1 my summary, I2 my QR code, I3 my homepage, I10 certification, I20 invite: the Mine page. */
public class MyPageTest extends AppTest {

    /** Logs the user in, opens the main screen's Mine page and waits for the summary. */
    private MyFragment openMine(User me) {
        loginAs(me);
        NewMainActivity main = launch(NewMainActivity.class);
        click(main.findViewById(R.id.tab_my));
        MyFragment mine = main.mMyFragment;
        // nameStr becoming non-null is the sign that the summary has arrived.
        waitFor("my summary", () -> mine.nameStr != null);
        return mine;
    }

    @Test
    public void summaryShowsMyNameCompanyAndAvatar() {
        User me = newUser("Summary Sun");
        me.company = "Sun Works";
        // The avatar URL is served by the test server, and the fragment's faceUrl must equal it
        // unchanged.
        me.face = server.base() + "/files/sun.png";
        MyFragment mine = openMine(me);
        assertEquals("Summary Sun", mine.myName.getText().toString());
        assertEquals("Sun Works", mine.myComp.getText().toString());
        assertEquals(me.face, mine.faceUrl);
    }

    @Test
    public void emptyNameAndCompanyShowPlaceholders() {
        // An empty name also leaves the company unset, so both placeholders show.
        MyFragment mine = openMine(newUser(""));
        assertEquals("昵称为空", mine.myName.getText().toString());
        assertEquals("公司为空", mine.myComp.getText().toString());
    }

    @Test
    public void qrPopupShowsMyCode() throws Exception {
        User me = newUser("Qr Quinn");
        me.company = "Quinn Ltd";
        MyFragment mine = openMine(me);
        click(mine.headerRight);
        View qr = popup();
        assertEquals("Qr Quinn", ((TextView) qr.findViewById(R.id.my_name)).getText().toString());
        assertEquals("Quinn Ltd", ((TextView) qr.findViewById(R.id.my_job)).getText().toString());
        ImageView code = (ImageView) qr.findViewById(R.id.my_qr);
        // The QR image is made asynchronously; once the view has a drawable, the file it was saved
        // to is read back.
        waitFor("the QR code", () -> code.getDrawable() != null);
        // The saved file is found by its qr_ prefix in the app's files directory and decoded with
        // ZXing; the code must hold the user's uid as text.
        File[] files = mine.getActivity().getFilesDir().listFiles((dir, name) -> name.startsWith("qr_"));
        BufferedImage image = ImageIO.read(files[0]);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        assertEquals(String.valueOf(me.uid), new QRCodeReader().decode(bits).getText());
    }

    @Test
    public void homepageIsMyServedPageWithEditButton() throws Exception {
        User me = newUser("Home Hana");
        me.company = "Hana Co";
        me.job = "Designer";
        MyFragment mine = openMine(me);
        click(mine.myShouye);
        // The homepage is opened with the user's own uid, and on one's own page the button reads
        // the edit-profile text.
        Intent home = nextStarted(mine.getActivity());
        assertEquals(String.valueOf(me.uid), home.getStringExtra("uid"));
        MyUserInfoShowActivity page = launch(MyUserInfoShowActivity.class, home);
        TextView edit = (TextView) page.findViewById(R.id.button);
        assertEquals("编辑资料", edit.getText().toString());
        // loadedPage gives the HTML the WebView loaded, which must show the name and the company
        // and job joined by a middle dot.
        String html = loadedPage(page);
        assertTrue(html, html.contains("Home Hana") && html.contains("Hana Co · Designer"));
        click(edit);
        assertEquals(MyEditorActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void certificationDialogDialsTheNumber() {
        MyFragment mine = openMine(newUser("Cert Cai"));
        click(mine.zchatRz);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("400-000-0000"));
        // The positive button must start a dial intent for the number in the message, not place a
        // call.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-000-0000"), dial.getData());
    }

    @Test
    public void columnEntryAsksForCertificationUntilCertified() {
        MyFragment plain = openMine(newUser("Plain Pei"));
        click(plain.myZhuanlan);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("400-000-0000"));
        // Without certification, the column entry shows the same dialog and starts no screen.
        assertEquals(null, nextStarted(plain.getActivity()));

        User expert = newUser("Expert Ed");
        // Setting certi to 1 marks the user certified, so the entry opens MyZhuanLanActivity
        // directly.
        expert.certi = 1;
        MyFragment certified = openMine(expert);
        click(certified.myZhuanlan);
        assertEquals(MyZhuanLanActivity.class.getName(),
                nextStarted(certified.getActivity()).getComponent().getClassName());
    }

    @Test
    public void inviteSharesMyHomepage() {
        User me = newUser("Invite Ivy");
        MyFragment mine = openMine(me);
        ShadowLog.clear();
        click(mine.yaoqing);
        click(popup().findViewById(R.id.share_weixin));
        // The shared link is the H5 homepage address followed by the uid and a masterId of the
        // same uid.
        String link = HttpUrls.H5_ZHUYE + me.uid + "&masterId=" + me.uid;
        // The first ShareAction log must carry that link. The app then reports the share to the
        // server, and the test waits for an answer with code 0 in the log.
        assertTrue(ShadowLog.getLogsForTag("ShareAction").get(0).msg.contains("url=" + link));
        waitFor("the share report answered", () -> ShadowLog.getLogsForTag("正文分享").stream()
                .anyMatch(log -> log.msg.contains("\"code\":0")));
    }
}
