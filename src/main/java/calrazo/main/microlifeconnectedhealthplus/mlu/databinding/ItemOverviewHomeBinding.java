/*
 * Abstract binding for the item_overview_home layout, exposing its RecyclerView and a bindable
 * HomeViewModel. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with that layout id. The overloads without a component argument pass DataBindingUtil's
 * default component. The subclass supplies setViewModel, which stores the model, marks it dirty
 * and requests a rebind.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.HomeViewModel;

public abstract class ItemOverviewHomeBinding extends ViewDataBinding {
    /**
     * Set once in the constructor; the implementation passes the view from bindings slot 1.
     */
    public final RecyclerView homeRecyclerView;

    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; the implementation
     * passes 1, for its LiveData.
     */
    protected ItemOverviewHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView homeRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeRecyclerView = homeRecyclerView;
    }

    public abstract void setViewModel(HomeViewModel viewModel);

    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    public static ItemOverviewHomeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOverviewHomeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.<ItemOverviewHomeBinding>inflateInternal(inflater, R.layout.item_overview_home, root, attachToRoot, component);
    }

    public static ItemOverviewHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOverviewHomeBinding inflate(LayoutInflater inflater,
        Object component) {
        // No parent is given, so the inflated root gets no layout params from a container.
        return ViewDataBinding.<ItemOverviewHomeBinding>inflateInternal(inflater, R.layout.item_overview_home, null, false, component);
    }

    public static ItemOverviewHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOverviewHomeBinding bind(View view, Object component) {
        // The cast holds only if view was inflated from item_overview_home, since bind looks up
        // the binding class by that layout id.
        return (ItemOverviewHomeBinding)bind(component, view, R.layout.item_overview_home);
    }
}
