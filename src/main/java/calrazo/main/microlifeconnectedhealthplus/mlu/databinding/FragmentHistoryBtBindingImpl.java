/*
 * Connects the BT history layout to a HistoryBTViewModel. It observes the view model's event-list
 * LiveData and hands its value to the event RecyclerView through bindRecyclerViewWithUserEvents.
 * Clicks on the back and next arrows are routed to the view model's previous-hour and next-hour
 * history calls. Change sources only set bits in mDirtyFlags (0x1 list changed, 0x2 view model
 * replaced, 0x4 full invalidation) and request a rebind, and executeBindings applies them. The
 * click listeners are attached during full invalidation and read mViewModel at click time, so
 * replacing the view model needs no new listeners.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bt.BTChart;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bt.HistoryBTAverageCircle;
import calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryBTViewModel;

/**
 * Acts as the target of both click wrappers; each wrapper passes its source id back into
 * _internalCallbackOnClick.
 */
public class FragmentHistoryBtBindingImpl extends FragmentHistoryBtBinding implements OnClickListener.Listener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	private final ConstraintLayout mboundView0;
	/**
	 * Wrapper with source id 1, attached to historyBackTime.
	 */
	@Nullable
	private final View.OnClickListener mCallback11;
	/**
	 * Wrapper with source id 2, attached to historyNextTime.
	 */
	@Nullable
	private final View.OnClickListener mCallback12;

	static {
		sIncludes = null;
		// Maps view ids to slots 4 through 21; slot 0 is the root, and slots 1 to 3 hold the views
		// found through their tags.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.radio_group_bt, 4);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_bt_one_hour, 5);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_bt_four_hour, 6);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_bt_24_hour, 7);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_date_txt, 8);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.chart_layout, 9);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.target_layout, 10);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_bt_type_icon, 11);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_bt_type_txt, 12);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_bt_chart, 13);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.chart_date_left, 14);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.chart_date_right, 15);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.bt_bottom_line, 16);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.avg_circle, 17);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.all_average_data_layout, 18);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.all_average_img, 19);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_bt_avg_text, 20);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_bt_unit, 21);
	}

	/**
	 * Starts with every bit set until the constructor's invalidateAll narrows the value to 0x4.
	 */
	private long mDirtyFlags = -1L;

	public FragmentHistoryBtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 22 is one more than the highest mapped slot, 21.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
	}

	private FragmentHistoryBtBindingImpl(DataBindingComponent bindingComponent, View root,
										 Object[] bindings) {
		// The single observed field is the event-list LiveData in slot 0; each cast must match the
		// view type at its slot.
		super(bindingComponent, root, 1, (ConstraintLayout) bindings[18], (ImageView) bindings[19],
				(HistoryBTAverageCircle) bindings[17], (Guideline) bindings[16], (TextView) bindings[14], (TextView) bindings[15],
				(ConstraintLayout) bindings[9], (ImageView) bindings[1], (RadioButton) bindings[7], (TextView) bindings[20],
				(BTChart) bindings[13], (RadioButton) bindings[6], (RadioButton) bindings[5], (ImageView) bindings[11],
				(TextView) bindings[12], (TextView) bindings[21], (TextView) bindings[8], (RecyclerView) bindings[3], (ImageView) bindings[2],
				(RadioGroup) bindings[4], (LinearLayoutCompat) bindings[10]);
		// The three views with expressions or listeners, and the root, are located through their
		// tags; the tags are reset to null once the references are held in fields.
		this.historyBackTime.setTag(null);
		this.historyEventRecyclerView.setTag(null);
		this.historyNextTime.setTag(null);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// listeners
		mCallback11 = new OnClickListener(this, 1);
		mCallback12 = new OnClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x4 lies inside both masks used in executeBindings (0x7 and 0x4), so a full
			// invalidation both re-reads the list and attaches the listeners.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only id 11 is handled, the same id that setViewModel notifies; other ids return false.
		if (11 == variableId) {
			setViewModel((HistoryBTViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable HistoryBTViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			// 0x2 falls in mask 0x7 but not in 0x4, so a new view model re-reads the list while
			// keeping the listeners.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Slot 0 is the only observed field; any other slot reports no change.
				return onChangeViewModelBtEventList((androidx.lifecycle.LiveData<java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent>>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelBtEventList(androidx.lifecycle.LiveData<java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent>> ViewModelBtEventList, int fieldId) {
		// Only fieldId 0 sets the list bit; other ids return false.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Reading and zeroing the bits under the lock keeps a change that arrives mid-pass for
			// the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		androidx.lifecycle.LiveData<java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent>> viewModelBtEventList = null;
		calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryBTViewModel viewModel = mViewModel;
		java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent> viewModelBtEventListGetValue = null;

		// Any of the three bits re-reads the list. With a null view model the LiveData stays null,
		// slot 0 is cleared and the adapter receives null.
		if ((dirtyFlags & 0x7L) != 0) {


			if (viewModel != null) {
				// read ViewModel.btEventList
				viewModelBtEventList = viewModel.getBtEventList();
			}

			// Moves observation to the current view model's list, so updates from a replaced view
			// model stop reaching this binding.
			updateLiveDataRegistration(0, viewModelBtEventList);


			if (viewModelBtEventList != null) {
				// read ViewModel.btEventList.getValue()
				viewModelBtEventListGetValue = viewModelBtEventList.getValue();
			}
		}
		// Only the full-invalidation bit attaches listeners; for example, setViewModel alone gives
		// 0x2 & 0x4 = 0, so the listeners from the first pass are kept.
		if ((dirtyFlags & 0x4L) != 0) {

			this.historyBackTime.setOnClickListener(mCallback11);
			this.historyNextTime.setOnClickListener(mCallback12);
		}
		if ((dirtyFlags & 0x7L) != 0) {

			// Passes the current list value, possibly null, on every pass that read it.
			calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt.bindRecyclerViewWithUserEvents(this.historyEventRecyclerView, viewModelBtEventListGetValue);
		}
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
		// sourceId is the number given to each wrapper in the constructor; an id other than 1 or 2
		// does nothing.
		switch (sourceId) {
			case 2: {
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryBTViewModel viewModel1 = mViewModel;


				viewModelJavaLangObjectNull = (viewModel1) != (null);

				// A click while no view model is set is ignored.
				if (viewModelJavaLangObjectNull) {


					// The next arrow (source 2) moves the view model's history forward by one
					// step.
					viewModel1.getNextHourHistory();
				}
				break;
			}
			case 1: {
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryBTViewModel viewModel = mViewModel;


				viewModelJavaLangObjectNull = (viewModel) != (null);

				if (viewModelJavaLangObjectNull) {


					// The back arrow (source 1) moves the view model's history back by one step.
					viewModel.getPreviousHourHistory();
				}
				break;
			}
		}
	}
}
