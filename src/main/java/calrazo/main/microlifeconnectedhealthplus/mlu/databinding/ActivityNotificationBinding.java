/*
 * Gives typed access to the two id-bearing views of activity_notification, a RecyclerView and a
 * Toolbar. The constructor takes both views, already found by the subclass, and keeps them in
 * final public fields for the screen code to fill and configure. inflate and bind return the
 * concrete binding resolved for R.layout.activity_notification. The short overloads pass
 * DataBindingUtil's default component to the longer ones.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * Binding for activity_notification, the toolbar and the list of pushed messages.
 */
public abstract class ActivityNotificationBinding extends ViewDataBinding {
  /**
   * The list view is exposed directly; its adapter and layout manager must be attached by the
   * caller, because this binding sets neither.
   */
  @NonNull
  public final RecyclerView menuNotificationRecyclerview;

  /**
   * The toolbar is exposed as is; this binding sets none of its title, menu or navigation.
   */
  @NonNull
  public final Toolbar notificationToolbar;

  /**
   * The argument order matches the casts in the subclass: the RecyclerView comes from slot 1 and
   * the Toolbar from slot 2.
   */
  protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView menuNotificationRecyclerview, Toolbar notificationToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuNotificationRecyclerview = menuNotificationRecyclerview;
    this.notificationToolbar = notificationToolbar;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component is DataBindingUtil's current default, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is returned
    // detached.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is detached and has no parent layout parameters.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, null, false, component);
  }

  public static ActivityNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id resolves the activity_notification binding before the cast to this type.
    return (ActivityNotificationBinding)bind(component, view, R.layout.activity_notification);
  }
}
