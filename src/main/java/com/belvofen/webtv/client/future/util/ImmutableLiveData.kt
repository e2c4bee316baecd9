/*
 * Holds one value fixed at construction; setValue and postValue do nothing, and each activation
 * redelivers the stored value to observers.
 */
package com.belvofen.webtv.client.future.util

import androidx.lifecycle.LiveData

class ImmutableLiveData<T>(value: T) : LiveData<T>(value) {

  override fun getValue() = mValue

  override fun setValue(value: T) {}
  override fun postValue(value: T) {}

  override fun onActive() {
    super.onActive()
    super.setValue(mValue)
  }

  private val mValue = value
}
