/*
 * Gives typed access to activity_sync, whose single id-bearing view is a TextView. The constructor
 * stores that view, already found by the subclass, in a final public field so the screen code can
 * set its text directly. inflate and bind resolve the concrete class for R.layout.activity_sync.
 * The short overloads supply DataBindingUtil's default component to the longer ones.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * Binding for activity_sync, whose only view shows the sync progress text.
 */
public abstract class ActivitySyncBinding extends ViewDataBinding {
  /**
   * Nothing in this binding writes the text; the caller sets it through this field.
   */
  @NonNull
  public final TextView textSync;

  /**
   * textSync is taken from slot 1 of the subclass's binding array.
   */
  protected ActivitySyncBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textSync) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textSync = textSync;
  }

  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ActivitySyncBinding>inflateInternal(inflater, R.layout.activity_sync, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is detached and has no parent layout parameters.
    return ViewDataBinding.<ActivitySyncBinding>inflateInternal(inflater, R.layout.activity_sync, null, false, component);
  }

  public static ActivitySyncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySyncBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id resolves the activity_sync binding before the cast.
    return (ActivitySyncBinding)bind(component, view, R.layout.activity_sync);
  }
}
