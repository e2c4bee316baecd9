/*
 * Mirrors package installs and removals into the app database. onReceive pulls the package name
 * from the broadcast's data URI and passes it to one of two helpers, which insert or delete an
 * ApplicationEntity on the IO scheduler while goAsync keeps the broadcast open.
 */
package com.belvofen.webtv.client.repository.system

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.ApplicationEntity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                // A package broadcast carries a package URI whose scheme-specific part is the
                // package name; with no data the broadcast is dropped before goAsync is called.
                val packageName = intent.data?.schemeSpecificPart ?: return
                notifyPackageAdded(context, packageName)
            }
            Intent.ACTION_PACKAGE_REMOVED -> {
                val packageName = intent.data?.schemeSpecificPart ?: return
                notifyPackageRemoved(context, packageName)
            }
        }
    }

    private fun notifyPackageAdded(context: Context, packageName: String) {
        val db = AppDatabase.getInstance(context)
        // goAsync keeps the receiver alive after onReceive returns; finish must be called once the
        // write is done, which the subscribe callback does on the main thread.
        val pendingResult = goAsync()
        Completable
            .fromAction { db.appsDao.insert(ApplicationEntity(packageName)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pendingResult.finish() }
    }

    private fun notifyPackageRemoved(context: Context, packageName: String) {
        val db = AppDatabase.getInstance(context)
        val pendingResult = goAsync()
        Completable
            .fromAction { db.appsDao.delete(ApplicationEntity(packageName)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pendingResult.finish() }
    }
}
