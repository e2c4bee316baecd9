/*
 * Declares the binding for the email sign-in screen: public references to its back, next and
 * support buttons, email input, logo, title and credentials text, plus the bindable
 * EmailAuthFragment that the layout's expressions read. Static inflate and bind methods create or
 * attach an instance for the fragment_future_auth_email layout. A concrete subclass supplies
 * setFragment and the rebinding logic.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.auth.EmailAuthFragment;
import com.belvofen.webtv.client.future.ui.veiw.TextInput;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFutureAuthEmailBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton back;

    @NonNull
    public final SubpixelTextView credentials;

    @NonNull
    public final TextInput email;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final MaterialButton next;

    @NonNull
    public final MaterialButton support;

    @NonNull
    public final SubpixelTextView title;

    @Bindable
    protected EmailAuthFragment mFragment;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the views are passed
     * in already located in the layout.
     */
    protected FragmentFutureAuthEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton back
            , SubpixelTextView credentials
            , TextInput email
            , AppCompatImageView logo
            , MaterialButton next
            , MaterialButton support
            , SubpixelTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.credentials = credentials;
        this.email = email;
        this.logo = logo;
        this.next = next;
        this.support = support;
        this.title = title;
    }

    /**
     * Implementations store the fragment and request a rebind so that its model's values reach the
     * views.
     */
    public abstract void setFragment(@Nullable EmailAuthFragment Fragment);

    @Nullable
    public EmailAuthFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentFutureAuthEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; when attachToRoot is false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFutureAuthEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Overload that lets the caller pass a specific binding component instead of the default.
        return (FragmentFutureAuthEmailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_future_auth_email, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFutureAuthEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFutureAuthEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root view is not attached and gets no parent layout
        // parameters.
        return (FragmentFutureAuthEmailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_future_auth_email, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentFutureAuthEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFutureAuthEmailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from fragment_future_auth_email instead of inflating a new
        // one.
        return (FragmentFutureAuthEmailBinding) bind(bindingComponent, view, R.layout.fragment_future_auth_email);
    }
}
