/*
 * Wraps an HTTP API for blood pressure, body temperature, weight, oximeter, note, device and mail
 * records behind one singleton. getInstance stores the server choice, the client credentials and a
 * Context; each later request builds form or query parameters, adds a Bearer header from the
 * stored access token and hands the work to the shared HTTPCaller. Each request kind has one
 * listener field: the overload that takes a listener stores it and calls the plain overload, and
 * the response goes to whatever listener is stored when the reply arrives. Tokens, client
 * credentials, region, sign-in state and optional base-URL overrides sit in one private
 * SharedPreferences file named by TAG. Sign-in and logout pages open in a Custom Tab carrying a
 * fresh random state, and getToken trades a code or refresh token for new tokens and stores them.
 */
package com.dalrito.model.cloud.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import androidx.browser.customtabs.CustomTabsIntent;

import com.dalrito.model.XlogUtils;
import com.dalrito.model.cloud.listener.OnDownloadBPMPdfListener;
import com.dalrito.model.cloud.listener.OnDownloadBTPdfListener;
import com.dalrito.model.cloud.listener.OnDownloadOxymeterListener;
import com.dalrito.model.cloud.listener.OnDownloadWeightPdfListener;
import com.dalrito.model.cloud.listener.OnGETAddBTEventListener;
import com.dalrito.model.cloud.listener.OnGetAddBPMListener;
import com.dalrito.model.cloud.listener.OnGetAddBTDataListener;
import com.dalrito.model.cloud.listener.OnGetAddDeviceListener;
import com.dalrito.model.cloud.listener.OnGetAddMailListener;
import com.dalrito.model.cloud.listener.OnGetAddNoteDataListener;
import com.dalrito.model.cloud.listener.OnGetAddOxymeterListener;
import com.dalrito.model.cloud.listener.OnGetAddWeightListener;
import com.dalrito.model.cloud.listener.OnGetBPMHistoryListener;
import com.dalrito.model.cloud.listener.OnGetBTEventListListener;
import com.dalrito.model.cloud.listener.OnGetBtHistoryListener;
import com.dalrito.model.cloud.listener.OnGetDeleteAccountListener;
import com.dalrito.model.cloud.listener.OnGetDeleteDeviceListener;
import com.dalrito.model.cloud.listener.OnGetDeleteRecordDataListener;
import com.dalrito.model.cloud.listener.OnGetDeviceListListener;
import com.dalrito.model.cloud.listener.OnGetEditBPMDataListener;
import com.dalrito.model.cloud.listener.OnGetEditBtDataListener;
import com.dalrito.model.cloud.listener.OnGetEditBtEventListener;
import com.dalrito.model.cloud.listener.OnGetEditMailListener;
import com.dalrito.model.cloud.listener.OnGetEditOxymeterDataListener;
import com.dalrito.model.cloud.listener.OnGetEditWeightDataListener;
import com.dalrito.model.cloud.listener.OnGetInspectionSyncListener;
import com.dalrito.model.cloud.listener.OnGetMailListListener;
import com.dalrito.model.cloud.listener.OnGetMemberDataListener;
import com.dalrito.model.cloud.listener.OnGetModifyMemberListener;
import com.dalrito.model.cloud.listener.OnGetOxymeterHistoryListener;
import com.dalrito.model.cloud.listener.OnGetPushHistoryListListener;
import com.dalrito.model.cloud.listener.OnGetSystemListener;
import com.dalrito.model.cloud.listener.OnGetTokenListener;
import com.dalrito.model.cloud.listener.OnGetWeightHistoryListener;
import com.dalrito.model.cloud.model.AddBtEvent;
import com.dalrito.model.cloud.model.AddNote;
import com.dalrito.model.cloud.model.BPMHistory;
import com.dalrito.model.cloud.model.BTEventList;
import com.dalrito.model.cloud.model.BTHistory;
import com.dalrito.model.cloud.model.BaseMessage;
import com.dalrito.model.cloud.model.DeviceList;
import com.dalrito.model.cloud.model.InspectionSync;
import com.dalrito.model.cloud.model.Login;
import com.dalrito.model.cloud.model.MailList;
import com.dalrito.model.cloud.model.OxymeterHistory;
import com.dalrito.model.cloud.model.PDFResponse;
import com.dalrito.model.cloud.model.ProfileMessage;
import com.dalrito.model.cloud.model.PushResponse;
import com.dalrito.model.cloud.model.SystemInfo;
import com.dalrito.model.cloud.model.Token;
import com.dalrito.model.cloud.model.WeightHistory;
import com.dalrito.model.http.entity.HttpConfig;
import com.dalrito.model.http.net.HTTPCaller;
import com.dalrito.model.http.net.Header;
import com.dalrito.model.http.net.NameValuePair;
import com.dalrito.model.http.net.RequestDataCallback;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 基本設定，執行平台api動作實體類別
 *
 * 使用方法:
 * 1.程式於初始化(Application/Main Activity)時呼叫getInstance()
 * 2.可透過接口取得各項欲求結果
 */
@SuppressWarnings({"SpellCheckingInspection", "InnerClassMayBeStatic"})
public class BaseCloud2GApi {
    // Besides tagging logs, TAG names the SharedPreferences file that holds every stored value
    // here, and getInstance passes it to HttpConfig as the HTTP tag. Renaming it would leave
    // tokens, client id and secret, region and state behind in the old file.
    private static final String TAG = "BaseCloud2GApi";

    // Relative endpoint paths with no leading slash. Every constant here is joined to mainURL()
    // except API_Token, which getToken joins to accountURL(). Because the base URLs end in "/",
    // joining gives one slash, as in base + "api/add_bpm".
    private static final String API_ADD_BPM = "api/add_bpm";
    private static final String API_ADD_BT_DATA = "api/add_bt_data";
    private static final String API_ADD_BT_EVENT = "api/add_bt_event";
    private static final String API_ADD_DEVICE = "api/add_device";
    private static final String API_ADD_MAIL = "api/add_mail_notification";
    private static final String API_ADD_NOTE = "api/add_note_data2";
    private static final String API_ADD_OXYGEN = "api/add_oximeter_data";
    private static final String API_ADD_WEIGHT = "api/add_weight_data";
    private static final String API_BPM_PDF = "api/download_bpm_pdf";
    private static final String API_BT_PDF = "api/download_bt_pdf";
    private static final String API_DELETE_ACCOUNT = "api/delete_data";
    private static final String API_DELETE_DATA = "api/delete_record_data2";
    private static final String API_DELETE_DEVICE = "api/delete_device_data";
    private static final String API_EDIT_BPM = "api/edit_bpm";
    private static final String API_EDIT_BT = "api/edit_bt_data";
    private static final String API_EDIT_BT_EVENT = "api/edit_bt_event";
    private static final String API_EDIT_MAIL = "api/edit_mail_notification";
    private static final String API_EDIT_OXYGEN = "api/edit_oximeter_data";
    private static final String API_EDIT_WEIGHT = "api/edit_weight_data";
    private static final String API_GET_BPM_HISTORY = "api/get_bpm_history_data";
    private static final String API_GET_BT_HISTORY = "api/get_bt_history_data";
    private static final String API_GET_DEVICE_LIST = "api/get_device_list";
    private static final String API_GET_EVENT_LIST = "api/get_bt_event_list";
    private static final String API_GET_MEMBER_BASE_DATA = "api/get_member_base_data";
    private static final String API_GET_MEMBER_DATA = "api/get_member_data";
    private static final String API_GET_MIGRATION_BLOODPRESSURE = "api/migrationbloodpressure";
    private static final String API_GET_MIGRATION_STATUS = "api/get_migration_status";
    private static final String API_GET_OXYGEN_HISTORY = "api/get_oximeter_history_data";
    private static final String API_GET_WEIGHT_HISTORY = "api/get_weight_history_data";
    private static final String API_LIST_MAIL = "api/get_mail_notification";
    private static final String API_MODIFY_MEMBER = "api/modify_member";
    private static final String API_OXYGEN_PDF = "api/download_oximeter_pdf";
    private static final String API_PUSH_HISTORY = "api/get_push_history_list";
    private static final String API_SYS = "api/sys";
    private static final String API_Token = "oauth2/token";
    private static final String API_WEIGHT_PDF = "api/download_weight_pdf";

    /**
     * 雲端服務主要位置
     */
    public enum SeverType {
        /**
         * 測試用
         */
        CalraZoTestSever,

        /**
         * 測試用USA
         */
        CalraZoTestUSASever,

        /**
         * 正式環境
         */
        CalraZoProductSever,

        /**
         * 正式環境USA
         */
        CalraZoProductUSASever
    }

    // Static so the static preference helpers and every instance method share it. It is null until
    // the five-argument getInstance runs, and each preference read here dereferences it, so that
    // call must come first.
    private static Context mContext;

    //http
    public static SeverType severType = SeverType.CalraZoProductSever; //Server Type
    // One HTTPCaller shared by all requests. getInstance replaces its HttpConfig on each call, so
    // the debug flag and tag follow the most recent initialisation.
    public static HTTPCaller httpCaller = HTTPCaller.getInstance(); //HTTP Caller
    // Reused by headers() on every request instead of being rebuilt. It holds at most the one
    // Authorization header that headers() adds, and refreshToken empties it.
    private List<Header> headers = new ArrayList<>();

    // One slot per request kind. A plain request overload reads its slot only when the response
    // arrives. If two requests of the same kind overlap and the second was given a different
    // listener, both responses reach the second listener. A slot that was never set is null, and
    // its callback calls it with no null check.
    private OnGetSystemListener onGetSystemListener;
    private OnGetTokenListener onGetTokenListener;
    private OnGetMemberDataListener onGetMemberDataListener;
    private OnGetAddDeviceListener onGetAddDeviceListener;
    private OnGetAddBPMListener onGetAddBPMListener;
    private OnGetAddBTDataListener onGetAddBTDataListener;
    private OnGetAddWeightListener onGetAddWeightListener;
    private OnGetAddOxymeterListener onGetAddOxymeterListener;
    private OnGetAddNoteDataListener onGetAddNoteDataListener;
    private OnGetDeviceListListener onGetDeviceListListener;
    private OnGetBPMHistoryListener onGetBPMHistoryListener;
    private OnGetBtHistoryListener onGetBtHistoryListener;
    private OnGetWeightHistoryListener onGetWeightHistoryListener;
    private OnGetOxymeterHistoryListener onGetOxymeterHistoryListener;
    private OnGetPushHistoryListListener onGetPushHistoryListListener;
    private OnGetEditBPMDataListener onGetEditBPMDataListener;
    private OnGetEditBtDataListener onGetEditBtDataListener;
    private OnGetEditWeightDataListener onGetEditWeightDataListener;
    private OnGetEditOxymeterDataListener onGetEditOxymeterDataListener;
    private OnGetDeleteDeviceListener onGetDeleteDeviceListener;
    private OnGetDeleteRecordDataListener onGetDeleteRecordDataListener;
    private OnGetModifyMemberListener onGetModifyMemberListener;
    private OnGetAddMailListener onGetAddMailListener;
    private OnGetMailListListener onGetMailListListener;
    private OnGetEditMailListener onGetEditMailListener;
    private OnGetDeleteAccountListener onGetDeleteAccountListener;
    private OnGetBTEventListListener onGetBTEventListListener;
    private OnGETAddBTEventListener onGetAddBTEventListener;
    private OnGetEditBtEventListener onGetEditBtEventListener;
    private OnDownloadBPMPdfListener onDownloadBPMPdfListener;
    private OnDownloadBTPdfListener onDownloadBTPdfListener;
    private OnDownloadWeightPdfListener onDownloadWeightPdfListener;
    private OnDownloadOxymeterListener onDownloadOxymeterListener;
    private OnGetInspectionSyncListener onGetInspectionSyncListener;

    /**
     * 單例持有者，延遲初始化
     */
    public static class InstanceHolder {
        /**
         * The JVM runs this initialiser only when InstanceHolder is first touched, so the private
         * constructor runs once, lazily, under the class-initialisation lock and with no explicit
         * synchronisation. Both getInstance overloads return this same object.
         */
        public static final BaseCloud2GApi INSTANCE =
                new BaseCloud2GApi();
    }

    /**
     * 取得單例，並儲存client id / client secret、初始化XLog與http設定
     *
     * @param mContex      Application
     * @param severType    Server Type
     * @param clientId     client id
     * @param clientSecret client secret
     * @param debug        是否開啟debug
     */
    public static BaseCloud2GApi getInstance(Context mContex, BaseCloud2GApi.SeverType severType,
                                             String clientId, String clientSecret, Boolean debug) {
        // Each call overwrites the static server type, Context, stored credentials and HTTP
        // config, and then returns the one shared instance. The no-argument getInstance does none
        // of this, so it is only usable after this one has run once. A later call with another
        // SeverType reroutes every user of the singleton.
        BaseCloud2GApi.severType = severType;
        // Any Context works. Because it is kept in a static field for the process lifetime, an
        // Application context avoids holding on to an Activity.
        mContext = mContex;
        //儲存
        getSharePrefEditor(mContext, TAG).putString("client_id", clientId).commit();
        // Each getSharePrefEditor call opens a separate editor, so client_id and client_secret are
        // committed in two synchronous writes. commit, not apply, means client_id() and
        // client_secret() see the values on disk as soon as this returns.
        getSharePrefEditor(mContext, TAG).putString("client_secret", clientSecret).commit();
        //啟動XLog
        XlogUtils.initXlog(mContext, debug);
        //設定http
        HttpConfig httpConfig = new HttpConfig();
        // The same debug flag drives both the Xlog setup above and HTTPCaller's config, so a
        // single boolean switches logging for both.
        httpConfig.setDebug(debug);
        httpConfig.setTagName(TAG);
        // This replaces the config on the static caller, so it also affects requests still queued
        // under the previous config if HTTPCaller reads it at send time.
        httpCaller.setHttpConfig(httpConfig);
        //返回
        return InstanceHolder.INSTANCE;
    }

