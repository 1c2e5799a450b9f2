/*
 * Two-way binding between the contact edit/add layout and ContactEditOrAddViewModel: contactName
 * and contactEmail fill the two CustomEditText fields, typed text flows back through two
 * InverseBindingListeners, and progressStatus switches saveProgressBar between VISIBLE and GONE.
 * Each LiveData owns a local field slot and a dirty bit (0 progressStatus 0x1, 1 contactEmail 0x2,
 * 2 contactName 0x4), while setViewModel sets 0x8 and invalidateAll sets 0x10. Both of those fall
 * inside every mask that rereads data. executeBindings takes and clears the flags under the lock,
 * rereads only the groups whose bits are set and then writes to the views; the text watchers are
 * attached only on the full-invalidation pass.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentContactEditOrAddBindingImpl extends FragmentContactEditOrAddBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views with no binding expression; slots 0 to 3 (root, name edit, email edit,
        // progress bar) are left out and are reached by their tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.contact_toolbar, 4);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.back_contact, 5);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.toolbar_title, 6);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.save_contact, 7);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.contact_name_title, 8);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.contact_img_clear_name, 9);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.name_bottom_view, 10);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.contact_email_title, 11);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.contact_img_clear_email, 12);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.mail_bottom_view, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener contactEmailEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the email field's text changes: it reads the text as a String and writes it
        // into viewModel.contactEmail.
        @Override
        public void onChange() {
            // Inverse of viewModel.contactEmail.getValue()
            //         is viewModel.contactEmail.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contactEmailEdit);
            // localize variables for thread safety
            // viewModel.contactEmail.setValue((java.lang.String) callbackArg_0)
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContactEmail = null;
            // viewModel
            calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactEditOrAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.contactEmail != null
            boolean viewModelContactEmailJavaLangObjectNull = false;



            // If the model or its contactEmail LiveData is missing, the typed text is dropped and
            // nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContactEmail = viewModel.getContactEmail();

                viewModelContactEmailJavaLangObjectNull = (viewModelContactEmail) != (null);
                if (viewModelContactEmailJavaLangObjectNull) {




                    // The write marks bit 0x2 through onChangeViewModelContactEmail, so the next
                    // pass writes the same text back; TextViewBindingAdapter.setText skips text
                    // that is already equal, which stops the loop.
                    viewModelContactEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener contactNameEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Mirrors the email listener for the name field, writing into viewModel.contactName; the
        // write then marks bit 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.contactName.getValue()
            //         is viewModel.contactName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contactNameEdit);
            // localize variables for thread safety
            // viewModel.contactName.setValue((java.lang.String) callbackArg_0)
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContactName = null;
            // viewModel
            calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactEditOrAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.contactName != null
            boolean viewModelContactNameJavaLangObjectNull = false;



            // A null model or a null contactName LiveData drops the edit silently.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContactName = viewModel.getContactName();

                viewModelContactNameJavaLangObjectNull = (viewModelContactName) != (null);
                if (viewModelContactNameJavaLangObjectNull) {




                    viewModelContactName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressStatus
        flag 1 (0x2L): viewModel.contactEmail
        flag 2 (0x4L): viewModel.contactName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    public FragmentContactEditOrAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the bindings array size, one past the highest slot, 13, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentContactEditOrAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, one for each LiveData handled in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[5]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.CustomEditText) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.CustomEditText) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.contactEmailEdit.setTag(null);
        this.contactNameEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveProgressBar.setTag(null);
        setRootTag(root);
        // Sets 0x10, which lies inside the masks 0x19, 0x1a and 0x1c and is the only bit that
        // attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x10 alone still makes every binding run.
                mDirtyFlags = 0x10L;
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
        // 11 is the variable id for viewModel; any other id reports false and changes nothing.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactEditOrAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactEditOrAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies inside all three group masks, so a new model rereads and re-registers all
            // three LiveData fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers match the slots passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelContactEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelContactName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgressStatus, int fieldId) {
        // Only fieldId 0 counts as a value change; other ids return false and schedule no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContactEmail, int fieldId) {
        // Marks only the email group (0x2), so the next pass skips progressStatus and the name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContactName, int fieldId) {
        // Marks only the name group (0x4).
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
        synchronized(this) {
            // Copying and clearing under the lock lets a change that arrives mid-pass raise bits
            // for the next pass rather than be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContactEmailGetValue = null;
        java.lang.String viewModelContactNameGetValue = null;
        int viewModelProgressStatusViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelProgressStatusGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProgressStatusGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProgressStatus = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContactEmail = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContactName = null;
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactEditOrAddViewModel mViewModel = this.mViewModel;

        // 0x1f is any of the five bits; with none set, no data is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is progressStatus (0x1), viewModel (0x8) and full invalidation (0x10); for
            // example, an email edit alone (0x2) skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.progressStatus
                        viewModelProgressStatus = mViewModel.getProgressStatus();
                    }
                    updateLiveDataRegistration(0, viewModelProgressStatus);


                    // A null LiveData or null value leaves the Boolean null, and safeUnbox then
                    // gives false, so the bar ends up GONE.
                    if (viewModelProgressStatus != null) {
                        // read mViewModel.progressStatus.getValue()
                        viewModelProgressStatusGetValue = viewModelProgressStatus.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.progressStatus.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProgressStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressStatusGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressStatusGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.progressStatus.getValue()) ? View.VISIBLE : View.GONE
                    viewModelProgressStatusViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelProgressStatusGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // 0x1a is contactEmail (0x2), viewModel and full invalidation.
                if ((dirtyFlags & 0x1aL) != 0)
                    {

                            if (mViewModel != null) {
                                // read mViewModel.contactEmail
                                viewModelContactEmail = mViewModel.getContactEmail();
                            }
                            // Registering even a null LiveData replaces the observer held for slot
                            // 1, so an old model's email no longer triggers rebinds.
                            updateLiveDataRegistration(1, viewModelContactEmail);


                            if (viewModelContactEmail != null) {
                                // read mViewModel.contactEmail.getValue()
                                viewModelContactEmailGetValue = viewModelContactEmail.getValue();
                            }
                    }
                // 0x1c is contactName (0x4), viewModel and full invalidation.
                if ((dirtyFlags & 0x1cL) != 0)
                    {

                            if (mViewModel != null)
                                {
                                // read mViewModel.contactName
                                viewModelContactName = mViewModel.getContactName();
                            }
                            updateLiveDataRegistration(2, viewModelContactName);


                            if (viewModelContactName != null)
                                {
                                // read mViewModel.contactName.getValue()
                                viewModelContactNameGetValue = viewModelContactName.getValue();
                            }
                    }
        }
        // The email text is written with the same mask under which it was read, so the value is
        // never a stale null from a skipped read.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactEmailEdit, viewModelContactEmailGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the after-change inverse listener is installed; this happens on the
            // full-invalidation pass, after the email text has been set.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactEmailEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contactEmailEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contactNameEditandroidTextAttrChanged);
        }
        // Uses the same 0x1c mask as the name read above.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactNameEdit, viewModelContactNameGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // VISIBLE when progressStatus is true and GONE otherwise, including when it is null.
            this.saveProgressBar.setVisibility(viewModelProgressStatusViewVISIBLEViewGONE);
        }
    }
}
