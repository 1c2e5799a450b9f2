/*
 * Declares the binding for the BT history layout: it holds final references to twenty-one views
 * and a nullable HistoryBTViewModel. The protected constructor receives the views from a subclass,
 * which also implements setViewModel. The static inflate and bind methods all resolve to
 * R.layout.fragment_history_bt, either inflating it or attaching to an existing view. Callers
 * reach views directly through the public fields and the view model through getViewModel.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bt.BTChart;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bt.HistoryBTAverageCircle;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryBTViewModel;

public abstract class FragmentHistoryBtBinding extends ViewDataBinding {
	@Bindable
	@Nullable
	protected HistoryBTViewModel mViewModel;
	@NonNull
	public final ConstraintLayout allAverageDataLayout;
	@NonNull
	public final ImageView allAverageImg;
	@NonNull
	public final HistoryBTAverageCircle avgCircle;
	@NonNull
	public final Guideline btBottomLine;
	@NonNull
	public final TextView chartDateLeft;
	@NonNull
	public final TextView chartDateRight;
	@NonNull
	public final ConstraintLayout chartLayout;
	/**
	 * The back and next arrows; the subclass attaches click handlers to them that step the view
	 * model's hour history.
	 */
	@NonNull
	public final ImageView historyBackTime;
	@NonNull
	public final RadioButton historyBt24Hour;
	@NonNull
	public final TextView historyBtAvgText;
	@NonNull
	public final BTChart historyBtChart;
	@NonNull
	public final RadioButton historyBtFourHour;
	@NonNull
	public final RadioButton historyBtOneHour;
	@NonNull
	public final ImageView historyBtTypeIcon;
	@NonNull
	public final TextView historyBtTypeTxt;
	@NonNull
	public final TextView historyBtUnit;
	@NonNull
	public final TextView historyDateTxt;
	/**
	 * The subclass fills this list from the view model's event list on each binding pass.
	 */
	@NonNull
	public final RecyclerView historyEventRecyclerView;
	@NonNull
	public final ImageView historyNextTime;
	@NonNull
	public final RadioGroup radioGroupBt;
	@NonNull
	public final LinearLayoutCompat targetLayout;

	/**
	 * _localFieldCount tells the base class how many observable slots to reserve, and the subclass
	 * passes 1. Each view argument is stored unchanged in the matching field, in the same order as
	 * the fields.
	 */
	protected FragmentHistoryBtBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ConstraintLayout allAverageDataLayout, ImageView allAverageImg, HistoryBTAverageCircle avgCircle,
			Guideline btBottomLine, TextView chartDateLeft, TextView chartDateRight, ConstraintLayout chartLayout,
			ImageView historyBackTime, RadioButton historyBt24Hour, TextView historyBtAvgText,
			BTChart historyBtChart, RadioButton historyBtFourHour, RadioButton historyBtOneHour,
			ImageView historyBtTypeIcon, TextView historyBtTypeTxt, TextView historyBtUnit,
			TextView historyDateTxt, RecyclerView historyEventRecyclerView, ImageView historyNextTime,
			RadioGroup radioGroupBt, LinearLayoutCompat targetLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.allAverageDataLayout = allAverageDataLayout;
		this.allAverageImg = allAverageImg;
		this.avgCircle = avgCircle;
		this.btBottomLine = btBottomLine;
		this.chartDateLeft = chartDateLeft;
		this.chartDateRight = chartDateRight;
		this.chartLayout = chartLayout;
		this.historyBackTime = historyBackTime;
		this.historyBt24Hour = historyBt24Hour;
		this.historyBtAvgText = historyBtAvgText;
		this.historyBtChart = historyBtChart;
		this.historyBtFourHour = historyBtFourHour;
		this.historyBtOneHour = historyBtOneHour;
		this.historyBtTypeIcon = historyBtTypeIcon;
		this.historyBtTypeTxt = historyBtTypeTxt;
		this.historyBtUnit = historyBtUnit;
		this.historyDateTxt = historyDateTxt;
		this.historyEventRecyclerView = historyEventRecyclerView;
		this.historyNextTime = historyNextTime;
		this.radioGroupBt = radioGroupBt;
		this.targetLayout = targetLayout;
	}

	/**
	 * The implementation stores the view model, marks it dirty and requests a rebind, so the view
	 * updates on the next pass rather than at once.
	 */
	public abstract void setViewModel(@Nullable HistoryBTViewModel viewModel);

	@Nullable
	public HistoryBTViewModel getViewModel() {
		return mViewModel;
	}

	@NonNull
	public static FragmentHistoryBtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		// Uses the default component held by DataBindingUtil; the overloads that take a component
		// are deprecated.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentHistoryBtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// inflateInternal inflates fragment_history_bt and returns its binding; with attachToRoot
		// true the inflated layout is added to root.
		return ViewDataBinding.<FragmentHistoryBtBinding>inflateInternal(inflater, R.layout.fragment_history_bt, root, attachToRoot,
				component);
	}

	@NonNull
	public static FragmentHistoryBtBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the view is not attached and no parent layout parameters
		// apply.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentHistoryBtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<FragmentHistoryBtBinding>inflateInternal(inflater, R.layout.fragment_history_bt, null, false, component);
	}

	@NonNull
	public static FragmentHistoryBtBinding bind(@NonNull View view) {
		// Binds a view that was already inflated; the cast assumes the view came from
		// fragment_history_bt.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentHistoryBtBinding bind(@NonNull View view, @Nullable Object component) {
		return (FragmentHistoryBtBinding) bind(component, view, R.layout.fragment_history_bt);
	}
}
