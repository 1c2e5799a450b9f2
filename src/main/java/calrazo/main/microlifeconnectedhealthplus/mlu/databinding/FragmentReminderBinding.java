/*
 * Holds direct references to the reminder list screen's views and the ReminderViewModel they are
 * bound to, and offers static factories that build a binding for layout fragment_reminder. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and every bind
 * overload ends in the library's bind lookup for the same id. The overloads without a component
 * argument pass DataBindingUtil's default component. Subclasses supply the concrete views through
 * the constructor and implement setViewModel, while getViewModel reads the shared mViewModel
 * field.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.ReminderViewModel;

public abstract class FragmentReminderBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addReminder;

  @NonNull
  public final ImageView reminderNoDataImg;

  @NonNull
  public final TextView reminderNoDataText;

  @NonNull
  public final RecyclerView reminderRecyclerview;

  /**
   * Written by the subclass setViewModel and returned unchanged by getViewModel, so it stays null
   * until a model is set.
   */
  @Bindable
  protected ReminderViewModel mViewModel;

  protected FragmentReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addReminder, ImageView reminderNoDataImg, TextView reminderNoDataText,
      RecyclerView reminderRecyclerview) {
    // The local field count tells the base class how many observable fields the subclass may
    // register; the view references are stored only after the super call.
    super(_bindingComponent, _root, _localFieldCount);
    this.addReminder = addReminder;
    this.reminderNoDataImg = reminderNoDataImg;
    this.reminderNoDataText = reminderNoDataText;
    this.reminderRecyclerview = reminderRecyclerview;
  }

  public abstract void setViewModel(@Nullable ReminderViewModel viewModel);

  @Nullable
  public ReminderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers without a custom binding component get the
    // same result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReminderBinding>inflateInternal(inflater, R.layout.fragment_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not attached
    // anywhere and gets no parent layout params.
    return ViewDataBinding.<FragmentReminderBinding>inflateInternal(inflater, R.layout.fragment_reminder, null, false, component);
  }

  public static FragmentReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_reminder.
    return (FragmentReminderBinding)bind(component, view, R.layout.fragment_reminder);
  }
}
