/*
 * Turns a layout id plus an inflated view into the matching ViewDataBinding object for sixty
 * layouts, and turns small integer ids into property-name strings. A layoutId first passes through
 * INTERNAL_LAYOUT_ID_LOOKUP to become a private constant from 1 to 60. getDataBinder then switches
 * on that constant, checks that the view's tag is the exact string expected for that layout, and
 * constructs the binding. getLayoutId goes the other way, from a tag string back to a layoutId,
 * using a second table whose strings must stay identical to those in the switch. All lookup tables
 * are static, filled once when their class initialises, and only read by the methods shown.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ActivityAboutBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ActivityLogin02BindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ActivityLoginBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ActivityLogoBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ActivityMainBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ActivityNotificationBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ActivitySyncBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.BottomOxygenViewBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.DialogHistoryBottomBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.DialogOverviewBpmBottomSheetBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.DialogOverviewBtBottomSheetBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.DialogOverviewSpo2BottomSheetBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.DialogOverviewWeightBottomSheetBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.DialogProfileBottomSheetBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.DialogUserEventsEditBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentAddReminderBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentContactDeleteBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentContactEditOrAddBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentContactManagementBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentDeviceBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentHistoryBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentHistoryBpmBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentHistoryBtBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentHistorySpoBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentHistoryWeightBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentMenuBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentNavigationViewPagerBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentNoteBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentOverviewBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentProfileBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentReminderBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentReminderTypeBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentRepeatReminderBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentSettingBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.HistoryMailBottomSheetBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemContactDeleteBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemContactManagementRecyclerBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemEventRecyclerviewBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemLoginCircleBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemMenuNotificationBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewBpmBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewBpmRecyclerviewBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewBtBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewBtRecyclerviewBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewBtUserEditBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewBtUserEventBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewHomeBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewHomeBpmHolderBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewHomeBtHolderBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewHomeWeightHolderBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewSpo2BindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewSpo2RecyclerviewBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewWeightBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewWeightRecyclerviewBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemReminderBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemReminderTypeBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemReminderTypeOtherBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemSettingDeviceListBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.UserEventFragmentBindingImpl;
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.UserEventsFragmentBindingImpl;

/**
 * The mapper holds no instance state, so every instance answers identically; all behaviour comes
 * from the static tables and the switch. Supporting one more layout takes five coordinated edits:
 * an import, a new LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the
 * single-view getDataBinder, and a tag entry in InnerLayoutIdLookup. Missing any one of them makes
 * that layout resolve to null or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ constants are private switch keys, numbered 1 to 60 with no gaps, in alphabetical
   * order of the layout names they stand for. They must stay unique and above zero, because
   * SparseIntArray.get returns 0 for an absent key and getDataBinder reads 0 as "layout not
   * handled here". A constant of 0 would make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  /**
   * activity_login02 sorts after activity_login, so it takes 3 while LAYOUT_ACTIVITYLOGIN takes 2.
   * The numbers follow layout names and say nothing about screen order.
   */
  private static final int LAYOUT_ACTIVITYLOGIN02 = 3;

  private static final int LAYOUT_ACTIVITYLOGO = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 6;

  private static final int LAYOUT_ACTIVITYSYNC = 7;

  private static final int LAYOUT_BOTTOMOXYGENVIEW = 8;

  private static final int LAYOUT_DIALOGHISTORYBOTTOM = 9;

  private static final int LAYOUT_DIALOGOVERVIEWBPMBOTTOMSHEET = 10;

  private static final int LAYOUT_DIALOGOVERVIEWBTBOTTOMSHEET = 11;

  private static final int LAYOUT_DIALOGOVERVIEWSPO2BOTTOMSHEET = 12;

  private static final int LAYOUT_DIALOGOVERVIEWWEIGHTBOTTOMSHEET = 13;

  private static final int LAYOUT_DIALOGPROFILEBOTTOMSHEET = 14;

  private static final int LAYOUT_DIALOGUSEREVENTSEDIT = 15;

  private static final int LAYOUT_FRAGMENTADDREMINDER = 16;

  private static final int LAYOUT_FRAGMENTCONTACTDELETE = 17;

  private static final int LAYOUT_FRAGMENTCONTACTEDITORADD = 18;

  private static final int LAYOUT_FRAGMENTCONTACTMANAGEMENT = 19;

  private static final int LAYOUT_FRAGMENTDEVICE = 20;

  private static final int LAYOUT_FRAGMENTHISTORY = 21;

  private static final int LAYOUT_FRAGMENTHISTORYBPM = 22;

  private static final int LAYOUT_FRAGMENTHISTORYBT = 23;

  /**
   * This is the history layout whose name ends in "spo"; the overview layouts further down use
   * "spo2". The two spellings are distinct keys throughout the file and must not be swapped.
   */
  private static final int LAYOUT_FRAGMENTHISTORYSPO = 24;

  private static final int LAYOUT_FRAGMENTHISTORYWEIGHT = 25;

  private static final int LAYOUT_FRAGMENTMENU = 26;

  private static final int LAYOUT_FRAGMENTNAVIGATIONVIEWPAGER = 27;

  private static final int LAYOUT_FRAGMENTNOTE = 28;

  private static final int LAYOUT_FRAGMENTOVERVIEW = 29;

  private static final int LAYOUT_FRAGMENTPROFILE = 30;

  private static final int LAYOUT_FRAGMENTREMINDER = 31;

  private static final int LAYOUT_FRAGMENTREMINDERTYPE = 32;

  private static final int LAYOUT_FRAGMENTREPEATREMINDER = 33;

  private static final int LAYOUT_FRAGMENTSETTING = 34;

  private static final int LAYOUT_HISTORYMAILBOTTOMSHEET = 35;

  private static final int LAYOUT_ITEMCONTACTDELETE = 36;

  private static final int LAYOUT_ITEMCONTACTMANAGEMENTRECYCLER = 37;

  private static final int LAYOUT_ITEMEVENTRECYCLERVIEW = 38;

  private static final int LAYOUT_ITEMLOGINCIRCLE = 39;

  private static final int LAYOUT_ITEMMENUNOTIFICATION = 40;

  private static final int LAYOUT_ITEMOVERVIEWBPM = 41;

  private static final int LAYOUT_ITEMOVERVIEWBPMRECYCLERVIEW = 42;

  private static final int LAYOUT_ITEMOVERVIEWBT = 43;

  private static final int LAYOUT_ITEMOVERVIEWBTRECYCLERVIEW = 44;

  private static final int LAYOUT_ITEMOVERVIEWBTUSEREDIT = 45;

  private static final int LAYOUT_ITEMOVERVIEWBTUSEREVENT = 46;

  private static final int LAYOUT_ITEMOVERVIEWHOME = 47;

  private static final int LAYOUT_ITEMOVERVIEWHOMEBPMHOLDER = 48;

  private static final int LAYOUT_ITEMOVERVIEWHOMEBTHOLDER = 49;

  private static final int LAYOUT_ITEMOVERVIEWHOMEWEIGHTHOLDER = 50;

  private static final int LAYOUT_ITEMOVERVIEWSPO2 = 51;

  private static final int LAYOUT_ITEMOVERVIEWSPO2RECYCLERVIEW = 52;

  private static final int LAYOUT_ITEMOVERVIEWWEIGHT = 53;

  private static final int LAYOUT_ITEMOVERVIEWWEIGHTRECYCLERVIEW = 54;

  private static final int LAYOUT_ITEMREMINDER = 55;

  private static final int LAYOUT_ITEMREMINDERTYPE = 56;

  private static final int LAYOUT_ITEMREMINDERTYPEOTHER = 57;

  private static final int LAYOUT_ITEMSETTINGDEVICELIST = 58;

  /**
   * LAYOUT_USEREVENTFRAGMENT and LAYOUT_USEREVENTSFRAGMENT differ only by one "S", matching
   * layouts user_event_fragment and user_events_fragment. Each is a separate layout with its own
   * binding class.
   */
  private static final int LAYOUT_USEREVENTFRAGMENT = 59;

  /**
   * 60 is the highest constant. It matches the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup.sKeys, so one new layout means raising those capacities too.
   */
  private static final int LAYOUT_USEREVENTSFRAGMENT = 60;

  /**
   * Maps each incoming layoutId to one of the LAYOUT_ constants above. SparseIntArray is used
   * because keys and values are both ints, avoiding boxing, and because get on a missing key
   * yields 0, which the methods below use as the "not one of ours" signal. The initial capacity of
   * 60 equals the number of put calls in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(60);

  static {
    // Runs once, when the class is initialised, so the table is complete before either
    // getDataBinder can read it. Each put pairs a layoutId with its constant; a layoutId that
    // appears twice would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login02, LAYOUT_ACTIVITYLOGIN02);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logo, LAYOUT_ACTIVITYLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sync, LAYOUT_ACTIVITYSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_oxygen_view, LAYOUT_BOTTOMOXYGENVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_history_bottom, LAYOUT_DIALOGHISTORYBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_overview_bpm_bottom_sheet, LAYOUT_DIALOGOVERVIEWBPMBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_overview_bt_bottom_sheet, LAYOUT_DIALOGOVERVIEWBTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_overview_spo2_bottom_sheet, LAYOUT_DIALOGOVERVIEWSPO2BOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_overview_weight_bottom_sheet, LAYOUT_DIALOGOVERVIEWWEIGHTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_profile_bottom_sheet, LAYOUT_DIALOGPROFILEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_events_edit, LAYOUT_DIALOGUSEREVENTSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_reminder, LAYOUT_FRAGMENTADDREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_delete, LAYOUT_FRAGMENTCONTACTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_edit_or_add, LAYOUT_FRAGMENTCONTACTEDITORADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_management, LAYOUT_FRAGMENTCONTACTMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_bpm, LAYOUT_FRAGMENTHISTORYBPM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_bt, LAYOUT_FRAGMENTHISTORYBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_spo, LAYOUT_FRAGMENTHISTORYSPO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_weight, LAYOUT_FRAGMENTHISTORYWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigation_view_pager, LAYOUT_FRAGMENTNAVIGATIONVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_note, LAYOUT_FRAGMENTNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overview, LAYOUT_FRAGMENTOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reminder, LAYOUT_FRAGMENTREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reminder_type, LAYOUT_FRAGMENTREMINDERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_repeat_reminder, LAYOUT_FRAGMENTREPEATREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_mail_bottom_sheet, LAYOUT_HISTORYMAILBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_delete, LAYOUT_ITEMCONTACTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_management_recycler, LAYOUT_ITEMCONTACTMANAGEMENTRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_recyclerview, LAYOUT_ITEMEVENTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_circle, LAYOUT_ITEMLOGINCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_notification, LAYOUT_ITEMMENUNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overview_bpm, LAYOUT_ITEMOVERVIEWBPM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overview_bpm_recyclerview, LAYOUT_ITEMOVERVIEWBPMRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overview_bt, LAYOUT_ITEMOVERVIEWBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overview_bt_recyclerview, LAYOUT_ITEMOVERVIEWBTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overview_bt_user_edit, LAYOUT_ITEMOVERVIEWBTUSEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overview_bt_user_event, LAYOUT_ITEMOVERVIEWBTUSEREVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overview_home, LAYOUT_ITEMOVERVIEWHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overview_home_bpm_holder, LAYOUT_ITEMOVERVIEWHOMEBPMHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overview_home_bt_holder, LAYOUT_ITEMOVERVIEWHOMEBTHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overview_home_weight_holder, LAYOUT_ITEMOVERVIEWHOMEWEIGHTHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overview_spo2, LAYOUT_ITEMOVERVIEWSPO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overview_spo2_recyclerview, LAYOUT_ITEMOVERVIEWSPO2RECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overview_weight, LAYOUT_ITEMOVERVIEWWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overview_weight_recyclerview, LAYOUT_ITEMOVERVIEWWEIGHTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reminder, LAYOUT_ITEMREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reminder_type, LAYOUT_ITEMREMINDERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reminder_type_other, LAYOUT_ITEMREMINDERTYPEOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_device_list, LAYOUT_ITEMSETTINGDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_event_fragment, LAYOUT_USEREVENTFRAGMENT);
    // Last of sixty puts, one per LAYOUT_ constant. Any layoutId not listed here falls through
    // both getDataBinder methods to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_events_fragment, LAYOUT_USEREVENTSFRAGMENT);
  }

  /**
   * Builds the binding for a single root view. For example, with layoutId R.layout.fragment_note
   * the lookup gives 28, the switch reaches LAYOUT_FRAGMENTNOTE, and a view tagged
   * "layout/fragment_note_0" yields a new FragmentNoteBindingImpl(component, view). The same
   * layoutId with tag "layout/fragment_menu_0" throws IllegalArgumentException. A layoutId missing
   * from the table returns null, and its tag is never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unlisted layoutId this returns 0, the default of SparseIntArray.get, never an
    // exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive value means this mapper handles the layout. The tag is read inside this
    // branch only, so views of other layouts may carry no tag at all without error.
    if(localizedLayoutId > 0) {
      // The tag is an Object. Each case compares it against a String literal with the literal as
      // the receiver, so a tag of some other type simply fails to match and leads to that case's
      // IllegalArgumentException rather than a ClassCastException.
      final Object tag = view.getTag();
      // A recognised layout whose root view has no tag cannot be checked against the expected
      // string, so this stops with a RuntimeException before any binding is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below follows the same pattern: compare the tag with exactly one expected
      // string ending in "_0", construct one binding class on a match, otherwise throw. No case
      // falls through to another, because each either returns or throws.
      switch(localizedLayoutId) {
        // The expected tag is "layout/" plus the layout name plus "_0". The comparison is exact
        // and case-sensitive, so "layout/activity_about_0 " with a trailing space, or any other
        // suffix, is rejected.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message names the layout that was expected and appends the tag actually found,
          // converted with string concatenation. A non-String tag is shown through its toString.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // The digits in the layout name are part of the tag, so "layout/activity_login_0" on this
        // layout is rejected even though it belongs to LAYOUT_ACTIVITYLOGIN.
        case  LAYOUT_ACTIVITYLOGIN02: {
          if ("layout/activity_login02_0".equals(tag)) {
            return new ActivityLogin02BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login02 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGO: {
          if ("layout/activity_logo_0".equals(tag)) {
            return new ActivityLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYNC: {
          if ("layout/activity_sync_0".equals(tag)) {
            return new ActivitySyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMOXYGENVIEW: {
          if ("layout/bottom_oxygen_view_0".equals(tag)) {
            return new BottomOxygenViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_oxygen_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHISTORYBOTTOM: {
          if ("layout/dialog_history_bottom_0".equals(tag)) {
            return new DialogHistoryBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_history_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOVERVIEWBPMBOTTOMSHEET: {
          if ("layout/dialog_overview_bpm_bottom_sheet_0".equals(tag)) {
            return new DialogOverviewBpmBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_overview_bpm_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOVERVIEWBTBOTTOMSHEET: {
          if ("layout/dialog_overview_bt_bottom_sheet_0".equals(tag)) {
            return new DialogOverviewBtBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_overview_bt_bottom_sheet is invalid. Received: " + tag);
        }
        // The overview dialog layouts for spo2 use the "spo2" spelling in both tag and class name,
        // unlike fragment_history_spo further down.
        case  LAYOUT_DIALOGOVERVIEWSPO2BOTTOMSHEET: {
          if ("layout/dialog_overview_spo2_bottom_sheet_0".equals(tag)) {
            return new DialogOverviewSpo2BottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_overview_spo2_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOVERVIEWWEIGHTBOTTOMSHEET: {
          if ("layout/dialog_overview_weight_bottom_sheet_0".equals(tag)) {
            return new DialogOverviewWeightBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_overview_weight_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFILEBOTTOMSHEET: {
          if ("layout/dialog_profile_bottom_sheet_0".equals(tag)) {
            return new DialogProfileBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profile_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSEREVENTSEDIT: {
          if ("layout/dialog_user_events_edit_0".equals(tag)) {
            return new DialogUserEventsEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_events_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDREMINDER: {
          if ("layout/fragment_add_reminder_0".equals(tag)) {
            return new FragmentAddReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTDELETE: {
          if ("layout/fragment_contact_delete_0".equals(tag)) {
            return new FragmentContactDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTEDITORADD: {
          if ("layout/fragment_contact_edit_or_add_0".equals(tag)) {
            return new FragmentContactEditOrAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_edit_or_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTMANAGEMENT: {
          if ("layout/fragment_contact_management_0".equals(tag)) {
            return new FragmentContactManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_management is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICE: {
          if ("layout/fragment_device_0".equals(tag)) {
            return new FragmentDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYBPM: {
          if ("layout/fragment_history_bpm_0".equals(tag)) {
            return new FragmentHistoryBpmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_bpm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYBT: {
          if ("layout/fragment_history_bt_0".equals(tag)) {
            return new FragmentHistoryBtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_bt is invalid. Received: " + tag);
        }
        // This case expects "layout/fragment_history_spo_0"; a view tagged with any "spo2" string
        // fails here, because equals does no prefix matching.
        case  LAYOUT_FRAGMENTHISTORYSPO: {
          if ("layout/fragment_history_spo_0".equals(tag)) {
            return new FragmentHistorySpoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_spo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYWEIGHT: {
          if ("layout/fragment_history_weight_0".equals(tag)) {
            return new FragmentHistoryWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENU: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATIONVIEWPAGER: {
          if ("layout/fragment_navigation_view_pager_0".equals(tag)) {
            return new FragmentNavigationViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigation_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTE: {
          if ("layout/fragment_note_0".equals(tag)) {
            return new FragmentNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_note is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERVIEW: {
          if ("layout/fragment_overview_0".equals(tag)) {
            return new FragmentOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDER: {
          if ("layout/fragment_reminder_0".equals(tag)) {
            return new FragmentReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDERTYPE: {
          if ("layout/fragment_reminder_type_0".equals(tag)) {
            return new FragmentReminderTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reminder_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPEATREMINDER: {
          if ("layout/fragment_repeat_reminder_0".equals(tag)) {
            return new FragmentRepeatReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_repeat_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        // history_mail_bottom_sheet starts with neither "dialog_" nor "fragment_", which is why
        // its constant sits between the fragment and item groups in the alphabetical numbering.
        case  LAYOUT_HISTORYMAILBOTTOMSHEET: {
          if ("layout/history_mail_bottom_sheet_0".equals(tag)) {
            return new HistoryMailBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_mail_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTDELETE: {
          if ("layout/item_contact_delete_0".equals(tag)) {
            return new ItemContactDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTMANAGEMENTRECYCLER: {
          if ("layout/item_contact_management_recycler_0".equals(tag)) {
            return new ItemContactManagementRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_management_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTRECYCLERVIEW: {
          if ("layout/item_event_recyclerview_0".equals(tag)) {
            return new ItemEventRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGINCIRCLE: {
          if ("layout/item_login_circle_0".equals(tag)) {
            return new ItemLoginCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_login_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUNOTIFICATION: {
          if ("layout/item_menu_notification_0".equals(tag)) {
            return new ItemMenuNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERVIEWBPM: {
          if ("layout/item_overview_bpm_0".equals(tag)) {
            return new ItemOverviewBpmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overview_bpm is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERVIEWBPMRECYCLERVIEW: {
          if ("layout/item_overview_bpm_recyclerview_0".equals(tag)) {
            return new ItemOverviewBpmRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overview_bpm_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERVIEWBT: {
          if ("layout/item_overview_bt_0".equals(tag)) {
            return new ItemOverviewBtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overview_bt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERVIEWBTRECYCLERVIEW: {
          if ("layout/item_overview_bt_recyclerview_0".equals(tag)) {
            return new ItemOverviewBtRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overview_bt_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERVIEWBTUSEREDIT: {
          if ("layout/item_overview_bt_user_edit_0".equals(tag)) {
            return new ItemOverviewBtUserEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overview_bt_user_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERVIEWBTUSEREVENT: {
          if ("layout/item_overview_bt_user_event_0".equals(tag)) {
            return new ItemOverviewBtUserEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overview_bt_user_event is invalid. Received: " + tag);
        }
        // item_overview_home and the three item_overview_home_..._holder layouts that follow are
        // four separate layouts, each with its own tag string and binding class.
        case  LAYOUT_ITEMOVERVIEWHOME: {
          if ("layout/item_overview_home_0".equals(tag)) {
            return new ItemOverviewHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overview_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERVIEWHOMEBPMHOLDER: {
          if ("layout/item_overview_home_bpm_holder_0".equals(tag)) {
            return new ItemOverviewHomeBpmHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overview_home_bpm_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERVIEWHOMEBTHOLDER: {
          if ("layout/item_overview_home_bt_holder_0".equals(tag)) {
            return new ItemOverviewHomeBtHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overview_home_bt_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERVIEWHOMEWEIGHTHOLDER: {
          if ("layout/item_overview_home_weight_holder_0".equals(tag)) {
            return new ItemOverviewHomeWeightHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overview_home_weight_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERVIEWSPO2: {
          if ("layout/item_overview_spo2_0".equals(tag)) {
            return new ItemOverviewSpo2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overview_spo2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERVIEWSPO2RECYCLERVIEW: {
          if ("layout/item_overview_spo2_recyclerview_0".equals(tag)) {
            return new ItemOverviewSpo2RecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overview_spo2_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERVIEWWEIGHT: {
          if ("layout/item_overview_weight_0".equals(tag)) {
            return new ItemOverviewWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overview_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERVIEWWEIGHTRECYCLERVIEW: {
          if ("layout/item_overview_weight_recyclerview_0".equals(tag)) {
            return new ItemOverviewWeightRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overview_weight_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREMINDER: {
          if ("layout/item_reminder_0".equals(tag)) {
            return new ItemReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREMINDERTYPE: {
          if ("layout/item_reminder_type_0".equals(tag)) {
            return new ItemReminderTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reminder_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREMINDERTYPEOTHER: {
          if ("layout/item_reminder_type_other_0".equals(tag)) {
            return new ItemReminderTypeOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reminder_type_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGDEVICELIST: {
          if ("layout/item_setting_device_list_0".equals(tag)) {
            return new ItemSettingDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_device_list is invalid. Received: " + tag);
        }
        // Expects "layout/user_event_fragment_0". A view tagged "layout/user_events_fragment_0"
        // reaching this case throws, since the strings differ by one letter.
        case  LAYOUT_USEREVENTFRAGMENT: {
          if ("layout/user_event_fragment_0".equals(tag)) {
            return new UserEventFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_event_fragment is invalid. Received: " + tag);
        }
        // Last case; its constant 60 is the highest value INTERNAL_LAYOUT_ID_LOOKUP can return.
        case  LAYOUT_USEREVENTSFRAGMENT: {
          if ("layout/user_events_fragment_0".equals(tag)) {
            return new UserEventsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_events_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0. Every positive constant has its own case that
    // either returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose content is several root views. It reads the tag from views[0] only,
   * then switches on the same constants as the single-view method. The switch has no cases, so for
   * a listed layoutId with a tagged first view the result is null, just as for an unlisted
   * layoutId.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: unlisted ids give 0 and skip straight to the final
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] itself may still be null; the check above covers only the array and its length.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a listed layout whose first view has no tag throws instead
        // of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Every path that does not throw ends here with null for this method.
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layoutId, reading InnerLayoutIdLookup. For example,
   * "layout/fragment_note_0" returns R.layout.fragment_note, the same value that getDataBinder
   * maps to constant 28. A null or unknown tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early avoids asking the HashMap for a null key; 0 here carries the same "not
    // found" meaning as the lookup below.
    if (tag == null) {
      return 0;
    }
    // First use of InnerLayoutIdLookup.sKeys triggers that nested class's initialisation, so the
    // sixty-entry map is built only when a tag is first looked up, not when this mapper is
    // created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integers; a miss gives null, which is turned into 0 rather than unboxed,
    // so an unknown tag never throws NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns an id from 0 to 12 into its property name through InnerBrLookup, for example 11 gives
   * "viewModel" and 0 gives "_all". Ids outside 0 to 12 return null, since SparseArray.get yields
   * null for a missing key and the value is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies one extra mapper for the caller to consult in addition to this one. Each call builds
   * a new list and a new androidx baseAdapters mapper instance; nothing is cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The class name is written fully qualified because it has the same simple name,
    // DataBinderMapperImpl, as this class; an import would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table used only by convertBrIdToString. Being a nested class with a
   * static initialiser, it is built lazily on first access and at most once, as Java guarantees
   * for class initialisation.
   */
  private static class InnerBrLookup {
    /**
     * Thirteen entries with keys 0 to 12; the capacity matches the puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // The names are in alphabetical order with "_all" first, so each key is that name's position
      // in the sorted list. Adding a name in the middle would shift every later key.
      sKeys.put(0, "_all");
      sKeys.put(1, "alarm");
      sKeys.put(2, "bpm");
      sKeys.put(3, "bt");
      sKeys.put(4, "db");
      sKeys.put(5, "device");
      sKeys.put(6, "isSelected");
      sKeys.put(7, "mail");
      sKeys.put(8, "response");
      sKeys.put(9, "spo2");
      sKeys.put(10, "string");
      sKeys.put(11, "viewModel");
      // Highest key; convertBrIdToString(13) or above returns null.
      sKeys.put(12, "weight");
    }
  }

  /**
   * Holds the tag-to-layoutId table read only by getLayoutId, initialised lazily on the first tag
   * lookup. Each key here must be character-for-character identical to the literal compared in the
   * matching getDataBinder case, otherwise a tag could resolve to a layoutId whose view is then
   * rejected.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sixty entries, one per LAYOUT_ constant, keyed by the full "layout/..._0" tag string.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(60);

    static {
      // Entries follow the same alphabetical order as the LAYOUT_ constants, which makes it easier
      // to check each tag against its case in getDataBinder. Order has no effect on lookups in a
      // HashMap.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login02_0", R.layout.activity_login02);
      sKeys.put("layout/activity_logo_0", R.layout.activity_logo);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_sync_0", R.layout.activity_sync);
      sKeys.put("layout/bottom_oxygen_view_0", R.layout.bottom_oxygen_view);
      sKeys.put("layout/dialog_history_bottom_0", R.layout.dialog_history_bottom);
      sKeys.put("layout/dialog_overview_bpm_bottom_sheet_0", R.layout.dialog_overview_bpm_bottom_sheet);
      sKeys.put("layout/dialog_overview_bt_bottom_sheet_0", R.layout.dialog_overview_bt_bottom_sheet);
      sKeys.put("layout/dialog_overview_spo2_bottom_sheet_0", R.layout.dialog_overview_spo2_bottom_sheet);
      sKeys.put("layout/dialog_overview_weight_bottom_sheet_0", R.layout.dialog_overview_weight_bottom_sheet);
      sKeys.put("layout/dialog_profile_bottom_sheet_0", R.layout.dialog_profile_bottom_sheet);
      sKeys.put("layout/dialog_user_events_edit_0", R.layout.dialog_user_events_edit);
      sKeys.put("layout/fragment_add_reminder_0", R.layout.fragment_add_reminder);
      sKeys.put("layout/fragment_contact_delete_0", R.layout.fragment_contact_delete);
      sKeys.put("layout/fragment_contact_edit_or_add_0", R.layout.fragment_contact_edit_or_add);
      sKeys.put("layout/fragment_contact_management_0", R.layout.fragment_contact_management);
      sKeys.put("layout/fragment_device_0", R.layout.fragment_device);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_history_bpm_0", R.layout.fragment_history_bpm);
      sKeys.put("layout/fragment_history_bt_0", R.layout.fragment_history_bt);
      sKeys.put("layout/fragment_history_spo_0", R.layout.fragment_history_spo);
      sKeys.put("layout/fragment_history_weight_0", R.layout.fragment_history_weight);
      sKeys.put("layout/fragment_menu_0", R.layout.fragment_menu);
      sKeys.put("layout/fragment_navigation_view_pager_0", R.layout.fragment_navigation_view_pager);
      sKeys.put("layout/fragment_note_0", R.layout.fragment_note);
      sKeys.put("layout/fragment_overview_0", R.layout.fragment_overview);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_reminder_0", R.layout.fragment_reminder);
      sKeys.put("layout/fragment_reminder_type_0", R.layout.fragment_reminder_type);
      sKeys.put("layout/fragment_repeat_reminder_0", R.layout.fragment_repeat_reminder);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/history_mail_bottom_sheet_0", R.layout.history_mail_bottom_sheet);
      sKeys.put("layout/item_contact_delete_0", R.layout.item_contact_delete);
      sKeys.put("layout/item_contact_management_recycler_0", R.layout.item_contact_management_recycler);
      sKeys.put("layout/item_event_recyclerview_0", R.layout.item_event_recyclerview);
      sKeys.put("layout/item_login_circle_0", R.layout.item_login_circle);
      sKeys.put("layout/item_menu_notification_0", R.layout.item_menu_notification);
      sKeys.put("layout/item_overview_bpm_0", R.layout.item_overview_bpm);
      sKeys.put("layout/item_overview_bpm_recyclerview_0", R.layout.item_overview_bpm_recyclerview);
      sKeys.put("layout/item_overview_bt_0", R.layout.item_overview_bt);
      sKeys.put("layout/item_overview_bt_recyclerview_0", R.layout.item_overview_bt_recyclerview);
      sKeys.put("layout/item_overview_bt_user_edit_0", R.layout.item_overview_bt_user_edit);
      sKeys.put("layout/item_overview_bt_user_event_0", R.layout.item_overview_bt_user_event);
      sKeys.put("layout/item_overview_home_0", R.layout.item_overview_home);
      sKeys.put("layout/item_overview_home_bpm_holder_0", R.layout.item_overview_home_bpm_holder);
      sKeys.put("layout/item_overview_home_bt_holder_0", R.layout.item_overview_home_bt_holder);
      sKeys.put("layout/item_overview_home_weight_holder_0", R.layout.item_overview_home_weight_holder);
      sKeys.put("layout/item_overview_spo2_0", R.layout.item_overview_spo2);
      sKeys.put("layout/item_overview_spo2_recyclerview_0", R.layout.item_overview_spo2_recyclerview);
      sKeys.put("layout/item_overview_weight_0", R.layout.item_overview_weight);
      sKeys.put("layout/item_overview_weight_recyclerview_0", R.layout.item_overview_weight_recyclerview);
      sKeys.put("layout/item_reminder_0", R.layout.item_reminder);
      sKeys.put("layout/item_reminder_type_0", R.layout.item_reminder_type);
      sKeys.put("layout/item_reminder_type_other_0", R.layout.item_reminder_type_other);
      sKeys.put("layout/item_setting_device_list_0", R.layout.item_setting_device_list);
      sKeys.put("layout/user_event_fragment_0", R.layout.user_event_fragment);
      sKeys.put("layout/user_events_fragment_0", R.layout.user_events_fragment);
    }
  }
}
