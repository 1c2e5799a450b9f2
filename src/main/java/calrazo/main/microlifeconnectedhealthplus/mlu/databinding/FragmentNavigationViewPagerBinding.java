/*
 * Declares the binding for fragment_navigation_view_pager, which exposes a single view,
 * pageImageView. Its static factories inflate that layout or bind an existing view, and each one
 * ends in ViewDataBinding.inflateInternal or bind with that layout's ID.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public abstract class FragmentNavigationViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pageImageView;

  protected FragmentNavigationViewPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView pageImageView) {
    // _localFieldCount goes to ViewDataBinding; the image view is stored once and never replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.pageImageView = pageImageView;
  }

  @NonNull
  public static FragmentNavigationViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavigationViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still provides layout parameters for the inflated view.
    return ViewDataBinding.<FragmentNavigationViewPagerBinding>inflateInternal(inflater, R.layout.fragment_navigation_view_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavigationViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavigationViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned unattached.
    return ViewDataBinding.<FragmentNavigationViewPagerBinding>inflateInternal(inflater, R.layout.fragment_navigation_view_pager, null, false, component);
  }

  @NonNull
  public static FragmentNavigationViewPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavigationViewPagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of the fragment_navigation_view_pager layout.
    return (FragmentNavigationViewPagerBinding)bind(component, view, R.layout.fragment_navigation_view_pager);
  }
}
