/*
 * Connects the inflated SpO2 history layout to its view model. It observes the btnPressType
 * LiveData and shows one of the three charts: 1 the SpO2 chart, 2 the pulse chart, 3 the PI chart,
 * any other value none. All state sits in mDirtyFlags: invalidateAll, setViewModel and a LiveData
 * change each set a bit and request a rebind, and executeBindings takes and clears those bits
 * under the lock before applying them. The back and next arrows are wired once, through two click
 * callbacks that forward to the view model's previous-day and next-day history methods.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistorySPOViewModel;

/**
 * Implements the click-callback Listener so that both arrow callbacks report back to
 * _internalCallbackOnClick with their own ids.
 */
public class FragmentHistorySpoBindingImpl extends FragmentHistorySpoBinding implements calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 5 are missing from it because those
     * views are found by layout tags instead: the root, the back and next arrows, and the three
     * charts. These are the same views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radio_group_spo, 6);
        sViewsWithIds.put(R.id.history_spo_day, 7);
        sViewsWithIds.put(R.id.history_spo_week, 8);
        sViewsWithIds.put(R.id.history_spo_month, 9);
        sViewsWithIds.put(R.id.history_spo_year, 10);
        sViewsWithIds.put(R.id.history_spo_date_txt, 11);
        sViewsWithIds.put(R.id.history_btn_spo, 12);
        sViewsWithIds.put(R.id.history_btn_pul, 13);
        sViewsWithIds.put(R.id.history_btn_pi, 14);
        sViewsWithIds.put(R.id.spo2_chart_layout, 15);
        sViewsWithIds.put(R.id.target_layout, 16);
        sViewsWithIds.put(R.id.history_spo2_target_icon, 17);
        sViewsWithIds.put(R.id.history_spo2_target_txt, 18);
        sViewsWithIds.put(R.id.history_spo2_type_icon, 19);
        sViewsWithIds.put(R.id.history_spo2_type_txt, 20);
        sViewsWithIds.put(R.id.chart_date_left, 21);
        sViewsWithIds.put(R.id.chart_date_right, 22);
        sViewsWithIds.put(R.id.spo2_bottom_line, 23);
        sViewsWithIds.put(R.id.spo_all_average_chart, 24);
        sViewsWithIds.put(R.id.spo2_circle_data, 25);
        sViewsWithIds.put(R.id.spo2_circle_unit, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click handler for the next arrow; its id is 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Click handler for the back arrow; its id is 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentHistorySpoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the size of the slot array, covering indices 0 to 26 from the tagged views and the
        // sViewsWithIds map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentHistorySpoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only btnPressType is observed, registered at
        // index 0 in executeBindings. Each cast picks the slot recorded for that view, for example
        // slot 5 for the PI chart.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[12]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.spo.PiChart) bindings[5]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.spo.SPO2Chart) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.spo.PulChart) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.bt.HistoryBTAverageCircle) bindings[24]
            , (android.widget.LinearLayout) bindings[16]
            );
        // Clears the tags that were used to locate these views, now that they are held in fields.
        this.historyPiChart.setTag(null);
        this.historySpo2Chart.setTag(null);
        this.historySpoBackTime.setTag(null);
        this.historySpoNextTime.setTag(null);
        this.historySpoPulChart.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be looked up from the root view.
        setRootTag(root);
        // listeners
        mCallback2 = new calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener(this, 2);
        // The ids 1 and 2 come back as sourceId in _internalCallbackOnClick.
        mCallback1 = new calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit, so the first binding pass both computes chart visibility and
        // attaches the arrow listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone makes executeBindings redo every step:
                // the visibility test checks 0x7 and the listener step checks 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the id of the viewModel variable; for any other id nothing is stored and false
        // tells the caller the variable does not belong to this layout.
        if (11 == variableId) {
            setViewModel((HistorySPOViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HistorySPOViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a view model swap, which forces btnPressType to be read and re-registered
            // from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        // Only schedules the work; the views change later, in executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the only observed field: btnPressType, registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBtnPressType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBtnPressType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBtnPressType, int fieldId) {
        // A fieldId of 0 means the LiveData value itself changed; setting 0x1 and returning true
        // makes the library request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared inside the lock, so a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelBtnPressTypeGetValue = 0;
        int ViewModelBtnPressTypeViewsVISIBLEViewsGONE = 0;
        int ViewModelBtnPressTypeViewsVISIBLEViewsGONE1 = 0;
        int ViewModelBtnPressTypeViewsVISIBLEViewsGONE2 = 0;
        boolean ViewModelBtnPressTypeValue2 = false;
        boolean javaLangIntegerViewModelBtnPressTypeGetValue2 = false;
        boolean ViewModelBtnPressTypeValue = false;
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistorySPOViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBtnPressType = null;
        java.lang.Integer viewModelBtnPressTypeGetValue = null;

        // 0x7 covers the LiveData change (0x1), the view model swap (0x2) and the full refresh
        // (0x4); any one of them means chart visibility must be recomputed.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model the LiveData stays null; the value then unboxes to 0 and all
                // three charts are hidden.
                if (viewModel != null) {
                    // read ViewModel.btnPressType
                    viewModelBtnPressType = viewModel.getBtnPressType();
                }
                // Runs even when the LiveData is null, so swapping or clearing the view model
                // moves observation off the old LiveData.
                updateLiveDataRegistration(0, viewModelBtnPressType);


                // The LiveData may hold no value yet; safeUnbox then gives 0, which matches none
                // of 1, 2 or 3.
                if (viewModelBtnPressType != null) {
                    // read ViewModel.btnPressType.getValue()
                    viewModelBtnPressTypeGetValue = viewModelBtnPressType.getValue();
                }


                // read safeUnbox(ViewModel.btnPressType.getValue())
                ViewModelBtnPressTypeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnPressTypeGetValue);
                // read (safeUnbox(ViewModel.btnPressType.getValue())) == (2)
                ViewModelBtnPressTypeValue2 = (ViewModelBtnPressTypeGetValue) == (2);
                // read (safeUnbox(ViewModel.btnPressType.getValue())) == (3)
                javaLangIntegerViewModelBtnPressTypeGetValue2 = (ViewModelBtnPressTypeGetValue) == (3);
                // read (safeUnbox(ViewModel.btnPressType.getValue())) == (1)
                ViewModelBtnPressTypeValue = (ViewModelBtnPressTypeGetValue) == (1);
            if((dirtyFlags & 0x7L) != 0) {
                if(ViewModelBtnPressTypeValue2) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(javaLangIntegerViewModelBtnPressTypeGetValue2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(ViewModelBtnPressTypeValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read ViewModelBtnPressTypeValue2 ? View.VISIBLE : View.GONE
                ViewModelBtnPressTypeViewsVISIBLEViewsGONE = ((ViewModelBtnPressTypeValue2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read javaLangIntegerViewModelBtnPressTypeGetValue2 ? View.VISIBLE : View.GONE
                ViewModelBtnPressTypeViewsVISIBLEViewsGONE1 = ((javaLangIntegerViewModelBtnPressTypeGetValue2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ViewModelBtnPressTypeValue ? View.VISIBLE : View.GONE
                ViewModelBtnPressTypeViewsVISIBLEViewsGONE2 = ((ViewModelBtnPressTypeValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: btnPressType holding 2 gives the PI and SpO2 charts GONE and the pulse
            // chart VISIBLE, so exactly one chart shows for values 1 to 3.
            this.historyPiChart.setVisibility(ViewModelBtnPressTypeViewsVISIBLEViewsGONE1);
            this.historySpo2Chart.setVisibility(ViewModelBtnPressTypeViewsVISIBLEViewsGONE2);
            this.historySpoPulChart.setVisibility(ViewModelBtnPressTypeViewsVISIBLEViewsGONE);
        }
        // Listeners are attached only on a full refresh; setViewModel does not need to reattach
        // them because each callback reads mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.historySpoBackTime.setOnClickListener(mCallback1);
            this.historySpoNextTime.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor: 1 for back and 2 for next.
        switch(sourceId) {
            // Back arrow.
            case 1: {
                // localize variables for thread safety
                // viewModel
                calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistorySPOViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Reads the field once into a local, so a concurrent setViewModel cannot swap it
                // between the null check and the call; a click with no view model is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Asks the view model for the previous period's history; the views update only
                    // through what the view model then exposes.
                    viewModel.getPreviousDayHistory();
                }
                break;
            }
            // Next arrow.
            case 2: {
                // localize variables for thread safety
                // viewModel
                calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistorySPOViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same snapshot and null check as the back arrow, so a click made before a view
                // model is set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Asks the view model for the next period's history.
                    viewModel.getNextDayHistory();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
