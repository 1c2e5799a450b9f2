/*
 * Holds the views of the dialog_overview_bpm_bottom_sheet layout and a bindable
 * OverviewBottomSheetViewModel that a subclass fills through setViewModel. The static inflate and
 * bind methods all end in ViewDataBinding calls keyed by that layout id. Their short forms supply
 * DataBindingUtil's default component. The protected constructor receives the eleven views already
 * found, so a subclass decides how they are located and cast.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.OverviewBottomSheetViewModel;

/**
 * Base type for dialog_overview_bpm_bottom_sheet, the sheet that takes a blood pressure reading by hand.
 */
public abstract class DialogOverviewBpmBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final NumberPicker daNumberPicker;

  @NonNull
  public final TextView daTitle;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView datePulTimeTitle;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView pickerUnit;

  @NonNull
  public final NumberPicker pulNumberPicker;

  @NonNull
  public final NumberPicker sysNumberPicker;

  @NonNull
  public final TextView sysTitle;

  @NonNull
  public final TimePicker timePicker;

  @Bindable
  protected OverviewBottomSheetViewModel mViewModel;

  protected DialogOverviewBpmBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancelBtn, NumberPicker daNumberPicker, TextView daTitle, DatePicker datePicker, TextView datePulTimeTitle, Button nextBtn, TextView pickerUnit, NumberPicker pulNumberPicker, NumberPicker sysNumberPicker, TextView sysTitle, TimePicker timePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.daNumberPicker = daNumberPicker;
    this.daTitle = daTitle;
    this.datePicker = datePicker;
    this.datePulTimeTitle = datePulTimeTitle;
    this.nextBtn = nextBtn;
    this.pickerUnit = pickerUnit;
    this.pulNumberPicker = pulNumberPicker;
    this.sysNumberPicker = sysNumberPicker;
    this.sysTitle = sysTitle;
    this.timePicker = timePicker;
  }

  /**
   * Each subclass stores the model in mViewModel and triggers a rebind. Passing null clears the
   * model.
   */
  public abstract void setViewModel(@Nullable OverviewBottomSheetViewModel viewModel);

  @Nullable
  public OverviewBottomSheetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogOverviewBpmBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds, which is null when none was
    // configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOverviewBpmBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds the view
    // itself.
    return ViewDataBinding.<DialogOverviewBpmBottomSheetBinding>inflateInternal(inflater, R.layout.dialog_overview_bpm_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOverviewBpmBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOverviewBpmBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root element's layout_* attributes unapplied until the view is
    // added somewhere.
    return ViewDataBinding.<DialogOverviewBpmBottomSheetBinding>inflateInternal(inflater, R.layout.dialog_overview_bpm_bottom_sheet, null, false, component);
  }

  public static DialogOverviewBpmBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOverviewBpmBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from dialog_overview_bpm_bottom_sheet.
    return (DialogOverviewBpmBottomSheetBinding)bind(component, view, R.layout.dialog_overview_bpm_bottom_sheet);
  }
}
