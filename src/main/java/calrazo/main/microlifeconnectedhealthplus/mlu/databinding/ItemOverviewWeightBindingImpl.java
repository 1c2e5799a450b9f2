/*
 * Binds the weight overview card to its view model. Two LiveData values from the view model are
 * watched through local field slots: slot 0 for isUnusual and slot 1 for dbWeight. A change in
 * either sets its own dirty bit. executeBindings redraws only the group its mask hits: the
 * weightImg icon and background from isUnusual, or the RecyclerView list from dbWeight. A new view
 * model sets bit 0x4, which hits both groups and re-registers both observations.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt;
import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.BPMCircleView;
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewWeightViewModel;

public class ItemOverviewWeightBindingImpl extends ItemOverviewWeightBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 13 by id. Slots 0, 1 and 2 are the root, weightImg and the RecyclerView,
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.overview_weight_circleView, 3);
        sViewsWithIds.put(R.id.weight_title, 4);
        sViewsWithIds.put(R.id.weight_unit, 5);
        sViewsWithIds.put(R.id.weight_data, 6);
        sViewsWithIds.put(R.id.bmi_layout, 7);
        sViewsWithIds.put(R.id.bmi_text_weight, 8);
        sViewsWithIds.put(R.id.bmi_data_weight, 9);
        sViewsWithIds.put(R.id.body_fat_layout, 10);
        sViewsWithIds.put(R.id.body_fat_text, 11);
        sViewsWithIds.put(R.id.body_fat_data_weight, 12);
        sViewsWithIds.put(R.id.no_data_text, 13);
    }

    private final ConstraintLayout mboundView0;

    public ItemOverviewWeightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemOverviewWeightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, one per watched LiveData.
        super(bindingComponent, root, 2
            , (TextView) bindings[9]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (BPMCircleView) bindings[3]
            , (TextView) bindings[6]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.weightImg.setTag(null);
        this.weightRecyclerview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with bit 3 (0x8), which both redraw masks, 0xd and 0xe,
                // include.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only id 11, the view model, is accepted; other ids return false.
        if (11 == variableId) {
            setViewModel((ItemOverviewWeightViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemOverviewWeightViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 (0x4) is in both masks, so a new view model refreshes the image and the list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration below: 0 is isUnusual
        // and 1 is dbWeight.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsUnusual((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDbWeight((LiveData<List<Weight>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsUnusual(MutableLiveData<Boolean> ViewModelIsUnusual, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true reports the change so a rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDbWeight(LiveData<List<Weight>> ViewModelDbWeight, int fieldId) {
        // Same rule as above, but sets bit 1 (0x2) for the weight list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ItemOverviewWeightViewModel viewModel = mViewModel;
        // These defaults apply when no view model is set. Worked case: viewModel null gives
        // isUnusual null, which gives value false and notUnusual true, so the heart circle and
        // blue icon are shown.
        MutableLiveData<Boolean> viewModelIsUnusual = null;
        boolean viewModelIsUnusualGetValue = false;
        boolean notUnusual = false;
        Drawable weightImgBackground = null;
        Drawable weightImgDrawable = null;
        LiveData<List<Weight>> viewModelDbWeight = null;
        List<Weight> viewModelDbWeightGetValue = null;

        // 0xf is any of bits 0 to 3; with none set, nothing below runs.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8. A dbWeight change alone gives 0x2 & 0xd = 0, so the image is
            // left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isUnusual
                        viewModelIsUnusual = viewModel.isUnusual();
                    }
                    // Called even when the value is null, so slot 0 follows whichever view model
                    // is current.
                    updateLiveDataRegistration(0, viewModelIsUnusual);


                    // safeUnbox turns a null Boolean into false, so a missing value counts as not
                    // unusual.
                    if (viewModelIsUnusual != null) {
                        // read viewModel.isUnusual.getValue()
                        viewModelIsUnusualGetValue = ViewDataBinding.safeUnbox(viewModelIsUnusual.getValue());
                    }


                    // read !viewModel.isUnusual.getValue()
                    notUnusual = !viewModelIsUnusualGetValue;
                // Bits 0x10 to 0x80 record which branch was taken, per the flag mapping below.
                // They change only the local copy, not mDirtyFlags.
                if((dirtyFlags & 0xdL) != 0) {
                    if(notUnusual) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // background: heart circle when normal, red circle when unusual
                    weightImgBackground = AppCompatResources.getDrawable(weightImg.getContext(), notUnusual ? R.drawable.overview_heart_circle : R.drawable.overview_love_red_circle);
                    // icon: blue when normal, red when unusual
                    weightImgDrawable = AppCompatResources.getDrawable(weightImg.getContext(), notUnusual ? R.drawable.overview_icon_a_ws_b : R.drawable.overview_icon_a_ws_r);
            }
            // 0xe is 0x2 | 0x4 | 0x8, so an isUnusual change alone skips the list.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dbWeight
                        viewModelDbWeight = viewModel.getDbWeight();
                    }
                    // Slot 1 tracks the current dbWeight LiveData in the same way slot 0 tracks
                    // isUnusual.
                    updateLiveDataRegistration(1, viewModelDbWeight);


                    if (viewModelDbWeight != null) {
                        // read viewModel.dbWeight.getValue()
                        viewModelDbWeightGetValue = viewModelDbWeight.getValue();
                    }
            }
        }
        // Both drawables are set together, so background and icon always match the same notUnusual
        // value.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setBackground(this.weightImg, weightImgBackground);
            ImageViewBindingAdapter.setImageDrawable(this.weightImg, weightImgDrawable);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Passes null when there is no view model or no value yet.
            BindingAdapterKt.bindRecyclerViewWitWeight(this.weightRecyclerview, viewModelDbWeightGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isUnusual
        flag 1 (0x2L): viewModel.dbWeight
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L), flag 6 (0x40L): !viewModel.isUnusual.getValue() is false
        flag 5 (0x20L), flag 7 (0x80L): !viewModel.isUnusual.getValue() is true
    flag mapping end*/
}
