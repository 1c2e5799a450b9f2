/*
 * Abstract binding for the user_event_fragment layout. It holds the toolbar, its icons and title,
 * the patient and date labels, the date button and display, and a CustomEditText for the patient
 * name as final view fields, plus a bindable UserEventViewModel. Subclasses supply the views and
 * setViewModel. The static inflate and bind methods create or attach an instance through
 * ViewDataBinding, using DataBindingUtil's default component when none is given.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.customview.CustomEditText;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventViewModel;

public abstract class UserEventFragmentBinding extends androidx.databinding.ViewDataBinding {

@NonNull
public final ImageView clearName;

@NonNull
public final TextView dateDisplay;

@NonNull
public final TextView dateText;

@NonNull
public final Toolbar eventToolbar;

@NonNull
public final ImageView leftIcon;

/**
 * UserEventFragmentBindingImpl binds this field's text both ways to viewModel.patientName. The
 * other views are only exposed as references.
 */
@NonNull
    public final CustomEditText patientNameInput;

@NonNull
public final TextView patientText;

@NonNull
public final ImageView saveEvent;

@NonNull
public final ImageView selectDateBtn;
    /**
     * Null until setViewModel runs, and getViewModel returns it unchanged.
     */
    @Bindable
    protected UserEventViewModel mViewModel;
@NonNull
public final TextView toolbarTitle;

/**
 * The views must arrive in this parameter order. Several share a type, for example dateDisplay and
 * dateText are both TextView, so swapping them in the subclass would still compile but give each
 * field the wrong view.
 */
protected UserEventFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageView clearName, @NonNull TextView dateDisplay, @NonNull TextView dateText, @NonNull Toolbar eventToolbar, @NonNull ImageView leftIcon, @NonNull CustomEditText patientNameInput, @NonNull TextView patientText, @NonNull ImageView saveEvent, @NonNull ImageView selectDateBtn, @NonNull TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearName = clearName;
        this.dateDisplay = dateDisplay;
        this.dateText = dateText;
        this.eventToolbar = eventToolbar;
        this.leftIcon = leftIcon;
        this.patientNameInput = patientNameInput;
        this.patientText = patientText;
        this.saveEvent = saveEvent;
        this.selectDateBtn = selectDateBtn;
        this.toolbarTitle = toolbarTitle;
    }
    /**
     * The subclass stores the model and schedules the rebind that refreshes patientNameInput.
     */
    public abstract void setViewModel(@Nullable UserEventViewModel ViewModel);

    @Nullable
    public UserEventViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static UserEventFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
            public static UserEventFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates user_event_fragment by resource id and casts the result to this type.
        return (UserEventFragmentBinding) ViewDataBinding.inflateInternal(inflater, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.user_event_fragment,
                    root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UserEventFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
            public static UserEventFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (UserEventFragmentBinding) ViewDataBinding.inflateInternal(inflater, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.user_event_fragment, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from user_event_fragment, this uses the default component.
     */
    public static UserEventFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UserEventFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (UserEventFragmentBinding)bind(bindingComponent, view, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.user_event_fragment);
    }

}
