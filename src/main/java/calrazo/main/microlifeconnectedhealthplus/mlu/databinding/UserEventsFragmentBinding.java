/*
 * Abstract binding for the user_events_fragment layout. It holds that layout's floating add button
 * and RecyclerView as final fields, plus a bindable UserEventsViewModel whose setter subclasses
 * implement. The static inflate and bind methods create or attach instances through
 * ViewDataBinding, using DataBindingUtil's default component when none is given.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventsViewModel;

public abstract class UserEventsFragmentBinding extends androidx.databinding.ViewDataBinding {

/**
 * Exposed so the caller can attach a click handler. No binding shown here sets it up.
 */
@NonNull
public final FloatingActionButton overviewAddEventBtn;
    /**
     * Protected so the subclass setter can store it. It is null until setViewModel runs, and
     * getViewModel returns it as is.
     */
    @Bindable
    protected UserEventsViewModel mViewModel;
@NonNull
public final RecyclerView userEventsRecyclerview;

/**
 * _localFieldCount is the number of observables the subclass tracks. The button and the list
 * arrive from the subclass's mapped views, in this order.
 */
protected UserEventsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull FloatingActionButton overviewAddEventBtn, @NonNull RecyclerView userEventsRecyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overviewAddEventBtn = overviewAddEventBtn;
        this.userEventsRecyclerview = userEventsRecyclerview;
    }
    /**
     * The subclass decides whether storing a new model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable UserEventsViewModel ViewModel);

    @Nullable
    public UserEventsViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static UserEventsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
            public static UserEventsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates user_events_fragment by resource id and casts the result to this type.
        return (UserEventsFragmentBinding) ViewDataBinding.inflateInternal(inflater, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.user_events_fragment,
                    root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UserEventsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
            public static UserEventsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (UserEventsFragmentBinding) ViewDataBinding.inflateInternal(inflater, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.user_events_fragment, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from user_events_fragment, this uses the default component.
     */
    public static UserEventsFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UserEventsFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (UserEventsFragmentBinding)bind(bindingComponent, view, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.user_events_fragment);
    }

}
