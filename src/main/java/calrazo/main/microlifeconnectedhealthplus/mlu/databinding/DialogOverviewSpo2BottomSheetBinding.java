/*
 * Declares the view fields and view-model slot for the dialog_overview_spo2_bottom_sheet layout,
 * plus static factories that inflate that layout or attach a binding to an existing view. A
 * subclass supplies the body of setViewModel and the update logic; mViewModel, marked @Bindable,
 * is shared with that subclass and read back by getViewModel.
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
 * The nine view fields are final and handed in once through the constructor, so they hold for the
 * binding's lifetime.
 */
public abstract class DialogOverviewSpo2BottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final NumberPicker piNumberPicker;

    @NonNull
    public final TextView pickerUnit;

    @NonNull
    public final NumberPicker pulNumberPicker;

    @NonNull
    public final TextView spo2DialogTitle;

    @NonNull
    public final NumberPicker spo2NumberPicker;

    @NonNull
    public final TimePicker timePicker;

    /**
     * Protected so the subclass's setViewModel can store into it directly before notifying
     * observers.
     */
    @Bindable
    protected OverviewBottomSheetViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the base class reserves for this binding.
     */
    protected DialogOverviewSpo2BottomSheetBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button cancelBtn, DatePicker datePicker, Button nextBtn,
        NumberPicker piNumberPicker, TextView pickerUnit, NumberPicker pulNumberPicker,
        TextView spo2DialogTitle, NumberPicker spo2NumberPicker, TimePicker timePicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.datePicker = datePicker;
        this.nextBtn = nextBtn;
        this.piNumberPicker = piNumberPicker;
        this.pickerUnit = pickerUnit;
        this.pulNumberPicker = pulNumberPicker;
        this.spo2DialogTitle = spo2DialogTitle;
        this.spo2NumberPicker = spo2NumberPicker;
        this.timePicker = timePicker;
    }

    public abstract void setViewModel(@Nullable OverviewBottomSheetViewModel viewModel);

    @Nullable
    public OverviewBottomSheetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogOverviewSpo2BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogOverviewSpo2BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns its binding, adding the view to root
        // only when attachToRoot is true.
        return ViewDataBinding.<DialogOverviewSpo2BottomSheetBinding>inflateInternal(inflater, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.dialog_overview_spo2_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static DialogOverviewSpo2BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers with no parent view; the layout is inflated detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogOverviewSpo2BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null root and false give an unattached view without parent layout params.
        return ViewDataBinding.<DialogOverviewSpo2BottomSheetBinding>inflateInternal(inflater, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.dialog_overview_spo2_bottom_sheet, null, false, component);
    }

    public static DialogOverviewSpo2BottomSheetBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout rather than inflating another.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static DialogOverviewSpo2BottomSheetBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id picks the matching binding implementation, and the result is cast to this
        // type.
        return (DialogOverviewSpo2BottomSheetBinding)bind(component, view, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.dialog_overview_spo2_bottom_sheet);
    }
}
