/*
 * Declares the btEventList text view of the item_overview_bt_user_event layout and two bindable
 * variables, a view model and a BTUserEvent. It also has static factories that inflate that layout
 * or bind an existing view of it. Both setters are abstract, so storing the values and any view
 * updates are left to the concrete subclass. The getters return the stored fields, which are null
 * until set.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public abstract class ItemOverviewBtUserEventBinding extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final android.widget.TextView btEventList;
    @Bindable
    protected calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel mViewModel;
    /**
     * Holds a BTUserEvent, reached through setBt and getBt.
     */
    @Bindable
    protected calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent mBt;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
     */
    protected ItemOverviewBtUserEventBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btEventList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btEventList = btEventList;
    }

    public abstract void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel ViewModel);
    @Nullable
    public calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setBt(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent Bt);
    @Nullable
    public calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent getBt() {
        return mBt;
    }

    @NonNull
    public static ItemOverviewBtUserEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component, which avoids the deprecated overload's
        // explicit one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOverviewBtUserEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Loads item_overview_bt_user_event into root when attachToRoot is true. Otherwise root
        // only supplies layout parameters.
        return (ItemOverviewBtUserEventBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_overview_bt_user_event, root, attachToRoot, component);
    }
    @NonNull
    public static ItemOverviewBtUserEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOverviewBtUserEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller has to attach the returned root view.
        return (ItemOverviewBtUserEventBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_overview_bt_user_event, null, false, component);
    }
    public static ItemOverviewBtUserEventBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemOverviewBtUserEventBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to come from item_overview_bt_user_event, because the result is
        // cast to this type.
        return (ItemOverviewBtUserEventBinding)bind(component, view, R.layout.item_overview_bt_user_event);
    }
}
