package com.dorratra.zcjh.server;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The read-only data the app only shows (headlines, lives, certificates, wallet records), from the
 * JSON files under seed/ beside the server.
 */
public class Seed {
    public static JSONArray array(String name) {
        try (InputStream in = Seed.class.getClassLoader().getResourceAsStream("seed/" + name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("no seed file " + name);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("seed file " + name + ": " + e);
        }
    }
}
