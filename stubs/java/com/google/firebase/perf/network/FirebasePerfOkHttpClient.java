/*
 * Stand-in for com.google.firebase:firebase-perf's FirebasePerfOkHttpClient, which the registry does
 * not serve: execute passes the call through, with nothing measured.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
