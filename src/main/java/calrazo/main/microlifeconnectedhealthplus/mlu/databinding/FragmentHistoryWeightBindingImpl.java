/*
 * Binds the weight history screen's views to a HistoryWeightViewModel. Three LiveData values on
 * the view model control the last-reading text, which of the weight, BMI and fat charts is
 * visible, and whether the BMI button shows. The back and next time controls call the view model's
 * previous-day and next-day history methods. A new view model, a change to any of the three
 * LiveData values, or invalidateAll sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views whose inputs are
 * flagged, while the click listeners are attached once, on a full rebind.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click-callback listener interface so the two click wrappers built in the
 * constructor report back through _internalCallbackOnClick with their source ids.
 */
public class FragmentHistoryWeightBindingImpl extends FragmentHistoryWeightBinding implements calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view ID that has no binding expression to its slot in the bindings array;
        // slots 8 to 29 come from this table, while slots 0 to 7 hold the root and the seven views
        // whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.radio_group_weight, 8);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_weight_day, 9);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_weight_week, 10);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_weight_month, 11);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_weight_year, 12);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_date_txt, 13);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.btn_type, 14);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_btn_weight, 15);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_btn_body, 16);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.chart_layout, 17);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.target_layout, 18);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_target_icon, 19);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_target_txt, 20);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_weight_type_icon, 21);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_weight_type_txt, 22);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.chart_date_left, 23);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.chart_date_right, 24);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.weight_bottom_line, 25);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.avg_circle, 26);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.all_average_data_layout, 27);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.all_average_img, 28);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_weight_unit, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    @NonNull
    private final android.view.View.OnClickListener mCallback7;

    public FragmentHistoryWeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the size of the bindings array, one slot per mapped view, indices 0 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryWeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching LiveData slots 0 to 2 in
        // updateLiveDataRegistration and onFieldChange; each argument is picked by array index, so
        // the order of the casts must match the superclass constructor's parameter order.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.HistoryBPMAverageCircle) bindings[26]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.weight.WeightBMIChart) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.weight.WeightChart) bindings[4]
            , (android.widget.RadioButton) bindings[9]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.weight.WeightFatChart) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            );
        // Clears the tags these bound views carried for lookup during mapping, leaving each view's
        // tag slot free afterwards.
        this.historyBackTime.setTag(null);
        this.historyBmiChart.setTag(null);
        this.historyBtnBmi.setTag(null);
        this.historyNextTime.setTag(null);
        this.historyWeightChart.setTag(null);
        this.historyWeightFatChart.setTag(null);
        this.historyWeightLastText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback8 = new calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener(this, 2);
        // Source ids 2 (mCallback8, above) and 1 select the next-day and previous-day cases in
        // _internalCallbackOnClick; executeBindings attaches them to historyNextTime and
        // historyBackTime.
        mCallback7 = new calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener(this, 1);
        // Starts with the full-rebind bit, so the first executeBindings reads all three LiveData
        // values and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 lies inside every mask executeBindings tests
                // (0x19, 0x1a, 0x1c and 0x10), so any bits overwritten here are redone anyway.
                mDirtyFlags = 0x10L;
        }
        // Schedules a rebind rather than running executeBindings in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the view model bit 0x8 on its own; the read
        // uses the same lock as the setters.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the variable id of viewModel, the same id that setViewModel passes to
        // notifyPropertyChanged; a value of another type fails the cast with ClassCastException,
        // while null is accepted.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryWeightViewModel) variable);
        }
        else {
            // Any other id is left unhandled and reported as such by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryWeightViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies inside all three read masks in executeBindings, so a new view model makes
            // all three LiveData fields be re-read and re-registered, but it does not reach the
            // listener block, which needs 0x10.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that property 11 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for weightLastText, 1
        // for btnPressType, 2 for isTW; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWeightLastText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBtnPressType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelIsTW((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWeightLastText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWeightLastText, int fieldId) {
        // Only fieldId 0 marks the field dirty, and true reports that a rebind is needed; bit 0x1
        // belongs only to mask 0x19, so just the last-reading text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnPressType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBtnPressType, int fieldId) {
        // Bit 0x2 belongs only to mask 0x1a, so a change refreshes just the three chart
        // visibilities.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTW(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsTW, int fieldId) {
        // Bit 0x4 belongs only to mask 0x1c, so a change refreshes just the BMI button's
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step; a change that arrives while
        // bindings run sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelWeightLastTextGetValue = null;
        int viewModelBtnPressTypeValueInt = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWeightLastText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBtnPressType = null;
        int viewModelBtnPressTypeValueInt3 = 0;
        // Read once so every section below works from the same view model instance.
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryWeightViewModel viewModel = mViewModel;
        int viewModelBtnPressTypeValueInt2 = 0;
        int viewModelBtnPressTypeValueInt1 = 0;
        java.lang.Integer viewModelBtnPressTypeValueJavaLangObjectNullInt = null;
        boolean showFatChart = false;
        boolean showWeightChart = false;
        boolean showBmiChart = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTW = null;
        int viewModelIsTWGetValueInt = 0;
        java.lang.Boolean viewModelIsTWGetValue = null;
        boolean viewModelIsTWGetValueBoolean = false;

        // 0x1f covers the three LiveData bits, the view model bit and the full-rebind bit; if none
        // of them is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1, so the text is re-read on a full rebind, on a new view
            // model, or when weightLastText changes.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.weightLastText
                        viewModelWeightLastText = viewModel.getWeightLastText();
                    }
                    // Points slot 0 at the current LiveData and replaces any earlier registration,
                    // so changes from an old view model stop arriving; with a null view model the
                    // slot is registered with null and the text becomes null.
                    updateLiveDataRegistration(0, viewModelWeightLastText);


                    if (viewModelWeightLastText != null) {
                        // read viewModel.weightLastText.getValue()
                        viewModelWeightLastTextGetValue = viewModelWeightLastText.getValue();
                    }
            }
            // 0x1a = 0x10 | 0x8 | 0x2 guards the chart visibilities.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnPressType
                        viewModelBtnPressType = viewModel.getBtnPressType();
                    }
                    updateLiveDataRegistration(1, viewModelBtnPressType);


                    // A null LiveData or null value unboxes to 0, which selects the weight chart;
                    // for example, a value of 1 makes showBmiChart true, so the BMI chart is
                    // VISIBLE and the weight and fat charts are GONE, and a value such as 3
                    // matches no case and hides all three.
                    if (viewModelBtnPressType != null) {
                        // read viewModel.btnPressType.getValue()
                        viewModelBtnPressTypeValueJavaLangObjectNullInt = viewModelBtnPressType.getValue();
                    }


                    // read safeUnbox(viewModel.btnPressType.getValue())
                    viewModelBtnPressTypeValueInt3 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnPressTypeValueJavaLangObjectNullInt);


                    // read (safeUnbox(viewModel.btnPressType.getValue())) == (2)
                    showFatChart = (viewModelBtnPressTypeValueInt3) == (2);
                    // read (safeUnbox(viewModel.btnPressType.getValue())) == (0)
                    showWeightChart = (viewModelBtnPressTypeValueInt3) == (0);
                    // read (safeUnbox(viewModel.btnPressType.getValue())) == (1)
                    showBmiChart = (viewModelBtnPressTypeValueInt3) == (1);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(showFatChart) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(showWeightChart) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(showBmiChart) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read (safeUnbox(viewModel.btnPressType.getValue())) == (2) ? View.VISIBLE : View.GONE
                    viewModelBtnPressTypeValueInt = ((showFatChart) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (safeUnbox(viewModel.btnPressType.getValue())) == (0) ? View.VISIBLE : View.GONE
                    viewModelBtnPressTypeValueInt2 = ((showWeightChart) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (safeUnbox(viewModel.btnPressType.getValue())) == (1) ? View.VISIBLE : View.GONE
                    viewModelBtnPressTypeValueInt1 = ((showBmiChart) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c = 0x10 | 0x8 | 0x4 guards the BMI button.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTW
                        viewModelIsTW = viewModel.isTW();
                    }
                    updateLiveDataRegistration(2, viewModelIsTW);


                    // A null LiveData or null value unboxes to false, and after the negation the
                    // BMI button is VISIBLE; it is GONE only when isTW holds true.
                    if (viewModelIsTW != null) {
                        // read viewModel.isTW.getValue()
                        viewModelIsTWGetValue = viewModelIsTW.getValue();
                    }


                    // read safeUnbox(viewModel.isTW.getValue())
                    viewModelIsTWGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTWGetValue);
                    // read !(safeUnbox(viewModel.isTW.getValue()))
                    viewModelIsTWGetValueBoolean = !viewModelIsTWGetValueBoolean;
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelIsTWGetValueBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read !(safeUnbox(viewModel.isTW.getValue())) ? View.VISIBLE : View.GONE
                    viewModelIsTWGetValueInt = ((viewModelIsTWGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Only the full-rebind bit attaches the listeners, so they are set once after
        // invalidateAll; a view model change needs no reattach because the click handler reads
        // mViewModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.historyBackTime.setOnClickListener(mCallback7);
            this.historyNextTime.setOnClickListener(mCallback8);
        }
        // Each write is guarded by the same mask as its read above, so the locals used here were
        // computed on this pass.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.historyBmiChart.setVisibility(viewModelBtnPressTypeValueInt1);
            this.historyWeightChart.setVisibility(viewModelBtnPressTypeValueInt2);
            this.historyWeightFatChart.setVisibility(viewModelBtnPressTypeValueInt);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.historyBtnBmi.setVisibility(viewModelIsTWGetValueInt);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.historyWeightLastText, viewModelWeightLastTextGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {
        // sourceId is the id given to each click wrapper in the constructor: 2 for historyNextTime
        // and 1 for historyBackTime; any other id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryWeightViewModel viewModel = mViewModel;



                // Works on a local copy of mViewModel, so clearing the view model between the
                // check and the call cannot cause a NullPointerException; with no view model the
                // click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.getNextDayHistory();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryWeightViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Uses the same null guard as case 2, here leading to the previous-day request.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.getPreviousDayHistory();
                }
                break;
            }
        }
    }
    // dirty flag: bits 0-2 track the live data fields, 0x8 the view model, 0x10 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
