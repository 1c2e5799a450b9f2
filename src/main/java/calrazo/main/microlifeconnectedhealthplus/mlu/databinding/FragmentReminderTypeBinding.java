/*
 * Holds the reference to the reminder type screen's RecyclerView and the AddReminderViewModel
 * meant for it, with static factories for layout fragment_reminder_type. The inflate overloads
 * reach ViewDataBinding.inflateInternal and the bind overloads reach the library's bind lookup.
 * Those without a component argument use DataBindingUtil's default one. Subclasses pass the view
 * in through the constructor and implement setViewModel, and getViewModel returns whatever was
 * last stored in mViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel;

public abstract class FragmentReminderTypeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView typeRecyclerView;

  /**
   * Null until a subclass setViewModel stores a model.
   */
  @Bindable
  protected AddReminderViewModel mViewModel;

  protected FragmentReminderTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView typeRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeRecyclerView = typeRecyclerView;
  }

  public abstract void setViewModel(@Nullable AddReminderViewModel viewModel);

  @Nullable
  public AddReminderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReminderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same result as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReminderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReminderTypeBinding>inflateInternal(inflater, R.layout.fragment_reminder_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReminderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReminderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root unattached and without parent
    // layout params.
    return ViewDataBinding.<FragmentReminderTypeBinding>inflateInternal(inflater, R.layout.fragment_reminder_type, null, false, component);
  }

  public static FragmentReminderTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReminderTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is fragment_reminder_type.
    return (FragmentReminderTypeBinding)bind(component, view, R.layout.fragment_reminder_type);
  }
}
