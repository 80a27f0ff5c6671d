/*
 * Stand-in for Google Play services' API client (app indexing), which no registry serves: the
 * calls are logged (see com.google.android.gms.appindexing.AppIndex).
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

public class GoogleApiClient {
    public void connect() {
        Log.d("GoogleApiClient", "connect");
    }

    public void disconnect() {
        Log.d("GoogleApiClient", "disconnect");
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
