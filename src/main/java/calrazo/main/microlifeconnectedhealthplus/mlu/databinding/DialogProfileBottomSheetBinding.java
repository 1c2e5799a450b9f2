/*
 * Holds direct references to the views of the profile bottom-sheet dialog layout: two buttons,
 * three number pickers and three text views. It also holds a nullable view model slot. Callers get
 * an instance from one of the inflate or bind factories, and each of them resolves the same
 * dialog_profile_bottom_sheet layout and casts the ViewDataBinding result to this type. A subclass
 * must implement setViewModel. getViewModel only reads the shared mViewModel field, so it returns
 * null until a subclass stores a model there.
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

import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.ProfileBottomDialogViewModel;

public abstract class DialogProfileBottomSheetBinding extends ViewDataBinding {

  @Bindable
  protected ProfileBottomDialogViewModel mViewModel;

  public final android.widget.Button cancelBtnProfile;

  public final android.widget.Button confirmBtnProfile;

  public final android.widget.NumberPicker profilePicker;

  public final android.widget.NumberPicker profilePickerLeft;

  public final android.widget.NumberPicker profilePickerRight;

  public final android.widget.TextView profileTitle;

  public final android.widget.TextView profileUnit;

  public final android.widget.TextView profileUnitCenter;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
   * concrete binding tracks. The view arguments arrive already cast, in the order the subclass
   * pulls them from its bindings array, and each is stored once in a final field.
   */
  protected DialogProfileBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.Button cancelBtnProfile,
      android.widget.Button confirmBtnProfile, android.widget.NumberPicker profilePicker,
      android.widget.NumberPicker profilePickerLeft,
      android.widget.NumberPicker profilePickerRight, android.widget.TextView profileTitle,
      android.widget.TextView profileUnit, android.widget.TextView profileUnitCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtnProfile = cancelBtnProfile;
    this.confirmBtnProfile = confirmBtnProfile;
    this.profilePicker = profilePicker;
    this.profilePickerLeft = profilePickerLeft;
    this.profilePickerRight = profilePickerRight;
    this.profileTitle = profileTitle;
    this.profileUnit = profileUnit;
    this.profileUnitCenter = profileUnitCenter;
  }

  /**
   * Left abstract so the concrete binding decides whether storing a model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ProfileBottomDialogViewModel viewModel);

  @Nullable
  public ProfileBottomDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the process-wide default component instead of an
    // explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through data binding. As with LayoutInflater, a non-null root with
    // attachToRoot false only supplies layout params. The cast holds only because this layout
    // resource is mapped to this binding type.
    return (DialogProfileBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.dialog_profile_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and no attach, so the inflated tree gets no parent layout params and the
    // caller must add it to a parent itself.
    return (DialogProfileBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.dialog_profile_bottom_sheet, null, false, component);
  }

  public static DialogProfileBottomSheetBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, using the default component; the view must be
    // the root of this dialog layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProfileBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets data binding check the view against the expected layout before building
    // the binding, and the result is cast to this type.
    return (DialogProfileBottomSheetBinding)bind(component, view, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.dialog_profile_bottom_sheet);
  }
}
