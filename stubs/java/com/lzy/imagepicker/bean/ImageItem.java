/*
 * Stand-in for the image picker library (com.lzy.imagepicker), which no registry serves: one
 * picked picture.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** The picture's file on the device. */
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
