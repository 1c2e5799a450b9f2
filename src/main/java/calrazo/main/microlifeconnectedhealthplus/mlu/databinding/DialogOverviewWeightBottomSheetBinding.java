/*
 * Declares the typed view fields and the bindable view model for the
 * dialog_overview_weight_bottom_sheet layout, plus the static inflate and bind factories that
 * produce a binding for it. The concrete subclass fills the fields through the constructor from
 * its bindings array and implements setViewModel. Each factory without a component argument
 * forwards to its deprecated twin, passing DataBindingUtil.getDefaultComponent().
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

abstract public class DialogOverviewWeightBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final NumberPicker bmiNumberPicker;
    @NonNull
    public final NumberPicker bmiPointNumberPicker;
    @NonNull
    public final NumberPicker bodyFatNumberPicker;
    @NonNull
    public final NumberPicker bodyFatPointNumberPicker;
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
    @NonNull
    public final TextView weightFatTimeDateTitle;
    @NonNull
    public final NumberPicker weightNumberPicker;
    @NonNull
    public final NumberPicker weightPointNumberPicker;
    /**
     * Set only through the subclass's setViewModel and exposed by getViewModel; it is null until a
     * view model is bound.
     */
    @Bindable
    protected OverviewBottomSheetViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass tracks and is passed straight to
     * ViewDataBinding. The view arguments arrive already cast from the subclass's bindings array.
     */
    protected DialogOverviewWeightBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NumberPicker bmiNumberPicker
        , NumberPicker bmiPointNumberPicker
        , NumberPicker bodyFatNumberPicker
        , NumberPicker bodyFatPointNumberPicker
        , Button cancelBtn
        , DatePicker datePicker
        , Button nextBtn
        , TextView pickerUnit
        , TimePicker timePicker
        , TextView weightFatTimeDateTitle
        , NumberPicker weightNumberPicker
        , NumberPicker weightPointNumberPicker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bmiNumberPicker = bmiNumberPicker;
        this.bmiPointNumberPicker = bmiPointNumberPicker;
        this.bodyFatNumberPicker = bodyFatNumberPicker;
        this.bodyFatPointNumberPicker = bodyFatPointNumberPicker;
        this.cancelBtn = cancelBtn;
        this.datePicker = datePicker;
        this.nextBtn = nextBtn;
        this.pickerUnit = pickerUnit;
        this.timePicker = timePicker;
        this.weightFatTimeDateTitle = weightFatTimeDateTitle;
        this.weightNumberPicker = weightNumberPicker;
        this.weightPointNumberPicker = weightPointNumberPicker;
    }

    /**
     * The implementation stores the model, marks it dirty and requests a rebind, so the views
     * change on the next binding pass rather than at once.
     */
    public abstract void setViewModel(@Nullable OverviewBottomSheetViewModel viewModel);

    @Nullable
    public OverviewBottomSheetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogOverviewWeightBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogOverviewWeightBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout and returns its binding, cast to this type.
        return ViewDataBinding.<DialogOverviewWeightBottomSheetBinding>inflateInternal(inflater, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.dialog_overview_weight_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogOverviewWeightBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogOverviewWeightBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false means the root view isn't attached and gets no parent layout
        // parameters, so the caller must add it to a hierarchy.
        return ViewDataBinding.<DialogOverviewWeightBottomSheetBinding>inflateInternal(inflater, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.dialog_overview_weight_bottom_sheet, null, false, bindingComponent);
    }

    public static DialogOverviewWeightBottomSheetBinding bind(@NonNull View view) {
        // view must be the root of an inflated dialog_overview_weight_bottom_sheet layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogOverviewWeightBottomSheetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind returns the binding for the given layout id, and this cast narrows it to
        // this class.
        return (DialogOverviewWeightBottomSheetBinding)bind(bindingComponent, view, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.dialog_overview_weight_bottom_sheet);
    }
}
