/*
 * Declares typed references to the views of the item_overview_bt layout and a bindable
 * ItemOverviewBTViewModel. Every inflate and bind factory routes through
 * ViewDataBinding.inflateInternal or bind with that layout id, which produces the concrete
 * subclass. That subclass's constructor fills each final field once. The view model is stored in
 * mViewModel but assigned only through the abstract setViewModel, so the subclass decides what a
 * new view model triggers. getViewModel returns the last value set, or null before that.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public abstract class ItemOverviewBtBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addBtFirstData;
    @NonNull
    public final android.widget.ImageView btCircle;
    @NonNull
    public final android.widget.TextView btData;
    @NonNull
    public final android.widget.TextView btGuide;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout btLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout btNoDataLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView btRecyclerview;
    @NonNull
    public final android.widget.TextView btUnit;
    @NonNull
    public final android.widget.ImageView noBtImg;
    @NonNull
    public final android.widget.TextView noDataText;
    /**
     * Uses the same BPMCircleView type as the blood-pressure card.
     */
    @NonNull
    public final calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.BPMCircleView overviewBtCircleView;
    @NonNull
    public final android.widget.TextView temTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView userEventRecyclerview;
    @Bindable
    protected calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel mViewModel;

    /**
     * The view parameters follow the alphabetical field order. Two ConstraintLayouts and two
     * RecyclerViews sit in this list, and passing either pair in swapped order compiles and raises
     * no cast error, but binds the wrong view to each field.
     */
    protected ItemOverviewBtBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton addBtFirstData
        , android.widget.ImageView btCircle
        , android.widget.TextView btData
        , android.widget.TextView btGuide
        , androidx.constraintlayout.widget.ConstraintLayout btLayout
        , androidx.constraintlayout.widget.ConstraintLayout btNoDataLayout
        , androidx.recyclerview.widget.RecyclerView btRecyclerview
        , android.widget.TextView btUnit
        , android.widget.ImageView noBtImg
        , android.widget.TextView noDataText
        , calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.BPMCircleView overviewBtCircleView
        , android.widget.TextView temTitle
        , androidx.recyclerview.widget.RecyclerView userEventRecyclerview
    ) {
        // _localFieldCount is chosen by the subclass and sizes the observer slots ViewDataBinding
        // keeps for observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.addBtFirstData = addBtFirstData;
        this.btCircle = btCircle;
        this.btData = btData;
        this.btGuide = btGuide;
        this.btLayout = btLayout;
        this.btNoDataLayout = btNoDataLayout;
        this.btRecyclerview = btRecyclerview;
        this.btUnit = btUnit;
        this.noBtImg = noBtImg;
        this.noDataText = noDataText;
        this.overviewBtCircleView = overviewBtCircleView;
        this.temTitle = temTitle;
        this.userEventRecyclerview = userEventRecyclerview;
    }

    public abstract void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel ViewModel);
    @Nullable
    public calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the process-wide default binding component; pass attachToRoot false when a parent such
     * as a RecyclerView attaches the view itself.
     */
    @NonNull
    public static ItemOverviewBtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The deprecated overloads take an explicit component; the non-deprecated ones forward here
     * with DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    public static ItemOverviewBtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemOverviewBtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_overview_bt, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment, so the root's XML layout_ attributes have no
     * parent to build LayoutParams from.
     */
    @NonNull
    public static ItemOverviewBtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemOverviewBtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemOverviewBtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_overview_bt, null, false, component);
    }
    /**
     * Wraps a view that is already inflated; the view must come from item_overview_bt, since that
     * layout id selects the binding class that is built.
     */
    @NonNull
    public static ItemOverviewBtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemOverviewBtBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOverviewBtBinding)bind(component, view, R.layout.item_overview_bt);
    }
}
