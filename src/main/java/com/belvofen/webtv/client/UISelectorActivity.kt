/*
 * Lets the user choose one of the UI types the view model lists, previews whichever entry has
 * focus, and opens that UI's main screen. show() starts it with a theme extra that onCreate
 * applies before any view exists. onCreate then binds the layout and fills the list with
 * model.uiTypes through the presenter. Focus on an item updates the preview, and a click stores
 * that item in the model. next(), which the binding can reach through its activity variable, reads
 * the stored type and starts the matching main activity in a new task.
 */
package com.belvofen.webtv.client

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import com.belvofen.webtv.client.databinding.ActivityUiSwitcherBinding
import com.belvofen.webtv.client.databinding.ItemUiTypeSelectorBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.PreferencesRepository.UiType
import org.apache.commons.lang.StringUtils

class UISelectorActivity : AppCompatActivity() {

    private lateinit var binding: ActivityUiSwitcherBinding

    val model: UISelectorViewModel by viewModels()

    /**
     * Built lazily because it needs the view model and the activity as lifecycle owner.
     * model.uiType is passed as selectedItem so each item binding can follow the current choice.
     */
    private val uiTypePresenter by lazy {
        ItemPresenter.builder<PreferencesRepository.UiType, ItemUiTypeSelectorBinding>()
            .putExtra(BR.selectedItem, model.uiType)
            .setOnItemClickListener { _, uiType, _ -> model.setUiType(uiType) }
            .setOnFocusChangeListener { _, uiType, _, focused -> if (focused) showInfo(uiType) }
            .setLifecycleOwner(this@UISelectorActivity)
            .build()
    }

    /**
     * Sets the logo, title and description for one type. The title is the enum name with its first
     * letter upper-cased, so MODERN gives "MODERN UI". Any type other than the three listed, such
     * as ELLAS, clears the logo and description.
     */
    private fun showInfo(uiType: UiType) {
        binding.uiLogo.setImageDrawable(when(uiType) {
            UiType.MODERN -> AppCompatResources.getDrawable(this, R.drawable.ic_modern_ui)
            UiType.SIMPLE -> AppCompatResources.getDrawable(this, R.drawable.ic_simple_ui)
            UiType.FUTURE -> AppCompatResources.getDrawable(this, R.drawable.ic_future_ui)
            else -> null
        })
        binding.uiTitle.setText("${StringUtils.capitalize(uiType.name)} UI")
        binding.uiDescription.setText(when(uiType) {
            UiType.MODERN -> getString(R.string.modern_ui_description)
            UiType.SIMPLE -> getString(R.string.simple_ui_description)
            UiType.FUTURE -> getString(R.string.future_ui_description)
            else -> null
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and inflation. Without the extra, the
        // regular theme is used.
        setTheme(intent.getIntExtra(KEY_THEME, R.style.UISwitcher_Regular))
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ui_switcher)
        binding.lifecycleOwner = this
        binding.activity = this
        binding.options.adapter = RecyclerViewAdapter(this,
            model.uiTypes, uiTypePresenter)
        // Fills the preview before anything gets focus. first() throws if model.uiTypes is empty.
        showInfo(model.uiTypes.first())
    }

    /**
     * If no type is selected yet, or the type has no case here, the method returns without
     * starting anything or finishing.
     */
    fun next() {
        val intent = Intent(
            this, when (model.uiType.value) {
                UiType.MODERN -> com.belvofen.webtv.client.modern.ui.activity.MainActivity::class.java
                UiType.SIMPLE -> com.belvofen.webtv.client.simple.ui.activity.MainActivity::class.java
                UiType.FUTURE -> com.belvofen.webtv.client.future.ui.activity.MainActivity::class.java
                UiType.ELLAS -> com.belvofen.webtv.client.ellas.ui.activity.MainActivity::class.java
                else -> return
            }
        )
        // CLEAR_TASK with NEW_TASK drops this selector and older screens from the back stack
        // together with finish(), so back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    companion object {
        /**
         * The theme travels in the intent under KEY_THEME, and onCreate reads it back.
         */
        fun show(context: Context, theme: Int = R.style.UISwitcher_Regular) {
            val intent = Intent(context, UISelectorActivity::class.java)
            intent.putExtra(KEY_THEME, theme)
            context.startActivity(intent)
        }

        private const val KEY_THEME = "theme"
    }
}
