/*
 * Declares the seven views of the fragment_history layout as final fields and offers static
 * inflate and bind factories for that layout. The shorter factories pass DataBindingUtil's default
 * component to their deprecated overloads, which call ViewDataBinding with
 * R.layout.fragment_history. The views themselves are supplied by a subclass such as
 * FragmentHistoryBindingImpl through the protected constructor.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * Binding for fragment_history: toolbar, the page indicator group and the pager of the four charts.
 */
public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final Button historyBtnHistory;

  @NonNull
  public final ImageView historyMailIcon;

  @NonNull
  public final ContentLoadingProgressBar historyProgressBar;

  @NonNull
  public final ImageView historyTitle;

  @NonNull
  public final Toolbar historyToolbar;

  /**
   * A LinearLayout, so its children are laid out in a single row or column.
   */
  @NonNull
  public final LinearLayout historyViewGroup;

  /**
   * A ViewPager2 whose pages come from whatever adapter the owning screen sets on it.
   */
  @NonNull
  public final ViewPager2 viewpagerHistory;

  /**
   * Both historyMailIcon and historyTitle are ImageViews, so a subclass passing them in swapped
   * order would not be caught by any cast.
   */
  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, Button historyBtnHistory, ImageView historyMailIcon, ContentLoadingProgressBar historyProgressBar, ImageView historyTitle, Toolbar historyToolbar, LinearLayout historyViewGroup, ViewPager2 viewpagerHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyBtnHistory = historyBtnHistory;
    this.historyMailIcon = historyMailIcon;
    this.historyProgressBar = historyProgressBar;
    this.historyTitle = historyTitle;
    this.historyToolbar = historyToolbar;
    this.historyViewGroup = historyViewGroup;
    this.viewpagerHistory = viewpagerHistory;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the caller adds the view.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_* attributes go unused until the view is attached.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, null, false, component);
  }

  public static FragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast on the assumption that view was inflated from fragment_history.
    return (FragmentHistoryBinding)bind(component, view, R.layout.fragment_history);
  }
}
