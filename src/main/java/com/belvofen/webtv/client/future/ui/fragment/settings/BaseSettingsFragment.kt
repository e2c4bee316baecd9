/*
 * Shows a settings screen with a list of options and, in the settings container, the child
 * fragment for the chosen option. Subclasses supply the options, the title, an optional subtitle
 * and a fragment per option. Clicking a row calls setFragment, which swaps the child fragment and
 * posts the option to the Model. The Model's selectedOption is passed into every row binding and,
 * when no subtitle is given, drives the second title line. The presenter and adapter are built
 * lazily for each view and rebuilt after onDestroyView.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.ittv.mw.client.tv.R
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.databinding.FragmentEllasSettingsBinding
import com.belvofen.webtv.client.databinding.FragmentFutureSettingsOptionBinding
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.util.openIntent
import com.belvofen.webtv.client.simple.util.postRequestFocus
import java.util.concurrent.atomic.AtomicLong

@Suppress("MemberVisibilityCanBePrivate", "PropertyName")
abstract class BaseSettingsFragment : MultiStateFragment<FragmentEllasSettingsBinding>() {

    /**
     * An Option made without an explicit id takes the next value of a counter shared by all
     * Options, so two options with equal fields still differ in equality through their ids.
     */
    data class Option(
        val id: Long = idGenerator.getAndIncrement(),
        @StringRes val titleResId: Int = 0,
        @DrawableRes val iconResId: Int = 0,
        val title: CharSequence? = null,
    ) : Parcelable {

        fun getIcon(context: Context): Drawable? {
            return if (iconResId != 0) AppCompatResources.getDrawable(context, iconResId) else null
        }

        fun getTitle(context: Context): CharSequence? {
            // A literal title wins over the resource; with neither set, the result is null.
            return title ?: if (titleResId != 0) context.getText(titleResId) else null
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in the same order that createFromParcel reads them back, so the two
         * must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeInt(titleResId)
            dest.writeInt(iconResId)
            TextUtils.writeToParcel(title, dest, flags)
        }

        companion object {
            private val idGenerator = AtomicLong(0)

            @JvmField
            val CREATOR = object : Parcelable.Creator<Option> {
                // A restored Option keeps its parceled id instead of drawing a new one from
                // idGenerator.
                override fun createFromParcel(source: Parcel): Option {
                    return Option(
                        id = source.readLong(),
                        titleResId = source.readInt(),
                        iconResId = source.readInt(),
                        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
                    )
                }

                override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
            }
        }
    }

    class Model : ViewModel() {
        val selectedOption = MutableLiveData<Option>()
    }

    /**
     * The selection lives in a ViewModel, so it outlives the view and a rebuilt view can start
     * from it.
     */
    private val model by viewModels<Model> { defaultViewModelProviderFactory }

    /**
     * The presenter is built inside a lambda so that viewLifecycleOwner is read only when the lazy
     * is first used, while a view exists.
     */
    private val createOptionPresenter = {
        // data binding variable ids
        ItemPresenter.builder<Option, FragmentFutureSettingsOptionBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setItemVariableId(BR.option)
            .putExtra(BR.selectedOption, model.selectedOption)
            .setOnItemClickListener { _, option, _ -> setFragment(option) }
            .build()
    }
    private var optionPresenterLazy = lazy(createOptionPresenter)
    private val optionPresenter get() = optionPresenterLazy.value
    private val createOptionsAdapter = { RecyclerViewAdapter(requireContext(), optionPresenter) }
    private var optionsAdapterLazy = lazy(createOptionsAdapter)
    private val optionsAdapter get() = optionsAdapterLazy.value

    init {
        // The instance is kept across configuration changes, so the lazies below would otherwise
        // keep a presenter bound to a dead view's lifecycle owner.
        retainInstance = true
    }

    protected abstract val options: List<Option>

    protected abstract val title: CharSequence

    protected open val subTitle: CharSequence? = null

    protected abstract fun getFragment(option: Option): Fragment?

    protected open val initialOption: Option? = null

    fun getSelectedOption(): Option? = model.selectedOption.value

    protected fun openIntent(intent: Intent): Boolean {
        val activity = activity ?: return false
        return activity.openIntent(intent)
    }

    protected fun toast(@StringRes message: Int) {
        val text = context?.getText(message) ?: return
        toast(text)
    }

    protected fun toast(message: CharSequence, length: Int = Toast.LENGTH_LONG) {
        val context = context ?: return
        Toast.makeText(context, message, length).show()
    }

    /**
     * If getFragment returns null, the return leaves the whole method, so nothing is committed and
     * the selection is not changed.
     */
    internal fun setFragment(option: Option) {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.settings,
                getFragment(option) ?: return
            )
            .commit()
        // postValue delivers on the main thread later, so getSelectedOption may still return the
        // old option right after this call.
        model.selectedOption.postValue(option)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.options.adapter = optionsAdapter
        val options = this.options
        // Start from the kept selection, then initialOption, then the first option; with an empty
        // list and nothing selected, no child fragment is shown.
        optionsAdapter.submit(options)
        (getSelectedOption()
            ?: initialOption
            ?: options.firstOrNull())
            ?.let { setFragment(it) }

        binding.title.text = title
        val subTitle = subTitle
        if (subTitle != null) {
            binding.title2.text = subTitle
        } else {
            // Without a fixed subtitle, the second line shows the selected option's title, and the
            // whole list is rebound so each row can redraw its selected state.
            model.selectedOption.observe(viewLifecycleOwner) {
                binding.title2.text = it.getTitle(view.context)
                optionsAdapter.notifyDataSetChanged()
            }
        }
        binding.options.postRequestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // New lazies make the next view get a fresh presenter and adapter bound to its own
        // lifecycle owner.
        optionPresenterLazy = lazy(createOptionPresenter)
        optionsAdapterLazy = lazy(createOptionsAdapter)
    }
}
