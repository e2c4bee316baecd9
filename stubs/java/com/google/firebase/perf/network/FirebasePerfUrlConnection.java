/*
 * Stand-in for com.google.firebase:firebase-perf's FirebasePerfUrlConnection, which the registry
 * does not serve: instrument hands the connection back as it is, with nothing measured.
 */
package com.google.firebase.perf.network;

import java.net.URLConnection;

public class FirebasePerfUrlConnection {

    public static Object instrument(URLConnection connection) {
        return connection;
    }
}
