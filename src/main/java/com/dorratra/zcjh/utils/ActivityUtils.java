/*
 * An Application subclass that adds nothing to the platform class.
 */
package com.dorratra.zcjh.utils;

import android.app.Application;

public class ActivityUtils extends Application {

}
