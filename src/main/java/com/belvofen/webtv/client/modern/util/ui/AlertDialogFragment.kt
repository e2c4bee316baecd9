/*
 * Shows a platform AlertDialog inside a DialogFragment so that the fragment manager owns its
 * lifetime. Callers configure AlertDialogFragment.Builder like an ordinary AlertDialog.Builder,
 * then call createFragment or show, which hands the builder itself to a new fragment. When the
 * fragment is created it checks that it has a builder, and onCreateDialog asks that builder for
 * the dialog. The builder is held only in a field, so the fragment must be made through Builder
 * and cannot be rebuilt after the system recreates it.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class AlertDialogFragment : DialogFragment(), OnBackPressedDelegate {

    /**
     * Set by Builder.createFragment right after construction and before the fragment manager calls
     * onCreate; it is never written to the saved state.
     */
    private var builder: AlertDialog.Builder? = null

    /**
     * A fragment created without a builder and without saved state fails at once, for example one
     * made with the plain constructor and added by hand.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The builder lives only in memory and is not saved in the fragment state. A fragment
        // recreated by the system has no builder, and its alert cannot be rebuilt, so it closes.
        if (builder == null && savedInstanceState != null) dismissAllowingStateLoss()
        else if (builder == null) throw IllegalStateException("No alert specified")
    }

    /**
     * Builds a fresh AlertDialog from the shared builder; with no builder, as after a recreation,
     * it falls back to the plain dialog of DialogFragment.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return builder?.create() ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * Extends the platform builder with three ways to wrap it in an AlertDialogFragment:
     * createFragment only creates the fragment, and the two show methods also add it to a fragment
     * manager or a transaction.
     */
    class Builder(context: Context) : AlertDialog.Builder(context) {
        // Setters are overridden so that chained calls keep returning this Builder
        override fun setCursor(cursor: Cursor?, listener: DialogInterface.OnClickListener?, labelColumn: String?): Builder =
            apply { super.setCursor(cursor, listener, labelColumn) }

        override fun setIconAttribute(attrId: Int): Builder = apply { super.setIconAttribute(attrId) }

        override fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder =
            apply { super.setPositiveButton(textId, listener) }

        override fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder =
            apply { super.setPositiveButton(text, listener) }

        override fun setIcon(iconId: Int): Builder = apply { super.setIcon(iconId) }

        override fun setIcon(icon: Drawable?): Builder = apply { super.setIcon(icon) }

        override fun setCustomTitle(customTitleView: View?): Builder = apply { super.setCustomTitle(customTitleView) }

        override fun setCancelable(cancelable: Boolean): Builder = apply { super.setCancelable(cancelable) }

        override fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener?): Builder =
            apply { super.setOnCancelListener(onCancelListener) }

        override fun setItems(itemsId: Int, listener: DialogInterface.OnClickListener?): Builder =
            apply { super.setItems(itemsId, listener) }

        override fun setItems(items: Array<out CharSequence>?, listener: DialogInterface.OnClickListener?): Builder =
            apply { super.setItems(items, listener) }

        /**
         * Left as the platform create; the fragment calls it from onCreateDialog each time it
         * needs its dialog.
         */
        override fun create(): AlertDialog = super.create()

        override fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder =
            apply { super.setNegativeButton(textId, listener) }

        override fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder =
            apply { super.setNegativeButton(text, listener) }

        override fun setNeutralButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder =
            apply { super.setNeutralButton(textId, listener) }

        override fun setNeutralButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder =
            apply { super.setNeutralButton(text, listener) }

        override fun setTitle(titleId: Int): Builder = apply { super.setTitle(titleId) }

        override fun setTitle(title: CharSequence?): Builder = apply { super.setTitle(title) }

        override fun setMessage(messageId: Int): Builder = apply { super.setMessage(messageId) }

        override fun setMessage(message: CharSequence?): Builder = apply { super.setMessage(message) }

        override fun setOnKeyListener(onKeyListener: DialogInterface.OnKeyListener?): Builder =
            apply { super.setOnKeyListener(onKeyListener) }

        override fun setView(layoutResId: Int): Builder = apply { super.setView(layoutResId) }

        override fun setView(view: View?): Builder = apply { super.setView(view) }

        @Deprecated("")
        override fun setInverseBackgroundForced(useInverseBackground: Boolean): Builder =
            apply { super.setInverseBackgroundForced(useInverseBackground) }

        override fun setAdapter(adapter: ListAdapter?, listener: DialogInterface.OnClickListener?): Builder =
            apply { super.setAdapter(adapter, listener) }

        override fun setMultiChoiceItems(
            itemsId: Int,
            checkedItems: BooleanArray?,
            listener: DialogInterface.OnMultiChoiceClickListener?
        ): Builder = apply { super.setMultiChoiceItems(itemsId, checkedItems, listener) }

        override fun setMultiChoiceItems(
            items: Array<out CharSequence>?,
            checkedItems: BooleanArray?,
            listener: DialogInterface.OnMultiChoiceClickListener?
        ): Builder = apply { super.setMultiChoiceItems(items, checkedItems, listener) }

        override fun setMultiChoiceItems(
            cursor: Cursor?,
            isCheckedColumn: String?,
            labelColumn: String?,
            listener: DialogInterface.OnMultiChoiceClickListener?
        ): Builder = apply { super.setMultiChoiceItems(cursor, isCheckedColumn, labelColumn, listener) }

        override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?): Builder =
            apply { super.setOnDismissListener(onDismissListener) }

        override fun setSingleChoiceItems(
            itemsId: Int,
            checkedItem: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder = apply { super.setSingleChoiceItems(itemsId, checkedItem, listener) }

        override fun setSingleChoiceItems(
            cursor: Cursor?,
            checkedItem: Int,
            labelColumn: String?,
            listener: DialogInterface.OnClickListener?
        ): Builder = apply { super.setSingleChoiceItems(cursor, checkedItem, labelColumn, listener) }

        override fun setSingleChoiceItems(
            items: Array<out CharSequence>?,
            checkedItem: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder = apply { super.setSingleChoiceItems(items, checkedItem, listener) }

        override fun setSingleChoiceItems(
            adapter: ListAdapter?,
            checkedItem: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder = apply { super.setSingleChoiceItems(adapter, checkedItem, listener) }

        override fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?): Builder =
            apply { super.setOnItemSelectedListener(listener) }

        /**
         * The new fragment keeps a reference to this builder, not a copy, so setter calls made
         * before the dialog is created still change it, and fragments made by repeated calls share
         * one builder.
         */
        fun createFragment(): AlertDialogFragment {
            return AlertDialogFragment().apply {
                builder = this@Builder
            }
        }

        /**
         * Returns null without showing anything once the manager is destroyed or has saved its
         * state, because the commit inside DialogFragment.show throws IllegalStateException after
         * state has been saved.
         */
        fun show(fm: FragmentManager, tag: String = TAG): AlertDialogFragment? {
            if (fm.isDestroyed || fm.isStateSaved) return null
            return createFragment().also {
                it.show(fm, tag)
            }
        }

        /**
         * Unlike the manager overload, this one has no state check: DialogFragment.show adds the
         * fragment to the given transaction and commits it, so the caller's transaction must not
         * already be committed.
         */
        fun show(transaction: FragmentTransaction, tag: String = TAG): AlertDialogFragment {
            return createFragment().also {
                it.show(transaction, tag)
            }
        }

        companion object {
            /**
             * Default tag for both show methods; fragments shown without their own tag all share
             * it.
             */
            const val TAG = "AlertDialogFragment"
        }
    }
}
