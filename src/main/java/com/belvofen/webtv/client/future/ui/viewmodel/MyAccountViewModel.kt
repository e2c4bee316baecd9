/*
 * Builds the account screen from three streams: the customer, the active subscriptions and whether
 * the QR_CODE auth method exists. From these it publishes the data and a list of menu options, and
 * drives a ViewState through loading, content and error. Loading starts in init. Log-out runs on
 * its own disposable, so a log-out and a reload do not cancel each other. onCleared disposes both.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.getContext
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class MyAccountViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Each option pairs an icon and a title resource. They are objects, so the screen can match
     * them by identity.
     */
    sealed class Option(@DrawableRes val iconResId: Int, @StringRes val titleResId: Int) {
        object ManageSubscription :
            Option(R.drawable.ic_settings_gear_solid, R.string.manage_subscription)

        object LogInOnOtherDevices :
            Option(R.drawable.ic_mobile, R.string.login_on_other_devices)

        object LogOut : Option(R.drawable.ic_sign_out, R.string.logout)
    }

    private val customerRepository = CustomerRepository.getInstance(app)
    private val authRepository = AuthRepository.getInstance(app)

    val state = MutableLiveData<ViewState>()
    val customer = MutableLiveData<Customer>()
    val options = MutableLiveData<List<Option>>()
    val subscriptions = MutableLiveData<List<Subscription>>()
    private var disposable: Disposable? = null
    private var logOutDisposable: Disposable? = null

    init {
        load()
    }

    fun logOut() {
        state.postValue(ViewState.Loading())
        // A repeated log-out tap disposes the earlier call before starting a new one.
        logOutDisposable?.dispose()
        logOutDisposable = authRepository.logOut()
            .subscribeBy(
                onError = {
                    state.postValue(
                        ViewState.Error(
                            getContext(),
                            it,
                            R.string.back,
                            {
                                // The button action labelled back only returns the screen to
                                // Content; it does not retry the log-out.
                                state.postValue(ViewState.Content)
                            }
                        )
                    )
                },
                onComplete = {
                    state.postValue(ViewState.Content)
                }
            )
    }

    fun load() {
        state.postValue(ViewState.Loading())

        disposable?.dispose()
        // The combiner returns nothing useful. It runs for its side effects, reposting every
        // LiveData each time any of the three sources emits.
        disposable = Observable.combineLatest(
            customerRepository.getCustomer(),
            customerRepository.getActiveSubscriptions(),
            authRepository.hasAuthMethod("QR_CODE").toObservable(),
            { customer, subscriptions, authenticateByQrCode ->
                this.customer.postValue(customer)
                this.subscriptions.postValue(subscriptions)
                // listOfNotNull drops every option whose takeIf condition is false and keeps the
                // rest in a fixed order. For example, two subscriptions, QR login available and
                // log-out enabled give LogInOnOtherDevices followed by LogOut.
                options.postValue(
                    listOfNotNull(
                        Option.ManageSubscription.takeIf {
                            // Offered only with exactly one active subscription; zero or several
                            // subscriptions hide it.
                            subscriptions.size == 1
                        },
                        Option.LogInOnOtherDevices.takeIf {
                            authenticateByQrCode
                        },
                        Option.LogOut.takeIf {
                            // Whether log-out is shown comes from a boolean resource, so it can
                            // differ by resource configuration.
                            getContext().resources.getBoolean(R.bool.log_out_available)
                        }
                    )
                )
                state.postValue(ViewState.Content)
            }
        )
            .doOnError {
                // The error state offers a manual retry through load. retryWhen with
                // RetryWithDelay(10, SECONDS) decides whether and when to resubscribe
                // automatically.
                state.postValue(ViewState.Error(getContext(), it, R.string.retry, ::load))
            }
            .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            .subscribe()
    }

    /**
     * Disposing both subscriptions stops posts to LiveData after the ViewModel is cleared.
     */
    override fun onCleared() {
        disposable?.dispose()
        disposable = null
        logOutDisposable?.dispose()
        logOutDisposable = null
    }
}
