/*
 * Stand-in for com.google.firebase:firebase-perf's HttpMetric (see FirebasePerformance): every call
 * is accepted and nothing is recorded or sent.
 */
package com.google.firebase.perf.metrics;

import androidx.annotation.Nullable;

public class HttpMetric {

    public void start() {
    }

    public void setRequestPayloadSize(long bytes) {
    }

    public void setHttpResponseCode(int responseCode) {
    }

    public void setResponseContentType(@Nullable String contentType) {
    }

    public void setResponsePayloadSize(long bytes) {
    }

    public void stop() {
    }
}
