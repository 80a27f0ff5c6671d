package com.dorratra.zcjh.ui.Mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.wheel.AbWheelView;
import com.dorratra.zcjh.ZChatApplication;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Steps the profile tests share: popups, the date wheels, screen results and served pages. */
final class ProfileSteps {
    private ProfileSteps() {
    }

    /** The content of the popup shown last. */
    static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        return popup.getContentView();
    }

    /** Picks a date on the wheel popup that the date field opened, and confirms it. */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        View wheels = popup();
        AbWheelView y = (AbWheelView) wheels.findViewById(R.id.wheelView1);
        AbWheelView m = (AbWheelView) wheels.findViewById(R.id.wheelView2);
        AbWheelView d = (AbWheelView) wheels.findViewById(R.id.wheelView3);
        // The year wheel ends at this year.
        y.setCurrentItem(y.getItemCount() - 1 - (Calendar.getInstance().get(Calendar.YEAR) - year));
        m.setCurrentItem(month - 1);
        d.setCurrentItem(day - 1);
        wheels.findViewById(R.id.okBtn).performClick();
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    static void returnResult(Activity caller, Intent started, Activity finished) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page a web view of the screen loaded last, as the server serves it. */
    static String loadedPage(Activity activity) throws IOException {
        String url = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        return fetch(url);
    }

    static String fetch(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    static Intent intent(Class<?> screen) {
        return new Intent(ZChatApplication.applicationContext, screen);
    }
}
