/*
 * Gives typed entry points for activity_logo and holds the LogoViewModel variable that the layout
 * declares. Callers get an instance through inflate or bind, which resolve the concrete class for
 * R.layout.activity_logo through ViewDataBinding. They then hand it a model with setViewModel,
 * which subclasses implement. getViewModel returns the reference last stored, or null before any
 * model is set.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.LogoViewModel;

/**
 * Binding for activity_logo, the start screen; it holds the LogoViewModel.
 */
public abstract class ActivityLogoBinding extends ViewDataBinding {
  @Bindable
  protected LogoViewModel mViewModel;

  protected ActivityLogoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * This is abstract, so each concrete binding decides whether storing a model also schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable LogoViewModel viewModel);

  @Nullable
  public LogoViewModel getViewModel() {
    // Nothing here copies the model, so callers get back the same object they set.
    return mViewModel;
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the tree is returned
    // unattached.
    return ViewDataBinding.<ActivityLogoBinding>inflateInternal(inflater, R.layout.activity_logo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is detached and has no parent layout parameters.
    return ViewDataBinding.<ActivityLogoBinding>inflateInternal(inflater, R.layout.activity_logo, null, false, component);
  }

  public static ActivityLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete class for activity_logo, and the result is cast to this
    // type.
    return (ActivityLogoBinding)bind(component, view, R.layout.activity_logo);
  }
}