    /**
     * 取得單例
     */
    public static BaseCloud2GApi getInstance() {
        // Returns the holder's instance with no setup. The Context, credentials and server type
        // come from an earlier five-argument getInstance, and without one every preference read
        // fails on the null Context.
        return InstanceHolder.INSTANCE;
    }

    public static SharedPreferences.Editor getSharePrefEditor(Context mContext, String TAG) {
        // Each call opens a fresh Editor. Writes made on one editor are not visible through
        // another until that one is committed or applied, which is why every writer here chains
        // put and commit or apply on one call.
        return mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit();
    }

    public static SharedPreferences getSharedPref(Context mContext, String TAG) {
        // MODE_PRIVATE keeps the file readable only by this app's uid. The TAG argument picks the
        // file, and this class always passes its own TAG.
        return mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    private BaseCloud2GApi() {
    }

    public void uploadCSV(File csv, OnGetInspectionSyncListener onGetInspectionSyncListener) {
        // A null listener leaves the previously stored inspection listener in place instead of
        // clearing it, unlike the PDF overloads, which store whatever they are given.
        if (onGetInspectionSyncListener != null) {
            setOnGetInspectionSyncListener(onGetInspectionSyncListener);
        }
        // The form carries the local modify_date timestamp and the CSV as a file part named "csv"
        // under the file's own name, e.g. a file data.csv is uploaded with filename "data.csv".
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("modify_date", modify_date()));
        params.add(new NameValuePair("csv", csv.getName(), csv, true));
        // This callback and the one in getInspectionSyncStatus report through the same listener
        // field, so a status reply and an upload reply are told apart only by the InspectionSync
        // they carry.
        RequestDataCallback requestDataCallback = new RequestDataCallback<InspectionSync>() {
            @Override
            public void dataCallback(int i, InspectionSync inspectionSync, byte[] bytes) {
                super.dataCallback(i, inspectionSync, bytes);
                // Only status exactly 200 counts as success. Any other code, including 201 or 204,
                // is reported as null plus error(i), e.g. "201". The same rule holds in every
                // callback in this class.
                if (i == 200) {
                    BaseCloud2GApi.this.onGetInspectionSyncListener.getInspectionSync(inspectionSync, "");
                } else {
                    BaseCloud2GApi.this.onGetInspectionSyncListener.getInspectionSync(null, error(i));
                }
            }
        };
        // postFile sends the params as a multipart body so the File part can go with the text
        // fields, and headers() adds the Bearer token taken at this moment.
        httpCaller.postFile(InspectionSync.class, mainURL() + API_GET_MIGRATION_BLOODPRESSURE,
                headers(), params, requestDataCallback);
    }

    public void getInspectionSyncStatus(String importId, OnGetInspectionSyncListener onGetInspectionSyncListener) {
        // As with uploadCSV, a null listener keeps the previous one, so polling can be repeated
        // without passing the listener again.
        if (onGetInspectionSyncListener != null) {
            setOnGetInspectionSyncListener(onGetInspectionSyncListener);
        }
        // importId is concatenated into the query as given, with no URL encoding, so a value
        // holding "&" or "#" changes the query the server sees.
        String url = mainURL() + API_GET_MIGRATION_STATUS + "?import_id=" + importId;
        RequestDataCallback requestDataCallback = new RequestDataCallback<InspectionSync>() {
            @Override
            public void dataCallback(int i, InspectionSync inspectionSync, byte[] bytes) {
                super.dataCallback(i, inspectionSync, bytes);
                if (i == 200) {
                    BaseCloud2GApi.this.onGetInspectionSyncListener.getInspectionSync(inspectionSync, "");
                } else {
                    BaseCloud2GApi.this.onGetInspectionSyncListener.getInspectionSync(null, error(i));
                }
            }
        };
        httpCaller.get(InspectionSync.class, url,
                headers(), requestDataCallback);
    }

    public void downLoadBPMPDF(String lang, String startDate, String endDate, String sysThreshold, String diaThreshold,
                               String showArrhythmia, String unit, String decimal, int dateFormat, File photo,
                               OnDownloadBPMPdfListener onDownloadBPMPdfListener) {
        // The listener is stored even when null, in which case a response later fails inside the
        // callback. The next three overloads behave the same way for their own listener slots.
        setOnDownloadBPMPdfListener(onDownloadBPMPdfListener);
        downLoadBPMPDF(lang, startDate, endDate,
                sysThreshold, diaThreshold, showArrhythmia, unit, decimal, dateFormat, photo);
    }

    public void downLoadBTPDF(String lang, String startDate, String endDate, String eventCode,
                              String threshold, String unit, String decimal, int dateFormat, File photo,
                              OnDownloadBTPdfListener onDownloadBTPdfListener) {
        // Stores the BT PDF listener, then sends the request; eventCode is forwarded unchanged as
        // the "event_code" form field.
        setOnDownloadBTPdfListener(onDownloadBTPdfListener);
        downLoadBTPDF(lang, startDate, endDate, eventCode, threshold, unit, decimal, dateFormat, photo);
    }

    public void downLoadWeightPDF(String lang, String startDate, String endDate, String weightThreshold,
                                  String bmiThreshold, String pbfThreshold, String unit, String decimal, String showInfo,
                                  int dateFormat, File photo,
                                  OnDownloadWeightPdfListener onDownloadWeightPdfListener) {
        // Stores the weight PDF listener and forwards the eleven report arguments in the same
        // order the plain overload expects.
        setOnDownloadWeightPdfListener(onDownloadWeightPdfListener);
        downLoadWeightPDF(lang, startDate, endDate,
                weightThreshold, bmiThreshold, pbfThreshold, unit, decimal, showInfo, dateFormat, photo);
    }

    public void downLoadOxymeterPDF(String lang, String startDate, String endDate,
                                    String threshold, String unit, String decimal, int dateFormat, File photo,
                                    OnDownloadOxymeterListener onDownloadOxymeterListener) {
        // Stores the oximeter PDF listener before delegating, so the plain overload's callback
        // finds it when the reply comes.
        setOnDownloadOxymeterListener(onDownloadOxymeterListener);
        downLoadOxymeterPDF(lang, startDate, endDate, threshold, unit, decimal, dateFormat, photo);
    }

    /**
     * 取得region，未設定時使用系統語系的國家
     *
     * @return region
     */
    public String countryCode() {
        // Configuration.getLocales is an API 24 platform call, and index 0 is the user's
        // first-choice locale. A locale with no country yields "", which is then used as the
        // region unless an override is stored.
        String countryCode = mContext.getResources().getConfiguration().getLocales().get(
                0).getCountry();
        // A value saved by setRegion wins over the device locale. For example, with a device
        // locale of en-US and no override the result is "US"; after setRegion("TW") it is "TW".
        return getSharedPref(mContext, TAG).getString("countryCode",
                countryCode);
    }

    public void goWeb(Context activity, String url) {
        // A null URL is ignored without logging or opening anything, so callers get no signal that
        // nothing happened.
        if (url == null) {
            return;
        }
        // Only scheme, host and path are logged, leaving the query out of the log.
        Uri uri = Uri.parse(url);
        // the query may carry the access token, so it is not logged
        XlogUtils.xLog(TAG, "goWeb " + uri.getScheme() + "://" + uri.getHost() + uri.getPath());
        // Opens the page in a Custom Tab rather than a WebView, so the user's browser handles
        // cookies and the sign-in form; the app only receives the result through back_url.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        // launchUrl starts an Activity from the given Context. With a non-Activity Context,
        // Android requires FLAG_ACTIVITY_NEW_TASK on the intent, and this builder does not add it.
        customTabsIntent.launchUrl(activity, uri);
    }

    public void goLoginWeb(Context context, String back_url, String lang) {
        //refresh token
        refreshToken();
        // A new random state is made on every call and kept, so the redirect can be checked against it.
        String state = UUID.randomUUID().toString();
        // commit writes synchronously, so the state is on disk before the browser opens and
        // isLoginState can match it even if the redirect comes back at once or after the process
        // restarts.
        getSharePrefEditor(mContext, TAG).putString("state", state).commit();
        // back_url, lang and the client id are joined into the query as given, without encoding.
        // region comes from countryCode(), so setRegion changes the account region shown on the
        // sign-in page.
        goWeb(context,
                accountURL() + "oauth2/authorize?redirect_uri=" + back_url + "&client_id=" + client_id()
                        + "&response_type=code&state=" + state + "&region=" + countryCode() + "&lang=" + lang);
    }

    // True only for the state of the last sign-in page opened by goLoginWeb or goLogoutWeb.
    public boolean isLoginState(String state) {
        // A null argument gives false. If no state was ever stored, the preference read returns
        // null and equals(null) is false, so nothing matches. Each sign-in or logout page
        // overwrites the value, so only the newest page's state passes.
        return state != null && state.equals(getSharedPref(mContext, TAG).getString("state", null));
    }

    public void goChangePasswordWeb(Context context, String access_token, String lang) {
        // The access token goes into the page's query string. goWeb leaves the query out of its
        // log line.
        goWeb(context,
                accountURL() + "account/" + "changenewpassword?accesstoken=" + access_token + "&lang=" + lang);
    }

    public void goLogoutWeb(Context context, String back_url, String lang) {
        //refresh token
        refreshToken();
        // goLogoutWeb clears the tokens and stores a new state just as goLoginWeb does, so after
        // logging out the account server can send the browser straight on to sign in again.
        String client_id = client_id();
        String state = UUID.randomUUID().toString();
        getSharePrefEditor(mContext, TAG).putString("state", state).commit();
        String region = countryCode();
        // This is the same authorize query that goLoginWeb builds, but relative to the account
        // host, because the logout page takes it as its return target.
        String return_url = "/oauth2/authorize?redirect_uri=" + back_url
                + "&client_id=" + client_id + "&response_type=" + "code" + "&state=" + state
                + "&region=" + region + "&lang=" + lang;
        // Uri.encode escapes the whole relative URL, turning "&", "=" and "?" into percent
        // escapes, so the account server reads it as the single value of returnurl instead of
        // splitting it into its own query parameters.
        goWeb(context,
                accountURL() + "logout?returnurl=" + Uri.encode(return_url));
    }

    public void setRegion(String countryCode) {
        // Saved with commit, so the next countryCode() call, and so the next sign-in page, uses
        // this region. The code has no way to clear the override back to the locale default.
        getSharePrefEditor(mContext, TAG).putString("countryCode", countryCode).commit();
    }

    /**
     * 此為所有Response Error共用
     *
     * @param code error
     */
    public String error(int code) {
        // The status code becomes the error string as plain digits, e.g. 401 gives "401", and
        // callers compare against that text.
        return String.valueOf(code);
    }

