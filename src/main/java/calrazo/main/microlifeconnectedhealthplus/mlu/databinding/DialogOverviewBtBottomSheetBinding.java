/*
 * Declares the view fields and the view-model slot for the dialog_overview_bt_bottom_sheet layout,
 * plus static factories that inflate that layout or wrap an already inflated view.
 * DialogOverviewBtBottomSheetBindingImpl fills the fields through the protected constructor and
 * implements setViewModel, and getViewModel returns whatever that setter last stored in
 * mViewModel.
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

import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.OverviewBottomSheetViewModel;

/**
 * Each view field is final and set once by the constructor, so callers can use the views right
 * after inflation without waiting for a rebind.
 */
public abstract class DialogOverviewBtBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final NumberPicker btNumberPicker;

    @NonNull
    public final NumberPicker btPointNumberPicker;

    @NonNull
    public final TextView btTimeDateTitle;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final TextView pickerUnit;

    @NonNull
    public final TimePicker timePicker;

    @Bindable
    protected OverviewBottomSheetViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve;
     * DialogOverviewBtBottomSheetBindingImpl passes 1, for its visibilityStatus LiveData.
     */
    protected DialogOverviewBtBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NumberPicker btNumberPicker, NumberPicker btPointNumberPicker, TextView btTimeDateTitle,
        Button cancelBtn, DatePicker datePicker, Button nextBtn, TextView pickerUnit,
        TimePicker timePicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btNumberPicker = btNumberPicker;
        this.btPointNumberPicker = btPointNumberPicker;
        this.btTimeDateTitle = btTimeDateTitle;
        this.cancelBtn = cancelBtn;
        this.datePicker = datePicker;
        this.nextBtn = nextBtn;
        this.pickerUnit = pickerUnit;
        this.timePicker = timePicker;
    }

    public abstract void setViewModel(@Nullable OverviewBottomSheetViewModel viewModel);

    @Nullable
    public OverviewBottomSheetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogOverviewBtBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, which is null unless the app
        // has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogOverviewBtBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding created for it.
        return ViewDataBinding.<DialogOverviewBtBottomSheetBinding>inflateInternal(inflater, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.dialog_overview_bt_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static DialogOverviewBtBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogOverviewBtBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated view is returned unattached and gets
        // no layout params from a parent.
        return ViewDataBinding.<DialogOverviewBtBottomSheetBinding>inflateInternal(inflater, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.dialog_overview_bt_bottom_sheet, null, false, component);
    }

    public static DialogOverviewBtBottomSheetBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static DialogOverviewBtBottomSheetBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Passing the layout id lets the binding lookup build the implementation that matches this
        // layout for the given view.
        return (DialogOverviewBtBottomSheetBinding)bind(component, view, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.dialog_overview_bt_bottom_sheet);
    }
}
