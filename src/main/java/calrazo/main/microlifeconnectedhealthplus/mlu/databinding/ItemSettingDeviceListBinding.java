/*
 * Abstract binding for the item_setting_device_list layout. It holds that layout's image,
 * constraint layout and text view as final fields, plus two bindable variables: a SettingViewModel
 * and a Device. Subclasses must supply both setters. The static inflate and bind methods create or
 * attach an instance through ViewDataBinding, using DataBindingUtil's default component when none
 * is given.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.SettingViewModel;

public abstract class ItemSettingDeviceListBinding extends androidx.databinding.ViewDataBinding {

@NonNull
public final ImageView eventNextImg;
    /**
     * Protected so the subclass setter can store it. It stays null until setViewModel or
     * setVariable runs, and getViewModel returns it as is.
     */
    @Bindable
    protected SettingViewModel mViewModel;
    @Bindable
    protected Device mDevice;
@NonNull
public final ConstraintLayout itemEventLayout;

@NonNull
public final TextView textDevice;

/**
 * _localFieldCount is the number of observable objects the subclass tracks. The three views come
 * from the array the subclass maps from the layout, in this parameter order.
 */
protected ItemSettingDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageView eventNextImg, @NonNull ConstraintLayout itemEventLayout, @NonNull TextView textDevice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventNextImg = eventNextImg;
        this.itemEventLayout = itemEventLayout;
        this.textDevice = textDevice;
    }
    public abstract void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.SettingViewModel ViewModel);

    @Nullable
    public calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.SettingViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Implemented by the subclass, which decides whether a new Device schedules any view update.
     */
    public abstract void setDevice(@Nullable Device Device);

    @Nullable
    public Device getDevice() {
        return mDevice;
    }
    @NonNull
    public static ItemSettingDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
            public static ItemSettingDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates item_setting_device_list by resource id and casts the result. The cast holds
        // only if that layout maps to this binding type.
        return (ItemSettingDeviceListBinding) ViewDataBinding.inflateInternal(inflater, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.item_setting_device_list,
                    root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSettingDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
            public static ItemSettingDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemSettingDeviceListBinding) ViewDataBinding.inflateInternal(inflater, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.item_setting_device_list, null, false, bindingComponent);
    }

    /**
     * Expects a view that was already inflated from item_setting_device_list.
     */
    public static ItemSettingDeviceListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSettingDeviceListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemSettingDeviceListBinding)bind(bindingComponent, view, calrazo.main.microlifeconnectedhealthplus.mlu.R.layout.item_setting_device_list);
    }

}
