/*
 * Connects the profile screen's layout to a ProfileViewModel. Eight LiveData values from the view
 * model are shown in eight views, and edits in the name input are written back into the view
 * model's nameText. Each LiveData is observed in its own slot, 0 to 7. A change sets the matching
 * bit in mDirtyFlags through onFieldChange, and executeBindings later reads only the flagged
 * values and pushes them to their views. Bit 0x100 marks a new view model and bit 0x200 a full
 * refresh; either one makes every slot be read again.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import de.hdodenhof.circleimageview.CircleImageView;

import calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt;
import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.CustomEditText;
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ProfileViewModel;

/**
 * Every method below reads and changes the shared flag word only inside synchronized(this). This
 * lets LiveData callbacks and setters mark work while a binding pass takes its snapshot.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    /**
     * No included layouts, so mapBindings gets null here and creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; filled once in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root layout, taken from slot 0; it is only kept so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The write-back half of the two-way name binding. executeBindings registers it on the name
     * input, and it runs on each text change.
     */
    @NonNull
    private InverseBindingListener profileNameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The current text is read straight from the input view, so the value pushed is
            // exactly what the user sees.
            String profileNameInputandroidTextAttrChanged = TextViewBindingAdapter.getTextString(profileNameInput);
            // The view model is fetched fresh on every change rather than captured. A model set
            // later through setViewModel is therefore used without reinstalling the watcher.
            ProfileViewModel mViewModel = FragmentProfileBindingImpl.this.mViewModel;
            int mViewModelJavaLangBooleanFalseJavaLangObjectNull = (mViewModel != null ? 1 : 0);
            // With no view model, or with a null nameText, the edit is dropped and nothing is
            // stored.
            if (mViewModelJavaLangBooleanFalseJavaLangObjectNull != 0) {
                MutableLiveData<String> nameTextGetViewModel = mViewModel.getNameText();
                int nameTextGetViewModelJavaLangObjectNull = (nameTextGetViewModel == null ? 0 : 1);
                if (nameTextGetViewModelJavaLangObjectNull != 0) {
                    // Setting the LiveData fires the observer in slot 6, which sets bit 0x40. The
                    // next pass then writes this same text back into the input.
                    nameTextGetViewModel.setValue(profileNameInputandroidTextAttrChanged);
                }
            }
        }
    };
    /**
     * Bits 0 to 7 are one per observed LiveData (0x1 oxygen through 0x80 body fat target), 0x100
     * is a new view model and 0x200 is a full refresh. It starts with every bit set, and the
     * constructor's invalidateAll replaces that with 0x200.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 9 to 90 are found by view id. Slot 0 is the root and slots 1 to 8 are the eight
        // views that get bound values, which gives the 91 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_toolbar, 9);
        sViewsWithIds.put(R.id.toolbar_title, 10);
        sViewsWithIds.put(R.id.profile_left_icon, 11);
        sViewsWithIds.put(R.id.profile_save, 12);
        sViewsWithIds.put(R.id.profile_camera, 13);
        sViewsWithIds.put(R.id.name_top_line, 14);
        sViewsWithIds.put(R.id.profile_name_title, 15);
        sViewsWithIds.put(R.id.profile_name_clear, 16);
        sViewsWithIds.put(R.id.gender_top_line, 17);
        sViewsWithIds.put(R.id.profile_gender_title, 18);
        sViewsWithIds.put(R.id.gender_group_profile, 19);
        sViewsWithIds.put(R.id.male_radio_btn_profile, 20);
        sViewsWithIds.put(R.id.female_radio_btn_profile, 21);
        sViewsWithIds.put(R.id.birth_top_line, 22);
        sViewsWithIds.put(R.id.profile_birth_title, 23);
        sViewsWithIds.put(R.id.height_top_line, 24);
        sViewsWithIds.put(R.id.profile_height_title, 25);
        sViewsWithIds.put(R.id.profile_height_text, 26);
        sViewsWithIds.put(R.id.weight_top_line, 27);
        sViewsWithIds.put(R.id.profile_weight_title, 28);
        sViewsWithIds.put(R.id.profile_weight_text, 29);
        sViewsWithIds.put(R.id.unit_top_line, 30);
        sViewsWithIds.put(R.id.profile_unit_title, 31);
        sViewsWithIds.put(R.id.unit_group_profile, 32);
        sViewsWithIds.put(R.id.metric_radio_btn_profile, 33);
        sViewsWithIds.put(R.id.imperial_radio_btn_profile, 34);
        sViewsWithIds.put(R.id.pressure_unit_top_line, 35);
        sViewsWithIds.put(R.id.profile_pressure_unit_title, 36);
        sViewsWithIds.put(R.id.pressure_unit_group_profile, 37);
        sViewsWithIds.put(R.id.mmhg_radio_btn_profile, 38);
        sViewsWithIds.put(R.id.kpa_radio_btn_profile, 39);
        sViewsWithIds.put(R.id.pressure_unit_bottom_line, 40);
        sViewsWithIds.put(R.id.my_targets_title, 41);
        sViewsWithIds.put(R.id.sys_target_layout, 42);
        sViewsWithIds.put(R.id.systole_top_line, 43);
        sViewsWithIds.put(R.id.profile_systole_title, 44);
        sViewsWithIds.put(R.id.profile_systole_text, 45);
        sViewsWithIds.put(R.id.profile_systole_unit, 46);
        sViewsWithIds.put(R.id.profile_systole_click, 47);
        sViewsWithIds.put(R.id.systole_switch_profile, 48);
        sViewsWithIds.put(R.id.dia_target_layout, 49);
        sViewsWithIds.put(R.id.diastole_top_line, 50);
        sViewsWithIds.put(R.id.profile_diastole_title, 51);
        sViewsWithIds.put(R.id.profile_diastole_text, 52);
        sViewsWithIds.put(R.id.profile_diastole_unit, 53);
        sViewsWithIds.put(R.id.profile_dia_click, 54);
        sViewsWithIds.put(R.id.diastole_switch_profile, 55);
        sViewsWithIds.put(R.id.weight_target_layout, 56);
        sViewsWithIds.put(R.id.weight_top_target_line, 57);
        sViewsWithIds.put(R.id.profile_weight_target_title, 58);
        sViewsWithIds.put(R.id.profile_weight_target_text, 59);
        sViewsWithIds.put(R.id.profile_weight_target_unit, 60);
        sViewsWithIds.put(R.id.profile_weight_click, 61);
        sViewsWithIds.put(R.id.profile_weight_target_switch, 62);
        sViewsWithIds.put(R.id.bmi_target_layout, 63);
        sViewsWithIds.put(R.id.bmi_top_target_line, 64);
        sViewsWithIds.put(R.id.profile_bmi_target_title, 65);
        sViewsWithIds.put(R.id.profile_bmi_click, 66);
        sViewsWithIds.put(R.id.profile_bmi_target_switch, 67);
        sViewsWithIds.put(R.id.body_fat_target_layout, 68);
        sViewsWithIds.put(R.id.body_fat_top_target_line, 69);
        sViewsWithIds.put(R.id.profile_body_fat_target_title, 70);
        sViewsWithIds.put(R.id.profile_body_fat_target_unit, 71);
        sViewsWithIds.put(R.id.profile_body_fat_click, 72);
        sViewsWithIds.put(R.id.profile_body_fat_target_switch, 73);
        sViewsWithIds.put(R.id.oxygen_target_layout, 74);
        sViewsWithIds.put(R.id.oxygen_top_target_line, 75);
        sViewsWithIds.put(R.id.spo_oxygen_target_title, 76);
        sViewsWithIds.put(R.id.oxygen_click, 77);
        sViewsWithIds.put(R.id.oxygen_switch, 78);
        sViewsWithIds.put(R.id.measuring_time_layout, 79);
        sViewsWithIds.put(R.id.spo_measuring_time_top_target_line, 80);
        sViewsWithIds.put(R.id.spo_measuring_time_target_title, 81);
        sViewsWithIds.put(R.id.measuring_time_click, 82);
        sViewsWithIds.put(R.id.measuring_time_switch, 83);
        sViewsWithIds.put(R.id.spo_measuring_time_bottom_target_line, 84);
        sViewsWithIds.put(R.id.date_format_top_target_line, 85);
        sViewsWithIds.put(R.id.profile_date_format_target_title, 86);
        sViewsWithIds.put(R.id.profile_date_format_target_text, 87);
        sViewsWithIds.put(R.id.date_format_bottom_target_line, 88);
        sViewsWithIds.put(R.id.profile_change_password_bt, 89);
        sViewsWithIds.put(R.id.profile_delete_btn, 90);
    }

    /**
     * mapBindings walks the view tree under root and fills a 91-slot array, putting each
     * id-matched view at the slot listed in sViewsWithIds.
     */
    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 91, sIncludes, sViewsWithIds));
    }

    /**
     * Hands each located view to the superclass field of matching type. The 8 passed to super is
     * the count of LiveData slots that executeBindings registers, numbered 0 to 7.
     */
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8, (View) bindings[22], (androidx.constraintlayout.widget.ConstraintLayout) bindings[63], (View) bindings[64], (androidx.constraintlayout.widget.ConstraintLayout) bindings[68], (View) bindings[69], (View) bindings[88], (View) bindings[85], (androidx.constraintlayout.widget.ConstraintLayout) bindings[49], (SwitchCompat) bindings[55], (View) bindings[50], (RadioButton) bindings[21], (RadioGroup) bindings[19], (View) bindings[17], (View) bindings[24], (CircleImageView) bindings[1], (RadioButton) bindings[34], (RadioButton) bindings[39], (RadioButton) bindings[20], (View) bindings[82], (androidx.constraintlayout.widget.ConstraintLayout) bindings[79], (SwitchCompat) bindings[83], (RadioButton) bindings[33], (RadioButton) bindings[38], (TextView) bindings[41], (View) bindings[14], (View) bindings[77], (SwitchCompat) bindings[78], (androidx.constraintlayout.widget.ConstraintLayout) bindings[74], (TextView) bindings[7], (View) bindings[75], (View) bindings[40], (RadioGroup) bindings[37], (View) bindings[35], (TextView) bindings[4], (TextView) bindings[23], (View) bindings[66], (SwitchCompat) bindings[67], (TextView) bindings[5], (TextView) bindings[65], (View) bindings[72], (SwitchCompat) bindings[73], (TextView) bindings[6], (TextView) bindings[70], (TextView) bindings[71], (ImageView) bindings[13], (AppCompatButton) bindings[89], (TextView) bindings[87], (TextView) bindings[86], (AppCompatButton) bindings[90], (View) bindings[54], (TextView) bindings[52], (TextView) bindings[51], (TextView) bindings[53], (TextView) bindings[2], (TextView) bindings[18], (TextView) bindings[26], (TextView) bindings[25], (ImageView) bindings[11], (ImageView) bindings[16], (CustomEditText) bindings[3], (TextView) bindings[15], (TextView) bindings[36], (ImageView) bindings[12], (View) bindings[47], (TextView) bindings[45], (TextView) bindings[44], (TextView) bindings[46], (Toolbar) bindings[9], (TextView) bindings[31], (View) bindings[61], (SwitchCompat) bindings[62], (TextView) bindings[59], (TextView) bindings[58], (TextView) bindings[60], (TextView) bindings[29], (TextView) bindings[28], (View) bindings[84], (TextView) bindings[8], (TextView) bindings[81], (View) bindings[80], (TextView) bindings[76], (androidx.constraintlayout.widget.ConstraintLayout) bindings[42], (SwitchCompat) bindings[48], (View) bindings[43], (TextView) bindings[10], (RadioGroup) bindings[32], (View) bindings[30], (androidx.constraintlayout.widget.ConstraintLayout) bindings[56], (View) bindings[27], (View) bindings[57]);
        // Clears the tags of the root and the eight bound views once they have been located,
        // before setRootTag attaches this binding to the root.
        this.imgProfile.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oxygenTargetText.setTag(null);
        this.profileBirthText.setTag(null);
        this.profileBmiTargetText.setTag(null);
        this.profileBodyFatTargetText.setTag(null);
        this.profileEmail.setTag(null);
        this.profileNameInput.setTag(null);
        this.spoMeasuringTimeTargetText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x200. The name watcher is installed and every view is
        // written, with nulls if no view model has been set yet.
        invalidateAll();
    }

    /**
     * Runs in two phases. First it reads each flagged LiveData from the view model and
     * re-registers its observer. Then it writes each flagged value to its view. A null view model
     * leaves every LiveData and value null, so the views get null text and any earlier observers
     * are dropped.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step. A change that arrives during the
        // pass sets its bit again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelOxygenTextValue = null;
        String viewModelMeasuringTimeTextValue = null;
        Uri viewModelImageUriValue = null;
        MutableLiveData<String> viewModelBirthdayText = null;
        String viewModelBirthdayTextValue = null;
        Profile viewModelProfileValue = null;
        MutableLiveData<Profile> viewModelProfile = null;
        MutableLiveData<String> viewModelTargetBmiText = null;
        String viewModelTargetBmiTextValue = null;
        MutableLiveData<String> viewModelNameText = null;
        String viewModelTargetBodyFatTextValue = null;
        MutableLiveData<String> viewModelTargetBodyFatText = null;
        ProfileViewModel viewModel = this.mViewModel;
        String viewModelGetEmail = null;
        String viewModelNameTextValue = null;
        MutableLiveData<String> viewModelOxygenText = null;
        MutableLiveData<Uri> viewModelImageUri = null;
        MutableLiveData<String> viewModelMeasuringTimeText = null;

        // 0x3ff covers all ten bits; if none is set, the read phase is skipped.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Every read mask is 0x300 plus one slot bit, so a block runs on its own change, on a
            // new view model or on a full refresh. For example, a birthday change sets 0x8, so of
            // all the read blocks only the 0x308 block runs.
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.oxygenText
                    viewModelOxygenText = viewModel.getOxygenText();
                }
                // Moves the observer in slot 0 onto the LiveData now held by the view model.
                // Passing null unregisters the previous one, so a replaced model stops feeding
                // this view.
                updateLiveDataRegistration(0, viewModelOxygenText);


                if (viewModelOxygenText != null) {
                    // read ViewModel.oxygenText.getValue()
                    viewModelOxygenTextValue = viewModelOxygenText.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.measuringTimeText
                    viewModelMeasuringTimeText = viewModel.getMeasuringTimeText();
                }
                // Slot 1 follows the measuring time text the same way; its view is written under
                // the same 0x302 mask further down.
                updateLiveDataRegistration(1, viewModelMeasuringTimeText);


                if (viewModelMeasuringTimeText != null) {
                    // read ViewModel.measuringTimeText.getValue()
                    viewModelMeasuringTimeTextValue = viewModelMeasuringTimeText.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.imageUri
                    viewModelImageUri = viewModel.getImageUri();
                }
                // Slot 2 holds the image URI LiveData; the value may be null and is passed on to
                // bindImage as is.
                updateLiveDataRegistration(2, viewModelImageUri);


                if (viewModelImageUri != null) {
                    // read ViewModel.imageUri.getValue()
                    viewModelImageUriValue = viewModelImageUri.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.birthdayText
                    viewModelBirthdayText = viewModel.getBirthdayText();
                }
                // Slot 3, birthday text, reaches the birth date view under mask 0x308.
                updateLiveDataRegistration(3, viewModelBirthdayText);


                if (viewModelBirthdayText != null) {
                    // read ViewModel.birthdayText.getValue()
                    viewModelBirthdayTextValue = viewModelBirthdayText.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.profile
                    viewModelProfile = viewModel.getProfile();
                }
                // Only the Profile LiveData itself is watched. Changing a field inside the same
                // Profile object does not set bit 0x10 and does not refresh the email view.
                updateLiveDataRegistration(4, viewModelProfile);


                if (viewModelProfile != null) {
                    // read ViewModel.profile.getValue()
                    viewModelProfileValue = viewModelProfile.getValue();
                }


                // The email is read only from a non-null Profile. A null Profile leaves it null,
                // and the email view is then set to null text.
                if (viewModelProfileValue != null) {
                    // read ViewModel.profile.getValue().getEmail()
                    viewModelGetEmail = viewModelProfileValue.getEmail();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.targetBmiText
                    viewModelTargetBmiText = viewModel.getTargetBmiText();
                }
                // Slot 5, BMI target text, updates under mask 0x320.
                updateLiveDataRegistration(5, viewModelTargetBmiText);


                if (viewModelTargetBmiText != null) {
                    // read ViewModel.targetBmiText.getValue()
                    viewModelTargetBmiTextValue = viewModelTargetBmiText.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.nameText
                    viewModelNameText = viewModel.getNameText();
                }
                // Slot 6 is also written by the name input's write-back listener, so the input's
                // own edits come back through here.
                updateLiveDataRegistration(6, viewModelNameText);


                if (viewModelNameText != null) {
                    // read ViewModel.nameText.getValue()
                    viewModelNameTextValue = viewModelNameText.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.targetBodyFatText
                    viewModelTargetBodyFatText = viewModel.getTargetBodyFatText();
                }
                // Slot 7, body fat target text, updates under mask 0x380.
                updateLiveDataRegistration(7, viewModelTargetBodyFatText);


                if (viewModelTargetBodyFatText != null) {
                    // read ViewModel.targetBodyFatText.getValue()
                    viewModelTargetBodyFatTextValue = viewModelTargetBodyFatText.getValue();
                }
            }
        }
        // Each view is written under the same mask its value was read under. A value left null
        // because its block was skipped never overwrites the view.
        if ((dirtyFlags & 0x304L) != 0) {
            // The image view goes through the app's own adapter rather than a text setter, and it
            // receives the raw URI, including null.
            BindingAdapterKt.bindImage(this.imgProfile, viewModelImageUriValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.oxygenTargetText, viewModelOxygenTextValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.profileBirthText, viewModelBirthdayTextValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            TextViewBindingAdapter.setText(this.profileBmiTargetText, viewModelTargetBmiTextValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            TextViewBindingAdapter.setText(this.profileBodyFatTargetText, viewModelTargetBodyFatTextValue);
        }
        // The email is shown one way only; unlike the name, no listener writes edits back.
        if ((0x310L & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.profileEmail, viewModelGetEmail);
        }
        if ((0x340L & dirtyFlags) != 0) {

            // Puts the name text into the input view that the write-back listener reads from.
            TextViewBindingAdapter.setText(this.profileNameInput, viewModelNameTextValue);
        }
        // The watcher is attached only on a full refresh (0x200), not when a new view model is
        // set. This is enough because the listener looks up the current view model itself.
        if ((dirtyFlags & 0x200L) != 0) {

            // The three before, on and after callbacks are null, so only the write-back listener
            // reacts to typing.
            TextViewBindingAdapter.setTextWatcher(this.profileNameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, profileNameInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.spoMeasuringTimeTargetText, viewModelMeasuringTimeTextValue);
        }
    }

    /**
     * Replaces the whole flag word with 0x200 rather than adding to it. Because every read mask
     * includes 0x200, the next pass still reads every slot and also reinstalls the name watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, meaning some value has been marked but not yet pushed to
     * the views.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 11, which is routed to setViewModel. Any other id returns false and
     * leaves this binding unchanged. A value of the wrong type fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The new model (or null) is stored first, then bit 0x100 is set. On the next pass all eight
     * LiveData are fetched from it and re-registered in their slots.
     */
    @Override
    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        // Announces the change under the same id 11 that setVariable accepts, then schedules a
        // pass.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData in one of slots 0 to 7 changes; it routes to the handler
     * for that slot. An unknown slot returns false and marks nothing.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOxygenText((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelMeasuringTimeText((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelImageUri((MutableLiveData<Uri>) object, fieldId);
            case 3:
                return onChangeViewModelBirthdayText((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelProfile((MutableLiveData<Profile>) object, fieldId);
            case 5:
                return onChangeViewModelTargetBmiText((MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeViewModelNameText((MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeViewModelTargetBodyFatText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is the value change of the LiveData. Only that sets bit 0x1 and returns true,
     * which tells the caller a new pass is needed; any other field id is ignored.
     */
    private boolean onChangeViewModelOxygenText(MutableLiveData<String> ViewModelOxygenText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for slot 1: a value change sets 0x2, which feeds the measuring time view.
     */
    private boolean onChangeViewModelMeasuringTimeText(MutableLiveData<String> ViewModelMeasuringTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2: sets 0x4, so the next pass reloads the profile image.
     */
    private boolean onChangeViewModelImageUri(MutableLiveData<Uri> ViewModelImageUri, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3: sets 0x8 for the birth date view.
     */
    private boolean onChangeViewModelBirthdayText(MutableLiveData<String> ViewModelBirthdayText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4: sets 0x10, which refreshes the email view from the new Profile.
     */
    private boolean onChangeViewModelProfile(MutableLiveData<Profile> ViewModelProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5: sets 0x20 for the BMI target view.
     */
    private boolean onChangeViewModelTargetBmiText(MutableLiveData<String> ViewModelTargetBmiText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6: sets 0x40. This also runs after the write-back listener stores typed text, so the
     * input is written once more.
     */
    private boolean onChangeViewModelNameText(MutableLiveData<String> ViewModelNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7: sets 0x80 for the body fat target view.
     */
    private boolean onChangeViewModelTargetBodyFatText(MutableLiveData<String> ViewModelTargetBodyFatText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
}
