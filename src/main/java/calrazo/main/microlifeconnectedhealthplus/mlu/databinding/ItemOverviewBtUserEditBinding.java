/*
 * Declares the one image view and the bindable string of the item_overview_bt_user_edit layout. It
 * also has static factories that inflate that layout or bind an existing view of it. setString and
 * the rest of the concrete behaviour live in the subclass. The deprecated overloads take an
 * explicit binding component; the others use the default one.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public abstract class ItemOverviewBtUserEditBinding extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final android.widget.ImageView btEventEdit;
    /**
     * Stored by the subclass's setString. getString returns the last stored value, or null until a
     * value is set.
     */
    @Bindable
    protected java.lang.String mString;

    protected ItemOverviewBtUserEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btEventEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btEventEdit = btEventEdit;
    }

    public abstract void setString(@Nullable java.lang.String String);
    @Nullable
    public java.lang.String getString() {
        return mString;
    }

    @NonNull
    public static ItemOverviewBtUserEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOverviewBtUserEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return (ItemOverviewBtUserEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_overview_bt_user_edit, root, attachToRoot, component);
    }
    @NonNull
    public static ItemOverviewBtUserEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOverviewBtUserEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view comes back unattached.
        return (ItemOverviewBtUserEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_overview_bt_user_edit, null, false, component);
    }
    public static ItemOverviewBtUserEditBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemOverviewBtUserEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to come from item_overview_bt_user_edit, because the result is cast
        // to this type.
        return (ItemOverviewBtUserEditBinding)bind(component, view, R.layout.item_overview_bt_user_edit);
    }
}
