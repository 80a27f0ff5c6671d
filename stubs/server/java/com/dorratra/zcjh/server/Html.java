/*
 * Builds minimal HTML pages and paragraphs, escaping titles and paragraph text.
 */
package com.dorratra.zcjh.server;

/**
 * Plain HTML for the web pages the app opens.
 */
public class Html {
    public static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
    }

    public static String p(String text) {
        return "<p>" + escape(text) + "</p>";
    }

    public static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
