/*
 * Holds the application context in a static field that is filled once, when Android starts the
 * provider. getApplicationContext returns null until onCreate has run. Every data method does
 * nothing and reports null or zero rows.
 */
package com.belvofen.webtv.client.api;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Keeps the application context for code that has none at hand (entities, UI states). Android
 * creates it with the application, before any activity, from its manifest entry; it serves no
 * data.
 */
public class ContextProvider extends ContentProvider {
    /**
     * One static value serves the whole process, and it holds the application context rather than
     * the provider's own.
     */
    private static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    @Override
    public boolean onCreate() {
        applicationContext = getContext().getApplicationContext();
        // Returning true reports that the provider started.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
