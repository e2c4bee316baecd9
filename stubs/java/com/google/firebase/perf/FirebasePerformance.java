/*
 * Stand-in for com.google.firebase:firebase-perf's FirebasePerformance, which the registry does not
 * serve: it hands out metrics that record nothing. Written from its caller
 * (repository.interceptor.FirebasePerformanceInterceptor): getInstance and newHttpMetric.
 */
package com.google.firebase.perf;

import androidx.annotation.NonNull;

import com.google.firebase.perf.metrics.HttpMetric;

public class FirebasePerformance {

    /**
     * This is made without any FirebaseApp, while the library's getInstance needs the default app
     * to be initialized.
     */
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    @NonNull
    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    @NonNull
    public HttpMetric newHttpMetric(@NonNull String url, @NonNull String httpMethod) {
        return new HttpMetric();
    }
}
