package com.dorratra.zcjh;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (README): starts the API server replacement and runs the app from its launcher
 * under Robolectric (AppTour), printing each screen reached and what it shows.
 */
public class AppStart {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppTour.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
