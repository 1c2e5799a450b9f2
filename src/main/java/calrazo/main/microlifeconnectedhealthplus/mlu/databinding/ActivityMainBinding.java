/*
 * Gives typed access to the views of activity_main: a toolbar with its title TextView and three
 * ImageViews, a BottomNavigationView, a FrameLayout, a ContentLoadingProgressBar and another
 * TextView. It also holds the MainActivityViewModel variable. The constructor receives views
 * already found by the subclass and keeps them in final public fields, so callers reach them
 * without findViewById. inflate and bind resolve the concrete class for R.layout.activity_main.
 * setViewModel is left to the subclass, which uses the model to fill the toolbar title.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.MainActivityViewModel;

/**
 * Binding for activity_main: toolbar, bottom navigation, the menu container and the progress bar.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * The public final view fields are set once in the constructor and are never reassigned.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TextView contactBtnSelectContact;

  @NonNull
  public final ImageView mainAddIcon;

  @NonNull
  public final ImageView mainBleStatusIcon;

  @NonNull
  public final ImageView mainLeftIcon;

  /**
   * ContentLoadingProgressBar can delay showing and keep itself visible for a minimum time, which
   * avoids brief flashes for quick tasks.
   */
  @NonNull
  public final ContentLoadingProgressBar mainProgressBar;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final FrameLayout menuFrame;

  /**
   * This is the only view an expression writes to; the subclass sets its text from the current
   * fragment type.
   */
  @NonNull
  public final TextView toolbarTitle;

  /**
   * The field is null until setViewModel runs, and the subclass then reads currentFragmentType
   * from it.
   */
  @Bindable
  protected MainActivityViewModel mViewModel;

  /**
   * The argument order must match the indexes the subclass casts from its binding array:
   * bottomNavigation comes from slot 1, and each later view follows in order up to toolbarTitle in
   * slot 9.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView bottomNavigation, TextView contactBtnSelectContact, ImageView mainAddIcon, ImageView mainBleStatusIcon, ImageView mainLeftIcon, ContentLoadingProgressBar mainProgressBar, Toolbar mainToolbar, FrameLayout menuFrame, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.contactBtnSelectContact = contactBtnSelectContact;
    this.mainAddIcon = mainAddIcon;
    this.mainBleStatusIcon = mainBleStatusIcon;
    this.mainLeftIcon = mainLeftIcon;
    this.mainProgressBar = mainProgressBar;
    this.mainToolbar = mainToolbar;
    this.menuFrame = menuFrame;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Subclasses implement this so that setting a model also schedules a rebind of the title.
   */
  public abstract void setViewModel(@Nullable MainActivityViewModel viewModel);

  @Nullable
  public MainActivityViewModel getViewModel() {
    // This returns the last model set, or null, without copying it.
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is returned
    // detached.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new root is detached and has no parent layout parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id resolves the activity_main binding class before the cast.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
