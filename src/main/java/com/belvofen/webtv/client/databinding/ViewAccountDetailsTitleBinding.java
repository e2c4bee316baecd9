/*
 * Wraps the view_account_details_title layout, whose root is an AccountDetailsTitleView, and
 * exposes it both through getRoot and as browseTitleGroup. bind does only a null check and a cast.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.title.AccountDetailsTitleView;

public final class ViewAccountDetailsTitleBinding implements ViewBinding {
    @NonNull
    private final AccountDetailsTitleView rootView;

    /**
     * Same instance as rootView.
     */
    @NonNull
    public final AccountDetailsTitleView browseTitleGroup;

    private ViewAccountDetailsTitleBinding(@NonNull AccountDetailsTitleView rootView,
            @NonNull AccountDetailsTitleView browseTitleGroup) {
        this.rootView = rootView;
        this.browseTitleGroup = browseTitleGroup;
    }

    @Override
    @NonNull
    public AccountDetailsTitleView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAccountDetailsTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAccountDetailsTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds afterwards; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_account_details_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAccountDetailsTitleBinding bind(@NonNull View rootView) {
        // An explicit check is needed because nothing else dereferences rootView before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException.
        AccountDetailsTitleView browseTitleGroup = (AccountDetailsTitleView) rootView;

        return new ViewAccountDetailsTitleBinding((AccountDetailsTitleView) rootView,
                browseTitleGroup);
    }
}
