/*
 * Declares the settings screen's binding, with sixteen public view references, a SettingViewModel
 * slot, and static factories tied to layout fragment_setting. The inflate overloads reach
 * ViewDataBinding.inflateInternal and the bind overloads reach the library's bind lookup. Those
 * without a component argument pass DataBindingUtil's default component. A subclass passes every
 * view into the constructor and implements setViewModel, and getViewModel returns the stored
 * mViewModel.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.SettingViewModel;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * Several fields are typed as plain View, so callers get only base View methods on them unless
   * they cast.
   */
  @NonNull
  public final View accountView;

  @NonNull
  public final View contactBottomView;

  @NonNull
  public final View contactTopView;

  @NonNull
  public final View deleteBottomView;

  /**
   * Typed as SwitchCompat, so its checked state and listeners can be reached without casting.
   */
  @NonNull
  public final SwitchCompat deleteSwitch;

  @NonNull
  public final View deleteTopView;

  @NonNull
  public final View devicesView;

  @NonNull
  public final View myProfileView;

  @NonNull
  public final View recyclerviewView;

  @NonNull
  public final TextView settingAccountTitle;

  @NonNull
  public final TextView settingContact;

  @NonNull
  public final TextView settingDelete;

  /**
   * The one RecyclerView here, so adapters and layout managers can be set on it directly.
   */
  @NonNull
  public final RecyclerView settingDevicesRecyclerView;

  @NonNull
  public final TextView settingDevicesTitle;

  @NonNull
  public final TextView settingMyProfile;

  /**
   * Typed as NestedScrollView, which gives direct access to scroll position calls.
   */
  @NonNull
  public final NestedScrollView settingScrollView;

  /**
   * Null until a subclass setViewModel stores a model.
   */
  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * Parameters follow the alphabetical order of the field names, and the assignments below keep
   * that order; a subclass must pass each view in its matching slot or the fields will point at
   * the wrong views.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View accountView, View contactBottomView, View contactTopView, View deleteBottomView,
      SwitchCompat deleteSwitch, View deleteTopView, View devicesView, View myProfileView,
      View recyclerviewView, TextView settingAccountTitle, TextView settingContact,
      TextView settingDelete, RecyclerView settingDevicesRecyclerView, TextView settingDevicesTitle,
      TextView settingMyProfile, NestedScrollView settingScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountView = accountView;
    this.contactBottomView = contactBottomView;
    this.contactTopView = contactTopView;
    this.deleteBottomView = deleteBottomView;
    this.deleteSwitch = deleteSwitch;
    this.deleteTopView = deleteTopView;
    this.devicesView = devicesView;
    this.myProfileView = myProfileView;
    this.recyclerviewView = recyclerviewView;
    this.settingAccountTitle = settingAccountTitle;
    this.settingContact = settingContact;
    this.settingDelete = settingDelete;
    this.settingDevicesRecyclerView = settingDevicesRecyclerView;
    this.settingDevicesTitle = settingDevicesTitle;
    this.settingMyProfile = settingMyProfile;
    this.settingScrollView = settingScrollView;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, giving the same result as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the root comes back unattached.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view bound from fragment_setting.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
