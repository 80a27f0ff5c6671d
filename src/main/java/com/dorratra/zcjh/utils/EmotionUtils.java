/*
 * Maps names to image resource ids in one shared insertion-ordered map; unknown names return -1.
 */
package com.dorratra.zcjh.utils;

import java.util.LinkedHashMap;

public class EmotionUtils {
    public static LinkedHashMap<String, Integer> sMap = new LinkedHashMap<>();

    /**通过名字获取图片资源id*/
    public static int getImageByName(String name){
        Integer i = sMap.get(name);
        return i == null ? -1 : i;
    }
}
