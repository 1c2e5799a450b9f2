/*
 * Abstract binding for item_overview_home_bt_holder, a row that shows a BT record's body
 * temperature. It holds four TextViews and bindable BT and HomeViewModel variables, whose setters
 * the subclass supplies. All inflate and bind overloads go to ViewDataBinding with that layout id.
 * Those without a component argument use DataBindingUtil's default component.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.HomeViewModel;

public abstract class ItemOverviewHomeBtHolderBinding extends ViewDataBinding {
    /**
     * The only view the implementation writes to; it receives bt.bodyTemp through
     * bindDisplayFloat.
     */
    public final TextView dataBodyTempHome;

    public final TextView title;

    public final TextView titleBodyTempHome;

    public final TextView titleTemperatureHome;

    @Bindable
    protected BT mBt;

    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * Views are stored in the order given. The subclass maps them from bindings slots 1, 4, 3 and
     * 2, so adding a view means changing both sides.
     */
    protected ItemOverviewHomeBtHolderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView dataBodyTempHome, TextView title, TextView titleBodyTempHome,
        TextView titleTemperatureHome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataBodyTempHome = dataBodyTempHome;
        this.title = title;
        this.titleBodyTempHome = titleBodyTempHome;
        this.titleTemperatureHome = titleTemperatureHome;
    }

    /**
     * The implementation stores the BT, sets its dirty bit and requests a rebind.
     */
    public abstract void setBt(BT bt);

    public BT getBt() {
        return mBt;
    }

    /**
     * The implementation only stores this value, without marking anything dirty.
     */
    public abstract void setViewModel(HomeViewModel viewModel);

    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    public static ItemOverviewHomeBtHolderBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOverviewHomeBtHolderBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // root is used as the parent, and the view is added to it only when attachToRoot is true.
        return ViewDataBinding.<ItemOverviewHomeBtHolderBinding>inflateInternal(inflater, R.layout.item_overview_home_bt_holder, root, attachToRoot, component);
    }

    public static ItemOverviewHomeBtHolderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOverviewHomeBtHolderBinding inflate(LayoutInflater inflater,
        Object component) {
        // No parent is given, so the inflated root gets no layout params from a container.
        return ViewDataBinding.<ItemOverviewHomeBtHolderBinding>inflateInternal(inflater, R.layout.item_overview_home_bt_holder, null, false, component);
    }

    public static ItemOverviewHomeBtHolderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOverviewHomeBtHolderBinding bind(View view,
        Object component) {
        // The cast holds only for a view inflated from item_overview_home_bt_holder, the layout id
        // bind looks up.
        return (ItemOverviewHomeBtHolderBinding)bind(component, view, R.layout.item_overview_home_bt_holder);
    }
}
