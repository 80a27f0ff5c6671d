package com.dorratra.zcjh.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * A live category and its tags.
 */
public class LiveType {
    public String name;
    public List<String> stringList = new ArrayList<>();
}
