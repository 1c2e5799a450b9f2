package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.UserEventsDialogViewModel;

/**
 * Base binding for dialog_user_events_edit. It holds final references to the layout's views and to
 * the bindable view model.
 */
public abstract class DialogUserEventsEditBinding extends ViewDataBinding {

  /**
   * Null until setViewModel is called. The subclass rereads it on every binding pass, text change
   * and click, so it can be replaced at any time.
   */
  @Bindable
  protected UserEventsDialogViewModel mViewModel;

  public final android.widget.ImageView clearName;

  public final android.widget.TextView dateText;

  public final android.widget.TextView editDateDisplay;

  public final androidx.appcompat.widget.Toolbar editEventToolbar;

  public final calrazo.main.microlifeconnectedhealthplus.mlu.customview.CustomEditText editPatientNameInput;

  public final android.widget.TextView editPatientText;

  public final android.widget.ImageView leftIcon;

  public final androidx.core.widget.ContentLoadingProgressBar progressbarUserEventDialog;

  public final android.widget.ImageView saveEvent;

  public final android.widget.ImageView selectDateBtn;

  public final android.widget.TextView toolbarTitle;

  /**
   * Arguments arrive positionally from the subclass's bindings array. Reordering these parameters
   * without matching the subclass sends views to the wrong fields.
   */
  protected DialogUserEventsEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView clearName, android.widget.TextView dateText,
      android.widget.TextView editDateDisplay,
      androidx.appcompat.widget.Toolbar editEventToolbar,
      calrazo.main.microlifeconnectedhealthplus.mlu.customview.CustomEditText editPatientNameInput,
      android.widget.TextView editPatientText, android.widget.ImageView leftIcon,
      androidx.core.widget.ContentLoadingProgressBar progressbarUserEventDialog,
      android.widget.ImageView saveEvent, android.widget.ImageView selectDateBtn,
      android.widget.TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearName = clearName;
    this.dateText = dateText;
    this.editDateDisplay = editDateDisplay;
    this.editEventToolbar = editEventToolbar;
    this.editPatientNameInput = editPatientNameInput;
    this.editPatientText = editPatientText;
    this.leftIcon = leftIcon;
    this.progressbarUserEventDialog = progressbarUserEventDialog;
    this.saveEvent = saveEvent;
    this.selectDateBtn = selectDateBtn;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setViewModel(@Nullable UserEventsDialogViewModel viewModel);

  @Nullable
  public UserEventsDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogUserEventsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. A custom component is only reachable through the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserEventsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters for the inflated root.
    return (DialogUserEventsEditBinding)ViewDataBinding.inflateInternal(inflater, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.dialog_user_events_edit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUserEventsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserEventsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return (DialogUserEventsEditBinding)ViewDataBinding.inflateInternal(inflater, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.dialog_user_events_edit, null, false, component);
  }

  public static DialogUserEventsEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUserEventsEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_user_events_edit, because the result is cast to this
    // type.
    return (DialogUserEventsEditBinding)bind(component, view, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.dialog_user_events_edit);
  }
}
