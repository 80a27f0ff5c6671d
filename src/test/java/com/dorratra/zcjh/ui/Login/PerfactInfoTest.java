package com.dorratra.zcjh.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.ui.Mine.ClipActivity1;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** A6 complete the profile after registering: avatar through ClipActivity1, name, ADD_FACE_NAME. */
public class PerfactInfoTest extends LoginCase {

    /** Picks an image file in the phone's images and clips/uploads it; returns the uploaded URL. */
    private String pickAvatar(PerfactInfoActivity screen) throws Exception {
        click(screen.findViewById(R.id.iv_head));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File image = new File(ZChatApplication.applicationContext.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", image);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        idle();

        Intent clipIntent = nextStarted(screen);
        assertOpens(ClipActivity1.class, clipIntent);
        assertEquals(image.getPath(), clipIntent.getStringExtra("path"));
        ClipActivity1 clip = launch(ClipActivity1.class, clipIntent);
        click(clip.findViewById(R.id.header_right));
        waitFor("the upload", clip::isFinishing);
        Intent result = shadowOf(clip).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        shadowOf(screen).receiveResult(clipIntent, Activity.RESULT_OK, result);
        idle();
        return result.getStringExtra("path");
    }

    @Test
    public void newUserSetsAvatarAndNameThenReachesTheMainScreen() throws Exception {
        User user = newUser("");
        loginAs(user);
        PerfactInfoActivity screen = launch(PerfactInfoActivity.class);
        String face = pickAvatar(screen);
        assertTrue(face, face.startsWith("http"));
        type(screen, R.id.et_name, "Perfect Name");
        click(screen.findViewById(R.id.tv_complete));
        assertOpens(NewMainActivity.class, waitForNextScreen(screen));
        assertEquals("Perfect Name", user.name);
        assertEquals(face, user.face);
        assertEquals("Perfect Name", sp().getString("nick", ""));
        assertEquals(face, sp().getString("face", ""));
    }

    @Test
    public void avatarAndNameAreBothRequired() throws Exception {
        User user = newUser("");
        loginAs(user);
        PerfactInfoActivity screen = launch(PerfactInfoActivity.class);
        type(screen, R.id.et_name, "No Face");
        click(screen.findViewById(R.id.tv_complete));
        assertEquals("请上传头像", lastToast());
        pickAvatar(screen);
        type(screen, R.id.et_name, " ");
        click(screen.findViewById(R.id.tv_complete));
        assertEquals("请输入姓名", lastToast());
        assertNotNull(screen);
        assertFalse(screen.isFinishing());
        assertEquals("", user.name);
    }
}