    public String error2(byte[] bytes) {
        // Decodes a response body as UTF-8 text; a null or zero-length array gives "" rather than
        // null, so callers can show the result directly.
        if (bytes == null || bytes.length == 0) {
            return "";
        } else {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public void setOnGetSystemListener(OnGetSystemListener onGetSystemListener) {
        // Each setter replaces its slot outright; the last listener set wins, and passing null
        // clears the slot.
        this.onGetSystemListener = onGetSystemListener;
    }

    public void setOnGetTokenListener(OnGetTokenListener onGetTokenListener) {
        this.onGetTokenListener = onGetTokenListener;
    }

    public void setOnGetAddNoteDataListener(OnGetAddNoteDataListener onGetAddNoteDataListener) {
        this.onGetAddNoteDataListener = onGetAddNoteDataListener;
    }

    public void setOnGetDeviceListListener(OnGetDeviceListListener onGetDeviceListListener) {
        this.onGetDeviceListListener = onGetDeviceListListener;
    }

    public void setOnGetBPMHistoryListener(OnGetBPMHistoryListener onGetBPMHistoryListener) {
        this.onGetBPMHistoryListener = onGetBPMHistoryListener;
    }

    public void setOnGetBtHistoryListener(OnGetBtHistoryListener onGetBtHistoryListener) {
        this.onGetBtHistoryListener = onGetBtHistoryListener;
    }

    public void setOnGetWeightHistoryListener(OnGetWeightHistoryListener onGetWeightHistoryListener) {
        this.onGetWeightHistoryListener = onGetWeightHistoryListener;
    }

    public void setOnGetOxymeterHistoryListener(OnGetOxymeterHistoryListener onGetOxymeterHistoryListener) {
        this.onGetOxymeterHistoryListener = onGetOxymeterHistoryListener;
    }

    public void setOnGetPushHistoryListListener(OnGetPushHistoryListListener onGetPushHistoryListListener) {
        this.onGetPushHistoryListListener = onGetPushHistoryListListener;
    }

    public void setOnGetEditBPMDataListener(OnGetEditBPMDataListener onGetEditBPMDataListener) {
        this.onGetEditBPMDataListener = onGetEditBPMDataListener;
    }

    public void setOnGetEditBtDataListener(OnGetEditBtDataListener onGetEditBtDataListener) {
        this.onGetEditBtDataListener = onGetEditBtDataListener;
    }

    public void setOnGetEditWeightDataListener(OnGetEditWeightDataListener onGetEditWeightDataListener) {
        this.onGetEditWeightDataListener = onGetEditWeightDataListener;
    }

    public void setOnGetEditOxymeterDataListener(OnGetEditOxymeterDataListener onGetEditOxymeterDataListener) {
        this.onGetEditOxymeterDataListener = onGetEditOxymeterDataListener;
    }

    public void setOnGetDeleteDeviceListener(OnGetDeleteDeviceListener onGetDeleteDeviceListener) {
        this.onGetDeleteDeviceListener = onGetDeleteDeviceListener;
    }

    public void setOnGetDeleteRecordDataListener(OnGetDeleteRecordDataListener onGetDeleteRecordDataListener) {
        this.onGetDeleteRecordDataListener = onGetDeleteRecordDataListener;
    }

    public void setOnGetModifyMemberListener(OnGetModifyMemberListener onGetModifyMemberListener) {
        this.onGetModifyMemberListener = onGetModifyMemberListener;
    }

    public void setOnGetMemberDataListener(OnGetMemberDataListener onGetMemberDataListener) {
        this.onGetMemberDataListener = onGetMemberDataListener;
    }

    public void setOnGetAddDeviceListener(OnGetAddDeviceListener onGetAddDeviceListener) {
        this.onGetAddDeviceListener = onGetAddDeviceListener;
    }


    public void setOnGetAddBPMListener(OnGetAddBPMListener onGetAddBPMListener) {
        this.onGetAddBPMListener = onGetAddBPMListener;
    }

    public void setOnGetAddBTDataListener(OnGetAddBTDataListener onGetAddBTDataListener) {
        this.onGetAddBTDataListener = onGetAddBTDataListener;
    }

    public void setOnGetAddWeightListener(OnGetAddWeightListener onGetAddWeightListener) {
        this.onGetAddWeightListener = onGetAddWeightListener;
    }

    public void setOnGetAddOxymeterDataListener(OnGetAddOxymeterListener onGetAddOxymeterListener) {
        this.onGetAddOxymeterListener = onGetAddOxymeterListener;
    }

    public void setOnGetAddMailListener(OnGetAddMailListener onGetAddMailListener) {
        this.onGetAddMailListener = onGetAddMailListener;
    }

    public void setOnGetMailListListener(OnGetMailListListener onGetMailListListener) {
        this.onGetMailListListener = onGetMailListListener;
    }

    public void setOnGetEditMailListener(OnGetEditMailListener onGetEditMailListener) {
        this.onGetEditMailListener = onGetEditMailListener;
    }

    public void setDeleteAccountInfo(OnGetDeleteAccountListener onGetDeleteAccountListener) {
        // Despite the setter-like name, this overload stores the listener and then at once posts
        // the account deletion request.
        setOnGetDeleteAccountListener(onGetDeleteAccountListener);
        setDeleteAccountInfo();
    }

    public void getBTEventListInfo(CalraZoCloudDataTimeType dataTimeType, String start, String end, int limit, int offset, OnGetBTEventListListener btEventListener) {
        // Stores the event-list listener, then builds and sends the GET with the same filter rules
        // as the other history queries.
        setOnGetBTEventListListener(btEventListener);
        getBTEventListInfo(dataTimeType, start, end, limit, offset);
    }

    public void addBTEventInfo(String eventCode, String event, String type, String addTime, OnGETAddBTEventListener onGETAddBTEventListener) {
        // The stored listener receives the parsed AddBtEvent on success, not a plain BaseMessage
        // as most add calls do.
        setOnGetAddBTEventListener(onGETAddBTEventListener);
        addBTEventInfo(eventCode, event, type, addTime);
    }

    public void editBTEventInfo(Long eventCode, String event, String type, String editTime, Boolean delete, OnGetEditBtEventListener onGetEditBtEventListener) {
        // delete is a Boolean that the plain overload unboxes, so passing null throws there after
        // the listener has already been stored.
        setOnGetEditBtEventListener(onGetEditBtEventListener);
        editBTEventInfo(eventCode, event, type, editTime, delete);
    }

    public void setOnGetDeleteAccountListener(OnGetDeleteAccountListener onGetDeleteAccountListener) {
        this.onGetDeleteAccountListener = onGetDeleteAccountListener;
    }

    public void editMailInfo(String no, String name, String email, Boolean delte, OnGetEditMailListener onGetEditMailListener) {
        // The argument delte is forwarded as the plain overload's delete flag; true adds delete=1
        // to the form.
        setOnGetEditMailListener(onGetEditMailListener);
        editMailInfo(no, name, email, delte);
    }

    public void getMailListInfo(CalraZoCloudDataTimeType dataTimeType, String start, String end, int limit, int offset, OnGetMailListListener onGetDeviceListListener) {
        // The argument called onGetDeviceListListener is stored in the mail list slot, not the
        // device list slot, so it receives MailList responses.
        setOnGetMailListListener(onGetDeviceListListener);
        getMailListInfo(dataTimeType, start, end, limit, offset);
    }

    public void addMailInfo(String name, String email, OnGetAddMailListener onGetAddMailListener) {
        // Stores the add-mail listener, then posts name, email and the current modify_date.
        setOnGetAddMailListener(onGetAddMailListener);
        addMailInfo(name, email);
    }

    public void setOnGetBTEventListListener(OnGetBTEventListListener onGetBTEventListListener) {
        this.onGetBTEventListListener = onGetBTEventListListener;
    }

    public void setOnGetAddBTEventListener(OnGETAddBTEventListener onGetAddBTEventListener) {
        this.onGetAddBTEventListener = onGetAddBTEventListener;
    }

    public void setOnGetEditBtEventListener(OnGetEditBtEventListener onGetEditBtEventListener) {
        this.onGetEditBtEventListener = onGetEditBtEventListener;
    }

    public void setOnDownloadBPMPdfListener(OnDownloadBPMPdfListener onDownloadBPMPdfListener) {
        this.onDownloadBPMPdfListener = onDownloadBPMPdfListener;
    }

    public void setOnDownloadWeightPdfListener(OnDownloadWeightPdfListener onDownloadWeightPdfListener) {
        this.onDownloadWeightPdfListener = onDownloadWeightPdfListener;
    }

    public void setOnDownloadOxymeterListener(OnDownloadOxymeterListener onDownloadOxymeterListener) {
        this.onDownloadOxymeterListener = onDownloadOxymeterListener;
    }

    public void setOnGetInspectionSyncListener(OnGetInspectionSyncListener onGetInspectionSyncListener) {
        this.onGetInspectionSyncListener = onGetInspectionSyncListener;
    }

    public void setOnDownloadBTPdfListener(OnDownloadBTPdfListener onDownloadBTPdfListener) {
        this.onDownloadBTPdfListener = onDownloadBTPdfListener;
    }

    public void addNoteDataInfo(String userId, String noteType, String note, File photoUrl, File recordingUrl, String recordingTime,
                                OnGetAddNoteDataListener onGetAddNoteDataListener) {
        // The File arguments may be null; the plain overload then sends empty text fields in their
        // place.
        setOnGetAddNoteDataListener(onGetAddNoteDataListener);
        addNoteDataInfo(userId, noteType, note, photoUrl, recordingUrl, recordingTime);
    }

    public void getDeviceListInfo(CalraZoCloudDataTimeType dataTimeType, String start, String end, int limit, int offset, OnGetDeviceListListener onGetDeviceListListener) {
        // Stores the device list listener; limit and offset of 0 or less are left out of the query
        // by the plain overload.
        setOnGetDeviceListListener(onGetDeviceListListener);
        getDeviceListInfo(dataTimeType, start, end, limit, offset);
    }

    public void getBPMHistoryInfo(CalraZoCloudDataTimeType dataTimeType, String start, String end, int limit, int offset, OnGetBPMHistoryListener onGetBPMHistoryListener) {
        setOnGetBPMHistoryListener(onGetBPMHistoryListener);
        getBPMHistoryInfo(dataTimeType, start, end, limit, offset);
    }

    public void getBTHistoryInfo(CalraZoCloudDataTimeType dataTimeType, String start, String end, int limit, int offset, OnGetBtHistoryListener onGetBtHistoryListener) {
        setOnGetBtHistoryListener(onGetBtHistoryListener);
        getBTHistoryInfo(dataTimeType, start, end, limit, offset);
    }

    public void getWeightHistoryInfo(CalraZoCloudDataTimeType dataTimeType, String start, String end, int limit, int offset, OnGetWeightHistoryListener onGetWeightHistoryListener) {
        setOnGetWeightHistoryListener(onGetWeightHistoryListener);
        getWeightHistoryInfo(dataTimeType, start, end, limit, offset);
    }

    public void getOxymeterHistory(CalraZoCloudDataTimeType dataTimeType, String start, String end, int limit, int offset, OnGetOxymeterHistoryListener onGetOxymeterHistoryListener) {
        setOnGetOxymeterHistoryListener(onGetOxymeterHistoryListener);
        getOxymeterHistory(dataTimeType, start, end, limit, offset);
    }

    public void getPushHistoryList(CalraZoCloudDataTimeType dataTimeType, String start, String end, int limit, int offset, OnGetPushHistoryListListener onGetPushHistoryListListener) {
        setOnGetPushHistoryListListener(onGetPushHistoryListListener);
        getPushHistoryList(dataTimeType, start, end, limit, offset);
    }

    public void addBPMInfo(String userId, long bpmId, int sys,
                           int dia, int pul, int afib, int ihb, int mg, int cuffokrTag, String dateTime, String mac_address,
                           OnGetAddBPMListener onGetAddBPMListener) {
        // All eleven measurement arguments are forwarded unchanged; the plain overload maps ihb,
        // mg and cuffokrTag to the keys pad, mode and cuffokr.
        setOnGetAddBPMListener(onGetAddBPMListener);
        addBPMInfo(userId, bpmId, sys, dia, pul, afib, ihb, mg, cuffokrTag, dateTime, mac_address);
    }

    public void addBtDataInfo(Long eventCode, int btId, float bt, float roomTmp, String dateTime, String mac_address, OnGetAddBTDataListener onGetAddBTDataListener) {
        setOnGetAddBTDataListener(onGetAddBTDataListener);
        addBtDataInfo(eventCode, btId, bt, roomTmp, dateTime, mac_address);
    }

    public void addDeviceInfo(int deviceType, String deviceModel, String mac_address, String error_code, OnGetAddDeviceListener onGetAddDeviceListener) {
        setOnGetAddDeviceListener(onGetAddDeviceListener);
        addDeviceInfo(deviceType, deviceModel, mac_address, error_code);
    }

    public void addWeightInfo(int weightId, float weight, float bmi,
                              float bodyFat, float bodyWater, float skeletalMuscle, float muscle, float bmr, float viserlFat, String dateTime, String mac_address, OnGetAddWeightListener onGetAddWeightListener) {
        setOnGetAddWeightListener(onGetAddWeightListener);
        addWeightInfo(weightId, weight, bmi, bodyFat, bodyWater, skeletalMuscle,
                muscle, bmr, viserlFat, dateTime, mac_address);
    }

    public void editBPMDataInfo(long recId, int sys,
                                int dia, int pul, String dateTime, OnGetEditBPMDataListener onGetEditBPMDataListener) {
        setOnGetEditBPMDataListener(onGetEditBPMDataListener);
        editBPMDataInfo(recId, sys, dia, pul, dateTime);
    }

    public void editBtDataInfo(int recId, int btId, float bt, String dateTime, OnGetEditBtDataListener onGetEditBtDataListener) {
        setOnGetEditBtDataListener(onGetEditBtDataListener);
        editBtDataInfo(recId, btId, bt, dateTime);
    }

    public void editWeightDataInfo(int recId, float weight, float bmi,
                                   float bodyFat, String dateTime, OnGetEditWeightDataListener onGetEditWeightDataListener) {
        setOnGetEditWeightDataListener(onGetEditWeightDataListener);
        editWeightDataInfo(recId, weight, bmi, bodyFat, dateTime);
    }

    public void editOxymeterDataInfo(int recId, float spo2,
                                     float pr, float pi, int timeLen, String dateTime, OnGetEditOxymeterDataListener onGetEditOxymeterDataListener) {
        setOnGetEditOxymeterDataListener(onGetEditOxymeterDataListener);
        editOxymeterDataInfo(recId, spo2, pr, pi, timeLen, dateTime);
    }

    public void addOxymeterInfo(
            long record_id,
            float spo2,
            float pr,
            float pi,
            String spo2_raw_data,
            String pri_raw_data,
            String pi_raw_data,
            String spo2_waveform_data,
            long measurement_length,
            String date,
            String mac_address, OnGetAddOxymeterListener onGetAddOxymeterListener) {
        setOnGetAddOxymeterDataListener(onGetAddOxymeterListener);
        addOxymeterInfo(record_id, spo2, pr, pi, spo2_raw_data, pri_raw_data, pi_raw_data,
                spo2_waveform_data, measurement_length, date, mac_address);
    }

    public void deleteDeviceInfo(String mac_address, OnGetDeleteDeviceListener onGetDeleteDeviceListener) {
        setOnGetDeleteDeviceListener(onGetDeleteDeviceListener);
        deleteDeviceInfo(mac_address);
    }

    public void deleteRecordDataInfo(long recId, int techType, OnGetDeleteRecordDataListener onGetDeleteRecordDataListener) {
        setOnGetDeleteRecordDataListener(onGetDeleteRecordDataListener);
        deleteRecordDataInfo(recId, techType);
    }

    public void setModifyMemberInfo(String name, String photo, String birthday,
                                    String gender, float height, float weight, int unitType, int heightUnit, int sysUnit, int lifeStyle, float weightGoal,
                                    float pbf,
                                    String medicalHistory, int alarmSys, int alarmDia, int alarmWeight, int alarmPbf,
                                    int alarmBT, float bmiGoal, int alarmBmi,
                                    int cuffType, int armType, int formatType, int timeUnit, int alarmPr, int spo2Low, int alarmSpo2Tune, int alarmRhr, OnGetModifyMemberListener onGetModifyMemberListener) {
        // Stores the profile listener and forwards all 28 profile arguments in declaration order;
        // the plain overload decides between a plain post and a multipart post from the photo
        // string.
        setOnGetModifyMemberListener(onGetModifyMemberListener);
        setModifyMemberInfo(name, photo, birthday, gender, height, weight, unitType, heightUnit,
                sysUnit, lifeStyle, weightGoal, pbf, medicalHistory, alarmSys, alarmDia, alarmWeight, alarmPbf, alarmBT, bmiGoal, alarmBmi,
                cuffType, armType, formatType, timeUnit, alarmPr, spo2Low, alarmSpo2Tune, alarmRhr);
    }
//==============================================Base Api And Public Api ==============================================


    /**
     * 上傳裝置系統資訊
     */
    public void getSystemInfo(String clientUniqueId, String machineType, String pushUniqueId, OnGetSystemListener onGetSystemListener) {
        // The plain overload's callback reads onGetSystemListener when the reply arrives, so it
        // must be stored before the request is sent.
        setOnGetSystemListener(onGetSystemListener);
        getSystemInfo(clientUniqueId, machineType, pushUniqueId);
    }

    public void getSystemInfo(String clientUniqueId, String machineType, String pushUniqueId) {
        // os is always "android" and gps is always the literal text "gps". model and company come
        // from Build.MODEL and Build.MANUFACTURER, so only the unique id, machine type and push id
        // come from the caller.
        List<NameValuePair> params = new ArrayList<>();
        //client unique id
        params.add(new NameValuePair("client_unique_id", clientUniqueId));
        //os
        params.add(new NameValuePair("os", "android"));
        //machine type
        params.add(new NameValuePair("machine_type", machineType));
        //model
        params.add(new NameValuePair("model", Build.MODEL));
        //company
        params.add(new NameValuePair("company", Build.MANUFACTURER));
        //push unique id
        params.add(new NameValuePair("push_unique_id", pushUniqueId));
        //gps
        params.add(new NameValuePair("gps", "gps"));

        // The listener gets the message first and the SystemInfo second, the reverse of most
        // listeners here: ("", info) on 200, (status, null) otherwise.
        RequestDataCallback requestDataCallback = new RequestDataCallback<SystemInfo>() {
            @Override
            public void dataCallback(int i, SystemInfo systemInfo, byte[] bytes) {
                super.dataCallback(i, systemInfo, bytes);
                if (i == 200) {
                    onGetSystemListener.getSystemMessage("", systemInfo);
                } else {
                    onGetSystemListener.getSystemMessage(error(i), null);
                }
            }
        };
        // Sent with the Bearer header, which may be "Bearer " followed by nothing if no token has
        // been stored yet.
        httpCaller.post(SystemInfo.class, mainURL() + API_SYS, headers(), params, requestDataCallback);
    }

    /**
     * 取得access token
     */
    public void getToken(GrantType grant_type, String code, String redirect_url, OnGetTokenListener onGetTokenListener) {
        // Stores the token listener; on success the plain overload saves both tokens before
        // calling it.
        setOnGetTokenListener(onGetTokenListener);
        getToken(grant_type, code, redirect_url);
    }

    public void getToken(GrantType grant_type, String code, String redirect_url) {
        // client_id and client_secret come from what getInstance stored; if it never ran they are
        // "", and if it ran the values are already on disk because getInstance used commit.
        List<NameValuePair> params = new ArrayList<>();
        //client id
        params.add(new NameValuePair("client_id", client_id()));
        //client secret
        params.add(new NameValuePair("client_secret", client_secret()));
        //redirect uri
        params.add(new NameValuePair("redirect_uri", redirect_url));
        //grant type
        switch (grant_type) {
            // The code argument is sent only for authorization_code.
            case authorization_code:
                params.add(new NameValuePair("grant_type", "authorization_code"));
                params.add(new NameValuePair("code", code));
                break;
            // For refresh_token the code argument is ignored and the refresh token stored from the
            // last success is sent. refreshToken(), which goLoginWeb and goLogoutWeb call, blanks
            // that value, so a refresh after either of those sends an empty token.
            case refresh_token:
                params.add(new NameValuePair("grant_type", "refresh_token"));
                params.add(new NameValuePair("refresh_token", refresh_token()));
                break;
            // Unreachable with the two GrantType constants; if it were reached, the form would
            // lack grant_type entirely.
            default:
                break;
        }

        // This callback is typed for Token, so the listener receives the parsed Token, not a
        // BaseMessage.
        RequestDataCallback requestDataCallback = new RequestDataCallback<Token>() {
            @Override
            public void dataCallback(int i, Token token, byte[] bytes) {
                super.dataCallback(i, token, bytes);
                if (i == 200) {
                    // The code is overwritten with 10000 before the listener sees the Token, so
                    // callers that check it always get that value on HTTP 200.
                    token.setCode(10000);
                    //儲存token
                    getSharePrefEditor(mContext, TAG).putString("access_token", token.getAccess_token()).apply();
                    // apply writes asynchronously but updates the in-memory preferences at once,
                    // so access_token() and the next headers() already return the new token when
                    // the listener below runs.
                    getSharePrefEditor(mContext, TAG).putString("refresh_token", token.getRefresh_token()).apply();
                    // The listener runs after both tokens are saved, so a request started inside
                    // it carries the new Bearer token.
                    onGetTokenListener.getToken(token, "");
                } else {
                    onGetTokenListener.getToken(null, error(i));
                }
            }
        };
        //token request is sent without the Authorization header
        httpCaller.post(Token.class, accountURL() + API_Token, params, requestDataCallback);
    }

    /**
     * 用以取得使用者資料
     */
    public void getMemberBaseData(OnGetMemberDataListener onGetMemberDataListener) {
        // Both member queries store the same listener slot, so overlapping base-data and full-data
        // requests report to whichever listener was set last.
        setOnGetMemberDataListener(onGetMemberDataListener);
        getMemberBaseData();
    }

    public void getMemberData(OnGetMemberDataListener onGetMemberDataListener) {
        setOnGetMemberDataListener(onGetMemberDataListener);
        getMemberData();
    }

    public void getMemberBaseData() {
        // client_id and client_secret are put in the query string as stored, without encoding, in
        // addition to the Bearer header.
        String memberUrl = mainURL() + API_GET_MEMBER_BASE_DATA + "?client_id=" + client_id() + "&client_secret="
                + client_secret();
        RequestDataCallback requestDataCallback = new RequestDataCallback<Login>() {
            @Override
            public void dataCallback(int i, Login login, byte[] bytes) {
                super.dataCallback(i, login, bytes);
                if (i == 200) {
                    onGetMemberDataListener.getMemberDataResponse(login, "");
                } else {
                    onGetMemberDataListener.getMemberDataResponse(null, error(i));
                }
            }
        };
        // A GET with the Authorization header; the reply is parsed as Login.
        httpCaller.get(Login.class, memberUrl, headers(), requestDataCallback);
    }

    public void getMemberData() {
        // Same query shape and callback as getMemberBaseData; only the endpoint path differs.
        String memberUrl = mainURL() + API_GET_MEMBER_DATA + "?client_id=" + client_id() + "&client_secret="
                + client_secret();
        RequestDataCallback requestDataCallback = new RequestDataCallback<Login>() {
            @Override
            public void dataCallback(int i, Login login, byte[] bytes) {
                super.dataCallback(i, login, bytes);
                if (i == 200) {
                    onGetMemberDataListener.getMemberDataResponse(login, "");
                } else {
                    onGetMemberDataListener.getMemberDataResponse(null, error(i));
                }
            }
        };
        httpCaller.get(Login.class, memberUrl, headers(), requestDataCallback);
    }

    /**
     * 設定主要伺服器位置
     *
     * @param severType 伺服器種類
     */
    public void setMainSeverType(BaseCloud2GApi.SeverType severType) {
        // Only the static field changes. A stored main_url or account_url preference still wins
        // over it, and the Context and credentials are left as they are.
        BaseCloud2GApi.severType = severType;
    }

    /**
     * 設定修改使用者資料
     */

    public void setModifyMemberInfo(String name, String photo, String birthday,
                                    String gender, float height, float weight, int unitType, int heightUnit, int sysUnit, int lifeStyle, float weightGoal,
                                    float pbf,
                                    String medicalHistory, int alarmSys, int alarmDia, int alarmWeight, int alarmPbf,
                                    int alarmBT, float bmiGoal, int alarmBmi,
                                    int cuffType, int armType, int formatType, int timeUnit, int alarmPr, int spo2Low, int alarmSpo2Tune, int alarmRhr) {
        // Every numeric argument is sent as text through String.valueOf. A float like 170.0f
        // becomes "170.0", and a very small or very large float switches to scientific form such
        // as "1.0E-4", which the server receives as is.
        List<NameValuePair> params = new ArrayList<>();
        // client id
        params.add(new NameValuePair("client_id", client_id()));

        // client secret
        params.add(new NameValuePair("client_secret", client_secret()));

        // name
        params.add(new NameValuePair("name", name));

        // birthday
        params.add(new NameValuePair("birthday", birthday));

        // gender
        params.add(new NameValuePair("gender", gender));

        // height
        params.add(new NameValuePair("height", String.valueOf(height)));

        // weight
        params.add(new NameValuePair("weight", String.valueOf(weight)));

        // unit_type
        params.add(new NameValuePair("unit_type", String.valueOf(unitType)));

        // sys
        params.add(new NameValuePair("sys", String.valueOf(heightUnit)));

        // sys_unit
        params.add(new NameValuePair("sys_unit", String.valueOf(sysUnit)));

        // dia
        params.add(new NameValuePair("dia", String.valueOf(lifeStyle)));

        // goal_weight
        params.add(new NameValuePair("goal_weight", String.valueOf(weightGoal)));

        // body_fat
        params.add(new NameValuePair("body_fat", String.valueOf(pbf)));

        // conditions
        params.add(new NameValuePair("conditions", medicalHistory));

        // sys_activity
        params.add(new NameValuePair("sys_activity", String.valueOf(alarmSys)));

        // dia_activity
        params.add(new NameValuePair("dia_activity", String.valueOf(alarmDia)));

        // weight_activity
        params.add(new NameValuePair("weight_activity", String.valueOf(alarmWeight)));

        // body_fat_activity
        params.add(new NameValuePair("body_fat_activity", String.valueOf(alarmPbf)));

        // threshold
        params.add(new NameValuePair("threshold",
                String.valueOf(alarmBT)));

        // bmi
        params.add(new NameValuePair("bmi",
                String.valueOf(bmiGoal)));

        // bmi_activity
        params.add(new NameValuePair("bmi_activity",
                String.valueOf(alarmBmi)));

        // cuff_size
        params.add(new NameValuePair("cuff_size",
                String.valueOf(cuffType)));

        // bp_measurement_arm
        params.add(new NameValuePair("bp_measurement_arm",
                String.valueOf(armType)));

        // date_format
        params.add(new NameValuePair("date_format",
                String.valueOf(formatType)));

        // measuringTime
        params.add(new NameValuePair("measuringTime",
                String.valueOf(timeUnit)));

        // measuringTime_activity
        params.add(new NameValuePair("measuringTime_activity",
                String.valueOf(alarmPr)));

        // oxygen
        params.add(new NameValuePair("oxygen",
                String.valueOf(spo2Low)));

        // oxygen_activity
        params.add(new NameValuePair("oxygen_activity",
                String.valueOf(alarmSpo2Tune)));

        // resistance
        params.add(new NameValuePair("resistance",
                String.valueOf(alarmRhr)));

        // Built before the branch below so the plain post and the multipart post share one
        // callback and one listener.
        RequestDataCallback requestDataCallback = new RequestDataCallback<ProfileMessage>() {
            @Override
            public void dataCallback(int i, ProfileMessage profileMessage, byte[] bytes) {
                super.dataCallback(i, profileMessage, bytes);
                if (i == 200) {
                    onGetModifyMemberListener.getModifyMember(profileMessage, "");
                } else {
                    onGetModifyMemberListener.getModifyMember(null, error(i));
                }
            }
        };

        //photo url or empty
        if (photo.startsWith("http") || photo.length() == 0) {
            // A photo string that starts with "http" (an image already on the server) or is empty
            // sends photo as an empty text field over a plain post; a null photo throws on the
            // startsWith check.
            params.add(new NameValuePair("photo", ""));
            //呼叫2.0
            httpCaller.post(ProfileMessage.class, mainURL() + API_MODIFY_MEMBER, headers(), params, requestDataCallback);
            //local file
        } else {
            // Any other string is taken as a local path, e.g. "/sdcard/me.jpg" is sent as a file
            // part named "me.jpg". File(photo) does not check that the file exists.
            File file = new File(photo);
            // The file part forces postFile below, because a plain post cannot carry a File.
            params.add(new NameValuePair("photo", file.getName(), file, true));
            //呼叫2.0
            httpCaller.postFile(ProfileMessage.class, mainURL() + API_MODIFY_MEMBER, headers(), params, requestDataCallback);
        }
    }

    public void setDeleteAccountInfo() {
        // The request has no form fields; the account is identified only by the Bearer token that
        // headers() attaches.
        RequestDataCallback requestDataCallback = new RequestDataCallback<BaseMessage>() {
            @Override
            public void dataCallback(int i, BaseMessage baseMessage, byte[] bytes) {
                super.dataCallback(i, baseMessage, bytes);
                if (i == 200) {
                    onGetDeleteAccountListener.getDeleteAccountMessage(baseMessage, "");
                } else {
                    onGetDeleteAccountListener.getDeleteAccountMessage(null, error(i));
                }
            }
        };

        String string = mainURL() + API_DELETE_ACCOUNT;

        // params is null here, unlike every other post, so the body holds no fields.
        httpCaller.post(BaseMessage.class, string, headers(), null, requestDataCallback);
    }

    public void deleteDeviceInfo(String mac_address) {
        // The device is picked by mac_address alone, and delete_date records when the client asked
        // for the deletion.
        List<NameValuePair> params = new ArrayList<>();
        //mac_address
        params.add(new NameValuePair("mac_address", mac_address));
        //delete_date
        String str = modify_date();
        // modify_date() gives the device's local wall-clock time, not UTC, so servers in other
        // zones see it as sent.
        params.add(new NameValuePair("delete_date", str));

        //呼叫api
        RequestDataCallback<BaseMessage> requestDataCallback = new RequestDataCallback<BaseMessage>() {
            @Override
            public void dataCallback(int i, BaseMessage baseMessage, byte[] bytes) {
                super.dataCallback(i, baseMessage, bytes);
                if (i == 200) {
                    onGetDeleteDeviceListener.getDeleteDeviceMessage(baseMessage, "");
                } else {
                    onGetDeleteDeviceListener.getDeleteDeviceMessage(null, error(i));
                }
            }
        };
        //呼叫2.0
        httpCaller.post(BaseMessage.class, mainURL() + API_DELETE_DEVICE, headers(), params, requestDataCallback);
    }

    public void deleteRecordDataInfo(long recId, int techType) {
        // recId goes out as type_id and techType as note_type, the same keys addNoteDataInfo uses,
        // so the pair names one record of one kind.
        List<NameValuePair> params = new ArrayList<>();
        //recId
        params.add(new NameValuePair("type_id", String.valueOf(recId)));

        //techType
        params.add(new NameValuePair("note_type", String.valueOf(techType)));

        //delete_date;
        String str = modify_date();
        // The deletion time is taken when the request is built, not when it reaches the server.
        params.add(new NameValuePair("delete_date", str));

        //呼叫api
        RequestDataCallback requestDataCallback = new RequestDataCallback<BaseMessage>() {
            @Override
            public void dataCallback(int i, BaseMessage baseMessage, byte[] bytes) {
                super.dataCallback(i, baseMessage, bytes);
                if (i == 200) {
                    onGetDeleteRecordDataListener.getDeleteRecordDataMessage(baseMessage, "");
                } else {
                    onGetDeleteRecordDataListener.getDeleteRecordDataMessage(null, error(i));
                }
            }
        };
        //呼叫2.0
        httpCaller.post(BaseMessage.class, mainURL() + API_DELETE_DATA, headers(), params, requestDataCallback);
    }

    //新增note
    public void addNoteDataInfo(String userId, String noteType, String note, File photoUrl, File recordingUrl, String recordingTime) {
        //request param
        List<NameValuePair> params = new ArrayList<>();
        //參數
        //userId
        params.add(new NameValuePair("type_id", userId));

        //noteType
        params.add(new NameValuePair("note_type", noteType));

        //note
        params.add(new NameValuePair("note", note));

        //recordingTime
        params.add(new NameValuePair("recording_time", recordingTime));

        //modify_date
        String string = modify_date();
        // Taken at build time; if the upload is slow or retried, the server still gets this
        // moment.
        params.add(new NameValuePair("modify_date", string));

        //photo
        if (photoUrl == null) {
            // With no photo, an empty text field keyed photoUrl is sent instead of a file part
            // keyed photo, so the server sees a different key in each case.
            params.add(new NameValuePair("photoUrl", ""));
        } else {
            // The file goes as part "photo" under its own file name, e.g. IMG_1.jpg.
            params.add(new NameValuePair("photo", photoUrl.getName(), photoUrl, true));
        }

        //recordingUrl
        if (recordingUrl == null) {
            // Same pattern as the photo: an empty recordingUrl text field when there is no file,
            // or a "recording" file part when there is.
            params.add(new NameValuePair("recordingUrl", ""));
        } else {
            // The recording file part is named by the File's own name; recording_time above is
            // sent separately as text.
            params.add(new NameValuePair("recording", recordingUrl.getName(), recordingUrl, true));
        }

        //呼叫api
        RequestDataCallback requestDataCallback = new RequestDataCallback<AddNote>()
        {
            @Override
            public void dataCallback(int i, AddNote addNote, byte[] bytes) {
                super.dataCallback(i, addNote, bytes);
                if (i == 200) {
                    onGetAddNoteDataListener.getAddNoteDataMessage(addNote, "");
                } else {
                    onGetAddNoteDataListener.getAddNoteDataMessage(null, error(i));
                }
            }
        };
        //呼叫2.0
        //沒有照片or錄音
        if (photoUrl == null && recordingUrl == null) {
            // Only when both files are absent does a plain form post suffice.
            httpCaller.post(AddNote.class, mainURL() + API_ADD_NOTE, headers(), params, requestDataCallback);
        } else {
            // If either file is present the whole form goes multipart, e.g. photo only sends the
            // photo part plus an empty recordingUrl field.
            httpCaller.postFile(AddNote.class, mainURL() + API_ADD_NOTE, headers(), params, requestDataCallback);
        }
    }

    // Sends one scale reading. The nine floats go out through String.valueOf, and an empty
    // mac_address is replaced by all-zero text so the field is never blank; a null mac_address
    // throws on its length check.
    public void addWeightInfo(int weightId, float weight, float bmi,
                              float bodyFat, float bodyWater, float skeletalMuscle, float muscle, float bmr, float viserlFat, String dateTime, String mac_address) {
        // Form keys follow the server's names, not the argument names: bodyWater is "water",
        // skeletalMuscle "skeleton", viserlFat "organ_fat".
        List<NameValuePair> params = new ArrayList<>();
        //weight id
        params.add(new NameValuePair("weight_id", String.valueOf(weightId)));
        //weight
        params.add(new NameValuePair("weight", String.valueOf(weight)));
        //bmi
        params.add(new NameValuePair("bmi", String.valueOf(bmi)));
        //body fat
        params.add(new NameValuePair("body_fat", String.valueOf(bodyFat)));
        //body water
        params.add(new NameValuePair("water", String.valueOf(bodyWater)));
        //skeletal muscle
        params.add(new NameValuePair("skeleton", String.valueOf(skeletalMuscle)));
        //muscle
        params.add(new NameValuePair("muscle", String.valueOf(muscle)));
        //BMR
        params.add(new NameValuePair("bmr", String.valueOf(bmr)));
        //vicer fat
        params.add(new NameValuePair("organ_fat", String.valueOf(viserlFat)));
        //date time
        params.add(new NameValuePair("date", dateTime));
        //mac_address
        params.add(new NameValuePair("mac_address", mac_address.length() <= 0 ? "00:00:00:00:00:00" : mac_address));
        //modify_date
        String string = modify_date();
        // Appended last, after the caller's own date; date is when the reading was taken and
        // modify_date is when this request was built.
        params.add(new NameValuePair("modify_date", string));

        //呼叫api
        RequestDataCallback requestDataCallback = new RequestDataCallback<BaseMessage>() {
            @Override
            public void dataCallback(int i, BaseMessage baseMessage, byte[] bytes) {
                super.dataCallback(i, baseMessage, bytes);

                if (i == 200) {
                    onGetAddWeightListener.getAddWeightMessage(baseMessage, "");
                } else {
                    onGetAddWeightListener.getAddWeightMessage(null, error(i));
                }
            }
        };
        //呼叫2.0
        String weightUrl = mainURL() + API_ADD_WEIGHT;
        // A plain post with the Bearer header; the reply is parsed as BaseMessage.
        httpCaller.post(BaseMessage.class, weightUrl, headers(), params, requestDataCallback);
    }

    // Sends one oximeter record. The raw and waveform data go as caller-built strings without
    // checks, and record_id goes under the key oxymeter_id.
    public void addOxymeterInfo(
            long record_id,
            float spo2,
            float pr,
            float pi,
            String spo2_raw_data,
            String pri_raw_data,
            String pi_raw_data,
            String spo2_waveform_data,
            long measurement_length,
            String date,
            String mac_address
    ) {
        // The floats pr and pi go under pulse_rate and perfusion_index, and measurement_length
        // keeps the full long range because String.valueOf(long) is used.
        List<NameValuePair> params = new ArrayList<>();
        //record id
        params.add(new NameValuePair("oxymeter_id", String.valueOf(record_id)));

        //spo2
        params.add(new NameValuePair("spo2", String.valueOf(spo2)));

        //pr
        params.add(new NameValuePair("pulse_rate", String.valueOf(pr)));

        //pi
        params.add(new NameValuePair("perfusion_index", String.valueOf(pi)));

        //spo2 raw data
        params.add(new NameValuePair("spo2_raw_data", spo2_raw_data));

        //pri raw data
        params.add(new NameValuePair("pulse_rate_raw_data", pri_raw_data));

        //spo2 waveform data
        params.add(new NameValuePair("spo2_waveform_data", spo2_waveform_data));

        //pi raw data
        params.add(new NameValuePair("perfusion_index_raw_data", pi_raw_data));

        //measurement length
        params.add(new NameValuePair("measurement_length", String.valueOf(measurement_length)));

        //date
        params.add(new NameValuePair("date", date));

        //mac address
        params.add(new NameValuePair("mac_address",mac_address.length() <= 0 ? "00:00:00:00:00:00" : mac_address));

        //modify_date
        String string = modify_date();
        // As in the other add calls, an empty mac_address has already been swapped for all-zero
        // text above, and a null one throws.
        params.add(new NameValuePair("modify_date", string));

        //呼叫api
        RequestDataCallback requestDataCallback = new RequestDataCallback<BaseMessage>() {
            @Override
            public void dataCallback(int i, BaseMessage baseMessage, byte[] bytes) {
                super.dataCallback(i, baseMessage, bytes);

                if (i == 200) {
                    onGetAddOxymeterListener.getAddOxymeterMessage(baseMessage, "");
                } else {
                    onGetAddOxymeterListener.getAddOxymeterMessage(null, error(i));
                }
            }
        };
        //呼叫2.0
        String oxymeterUrl = mainURL() + API_ADD_OXYGEN;
        // A plain form post; the raw data strings travel as ordinary form fields, so very long
        // waveform strings enlarge the body with no size limit here.
        httpCaller.post(BaseMessage.class, oxymeterUrl, headers(), params, requestDataCallback);
    }

    // Edits only the weight, BMI and body fat of an existing record, identified by recId under
    // weight_id; the other body-composition fields are not sent.
    public void editWeightDataInfo(int recId, float weight, float bmi,
                                   float bodyFat, String dateTime) {
        // Creating the callback first has no effect on the request; it only has to exist before
        // the post at the end.
        RequestDataCallback requestDataCallback = new RequestDataCallback<BaseMessage>() {
            @Override
            public void dataCallback(int i, BaseMessage baseMessage, byte[] bytes) {
                super.dataCallback(i, baseMessage, bytes);
                if (i == 200) {
                    onGetEditWeightDataListener.onGetEditWeightDataMessage(baseMessage, "");
                } else {
                    onGetEditWeightDataListener.onGetEditWeightDataMessage(null, error(i));
                }
            }
        };

        // Field values are converted the same way as in addWeightInfo, so an edit sends the same
        // text form for a value as an add.
        List<NameValuePair> params = new ArrayList<>();
        //recId
        params.add(new NameValuePair("weight_id", String.valueOf(recId)));

        //weight
        params.add(new NameValuePair("weight", String.valueOf(weight)));

        //bmi
        params.add(new NameValuePair("bmi", String.valueOf(bmi)));

        //bodyFat
        params.add(new NameValuePair("body_fat", String.valueOf(bodyFat)));

        //dateTime
        params.add(new NameValuePair("date", dateTime));

        //modify_date
        String string = modify_date();
        // Every edit sends a fresh modify_date so the server can order edits of the same record.
        params.add(new NameValuePair("modify_date", string));

        //呼叫2.0
        String url = mainURL() + API_EDIT_WEIGHT;
        // Edit calls share the BaseMessage reply type with the add calls.
        httpCaller.post(BaseMessage.class, url, headers(), params, requestDataCallback);
    }

    // timeLen is an int here, while addOxymeterInfo takes measurement_length as a long; both go
    // out under the key measurement_length.
    public void editOxymeterDataInfo(int recId, float spo2,
                                     float pr, float pi, int timeLen, String dateTime) {

        // On 200 the stored oximeter edit listener gets the message with "", otherwise null and
        // the status text.
        RequestDataCallback requestDataCallback = new RequestDataCallback<BaseMessage>() {
            @Override
            public void dataCallback(int i, BaseMessage baseMessage, byte[] bytes) {
                super.dataCallback(i, baseMessage, bytes);
                if (i == 200) {
                    onGetEditOxymeterDataListener.getEditOxymeterDataInfo(baseMessage, "");
                } else {
                    onGetEditOxymeterDataListener.getEditOxymeterDataInfo(null, error(i));
                }
            }
        };

        // recId is sent as oxymeter_id, the same key addOxymeterInfo uses for its record id.
        List<NameValuePair> params = new ArrayList<>();
        //recId
        params.add(new NameValuePair("oxymeter_id", String.valueOf(recId)));

        //spo2
        params.add(new NameValuePair("spo2", String.valueOf(spo2)));

        //pr
        params.add(new NameValuePair("pulse_rate", String.valueOf(pr)));

        //pi
        params.add(new NameValuePair("perfusion_index", String.valueOf(pi)));

        //timeLen
        params.add(new NameValuePair("measurement_length", String.valueOf(timeLen)));

        //dateTime
        params.add(new NameValuePair("date", dateTime));

        //modify_date
        String string = modify_date();
        params.add(new NameValuePair("modify_date", string));

        //呼叫2.0
        String url = mainURL() + API_EDIT_OXYGEN;
        httpCaller.post(BaseMessage.class, url, headers(), params, requestDataCallback);
    }

    /**
     * 編輯體溫資料 BT
     *
     * @param recId    事件代碼
     * @param skinTemp 體溫
     * @param dateTime 時間
     */
    public void editBtDataInfo(int recId, int btId, float skinTemp,
                               String dateTime) {

        // Same success rule as the other callbacks: only 200 passes the parsed BaseMessage on.
        RequestDataCallback requestDataCallback = new RequestDataCallback<BaseMessage>() {
            @Override
            public void dataCallback(int i, BaseMessage baseMessage, byte[] bytes) {
                super.dataCallback(i, baseMessage, bytes);
                if (i == 200) {
                    onGetEditBtDataListener.getEditBtDataMessage(baseMessage, "");
                } else {
                    onGetEditBtDataListener.getEditBtDataMessage(null, error(i));
                }
            }
        };

        // recId is sent under event_code and btId under bt_id, so one event can hold several
        // temperature readings told apart by bt_id.
        List<NameValuePair> params = new ArrayList<>();
        //recId
        params.add(new NameValuePair("event_code", String.valueOf(recId)));

        //bt id
        params.add(new NameValuePair("bt_id", String.valueOf(btId)));

        //skinTemp
        params.add(new NameValuePair("body_temp", String.valueOf(skinTemp)));

        //dateTime
        params.add(new NameValuePair("date", dateTime));

        //modify_date
        String string = modify_date();
        params.add(new NameValuePair("modify_date", string));
        // There is no room temperature field here, unlike addBtDataInfo.
        String url = mainURL() + API_EDIT_BT;
        httpCaller.post(BaseMessage.class, url, headers(), params, requestDataCallback);
    }

    // recId is a long and is sent as bpm_id; only sys, dia, pul and date can be edited, so afib
    // and the other add-time flags keep their values.
    public void editBPMDataInfo(long recId, int sys,
                                int dia, int pul, String dateTime) {

        RequestDataCallback requestDataCallback = new RequestDataCallback<BaseMessage>() {
            @Override
            public void dataCallback(int i, BaseMessage baseMessage, byte[] bytes) {
                super.dataCallback(i, baseMessage, bytes);
                if (i == 200) {
                    onGetEditBPMDataListener.getEditBPMDataInfo(baseMessage, "");
                } else {
                    onGetEditBPMDataListener.getEditBPMDataInfo(null, error(i));
                }
            }
        };

        // Each int is sent as plain decimal text, e.g. sys 120 is "120".
        List<NameValuePair> params = new ArrayList<>();
        //recId
        params.add(new NameValuePair("bpm_id", String.valueOf(recId)));

        //sys
        params.add(new NameValuePair("sys", String.valueOf(sys)));

        //dia
        params.add(new NameValuePair("dia", String.valueOf(dia)));

        //pul
        params.add(new NameValuePair("pul", String.valueOf(pul)));

        //dateTime
        params.add(new NameValuePair("date", dateTime));

        //modify_date
        String string = modify_date();
        params.add(new NameValuePair("modify_date", string));

        //呼叫2.0
        String url = mainURL() + API_EDIT_BPM;
        httpCaller.post(BaseMessage.class, url, headers(), params, requestDataCallback);
    }

    // Builds a GET query. Both time types add "?time_type=", so every later parameter can safely
    // start with "&". A null dataTimeType throws at the switch, and null start or end throws on
    // length(). The same rules hold for the other list queries below.
    public void getPushHistoryList(CalraZoCloudDataTimeType dataTimeType, String start, String end, int limit, int offset) {
        //篩選參數
        String pushHistory = mainURL() + API_PUSH_HISTORY;
        //use type
        switch (dataTimeType) {
            // CloudDataTimeModifyDate filters by modify time and is sent as 0; CloudDataTimeUpDate
            // is sent as 1.
            case CloudDataTimeModifyDate:
                pushHistory = pushHistory + "?time_type=" + "0";
                break;
            case CloudDataTimeUpDate:
                pushHistory = pushHistory + "?time_type=" + "1";
                break;
        }
        //start date
        if (start.length() > 0) {
            // start and end are appended as given without encoding; an empty string leaves the
            // bound out.
            pushHistory = pushHistory + "&start=" + start;
        }
        //end date
        if (end.length() > 0) {
            pushHistory = pushHistory + "&end=" + end;
        }
        //limit
        if (limit > 0) {
            // limit and offset of 0 or less are omitted, so offset 0 and no offset send the same
            // URL. Example: ModifyDate, "", "", 20, 0 gives base + "?time_type=0&limit=20".
            pushHistory = pushHistory + "&limit=" + limit;
        }
        //offset
        if (offset > 0) {
            // offset counts records to skip as the server defines it; the code only passes the
            // number through.
            pushHistory = pushHistory + "&offset=" + offset;
        }

        //呼叫2.0
        RequestDataCallback requestDataCallback = new RequestDataCallback<PushResponse>() {
            @Override
            public void dataCallback(int i, PushResponse pushHistory, byte[] bytes) {
                super.dataCallback(i, pushHistory, bytes);
                if (i == 200) {
                    onGetPushHistoryListListener.getPushHistoryMessage(pushHistory, "");
                } else {
                    onGetPushHistoryListListener.getPushHistoryMessage(null, error(i));
                }
            }
        };
        // The URL is final before the request; the callback parameter named pushHistory shadows
        // this local string only inside the callback.
        httpCaller.get(PushResponse.class, pushHistory, headers(), requestDataCallback);
    }

    // Same query building as getPushHistoryList, against the oximeter history path; the reply is
    // parsed as OxymeterHistory.
    public void getOxymeterHistory(CalraZoCloudDataTimeType dataTimeType, String start, String end, int limit, int offset) {
        //篩選參數
        String oxymeterHistoryUrl = mainURL() + API_GET_OXYGEN_HISTORY;
        //use type
        switch (dataTimeType) {
            case CloudDataTimeModifyDate:
                oxymeterHistoryUrl = oxymeterHistoryUrl + "?time_type=" + "0";
                break;
            case CloudDataTimeUpDate:
                oxymeterHistoryUrl = oxymeterHistoryUrl + "?time_type=" + "1";
                break;
        }
        //start date
        if (start.length() > 0) {
            oxymeterHistoryUrl = oxymeterHistoryUrl + "&start=" + start;
        }
        //end date
        if (end.length() > 0) {
            oxymeterHistoryUrl = oxymeterHistoryUrl + "&end=" + end;
        }
        //limit
        if (limit > 0) {
            oxymeterHistoryUrl = oxymeterHistoryUrl + "&limit=" + limit;
        }
        //offset
        if (offset > 0) {
            oxymeterHistoryUrl = oxymeterHistoryUrl + "&offset=" + offset;
        }

        //呼叫2.0
        RequestDataCallback requestDataCallback = new RequestDataCallback<OxymeterHistory>() {
            @Override
            public void dataCallback(int i, OxymeterHistory oxymeterHistory, byte[] bytes) {
                super.dataCallback(i, oxymeterHistory, bytes);
                if (i == 200) {
                    onGetOxymeterHistoryListener.getOxymeterHistoryMessage(oxymeterHistory, "");
                } else {
                    onGetOxymeterHistoryListener.getOxymeterHistoryMessage(null, error(i));
                }
            }
        };
        httpCaller.get(OxymeterHistory.class, oxymeterHistoryUrl, headers(), requestDataCallback);
    }

    // Same filter rules as the other list queries; the response is parsed as WeightHistory and
    // sent to the weight history listener.
    public void getWeightHistoryInfo(CalraZoCloudDataTimeType dataTimeType, String start, String end, int limit, int offset) {
        //篩選參數
        String weightHistoryUrl = mainURL() + API_GET_WEIGHT_HISTORY;
        //use type
        switch (dataTimeType) {
            case CloudDataTimeModifyDate:
                weightHistoryUrl = weightHistoryUrl + "?time_type=" + "0";
                break;
            case CloudDataTimeUpDate:
                weightHistoryUrl = weightHistoryUrl + "?time_type=" + "1";
                break;
        }
        //start date
        if (start.length() > 0) {
            weightHistoryUrl = weightHistoryUrl + "&start=" + start;
        }
        //end date
        if (end.length() > 0) {
            weightHistoryUrl = weightHistoryUrl + "&end=" + end;
        }
        //limit
        if (limit > 0) {
            weightHistoryUrl = weightHistoryUrl + "&limit=" + limit;
        }
        //offset
        if (offset > 0) {
            weightHistoryUrl = weightHistoryUrl + "&offset=" + offset;
        }

        //呼叫2.0
        RequestDataCallback requestDataCallback = new RequestDataCallback<WeightHistory>() {
            @Override
            public void dataCallback(int i, WeightHistory weightHistory, byte[] bytes) {
                super.dataCallback(i, weightHistory, bytes);
                if (i == 200) {
                    onGetWeightHistoryListener.getWeightHistoryMessage(weightHistory, "");
                } else {
                    onGetWeightHistoryListener.getWeightHistoryMessage(null, error(i));
                }
            }
        };
        httpCaller.get(WeightHistory.class, weightHistoryUrl, headers(), requestDataCallback);
    }

    // Same filter rules; the reply is parsed as BTHistory. BT event headers come from
    // getBTEventListInfo, not from here.
    public void getBTHistoryInfo(CalraZoCloudDataTimeType dataTimeType, String start, String end, int limit, int offset) {
        //篩選參數
        String btHistoryUrl = mainURL() + API_GET_BT_HISTORY;
        //use type
        switch (dataTimeType) {
            case CloudDataTimeModifyDate:
                btHistoryUrl = btHistoryUrl + "?time_type=" + "0";
                break;
            case CloudDataTimeUpDate:
                btHistoryUrl = btHistoryUrl + "?time_type=" + "1";
                break;
        }
        //start date
        if (start.length() > 0) {
            btHistoryUrl = btHistoryUrl + "&start=" + start;
        }
        //end date
        if (end.length() > 0) {
            btHistoryUrl = btHistoryUrl + "&end=" + end;
        }
        //limit
        if (limit > 0) {
            btHistoryUrl = btHistoryUrl + "&limit=" + limit;
        }
        //offset
        if (offset > 0) {
            btHistoryUrl = btHistoryUrl + "&offset=" + offset;
        }

        //呼叫2.0
        RequestDataCallback requestDataCallback = new RequestDataCallback<BTHistory>() {
            @Override
            public void dataCallback(int i, BTHistory btHistory, byte[] bytes) {
                super.dataCallback(i, btHistory, bytes);
                if (i == 200) {
                    onGetBtHistoryListener.getBTHistoryMessage(btHistory, "");
                } else {
                    onGetBtHistoryListener.getBTHistoryMessage(null, error(i));
                }
            }
        };
        httpCaller.get(BTHistory.class, btHistoryUrl, headers(), requestDataCallback);
    }

    // Same filter rules, against the blood pressure history path; the parsed BPMHistory goes to
    // its listener on 200.
    public void getBPMHistoryInfo(CalraZoCloudDataTimeType dataTimeType, String start, String end, int limit, int offset) {
        //篩選參數
        String bpmHistory = mainURL() + API_GET_BPM_HISTORY;
        //use type
        switch (dataTimeType) {
            case CloudDataTimeModifyDate:
                bpmHistory = bpmHistory + "?time_type=" + "0";
                break;
            case CloudDataTimeUpDate:
                bpmHistory = bpmHistory + "?time_type=" + "1";
                break;
        }
        //start date
        if (start.length() > 0) {
            bpmHistory = bpmHistory + "&start=" + start;
        }
        //end date
        if (end.length() > 0) {
            bpmHistory = bpmHistory + "&end=" + end;
        }
        //limit
        if (limit > 0) {
            bpmHistory = bpmHistory + "&limit=" + limit;
        }
        //offset
        if (offset > 0) {
            bpmHistory = bpmHistory + "&offset=" + offset;
        }

        //呼叫2.0
        RequestDataCallback requestDataCallback = new RequestDataCallback<BPMHistory>() {
            @Override
            public void dataCallback(int i, BPMHistory bpmHistory, byte[] bytes) {
                super.dataCallback(i, bpmHistory, bytes);
                if (i == 200) {
                    onGetBPMHistoryListener.getBPMHistoryMessage(bpmHistory, "");
                } else {
                    onGetBPMHistoryListener.getBPMHistoryMessage(null, error(i));
                }
            }
        };
        httpCaller.get(BPMHistory.class, bpmHistory, headers(), requestDataCallback);
    }

    // Lists registered devices with the same time filter and paging rules as the record histories.
    public void getDeviceListInfo(CalraZoCloudDataTimeType dataTimeType, String start, String end, int limit, int offset) {
        //篩選參數
        String deviceList = mainURL() + API_GET_DEVICE_LIST;
        //use type
        switch (dataTimeType) {
            case CloudDataTimeModifyDate:
                deviceList = deviceList + "?time_type=" + "0";
                break;
            case CloudDataTimeUpDate:
                deviceList = deviceList + "?time_type=" + "1";
                break;
        }
        //start date
        if (start.length() > 0) {
            deviceList = deviceList + "&start=" + start;
        }
        //end date
        if (end.length() > 0) {
            deviceList = deviceList + "&end=" + end;
        }
        //limit
        if (limit > 0) {
            deviceList = deviceList + "&limit=" + limit;
        }
        //offset
        if (offset > 0) {
            deviceList = deviceList + "&offset=" + offset;
        }

        //呼叫2.0
        RequestDataCallback requestDataCallback = new RequestDataCallback<DeviceList>() {
            @Override
            public void dataCallback(int i, DeviceList deviceListResponse, byte[] bytes) {
                super.dataCallback(i, deviceListResponse, bytes);
                if (i == 200) {
                    onGetDeviceListListener.getDeviceListMessage(deviceListResponse, "");
                } else {
                    onGetDeviceListListener.getDeviceListMessage(null, error(i));
                }
            }
        };
        httpCaller.get(DeviceList.class, deviceList, headers(), requestDataCallback);
    }

    // Lists BT events with the same filter and paging rules; the reply type is BTEventList.
    public void getBTEventListInfo(CalraZoCloudDataTimeType dataTimeType, String start, String end, int limit, int offset) {
        //篩選參數
        String eventListUrl = mainURL() + API_GET_EVENT_LIST;
        //use type
        switch (dataTimeType) {
            case CloudDataTimeModifyDate:
                eventListUrl = eventListUrl + "?time_type=" + "0";
                break;
            case CloudDataTimeUpDate:
                eventListUrl = eventListUrl + "?time_type=" + "1";
                break;
        }
        //start date
        if (start.length() > 0) {
            eventListUrl = eventListUrl + "&start=" + start;
        }
        //end date
        if (end.length() > 0) {
            eventListUrl = eventListUrl + "&end=" + end;
        }
        //limit
        if (limit > 0) {
            eventListUrl = eventListUrl + "&limit=" + limit;
        }
        //offset
        if (offset > 0) {
            eventListUrl = eventListUrl + "&offset=" + offset;
        }

        //呼叫2.0
        RequestDataCallback requestDataCallback = new RequestDataCallback<BTEventList>() {
            @Override
            public void dataCallback(int i, BTEventList btEventList, byte[] bytes) {
                super.dataCallback(i, btEventList, bytes);
                if (i == 200) {
                    onGetBTEventListListener.getBTEventListmessage(btEventList, "");
                } else {
                    onGetBTEventListListener.getBTEventListmessage(null, error(i));
                }
            }
        };
        httpCaller.get(BTEventList.class, eventListUrl, headers(), requestDataCallback);
    }

    // eventCode is a String here but a Long in editBTEventInfo and addBtDataInfo; each method
    // converts its own type to the same event_code text.
    public void addBTEventInfo(String eventCode, String event, String type, String event_time) {
        List<NameValuePair> params = new ArrayList<>();
        //event code
        params.add(new NameValuePair("event_code", eventCode));
        //event
        params.add(new NameValuePair("event", event));
        //type
        params.add(new NameValuePair("type", type));
        //event_time
        params.add(new NameValuePair("event_time", event_time));
        //modify_date
        String string = modify_date();
        params.add(new NameValuePair("modify_date", string));

        //呼叫api
        RequestDataCallback requestDataCallback = new RequestDataCallback<AddBtEvent>() {
            @Override
            public void dataCallback(int i, AddBtEvent addBtEvent, byte[] bytes) {
                super.dataCallback(i, addBtEvent, bytes);
                if (i == 200) {
                    onGetAddBTEventListener.getAddBtEvent(addBtEvent, "");
                } else {
                    onGetAddBTEventListener.getAddBtEvent(null, error(i));
                }
            }
        };
        //呼叫2.0
        String addBTString = mainURL() + API_ADD_BT_EVENT;
        httpCaller.post(AddBtEvent.class, addBTString, headers(), params, requestDataCallback);
    }

    // Same filter rules as the record histories. The callback's MailList parameter is also called
    // mailList and shadows this URL string only inside the callback.
    public void getMailListInfo(CalraZoCloudDataTimeType dataTimeType, String start, String end, int limit, int offset) {
        //篩選參數
        String mailList = mainURL() + API_LIST_MAIL;
        //use type
        switch (dataTimeType) {
            case CloudDataTimeModifyDate:
                mailList = mailList + "?time_type=" + "0";
                break;
            case CloudDataTimeUpDate:
                mailList = mailList + "?time_type=" + "1";
                break;
        }
        //start date
        if (start.length() > 0) {
            mailList = mailList + "&start=" + start;
        }
        //end date
        if (end.length() > 0) {
            mailList = mailList + "&end=" + end;
        }
        //limit
        if (limit > 0) {
            mailList = mailList + "&limit=" + limit;
        }
        //offset
        if (offset > 0) {
            mailList = mailList + "&offset=" + offset;
        }

        //呼叫2.0
        RequestDataCallback requestDataCallback = new RequestDataCallback<MailList>() {
            @Override
            public void dataCallback(int i, MailList mailList, byte[] bytes) {
                super.dataCallback(i, mailList, bytes);
                if (i == 200) {
                    onGetMailListListener.getMailListMessage(mailList, "");
                } else {
                    onGetMailListListener.getMailListMessage(null, error(i));
                }
            }
        };
        httpCaller.get(MailList.class, mailList, headers(), requestDataCallback);
    }

    // mail_id names the entry to change; name and email are sent as given, even when the same call
    // also deletes the entry.
    public void editMailInfo(String mail_id, String name, String email, Boolean delete) {
        List<NameValuePair> params = new ArrayList<>();
        //mail id
        params.add(new NameValuePair("mail_id", mail_id));
        //name
        params.add(new NameValuePair("name", name));
        //email
        params.add(new NameValuePair("email", email));
        //modify_date
        String string = modify_date();
        params.add(new NameValuePair("modify_date", string));
        //delete
        if (delete) {
            // A false flag sends no delete field at all rather than "0", and a null Boolean throws
            // on unboxing.
            params.add(new NameValuePair("delete", "1"));
        }

        //呼叫api
        RequestDataCallback requestDataCallback = new RequestDataCallback<BaseMessage>() {
            @Override
            public void dataCallback(int i, BaseMessage mailResponse, byte[] bytes) {
                super.dataCallback(i, mailResponse, bytes);
                if (i == 200) {
                    onGetEditMailListener.getEditMailMessage(mailResponse, "");
                } else {
                    onGetEditMailListener.getEditMailMessage(null, error(i));
                }
            }
        };
        //呼叫2.0
        String editMailString = mainURL() + API_EDIT_MAIL;
        httpCaller.post(BaseMessage.class, editMailString, headers(), params, requestDataCallback);
    }

    // eventCode is a Long, so String.valueOf takes the Object overload: a null code is sent as the
    // text "null" instead of throwing.
    public void editBTEventInfo(Long eventCode, String event, String type, String event_time, Boolean delete) {
        List<NameValuePair> params = new ArrayList<>();
        //eventCode
        params.add(new NameValuePair("event_code", String.valueOf(eventCode)));
        //event
        params.add(new NameValuePair("event", event));
        //type
        params.add(new NameValuePair("type", type));
        //event_time
        params.add(new NameValuePair("event_time", event_time));
        //modify_date
        String string = modify_date();
        params.add(new NameValuePair("modify_date", string));
        //delete
        if (delete) {
            // As in editMailInfo, deletion is requested only by adding delete=1; false sends no
            // field, and a null Boolean throws.
            params.add(new NameValuePair("delete", "1"));
        }

        //呼叫api
        RequestDataCallback requestDataCallback = new RequestDataCallback<BaseMessage>() {
            @Override
            public void dataCallback(int i, BaseMessage baseMessage, byte[] bytes) {
                super.dataCallback(i, baseMessage, bytes);

                if (i == 200) {
                    onGetEditBtEventListener.getEditBtEventMessage(baseMessage, "");
                } else {
                    onGetEditBtEventListener.getEditBtEventMessage(null, error(i));
                }
            }
        };

        //呼叫2.0
        String editBtEventsting = mainURL() + API_EDIT_BT_EVENT;
        httpCaller.post(BaseMessage.class, editBtEventsting, headers(), params, requestDataCallback);
    }

    // mac_address is sent as given here, with no all-zero substitute, unlike the measurement add
    // calls; an empty error_code becomes "0,0,0,0" and a null one throws.
    public void addDeviceInfo(int deviceType, String deviceModel, String mac_address, String error_code) {
        List<NameValuePair> params = new ArrayList<>();
        //deviceType
        params.add(new NameValuePair("device_type", String.valueOf(deviceType)));

        //deviceModel
        params.add(new NameValuePair("device_model", deviceModel));

        //mac_address
        params.add(new NameValuePair("mac_address", mac_address));

        //errorCode
        params.add(new NameValuePair("error_code", error_code.length() <=0 ?  "0,0,0,0" : error_code));

        //modify_date
        String string = modify_date();
        params.add(new NameValuePair("modify_date", string));

        RequestDataCallback requestDataCallback = new RequestDataCallback<BaseMessage>() {
            @Override
            public void dataCallback(int i, BaseMessage baseMessage, byte[] bytes) {
                super.dataCallback(i, baseMessage, bytes);
                if (i == 200) {
                    onGetAddDeviceListener.addDeviceMessage(baseMessage, "");
                } else {
                    onGetAddDeviceListener.addDeviceMessage(null, error(i));
                }
            }
        };
        String setDeivceString = mainURL() + API_ADD_DEVICE;
        // Unlike the other posts, this one passes false as an extra final argument to
        // HTTPCaller.post.
        httpCaller.post(BaseMessage.class, setDeivceString, headers(), params, requestDataCallback, false);
    }

    // Sends one blood pressure reading. ihb goes under pad, mg under mode and cuffokrTag under
    // cuffokr; the int flags go as decimal text, e.g. 1 becomes "1".
    public void addBPMInfo(String userId, long bpmId, int sys,
                           int dia, int pul, int afib, int ihb, int mg, int cuffokrTag, String dateTime,
                           String mac_address) {
        List<NameValuePair> params = new ArrayList<>();
        //userId
        params.add(new NameValuePair("user_id", userId));

        //bpmId
        params.add(new NameValuePair("bpm_id", String.valueOf(bpmId)));

        //sys
        params.add(new NameValuePair("sys", String.valueOf(sys)));

        //dia
        params.add(new NameValuePair("dia", String.valueOf(dia)));

        //pul
        params.add(new NameValuePair("pul", String.valueOf(pul)));

        //afib
        params.add(new NameValuePair("afib", String.valueOf(afib)));

        //ihb
        params.add(new NameValuePair("pad", String.valueOf(ihb)));

        //mg
        params.add(new NameValuePair("mode", String.valueOf(mg)));

        //cuffokrTag
        params.add(new NameValuePair("cuffokr", String.valueOf(cuffokrTag)));

        //dateTime
        params.add(new NameValuePair("date", dateTime));

        //mac address
        params.add(new NameValuePair("mac_address", mac_address.length() <= 0 ? "00:00:00:00:00:00" : mac_address));

        //modify_date
        String string = modify_date();
        params.add(new NameValuePair("modify_date", string));

        RequestDataCallback requestDataCallback = new RequestDataCallback<BaseMessage>() {
            @Override
            public void dataCallback(int i, BaseMessage baseMessage, byte[] bytes) {
                super.dataCallback(i, baseMessage, bytes);
                if (i == 200) {
                    onGetAddBPMListener.getAddBPMMessage(baseMessage, "");
                } else {
                    onGetAddBPMListener.getAddBPMMessage(null, error(i));
                }
            }
        };
        //呼叫2.0
        String addBpmString = mainURL() + API_ADD_BPM;
        httpCaller.post(BaseMessage.class, addBpmString, headers(), params, requestDataCallback);
    }

    // eventCode is a Long passed to String.valueOf(Object), so null is sent as "null". An empty
    // mac_address is sent as all-zero text, and a null one throws.
    public void addBtDataInfo(Long eventCode, int btId, float bt, float roomTmp, String dateTime, String mac_address) {
        List<NameValuePair> params = new ArrayList<>();
        //eventCode
        params.add(new NameValuePair("event_code", String.valueOf(eventCode)));
        //btId
        params.add(new NameValuePair("bt_id", String.valueOf(btId)));
        //bt
        params.add(new NameValuePair("body_temp", String.valueOf(bt)));
        //roomTmp
        params.add(new NameValuePair("room_temp", String.valueOf(roomTmp)));
        //dateTime
        params.add(new NameValuePair("date", dateTime));
        //mac address
        params.add(new NameValuePair("mac_address", mac_address.length() <= 0 ? "00:00:00:00:00:00" : mac_address));
        //modify_date
        String string = modify_date();
        params.add(new NameValuePair("modify_date", string));

        //呼叫2.0
        RequestDataCallback requestDataCallback = new RequestDataCallback<BaseMessage>() {
            @Override
            public void dataCallback(int i, BaseMessage baseMessage, byte[] bytes) {
                super.dataCallback(i, baseMessage, bytes);
                if (i == 200) {
                    onGetAddBTDataListener.getAddBTDataMessage(baseMessage, "");
                } else {
                    onGetAddBTDataListener.getAddBTDataMessage(null, error(i));
                }
            }
        };
        String addBtDataString = mainURL() + API_ADD_BT_DATA;
        httpCaller.post(BaseMessage.class, addBtDataString, headers(), params, requestDataCallback);
    }

    // Only the name and address are sent; the server answers with a BaseMessage and no id is
    // returned to the caller here.
    public void addMailInfo(String name, String mail) {
        List<NameValuePair> params = new ArrayList<>();
        //name
        params.add(new NameValuePair("name", name));
        //mail
        params.add(new NameValuePair("email", mail));
        //modify_date
        String string = modify_date();
        params.add(new NameValuePair("modify_date", string));

        //呼叫api
        RequestDataCallback requestDataCallback = new RequestDataCallback<BaseMessage>() {
            @Override
            public void dataCallback(int i, BaseMessage mailResponse, byte[] bytes) {
                super.dataCallback(i, mailResponse, bytes);

                if (i == 200) {
                    onGetAddMailListener.getAddMailMessage(mailResponse, "");
                } else {
                    onGetAddMailListener.getAddMailMessage(null, error(i));
                }
            }
        };
        //呼叫2.0
        String addMail = mainURL() + API_ADD_MAIL;
        httpCaller.post(BaseMessage.class, addMail, headers(), params, requestDataCallback);
    }


    // Asks the server for an oximeter report. photo is always attached as a file part, so it must
    // be non-null, and dataFormat is sent as its decimal text.
    public void downLoadOxymeterPDF(String lang, String startDate, String endDate, String threshold, String unit,
                                    String decimail, int dataFormat, File photo) {
        List<NameValuePair> params = new ArrayList<>();
        // lang
        params.add(new NameValuePair("lang", lang));

        // start_date
        params.add(new NameValuePair("start_date", startDate));

        // end_date
        params.add(new NameValuePair("end_date", endDate));

        // threshold
        params.add(new NameValuePair("threshold", threshold));

        // unit
        params.add(new NameValuePair("unit", unit));

        // decimal
        params.add(new NameValuePair("decimal", decimail));

        // date_format
        params.add(new NameValuePair("date_format", String.valueOf(dataFormat)));

        // photo
        params.add(new NameValuePair("photo", photo.getName(), photo, true));

        RequestDataCallback requestDataCallback = new RequestDataCallback<PDFResponse>() {
            @Override
            public void dataCallback(int i, PDFResponse pdfResponse, byte[] bytes) {
                super.dataCallback(i, pdfResponse, bytes);
                if (i == 200) {
                    onDownloadOxymeterListener.onDownLoadOxymeter(pdfResponse, "");
                } else {
                    onDownloadOxymeterListener.onDownLoadOxymeter(null, error(i));
                }
            }
        };
        // postFile is needed because the photo is a File part; the parsed PDFResponse goes to the
        // oximeter PDF listener on 200.
        httpCaller.postFile(PDFResponse.class, mainURL() + API_OXYGEN_PDF, headers(),
                params, requestDataCallback);
    }


    // Same shape as the oximeter report with event_code added, so a single temperature event can
    // be chosen.
    public void downLoadBTPDF(String lang, String startDate, String endDate, String eventCode, String threshold, String unit,
                              String decimal, int dataFormat, File photo) {
        List<NameValuePair> params = new ArrayList<>();
        // lang
        params.add(new NameValuePair("lang", lang));

        // start_date
        params.add(new NameValuePair("start_date", startDate));

        // end_date
        params.add(new NameValuePair("end_date", endDate));

        // event_code
        params.add(new NameValuePair("event_code", eventCode));

        // threshold
        params.add(new NameValuePair("threshold", threshold));

        // unit
        params.add(new NameValuePair("unit", unit));

        // decimal
        params.add(new NameValuePair("decimal", decimal));

        // date_format
        params.add(new NameValuePair("date_format", String.valueOf(dataFormat)));

        // photo
        params.add(new NameValuePair("photo", photo.getName(), photo, true));

        RequestDataCallback requestDataCallback = new RequestDataCallback<PDFResponse>() {
            @Override
            public void dataCallback(int i, PDFResponse pdfResponse, byte[] bytes) {
                super.dataCallback(i, pdfResponse, bytes);
                if (i == 200) {
                    onDownloadBTPdfListener.onDownloadBt(pdfResponse, "");
                } else {
                    onDownloadBTPdfListener.onDownloadBt(null, error(i));
                }
            }
        };
        httpCaller.postFile(PDFResponse.class, mainURL() + API_BT_PDF, headers(), params,
                requestDataCallback);
    }

    /**
     * 取得BMPPDF
     */
    public void downLoadBPMPDF(String lang, String startDate, String endDate, String sysThreshold, String diaThreshold,
                               String showArrhythmia, String unit, String decimal, int dateType, File photo) {
        // Thresholds and showArrhythmia are strings passed through unchanged; dateType is the only
        // number and goes out as date_format text.
        List<NameValuePair> params = new ArrayList<>();
        // lang
        params.add(new NameValuePair("lang", lang));

        // start_date
        params.add(new NameValuePair("start_date", startDate));

        // end_date
        params.add(new NameValuePair("end_date", endDate));

        // sys_threshold
        params.add(new NameValuePair("sys_threshold", sysThreshold));

        // dia_threshold
        params.add(new NameValuePair("dia_threshold", diaThreshold));

        // show_arrhythmia
        params.add(new NameValuePair("show_arrhythmia", showArrhythmia));

        // unit
        params.add(new NameValuePair("unit", unit));

        // decimal
        params.add(new NameValuePair("decimal", decimal));

        // date_format
        params.add(new NameValuePair("date_format", String.valueOf(dateType)));

        // photo
        params.add(new NameValuePair("photo", photo.getName(), photo, true));

        RequestDataCallback requestDataCallback = new RequestDataCallback<PDFResponse>() {
            @Override
            public void dataCallback(int i, PDFResponse pdfResponse, byte[] bytes) {
                super.dataCallback(i, pdfResponse, bytes);
                if (i == 200) {
                    onDownloadBPMPdfListener.onDownloadBpm(pdfResponse, "");
                } else {
                    onDownloadBPMPdfListener.onDownloadBpm(null, error(i));
                }
            }
        };
        httpCaller.postFile(PDFResponse.class, mainURL() + API_BPM_PDF, headers(), params,
                requestDataCallback);
    }

    /**
     * 取得WeightPDF
     */
    public void downLoadWeightPDF(String lang, String startDate, String endDate, String weightThreshold,
                                  String bmiThreshold, String pbfThreshold, String unit, String decimal, String showInfo, int dataFormat
            , File photo) {
        // The weight report adds three thresholds and show_info. photo is read unconditionally, so
        // a null photo throws before any request is made.
        List<NameValuePair> params = new ArrayList<>();
        // lang
        params.add(new NameValuePair("lang", lang));

        // start_date
        params.add(new NameValuePair("start_date", startDate));

        // end_date
        params.add(new NameValuePair("end_date", endDate));

        // wei_threshold
        params.add(new NameValuePair("wei_threshold", weightThreshold));

        // bmi_threshold
        params.add(new NameValuePair("bmi_threshold", bmiThreshold));

        // fat_threshold
        params.add(new NameValuePair("fat_threshold", pbfThreshold));

        // unit
        params.add(new NameValuePair("unit", unit));

        // decimal
        params.add(new NameValuePair("decimal", decimal));

        // show_info
        params.add(new NameValuePair("show_info", showInfo));

        // date_format
        params.add(new NameValuePair("date_format", String.valueOf(dataFormat)));

        // photo
        params.add(new NameValuePair("photo", photo.getName(), photo, true));

        RequestDataCallback requestDataCallback = new RequestDataCallback<PDFResponse>() {
            @Override
            public void dataCallback(int i, PDFResponse pdfResponse, byte[] bytes) {
                super.dataCallback(i, pdfResponse, bytes);
                if (i == 200) {
                    onDownloadWeightPdfListener.onDownLoadWeight(pdfResponse, "");
                } else {
                    onDownloadWeightPdfListener.onDownLoadWeight(null, error(i));
                }
            }
        };
        httpCaller.postFile(PDFResponse.class, mainURL() + API_WEIGHT_PDF, headers(), params,
                requestDataCallback);
    }

    /**
     * 主要API路徑
     */
    public String mainURL() {
        // Picks the base address for data endpoints; a stored main_url value overrides this choice
        // for every API call.
        String url;
        // severType is static and read on every call. Changing it through setMainSeverType or
        // getInstance reroutes all later requests from every caller of the singleton.
        // CalraZoProductSever reaches the default branch. Every base ends with "/", which is why
        // the API path constants have no leading slash.
        switch (severType) {
            case CalraZoTestSever:
                url = "https://appapitest.service.example/";
                break;
            case CalraZoTestUSASever:
                url = "https://usappapitest.service.example/";
                break;
            case CalraZoProductUSASever:
                url = "https://usappapi.service.example/";
                break;
            default:
                url = "https://appapi.service.example/";
                break;
        }
        // The "main_url" preference, when set, points every api call at another server.
        return getSharedPref(mContext, TAG).getString("main_url", url);
    }

    /**
     * 帳戶相關API路徑
     */
    public String accountURL() {
        // Picks the base for the sign-in, logout and password pages and for the token call; the
        // server types map one to one as in mainURL.
        String url;
        // Like mainURL, CalraZoProductSever takes the default branch, and every base ends in "/",
        // so "oauth2/token" and "logout?..." join directly.
        switch (severType) {
            case CalraZoTestSever:
                url = "https://accounttest.service.example/";
                break;
            case CalraZoTestUSASever:
                url = "https://usaccounttest.service.example/";
                break;
            case CalraZoProductUSASever:
                url = "https://usaccount.service.example/";
                break;
            default:
                url = "https://account.service.example/";
                break;
        }
        // The "account_url" preference, when set, points the sign-in pages and token call elsewhere.
        return getSharedPref(mContext, TAG).getString("account_url", url);
    }

    /**
     * 取得client id
     */
    public String client_id() {
        // "" until getInstance stores a value; that empty value is then sent as is in token
        // requests and sign-in URLs.
        return getSharedPref(mContext, TAG).getString("client_id", "");
    }

    /**
     * 取得client secret
     */
    public String client_secret() {
        // Read from preferences on every call, so a later getInstance with new credentials takes
        // effect for the next request.
        return getSharedPref(mContext, TAG).getString("client_secret", "");
    }

    /**
     * 取得 refresh token
     */
    public String refresh_token() {
        // Blank after refreshToken() and before the first successful getToken, which is when
        // getToken's refresh grant would send it empty.
        return getSharedPref(mContext, TAG).getString("refresh_token",
                "");
    }

    /**
     * 取得 access token
     */
    public String access_token() {
        // headers() reads this on every request, so a token saved by getToken is used from the
        // next call on; "" gives a header of just "Bearer ".
        return getSharedPref(mContext, TAG).getString("access_token", "");
    }

    // Returns the current local time as text, e.g. 14:05:09 for five past two in the afternoon,
    // with the date first in year-month-day order.
    public String modify_date() {
        String date_format = "yyyy-MM-dd HH:mm:ss";
        // Locale.US keeps ASCII digits and a fixed layout whatever the device language; a new
        // formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat(date_format, Locale.US);
        // Calendar.getInstance uses the device's default time zone, so the text carries no zone
        // and reads as local time.
        Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());
    }

    /**
     * 產生Header
     *
     * @return Header
     */
    public List<Header> headers() {
        // The list is kept between calls, and the header inside it is rewritten with the current
        // token rather than replaced.
        if (headers.size() > 0) {
            for (NameValuePair nameValuePair : headers) {
                // Header entries are iterated as NameValuePair, so Header must extend it; only the
                // Authorization entry is touched.
                if (nameValuePair.getName().equals("Authorization")) {
                    // The token is read again on each call, so a token saved after the last
                    // request is picked up here.
                    nameValuePair.setValue("Bearer " + access_token());
                }
            }
        } else {
            // First use, or the first call after refreshToken emptied the list: a single
            // Authorization header is added.
            headers.add(new Header("Authorization", "Bearer " + access_token()));
        }
        // The same list object is returned each time and passed to HTTPCaller, so every request
        // shares it.
        return headers;
    }

    /**
     * 清除header與已儲存的token
     */
    public void refreshToken() {
        // removeAll with the list itself empties it, so the next headers() call creates a fresh
        // Authorization header.
        headers.removeAll(headers);
        // Both tokens are blanked with apply; in-memory reads see "" at once, so any request after
        // this sends "Bearer " with no token until getToken succeeds again.
        getSharePrefEditor(mContext, TAG).putString("access_token", "").apply();
        getSharePrefEditor(mContext, TAG).putString("refresh_token", "").apply();
    }

    //查詢時間類型
    public enum CalraZoCloudDataTimeType {
        /**
         * The comments give the time_type each constant produces in the list queries; the enum
         * order itself is not sent.
         */
        CloudDataTimeModifyDate,//="0"
        CloudDataTimeUpDate//="1"
    }

    // The constant names match the grant_type text getToken sends, and each one decides whether
    // the code or the stored refresh token goes in the form.
    public enum GrantType {
        authorization_code,
        refresh_token
    }
}
