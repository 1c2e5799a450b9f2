/*
 * Holds typed references to the views of the fragment_profile layout that this class names, plus
 * the ProfileViewModel that the layout's binding expressions read. A caller gets an instance from
 * one of the static inflate methods, which build the view tree from R.layout.fragment_profile, or
 * from bind, which wraps a tree that already exists. Both paths end in ViewDataBinding, which must
 * return a concrete subclass because this class is abstract, and that subclass hands each view to
 * the protected constructor. After that the caller attaches a model with setViewModel, and
 * getViewModel returns whatever model is stored. The view fields are final and set once, so for
 * the life of the binding each one keeps pointing at the same view.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.CustomEditText;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ProfileViewModel;

/**
 * Abstract because setViewModel is left to a subclass that pushes model values into these views.
 * The constructor is protected, so callers never build an instance directly and must go through
 * inflate or bind.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * Fields typed as plain View, like this one, expose only View methods such as setVisibility or
   * setOnClickListener unless the caller casts them to a more specific widget class.
   */
  @NonNull
  public final View birthTopLine;

  /**
   * Because this is a ConstraintLayout container, calling setVisibility(View.GONE) on it hides all
   * of its children at once. The other target layouts behave the same way.
   */
  @NonNull
  public final ConstraintLayout bmiTargetLayout;

  @NonNull
  public final View bmiTopTargetLine;

  @NonNull
  public final ConstraintLayout bodyFatTargetLayout;

  @NonNull
  public final View bodyFatTopTargetLine;

  @NonNull
  public final View dateFormatBottomTargetLine;

  @NonNull
  public final View dateFormatTopTargetLine;

  @NonNull
  public final ConstraintLayout diaTargetLayout;

  /**
   * Like every SwitchCompat field here, its state is read with isChecked and watched with
   * setOnCheckedChangeListener. Calling setChecked from code also fires that listener, so a
   * listener that saves settings runs during programmatic updates too.
   */
  @NonNull
  public final SwitchCompat diastoleSwitchProfile;

  @NonNull
  public final View diastoleTopLine;

  @NonNull
  public final RadioButton femaleRadioBtnProfile;

  /**
   * For this and the other RadioGroup fields, getCheckedRadioButtonId returns -1 while no button
   * in the group is checked. Code that maps the selection to a value must therefore handle that
   * case.
   */
  @NonNull
  public final RadioGroup genderGroupProfile;

  @NonNull
  public final View genderTopLine;

  @NonNull
  public final View heightTopLine;

  /**
   * CircleImageView extends ImageView, so the usual setImageBitmap and setImageResource calls work
   * on it.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final RadioButton imperialRadioBtnProfile;

  @NonNull
  public final RadioButton kpaRadioBtnProfile;

  @NonNull
  public final RadioButton maleRadioBtnProfile;

  @NonNull
  public final View measuringTimeClick;

  @NonNull
  public final ConstraintLayout measuringTimeLayout;

  @NonNull
  public final SwitchCompat measuringTimeSwitch;

  @NonNull
  public final RadioButton metricRadioBtnProfile;

  @NonNull
  public final RadioButton mmhgRadioBtnProfile;

  @NonNull
  public final TextView myTargetsTitle;

  @NonNull
  public final View nameTopLine;

  @NonNull
  public final View oxygenClick;

  @NonNull
  public final SwitchCompat oxygenSwitch;

  @NonNull
  public final ConstraintLayout oxygenTargetLayout;

  @NonNull
  public final TextView oxygenTargetText;

  @NonNull
  public final View oxygenTopTargetLine;

  @NonNull
  public final View pressureUnitBottomLine;

  @NonNull
  public final RadioGroup pressureUnitGroupProfile;

  @NonNull
  public final View pressureUnitTopLine;

  @NonNull
  public final TextView profileBirthText;

  @NonNull
  public final TextView profileBirthTitle;

  @NonNull
  public final View profileBmiClick;

  @NonNull
  public final SwitchCompat profileBmiTargetSwitch;

  @NonNull
  public final TextView profileBmiTargetText;

  @NonNull
  public final TextView profileBmiTargetTitle;

  @NonNull
  public final View profileBodyFatClick;

  @NonNull
  public final SwitchCompat profileBodyFatTargetSwitch;

  @NonNull
  public final TextView profileBodyFatTargetText;

  @NonNull
  public final TextView profileBodyFatTargetTitle;

  @NonNull
  public final TextView profileBodyFatTargetUnit;

  @NonNull
  public final ImageView profileCamera;

  @NonNull
  public final AppCompatButton profileChangePasswordBt;

  @NonNull
  public final TextView profileDateFormatTargetText;

  @NonNull
  public final TextView profileDateFormatTargetTitle;

  @NonNull
  public final AppCompatButton profileDeleteBtn;

  @NonNull
  public final View profileDiaClick;

  @NonNull
  public final TextView profileDiastoleText;

  @NonNull
  public final TextView profileDiastoleTitle;

  @NonNull
  public final TextView profileDiastoleUnit;

  @NonNull
  public final TextView profileEmail;

  @NonNull
  public final TextView profileGenderTitle;

  @NonNull
  public final TextView profileHeightText;

  @NonNull
  public final TextView profileHeightTitle;

  @NonNull
  public final ImageView profileLeftIcon;

  @NonNull
  public final ImageView profileNameClear;

  @NonNull
  public final CustomEditText profileNameInput;

  @NonNull
  public final TextView profileNameTitle;

  @NonNull
  public final TextView profilePressureUnitTitle;

  @NonNull
  public final ImageView profileSave;

  @NonNull
  public final View profileSystoleClick;

  @NonNull
  public final TextView profileSystoleText;

  @NonNull
  public final TextView profileSystoleTitle;

  @NonNull
  public final TextView profileSystoleUnit;

  /**
   * This is the androidx Toolbar rather than the platform one, which is why an AppCompatActivity's
   * setSupportActionBar accepts it.
   */
  @NonNull
  public final Toolbar profileToolbar;

  @NonNull
  public final TextView profileUnitTitle;

  @NonNull
  public final View profileWeightClick;

  @NonNull
  public final SwitchCompat profileWeightTargetSwitch;

  @NonNull
  public final TextView profileWeightTargetText;

  @NonNull
  public final TextView profileWeightTargetTitle;

  @NonNull
  public final TextView profileWeightTargetUnit;

  @NonNull
  public final TextView profileWeightText;

  @NonNull
  public final TextView profileWeightTitle;

  @NonNull
  public final View spoMeasuringTimeBottomTargetLine;

  @NonNull
  public final TextView spoMeasuringTimeTargetText;

  @NonNull
  public final TextView spoMeasuringTimeTargetTitle;

  @NonNull
  public final View spoMeasuringTimeTopTargetLine;

  @NonNull
  public final TextView spoOxygenTargetTitle;

  @NonNull
  public final ConstraintLayout sysTargetLayout;

  @NonNull
  public final SwitchCompat systoleSwitchProfile;

  @NonNull
  public final View systoleTopLine;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RadioGroup unitGroupProfile;

  @NonNull
  public final View unitTopLine;

  @NonNull
  public final ConstraintLayout weightTargetLayout;

  @NonNull
  public final View weightTopLine;

  @NonNull
  public final View weightTopTargetLine;

  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * Receives each view after ViewDataBinding has located it in the inflated tree. The arguments
   * must arrive in exactly this order: many parameters share a type, such as View or TextView, so
   * a swapped pair would still compile but would bind the wrong views. _localFieldCount only
   * passes through to the base class.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View birthTopLine, ConstraintLayout bmiTargetLayout, View bmiTopTargetLine,
      ConstraintLayout bodyFatTargetLayout, View bodyFatTopTargetLine,
      View dateFormatBottomTargetLine, View dateFormatTopTargetLine, ConstraintLayout diaTargetLayout,
      SwitchCompat diastoleSwitchProfile, View diastoleTopLine, RadioButton femaleRadioBtnProfile,
      RadioGroup genderGroupProfile, View genderTopLine, View heightTopLine,
      CircleImageView imgProfile, RadioButton imperialRadioBtnProfile,
      RadioButton kpaRadioBtnProfile, RadioButton maleRadioBtnProfile, View measuringTimeClick,
      ConstraintLayout measuringTimeLayout, SwitchCompat measuringTimeSwitch,
      RadioButton metricRadioBtnProfile, RadioButton mmhgRadioBtnProfile, TextView myTargetsTitle,
      View nameTopLine, View oxygenClick, SwitchCompat oxygenSwitch,
      ConstraintLayout oxygenTargetLayout, TextView oxygenTargetText, View oxygenTopTargetLine,
      View pressureUnitBottomLine, RadioGroup pressureUnitGroupProfile, View pressureUnitTopLine,
      TextView profileBirthText, TextView profileBirthTitle, View profileBmiClick,
      SwitchCompat profileBmiTargetSwitch, TextView profileBmiTargetText,
      TextView profileBmiTargetTitle, View profileBodyFatClick,
      SwitchCompat profileBodyFatTargetSwitch, TextView profileBodyFatTargetText,
      TextView profileBodyFatTargetTitle, TextView profileBodyFatTargetUnit,
      ImageView profileCamera, AppCompatButton profileChangePasswordBt,
      TextView profileDateFormatTargetText, TextView profileDateFormatTargetTitle,
      AppCompatButton profileDeleteBtn, View profileDiaClick, TextView profileDiastoleText,
      TextView profileDiastoleTitle, TextView profileDiastoleUnit, TextView profileEmail,
      TextView profileGenderTitle, TextView profileHeightText, TextView profileHeightTitle,
      ImageView profileLeftIcon, ImageView profileNameClear, CustomEditText profileNameInput,
      TextView profileNameTitle, TextView profilePressureUnitTitle, ImageView profileSave,
      View profileSystoleClick, TextView profileSystoleText, TextView profileSystoleTitle,
      TextView profileSystoleUnit, Toolbar profileToolbar, TextView profileUnitTitle,
      View profileWeightClick, SwitchCompat profileWeightTargetSwitch,
      TextView profileWeightTargetText, TextView profileWeightTargetTitle,
      TextView profileWeightTargetUnit, TextView profileWeightText, TextView profileWeightTitle,
      View spoMeasuringTimeBottomTargetLine, TextView spoMeasuringTimeTargetText,
      TextView spoMeasuringTimeTargetTitle, View spoMeasuringTimeTopTargetLine,
      TextView spoOxygenTargetTitle, ConstraintLayout sysTargetLayout,
      SwitchCompat systoleSwitchProfile, View systoleTopLine, TextView toolbarTitle,
      RadioGroup unitGroupProfile, View unitTopLine, ConstraintLayout weightTargetLayout,
      View weightTopLine, View weightTopTargetLine) {
    // By Java rules the super call runs first. It stores the binding component and root view, and
    // it uses _localFieldCount to size the slots that track observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each line copies one argument into its final field. Those fields can be assigned only here,
    // so a view that should be exposed needs both a constructor parameter and an assignment.
    this.birthTopLine = birthTopLine;
    this.bmiTargetLayout = bmiTargetLayout;
    this.bmiTopTargetLine = bmiTopTargetLine;
    this.bodyFatTargetLayout = bodyFatTargetLayout;
    this.bodyFatTopTargetLine = bodyFatTopTargetLine;
    this.dateFormatBottomTargetLine = dateFormatBottomTargetLine;
    this.dateFormatTopTargetLine = dateFormatTopTargetLine;
    this.diaTargetLayout = diaTargetLayout;
    this.diastoleSwitchProfile = diastoleSwitchProfile;
    this.diastoleTopLine = diastoleTopLine;
    this.femaleRadioBtnProfile = femaleRadioBtnProfile;
    this.genderGroupProfile = genderGroupProfile;
    this.genderTopLine = genderTopLine;
    this.heightTopLine = heightTopLine;
    this.imgProfile = imgProfile;
    this.imperialRadioBtnProfile = imperialRadioBtnProfile;
    this.kpaRadioBtnProfile = kpaRadioBtnProfile;
    this.maleRadioBtnProfile = maleRadioBtnProfile;
    this.measuringTimeClick = measuringTimeClick;
    this.measuringTimeLayout = measuringTimeLayout;
    this.measuringTimeSwitch = measuringTimeSwitch;
    this.metricRadioBtnProfile = metricRadioBtnProfile;
    this.mmhgRadioBtnProfile = mmhgRadioBtnProfile;
    this.myTargetsTitle = myTargetsTitle;
    this.nameTopLine = nameTopLine;
    this.oxygenClick = oxygenClick;
    this.oxygenSwitch = oxygenSwitch;
    this.oxygenTargetLayout = oxygenTargetLayout;
    this.oxygenTargetText = oxygenTargetText;
    this.oxygenTopTargetLine = oxygenTopTargetLine;
    this.pressureUnitBottomLine = pressureUnitBottomLine;
    this.pressureUnitGroupProfile = pressureUnitGroupProfile;
    this.pressureUnitTopLine = pressureUnitTopLine;
    this.profileBirthText = profileBirthText;
    this.profileBirthTitle = profileBirthTitle;
    this.profileBmiClick = profileBmiClick;
    this.profileBmiTargetSwitch = profileBmiTargetSwitch;
    this.profileBmiTargetText = profileBmiTargetText;
    this.profileBmiTargetTitle = profileBmiTargetTitle;
    this.profileBodyFatClick = profileBodyFatClick;
    this.profileBodyFatTargetSwitch = profileBodyFatTargetSwitch;
    this.profileBodyFatTargetText = profileBodyFatTargetText;
    this.profileBodyFatTargetTitle = profileBodyFatTargetTitle;
    this.profileBodyFatTargetUnit = profileBodyFatTargetUnit;
    this.profileCamera = profileCamera;
    this.profileChangePasswordBt = profileChangePasswordBt;
    this.profileDateFormatTargetText = profileDateFormatTargetText;
    this.profileDateFormatTargetTitle = profileDateFormatTargetTitle;
    this.profileDeleteBtn = profileDeleteBtn;
    this.profileDiaClick = profileDiaClick;
    this.profileDiastoleText = profileDiastoleText;
    this.profileDiastoleTitle = profileDiastoleTitle;
    this.profileDiastoleUnit = profileDiastoleUnit;
    this.profileEmail = profileEmail;
    this.profileGenderTitle = profileGenderTitle;
    this.profileHeightText = profileHeightText;
    this.profileHeightTitle = profileHeightTitle;
    this.profileLeftIcon = profileLeftIcon;
    this.profileNameClear = profileNameClear;
    this.profileNameInput = profileNameInput;
    this.profileNameTitle = profileNameTitle;
    this.profilePressureUnitTitle = profilePressureUnitTitle;
    this.profileSave = profileSave;
    this.profileSystoleClick = profileSystoleClick;
    this.profileSystoleText = profileSystoleText;
    this.profileSystoleTitle = profileSystoleTitle;
    this.profileSystoleUnit = profileSystoleUnit;
    this.profileToolbar = profileToolbar;
    this.profileUnitTitle = profileUnitTitle;
    this.profileWeightClick = profileWeightClick;
    this.profileWeightTargetSwitch = profileWeightTargetSwitch;
    this.profileWeightTargetText = profileWeightTargetText;
    this.profileWeightTargetTitle = profileWeightTargetTitle;
    this.profileWeightTargetUnit = profileWeightTargetUnit;
    this.profileWeightText = profileWeightText;
    this.profileWeightTitle = profileWeightTitle;
    this.spoMeasuringTimeBottomTargetLine = spoMeasuringTimeBottomTargetLine;
    this.spoMeasuringTimeTargetText = spoMeasuringTimeTargetText;
    this.spoMeasuringTimeTargetTitle = spoMeasuringTimeTargetTitle;
    this.spoMeasuringTimeTopTargetLine = spoMeasuringTimeTopTargetLine;
    this.spoOxygenTargetTitle = spoOxygenTargetTitle;
    this.sysTargetLayout = sysTargetLayout;
    this.systoleSwitchProfile = systoleSwitchProfile;
    this.systoleTopLine = systoleTopLine;
    this.toolbarTitle = toolbarTitle;
    this.unitGroupProfile = unitGroupProfile;
    this.unitTopLine = unitTopLine;
    this.weightTargetLayout = weightTargetLayout;
    this.weightTopLine = weightTopLine;
    this.weightTopTargetLine = weightTopTargetLine;
  }

  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    // Returns the stored field as is, so it is null until setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up DataBindingUtil's default component, which is null unless the app installed one
    // with setDefaultComponent, and delegates to the four-argument overload. When attachToRoot is
    // true the new tree is added to root; when it is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_profile, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always passes R.layout.fragment_profile, so this method cannot inflate a different layout.
    // The component argument is typed as Object and is passed through unchanged.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the same default-component lookup as the three-argument inflate, then calls the
    // overload that has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_profile, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated root gets no layout parameters
    // from a container and is not attached anywhere. The caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  /**
   * Inflates nothing; it expects a view that already came from fragment_profile and reuses the
   * default component, just as inflate does.
   */
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for this view under the fragment_profile layout id
    // and returns it as the base ViewDataBinding type, which is why the cast is needed.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
