/*
 * Connects an ItemOverviewBTViewModel to the views of one overview card. The isUnusual LiveData
 * chooses the image and background of btCircle. The sortedBt LiveData feeds btRecyclerview. A tap
 * on addBtFirstData calls navigate2AddUser. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object lock, re-registers LiveData slot 0 (isUnusual) and slot 1 (sortedBt) against the current
 * view model, and updates only the views whose inputs changed.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public class ItemOverviewBtBindingImpl extends ItemOverviewBtBinding implements calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to indices 4 to 13 of the bindings array. Indices 1 to 3 have no entry
        // here; they are the three views whose tags the constructor clears. Index 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bt_no_data_layout, 4);
        sViewsWithIds.put(R.id.no_bt_img, 5);
        sViewsWithIds.put(R.id.bt_guide, 6);
        sViewsWithIds.put(R.id.bt_layout, 7);
        sViewsWithIds.put(R.id.overview_bt_circleView, 8);
        sViewsWithIds.put(R.id.user_event_recyclerview, 9);
        sViewsWithIds.put(R.id.tem_title, 10);
        sViewsWithIds.put(R.id.bt_unit, 11);
        sViewsWithIds.put(R.id.bt_data, 12);
        sViewsWithIds.put(R.id.no_data_text, 13);
    }

    // 0x1: isUnusual, 0x2: sortedBt, 0x4: viewModel, 0x8: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * One click listener kept for the whole life of the binding. It reports source id 1 to
     * _internalCallbackOnClick, so it only has to be attached on a full rebind.
     */
    private final android.view.View.OnClickListener mCallback13;

    public ItemOverviewBtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 14 views in one walk of the layout, the root plus 13 children, before the
        // private constructor casts them into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemOverviewBtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots this binding observes: slot 0 for isUnusual and
        // slot 1 for sortedBt.
        super(bindingComponent, root, 2
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.BPMCircleView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        );
        // Clears the tags on the three bound views once they have been collected. setRootTag then
        // links the root back to this binding.
        this.addBtFirstData.setTag(null);
        this.btCircle.setTag(null);
        this.btRecyclerview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback13 = new calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener(this, 1);
        // Starts with a full rebind, so the first executeBindings pass attaches the click listener
        // and fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing into them, because bit 0x8 already lies in
            // both the 0xd and 0xe masks and so covers every input.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted. Any other id leaves the binding untouched and returns
        // false, so the caller can tell the variable was not set.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 lies in both the 0xd and 0xe masks. A new view model therefore refreshes the
            // circle and the list, and re-registers both LiveData slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The slot numbers match the updateLiveDataRegistration calls in executeBindings.
                // Unknown slots fall through and return false.
                return onChangeViewModelIsUnusual((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelSortedBt((androidx.lifecycle.MutableLiveData<java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.model.BT>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsUnusual(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsUnusual, int fieldId) {
        // Only field id 0 marks isUnusual dirty. Any other id returns false and starts no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSortedBt(androidx.lifecycle.MutableLiveData<java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.model.BT>> ViewModelSortedBt, int fieldId) {
        // Sets bit 0x2, which is in the 0xe mask but not in 0xd. A new list therefore rebinds only
        // btRecyclerview and leaves the circle drawables as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags in one locked step. A change that arrives while the views
            // are updating sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsUnusualGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsUnusual = null;
        java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.model.BT> viewModelSortedBtGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsUnusualGetValue = false;
        androidx.lifecycle.MutableLiveData<java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.model.BT>> viewModelSortedBt = null;
        android.graphics.drawable.Drawable btCircleImageDrawable = null;
        android.graphics.drawable.Drawable btCircleBackgroundDrawable = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd combines isUnusual (0x1), view model (0x4) and full rebind (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelIsUnusual = viewModel.isUnusual();
                }
                // Runs even when viewModelIsUnusual is null, so slot 0 stops following a LiveData
                // taken from an earlier view model.
                updateLiveDataRegistration(0, viewModelIsUnusual);

                if (viewModelIsUnusual != null) {
                    viewModelIsUnusualGetValue = viewModelIsUnusual.getValue();
                }

                // true when the reading is not unusual
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsUnusualGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUnusualGetValue);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsUnusualGetValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }

                // Example: isUnusual holding true becomes false after the negation, so
                // overview_icon_a_ncfr_r and overview_love_red_circle are loaded. A null view
                // model, null LiveData or null value unboxes to false and selects
                // overview_icon_a_ncfr_b with overview_heart_circle.
                btCircleImageDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(btCircle.getContext(),
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsUnusualGetValue ? R.drawable.overview_icon_a_ncfr_b : R.drawable.overview_icon_a_ncfr_r);
                btCircleBackgroundDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(btCircle.getContext(),
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsUnusualGetValue ? R.drawable.overview_heart_circle : R.drawable.overview_love_red_circle);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelSortedBt = viewModel.getSortedBt();
                }
                // Re-registers slot 1 the same way. With no view model, the list stays null and is
                // still handed to the adapter below.
                updateLiveDataRegistration(1, viewModelSortedBt);

                if (viewModelSortedBt != null) {
                    viewModelSortedBtGetValue = viewModelSortedBt.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind, because mCallback13 never changes.
            this.addBtFirstData.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btCircle, btCircleImageDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btCircle, btCircleBackgroundDrawable);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Receives the raw list value, which is null when there is no view model or the
            // LiveData holds no value.
            calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt.bindRecyclerViewWitBT(this.btRecyclerview, viewModelSortedBtGetValue);
        }
    }

    /**
     * sourceId is not checked because mCallback13 is the only callback. A click does nothing while
     * no view model is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.navigate2AddUser();
        }
    }
}
