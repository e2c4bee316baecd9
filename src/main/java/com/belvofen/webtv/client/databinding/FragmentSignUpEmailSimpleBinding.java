/*
 * Binds the email sign-up form layout, rooted in a ScrollView, to typed references. These cover
 * its three text fields, its buttons, its labels, a logo and a nested MultiStateView. inflate
 * builds the view tree and hands it to bind, while bind alone can wrap a tree inflated elsewhere.
 * On both paths every listed child must exist, or construction stops with an exception that names
 * the first absent ID. All fields are final and set once in the private constructor, so a binding
 * always reflects one complete layout.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.kennyc.view.MultiStateView;

public final class FragmentSignUpEmailSimpleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button back;

  /**
   * A ConstraintLayout helper view. It is required here like every visible widget, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatEditText confirmPassword;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final Button next;

  @NonNull
  public final AppCompatEditText password;

  /**
   * Found by ID inside the ScrollView rather than taken from the root. It is therefore checked
   * like any other child and can trigger the missing-ID error.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SubpixelTextView subtitle;

  @NonNull
  public final Button support;

  @NonNull
  public final SubpixelTextView title;

  private FragmentSignUpEmailSimpleBinding(@NonNull ScrollView rootView, @NonNull Button back,
      @NonNull Barrier barrier, @NonNull AppCompatEditText confirmPassword,
      @NonNull AppCompatEditText email, @NonNull AppCompatImageView logo, @NonNull Button next,
      @NonNull AppCompatEditText password, @NonNull MultiStateView stateView,
      @NonNull SubpixelTextView subtitle, @NonNull Button support, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.barrier = barrier;
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.logo = logo;
    this.next = next;
    this.password = password;
    this.stateView = stateView;
    this.subtitle = subtitle;
    this.support = support;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpEmailSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpEmailSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sign_up_email_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpEmailSimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in constructor-argument order, and each one overwrites id first. The first
    // null breaks out of the labeled block with id naming that view, so views after it are never
    // searched. For example, a layout with back, barrier and confirmPassword but no email view
    // fails with id set to R.id.email.
    missingId: {
      id = R.id.back;
      Button back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      AppCompatEditText confirmPassword = rootView.findViewById(R.id.confirmPassword);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatEditText email = rootView.findViewById(R.id.email);
      if (email == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = rootView.findViewById(R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = rootView.findViewById(R.id.next);
      if (next == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = rootView.findViewById(R.id.password);
      if (password == null) {
        break missingId;
      }

      id = R.id.stateView;
      MultiStateView stateView = rootView.findViewById(R.id.stateView);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      SubpixelTextView subtitle = rootView.findViewById(R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.support;
      Button support = rootView.findViewById(R.id.support);
      if (support == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast to ScrollView is not covered by the label logic. A root of another type throws
      // ClassCastException here, after all child lookups have succeeded.
      return new FragmentSignUpEmailSimpleBinding((ScrollView) rootView, back, barrier,
          confirmPassword, email, logo, next, password, stateView, subtitle, support, title);
    }
    // getResourceName converts the stored ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
