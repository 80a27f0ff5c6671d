package com.dorratra.zcjh.ui.Mine;

import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

/** While open, the app's requests to one address fail as with no network; others go through. */
final class NetworkDown implements AutoCloseable {
    private final OkHttpClient saved = OkHttpUtils.getInstance().getOkHttpClient();

    NetworkDown(final String url) {
        use(saved.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().toString().startsWith(url)) {
                throw new IOException("network down");
            }
            return chain.proceed(chain.request());
        }).build());
    }

    @Override
    public void close() {
        use(saved);
    }

    private static void use(OkHttpClient client) {
        try {
            Field field = OkHttpUtils.class.getDeclaredField("okHttpClient");
            field.setAccessible(true);
            field.set(OkHttpUtils.getInstance(), client);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
