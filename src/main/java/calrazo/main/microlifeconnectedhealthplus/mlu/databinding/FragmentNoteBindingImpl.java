/*
 * Drives the note screen's views from a NoteViewModel through a bit mask of pending changes.
 * setViewModel, invalidateAll and the LiveData change callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears that mask under a lock and updates only
 * the views whose masks it hits. Note text flows both ways: noteText fills noteEdit, and an
 * inverse listener writes each edit back into the same LiveData. secondCount fills the record-time
 * text, and imageUri is passed to bindImage for noteImage.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.NoteViewModel;

public class FragmentNoteBindingImpl extends FragmentNoteBinding {

    /**
     * There are no included layouts; sViewsWithIds maps each view found by id to its slot in the
     * bindings array, slots 4 to 20, while slots 0 to 3 are found by tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.note_toolbar, 4);
        sViewsWithIds.put(R.id.note_cancel_icon, 5);
        sViewsWithIds.put(R.id.note_toolbar_title, 6);
        sViewsWithIds.put(R.id.save_note, 7);
        sViewsWithIds.put(R.id.note_note_img_clear, 8);
        sViewsWithIds.put(R.id.note_bottom_bar, 9);
        sViewsWithIds.put(R.id.custom_recorfing, 10);
        sViewsWithIds.put(R.id.camera_icon, 11);
        sViewsWithIds.put(R.id.image_icon, 12);
        sViewsWithIds.put(R.id.recording_guideline, 13);
        sViewsWithIds.put(R.id.count_time_layout, 14);
        sViewsWithIds.put(R.id.recording_layout, 15);
        sViewsWithIds.put(R.id.play_icon, 16);
        sViewsWithIds.put(R.id.sound_image, 17);
        sViewsWithIds.put(R.id.recording_time, 18);
        sViewsWithIds.put(R.id.close_recording, 19);
        sViewsWithIds.put(R.id.note_progress_bar, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener noteEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each change to noteEdit's text once setTextWatcher below has installed it; if
        // the view model or its noteText LiveData is null it stores nothing, so edits made before
        // a view model is set are dropped.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getNoteText()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(noteEdit);
            // localize variables for thread safety
            // viewModel
            NoteViewModel viewModel = mViewModel;
            // viewModel.getNoteText()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNoteText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getNoteText() != null
            boolean viewModelNoteTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNoteText = viewModel.getNoteText();

                viewModelNoteTextJavaLangObjectNull = (viewModelNoteText) != (null);
                if (viewModelNoteTextJavaLangObjectNull) {




                    // setValue must be called on the main thread, which holds here because the
                    // watcher fires from the view's own text changes.
                    viewModelNoteText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    public FragmentNoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: index 0 is the root, 1 to 3 are the bound views found by tag, and 4 to 20 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData sources watched, matching the local field ids 0 to 2 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.RecordingImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.CustomEditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            );
        // These views carry binding expressions and were located through their tags; clearing the
        // tags once they are found leaves the tags free for other use.
        this.noteEdit.setTag(null);
        this.noteImage.setTag(null);
        this.noteRecordTimeTxt.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so a later bind call on the same view can find it.
        setRootTag(root);
        // Queues the first full pass, which is also the one that attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of OR-ing into it: 0x10 alone matches every check in
                // executeBindings, so no other bit needs to be set.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11, the same id notifyPropertyChanged uses for the view model, is
        // accepted; any other id returns false so the caller knows nothing was set.
        if (11 == variableId) {
            setViewModel((NoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NoteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every field mask but is not 0x10, so a new view model rereads all
            // three LiveData values and re-registers their observers without reattaching the text
            // watcher.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for noteText, 1 for
        // secondCount, 2 for imageUri; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoteText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondCount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelImageUri((androidx.lifecycle.MutableLiveData<android.net.Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoteText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNoteText, int fieldId) {
        // Only field id 0 sets bit 0x1; returning true tells the base class to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondCount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondCount, int fieldId) {
        // Same as above, with bit 0x2 for the record-time text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageUri(androidx.lifecycle.MutableLiveData<android.net.Uri> ViewModelImageUri, int fieldId) {
        // Same as above, with bit 0x4 for the image.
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
            // The mask is read and zeroed inside the lock, so a change that arrives while the
            // views update sets fresh bits and starts another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNoteTextGetValue = null;
        android.net.Uri viewModelImageUriGetValue = null;
        java.lang.String viewModelSecondCountGetValue = null;
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.NoteViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNoteText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondCount = null;
        androidx.lifecycle.MutableLiveData<android.net.Uri> viewModelImageUri = null;

        // 0x1f covers all five bits; each inner mask is one LiveData bit plus 0x8 and 0x10.
        // Example: after setViewModel the mask is 0x8, and 0x8 AND-ed with 0x19, 0x1a and 0x1c is
        // nonzero each time, so all three values are reloaded.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNoteText()
                        viewModelNoteText = viewModel.getNoteText();
                    }
                    // Called even when the LiveData is null so that any earlier observer on slot 0
                    // is dropped; changes are only delivered once the binding has a lifecycle
                    // owner.
                    updateLiveDataRegistration(0, viewModelNoteText);


                    // A null view model or a null LiveData leaves the value null, and that null
                    // then clears noteEdit's text.
                    if (viewModelNoteText != null) {
                        // read viewModel.getNoteText().getValue()
                        viewModelNoteTextGetValue = viewModelNoteText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSecondCount()
                        viewModelSecondCount = viewModel.getSecondCount();
                    }
                    updateLiveDataRegistration(1, viewModelSecondCount);


                    if (viewModelSecondCount != null) {
                        // read viewModel.getSecondCount().getValue()
                        viewModelSecondCountGetValue = viewModelSecondCount.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getImageUri()
                        viewModelImageUri = viewModel.getImageUri();
                    }
                    updateLiveDataRegistration(2, viewModelImageUri);


                    if (viewModelImageUri != null) {
                        // read viewModel.getImageUri().getValue()
                        viewModelImageUriGetValue = viewModelImageUri.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The adapter skips the update when the text is unchanged, so a value written back by
            // the inverse listener does not loop back into it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteEdit, viewModelNoteTextGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on a full invalidate, so the inverse listener is attached once per
            // invalidateAll and not on every data change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, noteEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Receives null when there is no view model or image Uri; what bindImage shows in that
            // case depends on that adapter.
            calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt.bindImage(this.noteImage, viewModelImageUriGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteRecordTimeTxt, viewModelSecondCountGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.noteText
        flag 1 (0x2L): viewModel.secondCount
        flag 2 (0x4L): viewModel.imageUri
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
