/*
 * Holds typed references to the overview layout's progress bar, container and ViewPager2, with
 * static methods that inflate R.layout.fragment_overview or bind a view already inflated from it.
 * Each overload without a component passes DataBindingUtil's default component to the overload
 * that takes one. The class declares no bindable variables, so an instance serves only for view
 * lookup.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public abstract class FragmentOverviewBinding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingProgressBar overviewProgressbar;

  @NonNull
  public final LinearLayout overviewViewGroup;

  @NonNull
  public final ViewPager2 viewpagerOverview;

  /**
   * The three views arrive already found and are stored in final fields for the binding's whole
   * lifetime.
   */
  protected FragmentOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentLoadingProgressBar overviewProgressbar, LinearLayout overviewViewGroup,
      ViewPager2 viewpagerOverview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overviewProgressbar = overviewProgressbar;
    this.overviewViewGroup = overviewViewGroup;
    this.viewpagerOverview = viewpagerOverview;
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return FragmentOverviewBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_overview under root, attaching it only when attachToRoot is true, and
    // returns the binding made for that layout.
    return ViewDataBinding.<FragmentOverviewBinding>inflateInternal(inflater, R.layout.fragment_overview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentOverviewBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent and no attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentOverviewBinding>inflateInternal(inflater, R.layout.fragment_overview, null, false, component);
  }

  @NonNull
  public static FragmentOverviewBinding bind(@NonNull View view) {
    return FragmentOverviewBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_overview.
    return (FragmentOverviewBinding)bind(component, view, R.layout.fragment_overview);
  }
}
