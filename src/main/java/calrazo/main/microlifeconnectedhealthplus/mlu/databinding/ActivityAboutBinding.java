/*
 * Typed holder for the activity_about views. The two public fields are handed in by the
 * implementation's constructor. The static inflate and bind methods create a binding, either by
 * inflating the layout or by attaching to a view already inflated from it. The overloads without a
 * component pass DataBindingUtil's default one.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * Binding for activity_about: its toolbar and the version text.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar aboutToolbar;

  @NonNull
  public final TextView aboutVersion;

  /**
   * The views arrive already found and cast by the implementation, which passes 0 observed fields.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar aboutToolbar, TextView aboutVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutToolbar = aboutToolbar;
    this.aboutVersion = aboutVersion;
  }

  /**
   * root supplies the layout parameters, and attachToRoot also adds the inflated views to it.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the tree stays detached.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_about; the layout id selects which binding is
   * created for it.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
