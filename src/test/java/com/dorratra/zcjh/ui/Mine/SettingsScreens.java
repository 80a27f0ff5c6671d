package com.dorratra.zcjh.ui.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Small steps the settings tests share: the popup or dialog a screen shows, and the screen it starts. */
final class SettingsScreens {
    private SettingsScreens() {
    }

    /** The popup shown last (the screens' choice and input popups). */
    static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup", popup);
        return popup;
    }

    static View inPopup(int id) {
        return popup().getContentView().findViewById(id);
    }

    /** Clicks a button (AlertDialog.BUTTON_POSITIVE / BUTTON_NEGATIVE) of the dialog shown last. */
    static void answerDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("a dialog", dialog);
        dialog.getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertNotNull("a screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
