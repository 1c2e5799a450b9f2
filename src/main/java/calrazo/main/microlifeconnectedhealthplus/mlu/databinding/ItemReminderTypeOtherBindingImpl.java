/*
 * Keeps a CustomEditText and the string in AddReminderViewModel.otherEditText in step, in both
 * directions. A new view model or a change in that LiveData sets bits in mDirtyFlags and asks for
 * a rebind. executeBindings then takes those bits under the lock, moves its observer onto the
 * current LiveData and writes the LiveData's value into the edit text. Typing goes the other way:
 * the watcher installed on a full rebind calls otherEditTextandroidTextAttrChanged, which stores
 * the edit text's current text back into the same LiveData.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public class ItemReminderTypeOtherBindingImpl extends ItemReminderTypeOtherBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings puts the image and the label into slots 2 and 3 of its array. The
        // constructor reads slot 0 as the root layout and slot 1 as the edit text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.other_button_img, 2);
        sViewsWithIds.put(R.id.other_button_text, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Runs on each text change in otherEditText once executeBindings has attached it as the
     * watcher. If the view model or its otherEditText LiveData is null, the typed text is simply
     * not stored anywhere.
     */
    private androidx.databinding.InverseBindingListener otherEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.otherEditText.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(otherEditText);
            // localize variables for thread safety
            // viewModel
            calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.otherEditText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOtherEditText = null;
            // viewModel.otherEditText != null
            boolean viewModelOtherEditTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOtherEditText = viewModel.getOtherEditText();

                viewModelOtherEditTextJavaLangObjectNull = (viewModelOtherEditText) != (null);
                if (viewModelOtherEditTextJavaLangObjectNull) {




                    // MutableLiveData.setValue has to run on the main thread. The new value
                    // reaches onFieldChange and sets bit 0x1, so the next pass writes the same
                    // text back into the view. TextViewBindingAdapter.setText returns early when
                    // the text is unchanged, which stops that round trip from looping.
                    viewModelOtherEditText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // bit 0x1: viewModel.otherEditText changed, bit 0x2: viewModel changed, bit 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ItemReminderTypeOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of slots to fill: the root, the edit text, the image and the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemReminderTypeOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observed object, the otherEditText LiveData,
        // registered under local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.CustomEditText) bindings[1]
            );
        // Clears the tag that marked this view for binding, leaving the tag free for other uses.
        this.otherEditText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 before the first pass, so both the text and the watcher are set up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces any pending bits. Every mask in
                // executeBindings includes 0x4, so a full rebind redoes every step.
                mDirtyFlags = 0x4L;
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
        // 11 is the id that setViewModel reports through notifyPropertyChanged. Any other id
        // leaves the binding untouched and returns false.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read otherEditText again from the new view model.
            // notifyPropertyChanged(11) tells anyone listening on this binding that the variable
            // changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOtherEditText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOtherEditText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOtherEditText, int fieldId) {
        // Field id 0 is a change to the whole LiveData value. Any other id returns false and
        // causes no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside one locked block. Bits set by another thread
            // while views are being written therefore survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOtherEditTextGetValue = null;
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOtherEditText = null;

        // Any of the three bits gets through. For example, dirtyFlags 0x1 (only the text changed)
        // gives 0x1 & 0x7 = 1, so the value is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.otherEditText
                    viewModelOtherEditText = viewModel.getOtherEditText();
                }
                // Moves local id 0 onto the current LiveData. Passing null drops the old observer,
                // and without this call a replaced view model's LiveData would never reach
                // onFieldChange.
                updateLiveDataRegistration(0, viewModelOtherEditText);


                if (viewModelOtherEditText != null) {
                    // read viewModel.otherEditText.getValue()
                    viewModelOtherEditTextGetValue = viewModelOtherEditText.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null value, whether from no view model or from an unset LiveData, is handed to
            // setText as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otherEditText, viewModelOtherEditTextGetValue);
        }
        // The watcher is attached only when bit 0x4 is set. Plain value or view-model changes do
        // not attach it again.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.otherEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, otherEditTextandroidTextAttrChanged);
        }
    }
}
