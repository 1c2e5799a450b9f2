/*
 * Abstract binding for the item_overview_home_bpm_holder layout, which shows a BPM record's date,
 * sys and dia values, pul and note. It exposes nine views as public final fields and two bindable
 * variables, a BPM and a HomeViewModel, whose setters the subclass supplies. All static inflate
 * and bind overloads resolve to ViewDataBinding calls with the same layout id. Those without a
 * component argument use DataBindingUtil's default component.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.HomeViewModel;

public abstract class ItemOverviewHomeBpmHolderBinding extends ViewDataBinding {
    public final TextView bpmDate;

    public final TextView homeSysDia;

    public final TextView homeSysDiaTitle;

    public final ImageView imageBpmHome;

    public final TextView noteHome;

    public final TextView pulTitle;

    public final TextView titleBloodPressure;

    public final TextView titlePul;

    /**
     * Typed as a plain View; the implementation fills it from bindings slot 7.
     */
    public final View transparentMask;

    @Bindable
    protected BPM mBpm;

    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * Each view argument is stored as given. The subclass passes them in this order from its
     * bindings array, so this parameter list and that call must change together.
     */
    protected ItemOverviewHomeBpmHolderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView bpmDate, TextView homeSysDia, TextView homeSysDiaTitle,
        ImageView imageBpmHome, TextView noteHome, TextView pulTitle, TextView titleBloodPressure,
        TextView titlePul, View transparentMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bpmDate = bpmDate;
        this.homeSysDia = homeSysDia;
        this.homeSysDiaTitle = homeSysDiaTitle;
        this.imageBpmHome = imageBpmHome;
        this.noteHome = noteHome;
        this.pulTitle = pulTitle;
        this.titleBloodPressure = titleBloodPressure;
        this.titlePul = titlePul;
        this.transparentMask = transparentMask;
    }

    /**
     * The implementation stores the value, sets its dirty bit and requests a rebind.
     */
    public abstract void setBpm(BPM bpm);

    public BPM getBpm() {
        return mBpm;
    }

    /**
     * The implementation only stores this value; no binding expression in this layout reads it.
     */
    public abstract void setViewModel(HomeViewModel viewModel);

    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    public static ItemOverviewHomeBpmHolderBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOverviewHomeBpmHolderBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // root is used as the parent for layout params; the view is added to it only when
        // attachToRoot is true.
        return ViewDataBinding.<ItemOverviewHomeBpmHolderBinding>inflateInternal(inflater, R.layout.item_overview_home_bpm_holder, root, attachToRoot, component);
    }

    public static ItemOverviewHomeBpmHolderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOverviewHomeBpmHolderBinding inflate(LayoutInflater inflater,
        Object component) {
        return ViewDataBinding.<ItemOverviewHomeBpmHolderBinding>inflateInternal(inflater, R.layout.item_overview_home_bpm_holder, null, false, component);
    }

    public static ItemOverviewHomeBpmHolderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOverviewHomeBpmHolderBinding bind(View view,
        Object component) {
        // The cast holds only for a view inflated from item_overview_home_bpm_holder, the layout
        // id bind uses for its lookup.
        return (ItemOverviewHomeBpmHolderBinding)bind(component, view, R.layout.item_overview_home_bpm_holder);
    }
}
