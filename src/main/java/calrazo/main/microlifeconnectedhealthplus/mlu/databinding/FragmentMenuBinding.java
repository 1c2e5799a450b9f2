/*
 * Declares the menu screen binding: one final field for each view the fragment_menu layout
 * exposes, filled once by the constructor, plus static factories that inflate that layout or bind
 * a view that is already inflated. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which do the work through
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_menu.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * Holds view references only; no bindable variables are declared here.
 */
public abstract class FragmentMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout contactSupportLayout;

  @NonNull
  public final TextView emailTextMenu;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final ImageView imgCloud;

  @NonNull
  public final LinearLayout logOutLayout;

  @NonNull
  public final TextView logStatus;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final TextView nameTextMenu;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final CircleImageView trademarkImage;

  protected FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aboutLayout, LinearLayout contactSupportLayout, TextView emailTextMenu,
      LinearLayout helpLayout, ImageView imgCloud, LinearLayout logOutLayout, TextView logStatus,
      ImageView logoImage, ConstraintLayout menuLayout, TextView nameTextMenu,
      ImageView notificationIcon, LinearLayout notificationLayout, CircleImageView trademarkImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLayout = aboutLayout;
    this.contactSupportLayout = contactSupportLayout;
    this.emailTextMenu = emailTextMenu;
    this.helpLayout = helpLayout;
    this.imgCloud = imgCloud;
    this.logOutLayout = logOutLayout;
    this.logStatus = logStatus;
    this.logoImage = logoImage;
    this.menuLayout = menuLayout;
    this.nameTextMenu = nameTextMenu;
    this.notificationIcon = notificationIcon;
    this.notificationLayout = notificationLayout;
    this.trademarkImage = trademarkImage;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is not attached and gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, null, false, component);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of the fragment_menu layout.
    return (FragmentMenuBinding)bind(component, view, R.layout.fragment_menu);
  }
}
