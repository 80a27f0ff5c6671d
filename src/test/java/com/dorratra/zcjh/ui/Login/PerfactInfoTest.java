/*
 * Checks the profile-completion screen that a newly registered user reaches. pickAvatar drives the
 * image picker, the clipping screen and its upload, then reads the uploaded file back from the
 * test server to check its size. The tests then set a name and verify the stored user, the
 * preferences and the main screen's own summary, and check that a missing avatar or a blank name
 * keeps the screen open.
 */
package com.dorratra.zcjh.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.ui.Mine.ClipActivity1;
import com.dorratra.zcjh.ui.Mine.MyFragment;
import com.dorratra.zcjh.ui.PublishZLTest;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

/** A6 complete the profile after registering: avatar through the image picker and ClipActivity1, name, ADD_FACE_NAME. */
public class PerfactInfoTest extends LoginCase {

    /** Picks a picture of the phone's with the image picker, then clips and uploads it; returns the uploaded URL. */
    private String pickAvatar(PerfactInfoActivity screen) throws Exception {
        // PublishZLTest supplies both the phone pictures and the picker steps, shared with its own
        // tests.
        String picture = PublishZLTest.phonePictures(1)[0];
        click(screen.findViewById(R.id.iv_head));
        PublishZLTest.pick(screen, picture);

        Intent clipIntent = nextStarted(screen);
        assertOpens(ClipActivity1.class, clipIntent);
        assertEquals(picture, clipIntent.getStringExtra("path"));
        ClipActivity1 clip = launch(ClipActivity1.class, clipIntent);
        click(clip.findViewById(R.id.header_right));
        // The clip screen finishes once its upload returns, so its result intent is read only
        // after that.
        waitFor("the upload", clip::isFinishing);
        Intent result = shadowOf(clip).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        // The clip activity was launched separately from the profile screen, so its result is
        // handed back by hand, and idle lets the profile screen process it.
        shadowOf(screen).receiveResult(clipIntent, Activity.RESULT_OK, result);
        idle();
        String face = result.getStringExtra("path");
        // The upload is looked up by the last path segment of the returned URL; for example, a
        // face ending in /abc.jpg looks up abc.jpg.
        BufferedImage avatar = ImageIO.read(new ByteArrayInputStream(
                server.store().upload(face.substring(face.lastIndexOf('/') + 1)).bytes));
        assertEquals("the square inside the clip frame", 80, avatar.getWidth());
        assertEquals(80, avatar.getHeight());
        return face;
    }

    @Test
    public void newUserSetsAvatarAndNameThenReachesTheMainScreen() throws Exception {
        // Starting with an empty name lets avatarAndNameAreBothRequired show that a refused
        // completion leaves the name unchanged.
        User user = newUser("");
        loginAs(user);
        PerfactInfoActivity screen = launch(PerfactInfoActivity.class);
        String face = pickAvatar(screen);
        assertTrue(face, face.startsWith("http"));
        type(screen, R.id.et_name, "Perfect Name");
        click(screen.findViewById(R.id.tv_complete));
        Intent next = waitForNextScreen(screen);
        assertOpens(NewMainActivity.class, next);
        assertEquals("Perfect Name", user.name);
        assertEquals(face, user.face);
        assertEquals("Perfect Name", sp().getString("nick", ""));
        assertEquals(face, sp().getString("face", ""));

        NewMainActivity main = launch(NewMainActivity.class, next);
        click(main.findViewById(R.id.tab_my));
        MyFragment mine = main.mMyFragment;
        TextView name = (TextView) mine.getView().findViewById(R.id.my_name);
        waitFor("my summary", () -> "Perfect Name".equals(name.getText().toString()));
        // faceUrl is read by reflection because the test reaches into the fragment's field
        // directly.
        assertEquals(face, ReflectionHelpers.getField(mine, "faceUrl"));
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
        // A single space must count as no name at all.
        type(screen, R.id.et_name, " ");
        click(screen.findViewById(R.id.tv_complete));
        assertEquals("请输入姓名", lastToast());
        assertNotNull(screen);
        assertFalse(screen.isFinishing());
        assertEquals("", user.name);
    }
}
