/*
 * Wraps the HTTP exchanges between the chat SDK and its servers: tenant lookup for a group key,
 * per-company initialization, opening and closing dialogs, messaging, member, goods and order
 * reporting, evaluations, feedback, and file upload and download. Single requests go through
 * okHttpRequest. It enqueues on a shared OkHttpClient, turns the JSON envelope into a ModelApi
 * with parseNetworkResponse, and posts the outcome to the main thread, where each caller's
 * anonymous SdkHttpCallBack updates KSData and calls the public callback. Per-company state lives
 * in KSData objects held in a shared map keyed by company id, and ksData is the current one used
 * by overloads that take no compId. Batch operations submit Callables to mExecutor, then a plain
 * thread waits on the futures in order and stops at the first failure. initSdk or a batch init
 * must fill a KSData's config and app info before the other requests can build their URLs from it.
 */
package cn.jalsavel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import cn.jalsavel.callback.SdkDownloadFileProgressCallback;
import cn.jalsavel.callback.SdkGetAppKeysCallback;
import cn.jalsavel.callback.SdkHttpCallBack;
import cn.jalsavel.callback.SdkHttpDownloadCallBack;
import cn.jalsavel.callback.SdkInitBlocCallback;
import cn.jalsavel.callback.SdkLastQueryCallback;
import cn.jalsavel.callback.SdkOpenCallback;
import cn.jalsavel.callback.SdkQueryVisitorInfoBatchCallback;
import cn.jalsavel.callback.SdkRobotFormFeedBackCallback;
import cn.jalsavel.callback.SdkRobotToManualCallback;
import cn.jalsavel.callback.SdkSendMessageCallback;
import cn.jalsavel.callback.SdkServiceEvaluateCallback;
import cn.jalsavel.callback.SdkSyncDialogRecordsCallback;
import cn.jalsavel.callback.SdkVipCallback;
import cn.jalsavel.core.KSManager;
import cn.jalsavel.core.KSService;
import cn.jalsavel.listener.KsInitListener;
import cn.jalsavel.model.KsEcg;
import cn.jalsavel.model.KsEco;
import cn.jalsavel.model.KsEcv;
import cn.jalsavel.model.ModelApi;
import cn.jalsavel.model.ModelAppConfigStyle;
import cn.jalsavel.model.ModelAppInfo;
import cn.jalsavel.model.ModelCompany;
import cn.jalsavel.model.ModelConfig;
import cn.jalsavel.model.ModelCustomerInfo;
import cn.jalsavel.model.ModelDialogRecord;
import cn.jalsavel.model.ModelVcaInfo;
import cn.jalsavel.model.ModelVisitorInfo;
import cn.jalsavel.runnable.KSMessageSaveRunnable;
import cn.jalsavel.util.KSConstant;
import cn.jalsavel.util.KSJson;
import cn.jalsavel.util.KSUtil;
import cn.jalsavel.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One instance per SDK setup. The URL fields, the current KSData and the thread pool are instance
 * state, while the HTTP client and the main-thread executor are static and shared by all
 * instances.
 */
public class KSHttp {

    /**
     * Maps an environment constant from KSConstant to the tenant-list endpoint that initBlocInfo
     * posts a group key to. Only these four keys have an entry, so any other environment string
     * makes the lookup return null before the request is built. The map is filled once by an
     * instance-initializer block inside an anonymous HashMap subclass and is shared by every
     * instance.
     */
    private static final Map<String, String> blockInitUrlMap = new HashMap<String, String>() {
        {
            put(KSConstant.DKF, "https://dkf-tenant.vendor.example/app/listTenant.do");
            put(KSConstant.TKF, "https://tkf-tenant.vendor.example/app/listTenant.do");
            put(KSConstant.TEST, "https://test-tenant.vendor.example/app/listTenant.do");
            put(KSConstant.ONLINE, "https://tenant.vendor.example/app/listTenant.do");
        }
    };

    /**
     * Used for KSManager storage, Toasts, the device and app details in request forms, and
     * visitor-id lookup through KSData.getVisitorId. The callbacks that show Toasts run on the
     * main thread, which Toast needs.
     */
    private final Context mContext;

    /**
     * Base host for the internal setup that setUrlInsite switches to. Field initializers run top
     * to bottom, so this declaration must stay above the URL fields that concatenate it; Java
     * rejects such a forward reference at compile time.
     */
    private final String hostInsite = "http://192.168.1.179:8889/OnlineReg";

    // The system property "kssdk.host" points the SDK at another chat server (a test stand-in).
    private final String hostOutsite = System.getProperty("kssdk.host", "https://shop.vendor.example");

    /**
     * Path suffix for the app-key listing. getAppKeys appends the company id straight after the
     * trailing slash, so compId 88 gives a URL ending in /app/configs/88.
     */
    private final String urlConfigs = "/app/configs/";

    /**
     * Path of the per-company init call, shared by initSdk and, through INITURL, by
     * InitSDKCallable.
     */
    private final String urlInit = "/app/init";

    /**
     * Full URLs for both hosts are built once per instance, and setUrlInsite and setUrlOutsite
     * only choose between them.
     */
    private final String urlInConfigs = hostInsite + urlConfigs;

    private final String urlOutConfigs = hostOutsite + urlConfigs;

    private final String urlInsite = hostInsite + urlInit;

    private final String urlOutsite = hostOutsite + urlInit;

    /**
     * Active base for getAppKeys, starting on the outside host. setUrlInsite and setUrlOutsite set
     * it together with INITURL, so the two point at the same host.
     */
    private String CONFIGURL = urlOutConfigs;

    /**
     * Active init endpoint. The batch inits copy its value into each InitSDKCallable when they
     * submit it, so switching hosts afterwards does not redirect requests already queued.
     */
    private String INITURL = urlOutsite;

    /**
     * The current company's state, used by every overload that takes no compId. It starts as the
     * constructor's value and is replaced by setKsDataByCompId. Anonymous callbacks read this
     * field when they run, so a response is applied to whichever KSData is current at that moment.
     */
    private KSData ksData;

    /**
     * Holds the map from company-id text to that company's KSData. The reference is set once from
     * the constructor's argument, so the same map object is shared with the caller.
     * updateKsDataMap and getKsDataByCompId work on its contents directly, from background batch
     * threads as well as the main thread.
     */
    private final AtomicReference<Map<String, KSData>> atomicReferenceKsDataMap = new AtomicReference<>(null);

    /**
     * Pool for the batch Callables. Its size is twice the processor count plus one, so a 4-core
     * device runs up to 9 requests at once, and further submissions wait in the pool's queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 1);

    /**
     * Stores the context, the current company's KSData and the shared company map; the map is kept
     * by reference, not copied.
     */
    public KSHttp(Context mContext, KSData ksData, Map<String, KSData> ksDataMap) {
        this.mContext = mContext;
        this.ksData = ksData;
        this.atomicReferenceKsDataMap.set(ksDataMap);
    }

    /**
     * Lazily created client shared by all instances and by the static Callables;
     * getDefaultOkClient builds it on first use.
     */
    private static OkHttpClient okHttpClient = null;

    /**
     * sdk客户端配置
     */
    public static OkHttpClient buildOkHttpClient() {
        // Connect, read and write each get 30 seconds, and callTimeout also caps the whole
        // exchange at 30 seconds, including reading the response body. A download through
        // okHttpDownloadRequest must therefore finish within that window. retryOnConnectionFailure
        // lets OkHttp retry on a new connection after certain connection problems.
        return new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .callTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * 客户端单例
     */
    public static OkHttpClient getDefaultOkClient() {
        // Double-checked creation. The first, unsynchronized check skips the lock once the client
        // exists. The second check inside the lock stops two threads that both saw null from
        // building two clients. The lock is the OkHttpClient class object.
        if (okHttpClient == null) {
            synchronized (OkHttpClient.class) {
                if (okHttpClient == null) {
                    okHttpClient = buildOkHttpClient();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * Shared executor that posts work to the main looper. Every SdkHttpCallBack result, and the
     * results of the map-based batch methods, reach callers through it.
     */
    private static MainThreadExecutor mainThreadExecutor = null;

    public static MainThreadExecutor getMainThreadExecutor() {
        // Created lazily with the same double-checked pattern as the client, locking on the
        // MainThreadExecutor class.
        if (mainThreadExecutor == null) {
            synchronized (MainThreadExecutor.class) {
                if (mainThreadExecutor == null) {
                    mainThreadExecutor = new MainThreadExecutor();
                }
            }
        }
        return mainThreadExecutor;
    }

    /**
     * 设置内网环境
     */
    public void setUrlInsite() {
        // Switches both the init endpoint and the app-key base. Only requests built after this
        // call use them. Endpoints built from a KSData config's bsPath are not affected.
        INITURL = urlInsite;
        CONFIGURL = urlInConfigs;
    }

    /**
     * 设置外网环境
     */
    public void setUrlOutsite() {
        // Restores the outside host, which is also the value both fields hold after construction.
        INITURL = urlOutsite;
        CONFIGURL = urlOutConfigs;
    }

    /**
     * Makes the company stored under compId the current one for the overloads without compId. If
     * the map has no entry for compId, the current KSData becomes null.
     */
    public void setKsDataByCompId(String compId) {
        ksData = getKsDataByCompId(compId);
    }

    /**
     * Puts the object under the text form of its own company id, replacing any previous entry for
     * that id. Objects fetched with getKsDataByCompId are the same instances the map holds, so
     * their setters already change what other readers see. The put matters for new objects, such
     * as the ones the batch inits create.
     */
    public void updateKsDataMap(KSData ksData) {
        atomicReferenceKsDataMap.get().put(String.valueOf(ksData.getCompId()), ksData);
    }

    /**
     * Looks the id up by exact text. The key must equal String.valueOf of the stored KSData's
     * company id. Returns null when no company was stored under that id.
     */
    public KSData getKsDataByCompId(String compId) {
        return atomicReferenceKsDataMap.get().get(compId);
    }

    /**
     * Group init for the production environment; delegates with KSConstant.ONLINE.
     */
    public void initBlocInfo(String blocAppKey, String pushUrl, SdkInitBlocCallback sdkInitBlocCallback) {
        initBlocInfo(blocAppKey, pushUrl, KSConstant.ONLINE, sdkInitBlocCallback);
    }

    /**
     * Posts the group key to the environment's tenant list, then, in the main-thread callback,
     * converts each returned entry to ModelAppInfo tagged with the group key. Entries without an
     * app secret or a company id are dropped. The kept entries are passed through
     * KSManager.getAppInfo, indexed by app key, saved in one batch, and initialized together by
     * initSdkBatch with pushUrl. The caller receives the raw maps of the kept entries only after
     * every company init has succeeded.
     */
    public void initBlocInfo(String blocAppKey, String pushUrl, String environment,
                             SdkInitBlocCallback sdkInitBlocCallback) {
        String url = blockInitUrlMap.get(environment);
        FormBody formBody = new FormBody.Builder()
                .add("blocAppKey", blocAppKey)
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).addHeader("Content-Type", "application/x-www-form-urlencoded").build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("集团初始化结果 blockAppKey:" + blocAppKey + "environment: " + environment + "  model:" + model);
                        if (model.isSuccess()) {
                            JSONArray resultList = model.getResultList();
                            List<Map<String, Object>> list = new ArrayList<>();
                            Map<String, ModelAppInfo> appInfoMap = new HashMap<>();
                            // Each kept entry feeds both collections: the map, keyed by app key,
                            // drives the inits, and the list of raw maps is what the caller gets.
                            // Two entries with the same app key leave one map entry (the later
                            // one) but two list items.
                            for (Object item : resultList) {
                                JSONObject jsonObject = (JSONObject) item;
                                ModelAppInfo appInfo = jsonObject.toJavaObject(ModelAppInfo.class);
                                appInfo.setBlocAppKey(blocAppKey);
                                // Both checks look at the server's values before
                                // KSManager.getAppInfo is applied, so an entry the server sent
                                // without a secret or company id is dropped whatever is stored
                                // locally.
                                if (StringUtil.isNotEmpty(appInfo.getAppSecret()) && StringUtil.isNotEmpty(StringUtil.getString(appInfo.getCompId()))) {
                                    appInfo = KSManager.getInstance(mContext).getAppInfo(appInfo);
                                    appInfoMap.put(appInfo.getAppKey(), appInfo);
                                    list.add(KSJson.toMap(jsonObject));
                                }
                            }
                            // Persisted before the inits start, so the saved app info exists even
                            // if a company init later fails.
                            KSManager.getInstance(mContext).saveOrUpdateAppInfoBatch(appInfoMap);
                            //集团初始化成功
                            initSdkBatch(appInfoMap, pushUrl, new KsInitListener() {
                                @Override
                                public void onSuccess() {
                                    // Fire-and-forget. queryVisitorInfoBatch waits on its own
                                    // thread, so onResult below runs before the visitor states are
                                    // refreshed. The batch's result is only logged.
                                    queryVisitorInfoBatch(appInfoMap, new SdkQueryVisitorInfoBatchCallback() {
                                        @Override
                                        public void onResult(Object objResult) {
                                            // The cast unboxes the Boolean that
                                            // queryVisitorInfoBatch passes to onResult.
                                            if ((boolean) objResult) {
                                                KSUtil.print("同步访客信息成功");
                                            } else {
                                                KSUtil.print("同步访客信息失败");
                                            }
                                        }
                                    });
                                    sdkInitBlocCallback.onResult(list);
                                }

                                @Override
                                public void onError(int statusCode, String msg) {
                                    // A failed company init reaches the caller with only the
                                    // listener's message, which initSdkBatch passes as an empty
                                    // string; the status code is not forwarded.
                                    sdkInitBlocCallback.onFail(msg);
                                }
                            });
                        } else {
                            // Reached for any envelope status other than ModelApi.SUCCESS.
                            // Transport failures and non-2xx codes go to onError below instead.
                            sdkInitBlocCallback.onFail("集团初始化失败！blockAppKey:" + blocAppKey);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        sdkInitBlocCallback.onFail("集团初始化失败！blockAppKey:" + blocAppKey + "errorMessage:" + e.getMessage());
                    }
                });
    }

    /**
     * 解析成功响应结果
     */
    public ModelApi parseNetworkResponse(Response response) {
        // Starts from an empty ModelApi, so a non-2xx response or a missing body returns the
        // defaults untouched. Reading the body as a string consumes it, so this must be called at
        // most once per response.
        ModelApi model = new ModelApi();
        try {
            if (response.isSuccessful() && response.body() != null) {
                JSONObject json = JSON.parseObject(Objects.requireNonNull(response.body()).string());
                // getInteger returns an Integer, and assigning it to an int unboxes it. A body
                // without statusCode, such as {"msg":"x"}, therefore throws a
                // NullPointerException, which the catch below turns into status 1101.
                int statusCode = json.getInteger("statusCode");
                model.setStatusCode(statusCode);
                String msg = json.containsKey("msg") ? json.getString("msg") : "";
                model.setMsg(msg);
                // The result is read only on success. An object goes to result, an array goes to
                // resultList, and anything else (a bare string, a number or null) leaves both
                // unset, so callers must null-check the one they expect.
                if (statusCode == ModelApi.SUCCESS) {
                    Object object = json.get("result");
                    if (object instanceof JSONObject) {
                        model.setResult((JSONObject) object);
                    } else if (object instanceof JSONArray) {
                        model.setResultList((JSONArray) object);
                    }
                }
            }
        } catch (Exception e) {
            KSUtil.printError(Log.getStackTraceString(e));
            // 1101 marks a local parse failure rather than a status sent by the server. The
            // message is the exception's own and may be null.
            model.setStatusCode(1101);
            model.setMsg(e.getMessage());
        }
        return model;
    }

    /**
     * Single-company init. Posts compId and appKey to INITURL and, on the main thread, fills the
     * current ksData with the returned config, company form, style, blocked-word list and file
     * limit, then stores it in the map. The listener gets onError when the status is not a
     * success, when form is missing or empty, on a fastjson parse error, or on a transport
     * failure, which reports code 0.
     */
    public void initSdk(String appKey, String compId, KsInitListener initListener) {
        FormBody formBody = new FormBody.Builder()
                .add("compId", compId)
                .add("appKey", appKey)
                .build();
        okHttpRequest(new Request.Builder().url(INITURL).post(formBody).addHeader("Content-Type", "application/x-www-form-urlencoded").build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("sdk初始化结果 compId:" + compId + "  model:" + model);
                        if (model.isSuccess()) {
                            try {
                                JSONObject result = model.getResult();
                                JSONObject config = result.getJSONObject("config");
                                JSONObject shopCompany = result.getJSONObject("form");
                                ModelAppConfigStyle modelAppConfigStyle = null;
                                // appcfgStyle is optional. Without it the style stays null and is
                                // still written, replacing any earlier style.
                                if (result.getJSONObject("appcfgStyle") != null) {
                                    modelAppConfigStyle = result.getJSONObject("appcfgStyle").toJavaObject(ModelAppConfigStyle.class);
                                }
                                // A pipe-separated list that sendMessage splits and checks
                                // outgoing text against.
                                String shieldVisitorSWWords = StringUtil.getString(result.get("shieldVisitorSWWords"));
                                // Defaults to 1 whenever StringUtil.getInteger yields null for the
                                // field.
                                int onlineFileNum = StringUtil.getInteger(result.get("onlineFileNum")) != null ? StringUtil.getInteger(result.get("onlineFileNum")) : 1;
                                // An absent or empty form makes the company unusable: config and
                                // app info are cleared, so later calls that check getAppInfo()
                                // fail. The listener is called before the fields are cleared, so
                                // code in onError still sees the old values.
                                if (shopCompany == null || shopCompany.isEmpty()) {
                                    initListener.onError(model.getStatusCode(), "sdk初始化失败！");
                                    ksData.setConfig(null);
                                    ksData.setAppInfo(null);
                                } else {
                                    KSUtil.print("sdk初始化结果 config:" + config);
                                    KSUtil.print("sdk初始化结果 appInfo:" + shopCompany);
                                    ksData.addConfig(config != null ? config.toJavaObject(ModelConfig.class) : null);
                                    ksData.setAppInfo(shopCompany.toJavaObject(ModelAppInfo.class));
                                    ksData.setShieldVisitorSWWords(shieldVisitorSWWords);
                                    ksData.setOnlineFileNum(onlineFileNum);
                                    ksData.setAppcfgStyle(modelAppConfigStyle);
                                    // Stores ksData under its own company id before onSuccess
                                    // runs, so the listener can already look the company up by id.
                                    updateKsDataMap(ksData);
                                    initListener.onSuccess();
                                }
                            } catch (com.alibaba.fastjson.JSONException e) {
                                initListener.onError(model.getStatusCode(), "sdk初始化失败！");
                            }
                        } else {
                            initListener.onError(model.getStatusCode(), "sdk初始化失败！");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Transport failures and non-2xx responses report code 0 instead of a
                        // server status.
                        initListener.onError(0, "sdk初始化失败！");
                    }
                });
    }

    /**
     * Initializes several companies in parallel. One InitSDKCallable per company goes to
     * mExecutor; then a new thread waits on the futures in list order, builds a fresh KSData for
     * each success and puts it in the map. This overload calls the listener directly from that
     * waiting thread, not from the main thread, so view work inside it has to be posted.
     */
    public void initSdkBatch(List<ModelCompany> companyList, String pushUrl, KsInitListener initListener) {
        List<Future<ModelApi>> futureList = new ArrayList<>();
        for (int i = 0; i < companyList.size(); i++) {
            ModelCompany company = companyList.get(i);
            futureList.add(mExecutor.submit(new InitSDKCallable(company, INITURL)));
        }
        // The waiting runs on a separate thread so that the caller returns at once; future.get
        // blocks and must stay off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // errorCode ends as the status of the last model read. Example with three
                // companies where the second returns a non-success status: the first is stored,
                // the loop breaks at the second, errorCode is that status, and the third future is
                // never read although its request still ran. If future.get throws, errorCode keeps
                // the previous model's status, or 0 if no model was read.
                boolean isSuccess = true;
                int errorCode = 0;
                for (Future<ModelApi> future : futureList) {
                    try {
                        ModelApi model = future.get();
                        // A new KSData for each company, not the one already in the map, so the
                        // put below replaces earlier per-company state such as visitor info.
                        KSData ksData = new KSData();
                        errorCode = model.getStatusCode();
                        if (model.isSuccess()) {
                            JSONObject result = model.getResult();
                            JSONObject config = result.getJSONObject("config");
                            JSONObject shopCompany = result.getJSONObject("form");
                            ModelAppConfigStyle modelAppConfigStyle = null;
                            if (result.getJSONObject("appcfgStyle") != null) {
                                modelAppConfigStyle = result.getJSONObject("appcfgStyle").toJavaObject(ModelAppConfigStyle.class);
                            }
                            String shieldVisitorSWWords = StringUtil.getString(result.get("shieldVisitorSWWords"));
                            int onlineFileNum = 1;
                            if (StringUtil.getInteger(result.get("onlineFileNum")) != null){
                                onlineFileNum = StringUtil.getInteger(result.get("onlineFileNum"));
                            }
                            // An empty form stops the whole batch. The new KSData is discarded
                            // without being stored, and companies stored earlier in the loop stay
                            // in the map.
                            if (shopCompany == null || shopCompany.isEmpty()) {
                                ksData.setConfig(null);
                                ksData.setAppInfo(null);
                                isSuccess = false;
                                break;
                            } else {
                                ksData.addConfig(config != null ? config.toJavaObject(ModelConfig.class) : null);
                                ksData.setAppInfo(shopCompany.toJavaObject(ModelAppInfo.class));
                                ksData.setShieldVisitorSWWords(shieldVisitorSWWords);
                                ksData.setOnlineFileNum(onlineFileNum);
                                // pushUrl is kept per company; gotoDialog later sends it as
                                // thirdBackUrl.
                                ksData.setPushUrl(pushUrl);
                                ksData.setAppcfgStyle(modelAppConfigStyle);
                                updateKsDataMap(ksData);
                            }
                        } else {
                            isSuccess = false;
                            break;
                        }
                    } catch (ExecutionException | InterruptedException | JSONException e) {
                        KSUtil.printError(Log.getStackTraceString(e));
                        KSUtil.print("初始化多个公司ID异常", e);
                        isSuccess = false;
                        break;
                    }
                }
                if (!isSuccess) {
                    initListener.onError(errorCode, "");
                } else {
                    initListener.onSuccess();
                }
            }
        }).start();
    }

    /**
     * Same parallel init as the list overload, but driven by app info: each entry becomes a
     * ModelCompany from its stringified company id and its app key. It differs in two ways: the
     * server's app info is combined with the local entry of the same app key, and the listener is
     * posted to the main thread.
     */
    public void initSdkBatch(Map<String, ModelAppInfo> appInfoMap, String pushUrl, KsInitListener initListener) {
        List<Future<ModelApi>> futureList = new ArrayList<>();
        for (String key : appInfoMap.keySet()) {
            ModelAppInfo appInfo = appInfoMap.get(key);
            // StringUtil.getString turns the company id into the form value; the map key itself is
            // not part of the request.
            ModelCompany company = new ModelCompany(StringUtil.getString(appInfo.getCompId()), appInfo.getAppKey());
            futureList.add(mExecutor.submit(new InitSDKCallable(company, INITURL)));
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = true;
                int errorCode = 0;
                for (Future<ModelApi> future : futureList) {
                    try {
                        ModelApi model = future.get();
                        KSData ksData = new KSData();
                        errorCode = model.getStatusCode();
                        if (model.isSuccess()) {
                            JSONObject result = model.getResult();
                            JSONObject config = result.getJSONObject("config");
                            JSONObject shopCompany = result.getJSONObject("form");
                            ModelAppConfigStyle modelAppConfigStyle = null;
                            if (result.getJSONObject("appcfgStyle") != null) {
                                modelAppConfigStyle = result.getJSONObject("appcfgStyle").toJavaObject(ModelAppConfigStyle.class);
                            }
                            String shieldVisitorSWWords = StringUtil.getString(result.get("shieldVisitorSWWords"));
                            int onlineFileNum = 1;
                            if (StringUtil.getInteger(result.get("onlineFileNum")) != null){
                                onlineFileNum = StringUtil.getInteger(result.get("onlineFileNum"));
                            }
                            if (shopCompany == null || shopCompany.isEmpty()) {
                                ksData.setConfig(null);
                                ksData.setAppInfo(null);
                                isSuccess = false;
                                break;
                            } else {
                                ksData.addConfig(config != null ? config.toJavaObject(ModelConfig.class) : null);
                                ModelAppInfo modelAppInfo = shopCompany.toJavaObject(ModelAppInfo.class);
                                // The lookup uses the app key the server returned, not the map
                                // key. KSUtil.copyProperties then combines the local entry with
                                // the server's before the result is stored.
                                ModelAppInfo localAppInfo = appInfoMap.get(modelAppInfo.getAppKey());
                                KSUtil.copyProperties(localAppInfo, modelAppInfo);
                                ksData.setAppInfo(modelAppInfo);
                                ksData.setShieldVisitorSWWords(shieldVisitorSWWords);
                                ksData.setOnlineFileNum(onlineFileNum);
                                ksData.setPushUrl(pushUrl);
                                ksData.setAppcfgStyle(modelAppConfigStyle);
                                updateKsDataMap(ksData);
                            }
                        } else {
                            isSuccess = false;
                            break;
                        }
                    } catch (ExecutionException | InterruptedException | JSONException e) {
                        KSUtil.printError(Log.getStackTraceString(e));
                        KSUtil.print("初始化多个公司ID异常", e);
                        isSuccess = false;
                        break;
                    }
                }
                if (!isSuccess) {
                    // A lambda may only capture effectively final locals, and errorCode is
                    // reassigned in the loop, so its last value is copied first.
                    int finalErrorCode = errorCode;
                    getMainThreadExecutor().execute(() -> initListener.onError(finalErrorCode,""));
                } else {
                    // Posting keeps listener code on the main thread, the same thread initSdk's
                    // callbacks run on.
                    getMainThreadExecutor().execute(() -> initListener.onSuccess());
                }
            }
        }).start();
    }

    /**
     * Ends the current company's dialog on the server and clears local per-dialog state.
     * getConfig() is dereferenced before the guard, so the current KSData must have a config even
     * when there is no dialog to close. Without app info or a record id the method returns without
     * sending anything.
     */
    public void closeDialog() {
        String url = ksData.getConfig().getBsPath() + "/app/endDialog.do";
        ModelAppInfo info = ksData.getAppInfo();
        String recId = StringUtil.getString(ksData.getRecId());
        if (info == null || StringUtil.isEmpty(recId)) {
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add("recId", recId)
                .add("compId", StringUtil.getString(info.getCompId()))
                .add("appId", StringUtil.getString(info.getAppId()))
                .add("appKey", StringUtil.getString(info.getAppKey()))
                .add("appSecret", StringUtil.getString(info.getAppSecret()))
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).build(), new SdkHttpCallBack() {
            @Override
            public void onResponse(ModelApi model) {
                // Runs for any parsed response, whether its status is a success or not: visitor
                // info and the pending goods text are cleared, and records of type 10 are removed.
                ksData.setVisitorInfo(null);
                ksData.setGoodsInfo("");

                // Type 10 is the goods card that getCurrentViewGoodsInfoNew saves under the local
                // id goodsCenter, so closing the dialog removes that card as well.
                List<Map<String, Object>> list = KSManager.getInstance(mContext).getDialogRecords(null);
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = list.get(i);
                    if (StringUtil.getInteger(map.get("recType")) == 10) {
                        KSManager.getInstance(mContext).deleteDialogRecordByLocalId(StringUtil.getString(map.get("localId")));
                    }
                }
            }

            // Transport errors are ignored, so local state stays as it was when the server could
            // not be reached.
            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Per-company close. Unlike the no-argument version it keeps the visitor object and sets its
     * curStatus to 6, clears the dialogue flag and stores the KSData back. queryVisitorInfoBatch
     * counts only statuses 1, 2 and 4 as an open dialogue, so 6 also reads as closed there. An
     * unknown compId is logged and ignored.
     */
    public void closeDialog(String compId) {
        KSData subKsData = getKsDataByCompId(compId);
        if (subKsData == null) {
            KSUtil.printError("公司ID： " + compId + " SDK未初始化");
            return;
        }
        String url = subKsData.getConfig().getBsPath() + "/app/endDialog.do";
        ModelAppInfo appInfo = subKsData.getAppInfo();
        String recId = StringUtil.getString(subKsData.getRecId());
        if (appInfo == null || StringUtil.isEmpty(recId)) {
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add("recId", recId)
                .add("compId", StringUtil.getString(appInfo.getCompId()))
                .add("appId", StringUtil.getString(appInfo.getAppId()))
                .add("appKey", StringUtil.getString(appInfo.getAppKey()))
                .add("appSecret", StringUtil.getString(appInfo.getAppSecret()))
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).build(), new SdkHttpCallBack() {
            @Override
            public void onResponse(ModelApi model) {
                // getVisitorInfo() is dereferenced here, so this path needs visitor info to be set
                // already, for example by gotoDialog or queryVisitorInfoBatch.
                subKsData.getVisitorInfo().setCurStatus(6);
                subKsData.setGoodsInfo("");
                subKsData.setHasDialogue(false);
                updateKsDataMap(subKsData);

                List<Map<String, Object>> list = KSManager.getInstance(mContext).getDialogRecords(null);
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = list.get(i);
                    if (StringUtil.getInteger(map.get("recType")) == 10) {
                        KSManager.getInstance(mContext).deleteDialogRecordByLocalId(StringUtil.getString(map.get("localId")));
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Binds the member described by KsEcv to the current visitor. The member object is sent as a
     * JSON string in the vipInfo form field, together with the app credentials, visitor id and
     * device details. On success the returned visitor replaces the current one, or clears it when
     * the result is empty. The callback gets "success", the server message, or "fail" when that
     * message is null.
     */
    public void bindVip(KsEcv ecv, SdkVipCallback sdkVipCallback) {
        // The URL is built from getConfig() before the app info check, so config must already be
        // present.
        String url = ksData.getConfig().getBsPath() + "/app/ecBindVip.do";
        String vipInfo = JSONObject.toJSONString(ecv);
        ModelAppInfo appInfo = ksData.getAppInfo();
        if (appInfo == null) {
            sdkVipCallback.onFail("SDK初始化失败");
            return;
        }
        String compId = StringUtil.getString(appInfo.getCompId());
        FormBody formBody = new FormBody.Builder()
                .add("compId", compId)
                .add("appId", StringUtil.getString(appInfo.getAppId()))
                .add("vipInfo", StringUtil.getString(vipInfo))
                .add("appSecret", StringUtil.getString(appInfo.getAppSecret()))
                .add("visitorId", ksData.getVisitorId(mContext))
                .add("appEdition", "2.0.1")
                .add("appName", KSUtil.getAppName(mContext))
                .add("appVersion", KSUtil.getAppVersion(mContext))
                .add("appSys", KSUtil.getOSVersion())
                .add("appDevice", KSUtil.getBrand() + " " + KSUtil.getModel())
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).addHeader("Content-Type", "application/json").build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("sdk绑定会员结果 compId:" + compId + "  model:" + model);
                        String msg = "";
                        if (model.isSuccess()) {
                            msg = "success";
                            JSONObject result = model.getResult();
                            ModelVisitorInfo modelVisitorInfo = null;
                            if (result != null) {
                                modelVisitorInfo = result.toJavaObject(ModelVisitorInfo.class);
                            }
                            // Only the current object changes here. If the current company was
                            // stored earlier, the map already holds this same instance.
                            ksData.setVisitorInfo(modelVisitorInfo);
                        } else {
                            msg = model.getMsg() == null ? "fail" : model.getMsg();
                        }
                        sdkVipCallback.onResult(msg);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        KSUtil.print("sdk绑定会员结果失败 compId:" + compId + " e:" + e.getMessage());
                        sdkVipCallback.onFail("sdk绑定会员结果失败 compid:" + compId + " e:" + e.getMessage());
                    }
                });

    }

    /**
     * Per-company bind. Fails at once when the company has not been initialized, otherwise sends
     * the same form built from that company's KSData.
     */
    public void bindVip(KsEcv ecv, String compId, SdkVipCallback sdkVipCallback) {
        KSData subKsData = getKsDataByCompId(compId);
        if (subKsData == null) {
            KSUtil.printError("公司ID： " + compId + " SDK未初始化");
            sdkVipCallback.onFail("SDK未初始化");
            return;
        }
        String url = subKsData.getConfig().getBsPath() + "/app/ecBindVip.do";
        String vipInfo = JSONObject.toJSONString(ecv);
        ModelAppInfo appInfo = subKsData.getAppInfo();
        if (appInfo == null) {
            sdkVipCallback.onFail("SDK初始化失败");
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add("compId", StringUtil.getString(appInfo.getCompId()))
                .add("appId", StringUtil.getString(appInfo.getAppId()))
                .add("vipInfo", StringUtil.getString(vipInfo))
                .add("appSecret", StringUtil.getString(appInfo.getAppSecret()))
                .add("visitorId", subKsData.getVisitorId(mContext))
                .add("appEdition", "2.0.1")
                .add("appName", KSUtil.getAppName(mContext))
                .add("appVersion", KSUtil.getAppVersion(mContext))
                .add("appSys", KSUtil.getOSVersion())
                .add("appDevice", KSUtil.getBrand() + " " + KSUtil.getModel())
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).addHeader("Content-Type", "application/json").build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("sdk绑定会员结果 compId:" + compId + "  model:" + model);
                        String msg = "";
                        if (model.isSuccess()) {
                            msg = "success";
                            JSONObject result = model.getResult();
                            ModelVisitorInfo modelVisitorInfo = null;
                            if (result != null) {
                                modelVisitorInfo = result.toJavaObject(ModelVisitorInfo.class);
                            }
                            // The old and new visitor objects are combined through
                            // KSUtil.copyPropertiesIgnoreNull; then the new object replaces the
                            // old one and the KSData is put back in the map.
                            KSUtil.copyPropertiesIgnoreNull(subKsData.getVisitorInfo(), modelVisitorInfo);
                            subKsData.setVisitorInfo(modelVisitorInfo);
                            updateKsDataMap(subKsData);


                        } else {
                            msg = model.getMsg() == null ? "fail" : model.getMsg();
                        }
                        sdkVipCallback.onResult(msg);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        KSUtil.print("sdk绑定会员结果失败 compId:" + compId + " e:" + e.getMessage());
                        sdkVipCallback.onFail("sdk绑定会员结果失败 compid:" + compId + " e:" + e.getMessage());
                    }
                });

    }

    /**
     * Binds one member to every initialized company at once. Everything runs on a new thread:
     * BindVipCallable requests go to mExecutor, and the thread waits on them in map iteration
     * order and merges each returned visitor into the KSData named by the model's company id. The
     * callback fires on that background thread with "success" or "fail". An empty or missing map
     * fails at once.
     */
    public void bindVipBatch(KsEcv ecv, SdkVipCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, KSData> stringKSDataMap = atomicReferenceKsDataMap.get();
                if (stringKSDataMap == null || stringKSDataMap.size() == 0) {
                    KSUtil.printError("批量绑定会员信息异常： 未初始化");
                    callback.onFail("fail");
                    return;
                }

                List<Future<ModelApi>> futureList = new ArrayList<>();
                for (Map.Entry<String, KSData> entry : stringKSDataMap.entrySet()) {
                    futureList.add(mExecutor.submit(new BindVipCallable(ecv, entry.getValue(), mContext)));
                }
                boolean isSuccess = true;
                int errorCode = 0;
                for (Future<ModelApi> future : futureList) {
                    try {
                        ModelApi model = future.get();
                        // Each callable stamps its model with its company id. That id is how a
                        // result finds its KSData, since a Future carries no other key.
                        KSData ksData = getKsDataByCompId(model.getCompId());
                        errorCode = model.getStatusCode();
                        if (model.isSuccess()) {
                            JSONObject result = model.getResult();
                            ModelVisitorInfo modelVisitorInfo = null;
                            if (result != null) {
                                modelVisitorInfo = result.toJavaObject(ModelVisitorInfo.class);
                            }
                            // Same merge as the per-company bind. Breaking on the first failure
                            // leaves later companies unmerged even though their requests ran.
                            KSUtil.copyPropertiesIgnoreNull(ksData.getVisitorInfo(), modelVisitorInfo);
                            ksData.setVisitorInfo(modelVisitorInfo);
                            updateKsDataMap(ksData);
                        } else {
                            isSuccess = false;
                            break;
                        }
                    } catch (ExecutionException | InterruptedException e) {
                        KSUtil.printError(Log.getStackTraceString(e));
                        KSUtil.print("批量绑定会员信息异常", e);
                        isSuccess = false;
                        break;
                    }
                }
                if (!isSuccess) {
                    KSUtil.printError("批量绑定会员信息异常 errorCode:" + errorCode);
                    callback.onFail("fail");
                } else {
                    callback.onResult("success");
                }
            }
        }).start();
    }

    /**
     * Reports a goods view. The goods (KsEcg) and member (KsEcv) objects are sent as JSON strings
     * along with the usual credentials and device details. The response is handled as in bindVip,
     * so the current visitor info is replaced by the returned visitor or by null.
     */
    public void goodsTrack(KsEcv ecv, KsEcg ecg, SdkVipCallback sdkVipCallback) {
        String url = ksData.getConfig().getBsPath() + "/app/ecGoodsTrack.do";
        String goodsInfo = JSONObject.toJSONString(ecg);
        ModelAppInfo appInfo = ksData.getAppInfo();
        if (appInfo == null) {
            sdkVipCallback.onFail("SDK初始化失败");
            return;
        }
        String compId = StringUtil.getString(appInfo.getCompId());
        String vipInfo = JSONObject.toJSONString(ecv);
        FormBody formBody = new FormBody.Builder()
                .add("compId", compId)
                .add("appId", StringUtil.getString(appInfo.getAppId()))
                .add("goodsInfo", StringUtil.getString(goodsInfo))
                .add("appSecret", StringUtil.getString(appInfo.getAppSecret()))
                .add("visitorId", ksData.getVisitorId(mContext))
                .add("vipInfo", vipInfo)
                .add("appEdition", "2.0.1")
                .add("appName", KSUtil.getAppName(mContext))
                .add("appVersion", KSUtil.getAppVersion(mContext))
                .add("appSys", KSUtil.getOSVersion())
                .add("appDevice", KSUtil.getBrand() + " " + KSUtil.getModel())
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).addHeader("Content-Type", "application/json").build(),
                new SdkHttpCallBack() {
                        @Override
                        public void onResponse(ModelApi model) {
                                KSUtil.print("sdk发送商品足迹结果 compId:" + compId + "  model:" + model);
                                String msg = "";
                                if (model.isSuccess()) {
                                        msg = "success";
                                        JSONObject result = model.getResult();
                                        ModelVisitorInfo modelVisitorInfo = null;
                                        if (result != null) {
                                                modelVisitorInfo = result.toJavaObject(ModelVisitorInfo.class);
                                        }
                                        ksData.setVisitorInfo(modelVisitorInfo);
                                } else {
                                        msg = model.getMsg() == null ? "fail" : model.getMsg();
                                }
                                sdkVipCallback.onResult(msg);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                                sdkVipCallback.onFail("sdk发送商品足迹结果失败 compId:" + compId + " e:" + e.getMessage());
                        }
                });
    }


    /**
     * Per-company goods-view report. On success the returned visitor is merged and the KSData is
     * put back, as in the per-company bindVip.
     */
    public void goodsTrack(KsEcv ecv, KsEcg ecg, String compId, SdkVipCallback sdkVipCallback) {
        KSData subKsData = getKsDataByCompId(compId);
        if (subKsData == null) {
            KSUtil.printError("公司ID： " + compId + " SDK未初始化");
            sdkVipCallback.onFail("SDK未初始化");
            return;
        }
        String url = subKsData.getConfig().getBsPath() + "/app/ecGoodsTrack.do";
        String goodsInfo = JSONObject.toJSONString(ecg);
        ModelAppInfo appInfo = subKsData.getAppInfo();
        if (appInfo == null) {
            sdkVipCallback.onFail("SDK初始化失败");
            return;
        }
        String vipInfo = JSONObject.toJSONString(ecv);
        FormBody formBody = new FormBody.Builder()
                .add("compId", StringUtil.getString(appInfo.getCompId()))
                .add("appId", StringUtil.getString(appInfo.getAppId()))
                .add("goodsInfo", StringUtil.getString(goodsInfo))
                .add("appSecret", StringUtil.getString(appInfo.getAppSecret()))
                .add("visitorId", subKsData.getVisitorId(mContext))
                .add("vipInfo", vipInfo)
                .add("appEdition", "2.0.1")
                .add("appName", KSUtil.getAppName(mContext))
                .add("appVersion", KSUtil.getAppVersion(mContext))
                .add("appSys", KSUtil.getOSVersion())
                .add("appDevice", KSUtil.getBrand() + " " + KSUtil.getModel())
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).addHeader("Content-Type", "application/json").build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("sdk发送商品足迹结果 compId:" + compId + "  model:" + model);
                        String msg = "";
                        if (model.isSuccess()) {
                            msg = "success";
                            JSONObject result = model.getResult();
                            ModelVisitorInfo modelVisitorInfo = null;
                            if (result != null) {
                                modelVisitorInfo = result.toJavaObject(ModelVisitorInfo.class);
                            }
                            KSUtil.copyPropertiesIgnoreNull(subKsData.getVisitorInfo(), modelVisitorInfo);
                            subKsData.setVisitorInfo(modelVisitorInfo);
                            updateKsDataMap(subKsData);
                        } else {
                            msg = model.getMsg() == null ? "fail" : model.getMsg();
                        }
                        sdkVipCallback.onResult(msg);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        sdkVipCallback.onFail("sdk发送商品足迹结果失败 compId:" + compId + " e:" + e.getMessage());
                    }
                });
    }

    /**
     * Reports a goods inquiry with the same form as goodsTrack. On a non-success status the server
     * message is passed on without a "fail" fallback, so after a parse failure whose exception had
     * no message the callback receives null.
     */
    public void goodsConsult(KsEcv ecv, KsEcg ecg, SdkVipCallback sdkVipCallback) {
        String url = ksData.getConfig().getBsPath() + "/app/ecGoodsConsult.do";
        String goodsInfo = JSONObject.toJSONString(ecg);
        ModelAppInfo appInfo = ksData.getAppInfo();
        if (appInfo == null) {
            sdkVipCallback.onFail("SDK初始化失败");
            return;
        }
        String vipInfo = JSONObject.toJSONString(ecv);
        String compId = StringUtil.getString(appInfo.getCompId());
        FormBody formBody = new FormBody.Builder()
                .add("compId", StringUtil.getString(appInfo.getCompId()))
                .add("appId", StringUtil.getString(appInfo.getAppId()))
                .add("goodsInfo", StringUtil.getString(goodsInfo))
                .add("appSecret", StringUtil.getString(appInfo.getAppSecret()))
                .add("visitorId", ksData.getVisitorId(mContext))
                .add("vipInfo", vipInfo)
                .add("appEdition", "2.0.1")
                .add("appName", KSUtil.getAppName(mContext))
                .add("appVersion", KSUtil.getAppVersion(mContext))
                .add("appSys", KSUtil.getOSVersion())
                .add("appDevice", KSUtil.getBrand() + " " + KSUtil.getModel())
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).addHeader("Content-Type", "application/json").build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("sdk发送商品咨询结果 compId:" + compId + "  model:" + model);
                        String msg = "";
                        if (model.isSuccess()) {
                            msg = "success";
                            JSONObject result = model.getResult();
                            ModelVisitorInfo modelVisitorInfo = null;
                            if (result != null) {
                                modelVisitorInfo = result.toJavaObject(ModelVisitorInfo.class);
                            }
                            ksData.setVisitorInfo(modelVisitorInfo);
                        } else {
                            msg = model.getMsg();
                        }
                        sdkVipCallback.onResult(msg);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        sdkVipCallback.onFail("sdk发送商品咨询结果失败 compId:" + compId + " e:" + e.getMessage());
                    }
                });
    }

    /**
     * Per-company inquiry report. The merged visitor is set on the mapped KSData itself, which is
     * the instance the map holds, so other readers see it without a put.
     */
    public void goodsConsult(KsEcv ecv, KsEcg ecg, String compId, SdkVipCallback sdkVipCallback) {
        KSData subKsData = getKsDataByCompId(compId);
        if (subKsData == null) {
            KSUtil.printError("公司ID： " + compId + " SDK未初始化");
            sdkVipCallback.onFail("SDK未初始化");
            return;
        }
        String url = subKsData.getConfig().getBsPath() + "/app/ecGoodsConsult.do";
        String goodsInfo = JSONObject.toJSONString(ecg);
        ModelAppInfo appInfo = subKsData.getAppInfo();
        if (appInfo == null) {
            sdkVipCallback.onFail("SDK初始化失败");
            return;
        }
        String vipInfo = JSONObject.toJSONString(ecv);
        FormBody formBody = new FormBody.Builder()
                .add("compId", StringUtil.getString(appInfo.getCompId()))
                .add("appId", StringUtil.getString(appInfo.getAppId()))
                .add("goodsInfo", StringUtil.getString(goodsInfo))
                .add("appSecret", StringUtil.getString(appInfo.getAppSecret()))
                .add("visitorId", subKsData.getVisitorId(mContext))
                .add("vipInfo", vipInfo)
                .add("appEdition", "2.0.1")
                .add("appName", KSUtil.getAppName(mContext))
                .add("appVersion", KSUtil.getAppVersion(mContext))
                .add("appSys", KSUtil.getOSVersion())
                .add("appDevice", KSUtil.getBrand() + " " + KSUtil.getModel())
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).addHeader("Content-Type", "application/json").build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("sdk发送商品咨询结果 compId:" + compId + "  model:" + model);
                        String msg = "";
                        if (model.isSuccess()) {
                            msg = "success";
                            JSONObject result = model.getResult();
                            ModelVisitorInfo modelVisitorInfo = null;
                            if (result != null) {
                                modelVisitorInfo = result.toJavaObject(ModelVisitorInfo.class);
                            }
                            KSUtil.copyPropertiesIgnoreNull(subKsData.getVisitorInfo(), modelVisitorInfo);
                            subKsData.setVisitorInfo(modelVisitorInfo);
                        } else {
                            msg = model.getMsg();
                        }
                        sdkVipCallback.onResult(msg);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        sdkVipCallback.onFail("sdk发送商品咨询结果失败 compId:" + compId + " e:" + e.getMessage());
                    }
                });
    }

    /**
     * Saves an order, sending KsEco and KsEcv as JSON strings in orderInfo and vipInfo. The
     * response changes no local state. The callback gets "success" or the raw server message, and
     * onFail only for transport errors or non-2xx responses.
     */
    public void placeOrder(KsEcv ecv, KsEco eco, SdkVipCallback sdkVipCallback) {
        String url = ksData.getConfig().getBsPath() + "/app/saveOrderInfo.do";
        ModelAppInfo appInfo = ksData.getAppInfo();
        if (appInfo == null) {
            sdkVipCallback.onFail("SDK初始化失败");
            return;
        }
        String orderInfo = JSONObject.toJSONString(eco);
        String vipInfo = JSONObject.toJSONString(ecv);
        String compId = StringUtil.getString(appInfo.getCompId());
        FormBody formBody = new FormBody.Builder()
                .add("compId", StringUtil.getString(appInfo.getCompId()))
                .add("appId", StringUtil.getString(appInfo.getAppId()))
                .add("orderInfo", StringUtil.getString(orderInfo))
                .add("appSecret", StringUtil.getString(appInfo.getAppSecret()))
                .add("visitorId", ksData.getVisitorId(mContext))
                .add("vipInfo", vipInfo)
                .add("appEdition", "2.0.1")
                .add("appName", KSUtil.getAppName(mContext))
                .add("appVersion", KSUtil.getAppVersion(mContext))
                .add("appSys", KSUtil.getOSVersion())
                .add("appDevice", KSUtil.getBrand() + " " + KSUtil.getModel())
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).addHeader("Content-Type", "application/json").build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("sdk发送订单结果 compId:" + compId + "  model:" + model);
                        String msg = "";
                        if (model.isSuccess()) {
                            msg = "success";
                        } else {
                            msg = model.getMsg();
                        }
                        sdkVipCallback.onResult(msg);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        sdkVipCallback.onFail("sdk发送订单结果失败 compId:" + compId + " e:" + e.getMessage());
                    }
                });
    }

    /**
     * Per-company order save, built from the mapped company's credentials.
     */
    public void placeOrder(KsEcv ecv, KsEco eco, String compId, SdkVipCallback sdkVipCallback) {
        KSData subKsData = getKsDataByCompId(compId);
        if (subKsData == null) {
            KSUtil.printError("公司ID： " + compId + " SDK未初始化");
            sdkVipCallback.onFail("SDK未初始化");
            return;
        }
        String url = subKsData.getConfig().getBsPath() + "/app/saveOrderInfo.do";
        ModelAppInfo appInfo = subKsData.getAppInfo();
        if (appInfo == null) {
            sdkVipCallback.onFail("SDK初始化失败");
            return;
        }
        String orderInfo = JSONObject.toJSONString(eco);
        String vipInfo = JSONObject.toJSONString(ecv);
        FormBody formBody = new FormBody.Builder()
                .add("compId", StringUtil.getString(appInfo.getCompId()))
                .add("appId", StringUtil.getString(appInfo.getAppId()))
                .add("orderInfo", StringUtil.getString(orderInfo))
                .add("appSecret", StringUtil.getString(appInfo.getAppSecret()))
                .add("visitorId", subKsData.getVisitorId(mContext))
                .add("vipInfo", vipInfo)
                .add("appEdition", "2.0.1")
                .add("appName", KSUtil.getAppName(mContext))
                .add("appVersion", KSUtil.getAppVersion(mContext))
                .add("appSys", KSUtil.getOSVersion())
                .add("appDevice", KSUtil.getBrand() + " " + KSUtil.getModel())
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).addHeader("Content-Type", "application/json").build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("sdk发送订单结果 compId:" + compId + "  model:" + model);
                        String msg = "";
                        if (model.isSuccess()) {
                            msg = "success";
                        } else {
                            msg = model.getMsg();
                        }
                        sdkVipCallback.onResult(msg);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        sdkVipCallback.onFail("sdk发送订单结果失败 compId:" + compId + " e:" + e.getMessage());
                    }
                });
    }

    /**
     * Posts to the same endpoint with the same form as placeOrder; only the log text differs.
     */
    public void updateOrderStatus(KsEcv ecv, KsEco eco, SdkVipCallback sdkVipCallback) {
        String url = ksData.getConfig().getBsPath() + "/app/saveOrderInfo.do";
        ModelAppInfo appInfo = ksData.getAppInfo();
        if (appInfo == null) {
            sdkVipCallback.onFail("SDK初始化失败");
            return;
        }
        String orderInfo = JSONObject.toJSONString(eco);
        String vipInfo = JSONObject.toJSONString(ecv);
        String compId = StringUtil.getString(appInfo.getCompId());
        FormBody formBody = new FormBody.Builder()
                .add("compId", StringUtil.getString(appInfo.getCompId()))
                .add("appId", StringUtil.getString(appInfo.getAppId()))
                .add("orderInfo", StringUtil.getString(orderInfo))
                .add("appSecret", StringUtil.getString(appInfo.getAppSecret()))
                .add("visitorId", ksData.getVisitorId(mContext))
                .add("vipInfo", vipInfo)
                .add("appEdition", "2.0.1")
                .add("appName", KSUtil.getAppName(mContext))
                .add("appVersion", KSUtil.getAppVersion(mContext))
                .add("appSys", KSUtil.getOSVersion())
                .add("appDevice", KSUtil.getBrand() + " " + KSUtil.getModel())
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).addHeader("Content-Type", "application/json").build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("sdk修改订单状态结果 compId:" + compId + "  model:" + model);
                        String msg = "";
                        if (model.isSuccess()) {
                            msg = "success";
                        } else {
                            msg = model.getMsg();
                        }
                        sdkVipCallback.onResult(msg);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        sdkVipCallback.onFail("sdk修改订单状态结果失败 compId:" + compId + " e:" + e.getMessage());
                    }
                });
    }

    /**
     * Per-company variant that sends the same form as placeOrder.
     */
    public void updateOrderStatus(KsEcv ecv, KsEco eco, String compId, SdkVipCallback sdkVipCallback) {
        KSData subKsData = getKsDataByCompId(compId);
        if (subKsData == null) {
            KSUtil.printError("公司ID： " + compId + " SDK未初始化");
            sdkVipCallback.onFail("SDK未初始化");
            return;
        }
        String url = subKsData.getConfig().getBsPath() + "/app/saveOrderInfo.do";
        ModelAppInfo appInfo = subKsData.getAppInfo();
        if (appInfo == null) {
            sdkVipCallback.onFail("SDK初始化失败");
            return;
        }
        String orderInfo = JSONObject.toJSONString(eco);
        String vipInfo = JSONObject.toJSONString(ecv);
        FormBody formBody = new FormBody.Builder()
                .add("compId", StringUtil.getString(appInfo.getCompId()))
                .add("appId", StringUtil.getString(appInfo.getAppId()))
                .add("orderInfo", StringUtil.getString(orderInfo))
                .add("appSecret", StringUtil.getString(appInfo.getAppSecret()))
                .add("visitorId", subKsData.getVisitorId(mContext))
                .add("vipInfo", vipInfo)
                .add("appEdition", "2.0.1")
                .add("appName", KSUtil.getAppName(mContext))
                .add("appVersion", KSUtil.getAppVersion(mContext))
                .add("appSys", KSUtil.getOSVersion())
                .add("appDevice", KSUtil.getBrand() + " " + KSUtil.getModel())
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).addHeader("Content-Type", "application/json").build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("sdk修改订单状态结果 compId:" + compId + "  model:" + model);
                        String msg = "";
                        if (model.isSuccess()) {
                            msg = "success";
                        } else {
                            msg = model.getMsg();
                        }
                        sdkVipCallback.onResult(msg);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        sdkVipCallback.onFail("sdk修改订单状态结果失败 compId:" + compId + " e:" + e.getMessage());
                    }
                });
    }

    public void updateOrderStatusBatch(KsEcv ecv, List<KsEco> ecoList, SdkVipCallback callback) {
    }

    /**
     * Fetches the goods the server records as currently viewed in dialog recId and returns the
     * result's json field as text through onResult. On a non-success status onResult gets the
     * server message instead.
     */
    public void getCurrentViewGoodsInfo(String recId, SdkVipCallback sdkVipCallback) {
        String url = ksData.getConfig().getBsPath() + "/sdk/app/getCurrentViewGoodsInfo";
        ModelAppInfo appInfo = ksData.getAppInfo();
        if (appInfo == null) {
            sdkVipCallback.onFail("SDK初始化失败");
            return;
        }
        String compId = StringUtil.getString(appInfo.getCompId());
        FormBody formBody = new FormBody.Builder()
                .add("compId", StringUtil.getString(appInfo.getCompId()))
                .add("recId", recId)
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).addHeader("Content-Type", "application/json").build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("sdk获取当前浏览商品html compId:" + compId + "  model:" + model);
                        String msg = "";
                        if (model.isSuccess()) {
                            msg = model.getResult().get("json").toString();
                        } else {
                            msg = model.getMsg();
                        }
                        sdkVipCallback.onResult(msg);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        sdkVipCallback.onFail("sdk获取当前浏览商品html结果失败 compId:" + compId + " e:" + e.getMessage());
                    }
                });
    }

    /**
     * Per-company variant. Here compId serves only for the lookup and the logs; the form takes the
     * company id from the app info.
     */
    public void getCurrentViewGoodsInfo(String recId, String compId, SdkVipCallback sdkVipCallback) {
        KSData subKsData = getKsDataByCompId(compId);
        if (subKsData == null) {
            KSUtil.printError("公司ID： " + compId + " SDK未初始化");
            sdkVipCallback.onFail("SDK未初始化");
            return;
        }
        String url = subKsData.getConfig().getBsPath() + "/sdk/app/getCurrentViewGoodsInfo";
        ModelAppInfo appInfo = subKsData.getAppInfo();
        if (appInfo == null) {
            sdkVipCallback.onFail("SDK初始化失败");
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add("compId", StringUtil.getString(appInfo.getCompId()))
                .add("recId", recId)
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).addHeader("Content-Type", "application/json").build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("sdk获取当前浏览商品html compId:" + compId + "  model:" + model);
                        String msg = "";
                        if (model.isSuccess()) {
                            msg = model.getResult().get("json").toString();
                        } else {
                            msg = model.getMsg();
                        }
                        sdkVipCallback.onResult(msg);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        sdkVipCallback.onFail("sdk获取当前浏览商品html结果失败 compId:" + compId + " e:" + e.getMessage());
                    }
                });
    }

    /**
     * Fetches the currently viewed goods for the map's recId and stores them as a local dialog
     * record instead of returning them. Results and errors reach no caller, and a json value that
     * does not parse as an object is dropped silently.
     */
    public void getCurrentViewGoodsInfoNew(Map map) {
        String url = ksData.getConfig().getBsPath() + "/sdk/app/getCurrentViewGoodsInfo";
        ModelAppInfo appInfo = ksData.getAppInfo();
        // recId and visitorName come from the caller's map. recId must be present, because
        // toString is called on it before the empty check.
        String recId = map.get("recId").toString();
        if (appInfo == null || recId == null || "".equals(recId)) {
            return;
        }
        String compId = StringUtil.getString(appInfo.getCompId());
        FormBody formBody = new FormBody.Builder()
                .add("compId", compId)
                .add("recId", recId)
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).addHeader("Content-Type", "application/json").build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("sdk获取当前浏览商品html compId:" + compId + "  model:" + model);
                        String msg = "";
                        if (model.isSuccess()) {
                            Map<String, Object> result = model.getResult();
                            result.get("json").toString();
                            try {
                                JSONObject json = JSONObject.parseObject((result.get("json").toString()));
                                // The record content is the serialized object
                                // {"type":"goods","content":<goods json>}, saved with record type
                                // 10 and the fixed local id goodsCenter.
                                JSONObject recContent = new JSONObject();
                                recContent.put("type", "goods");
                                recContent.put("content", json);
                                Map<String, Object> sendGoodMap = new HashMap<>();
                                sendGoodMap.put("senderName", StringUtil.getString(map.get("visitorName")));
                                sendGoodMap.put("recType", 10);
                                sendGoodMap.put("addTime", StringUtil.getCurrentDate());
                                sendGoodMap.put("localId", StringUtil.getString("goodsCenter"));
                                sendGoodMap.put("recContent", recContent.toJSONString());
                                // Deleting by the fixed local id first keeps a single goodsCenter
                                // card in local records; closeDialog later removes type-10
                                // records.
                                KSManager.getInstance(mContext).deleteDialogRecordByLocalId("goodsCenter");
                                KSManager.getInstance(mContext).saveDialogRecord(sendGoodMap);
                            } catch (JSONException ignored) {
                            }
                        } else {
                            msg = model.getMsg();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        String msg = "sdk获取当前浏览商品html结果失败 compId:" + compId + " e:" + e.getMessage();
                    }
                });
    }


    /**
     * Asks the server to push goods goodsId into the current dialog. On success the result object
     * goes to onSuccess; any non-success status gives onFail("fail").
     */
    public void sendGoodsInfo(String goodsId, SdkSendMessageCallback sdkSendMessageCallback) {
        String url = ksData.getConfig().getBsPath() + "/sdk/app/sendGoodsInfoToCustomer";
        ModelAppInfo appInfo = ksData.getAppInfo();
        if (appInfo == null) {
            sdkSendMessageCallback.onFail("SDK初始化失败");
            return;
        }
        String recId = StringUtil.getString(ksData.getRecId());
        String compId = StringUtil.getString(appInfo.getCompId());
        FormBody formBody = new FormBody.Builder()
                .add("compId", compId)
                .add("recId", recId)
                .add("goodsId", goodsId)
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).addHeader("Content-Type", "application/json").build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("sdk发送商品信息给客服结果成功 compId:" + compId + "  model:" + model);
                        if (model.isSuccess()) {
                            sdkSendMessageCallback.onSuccess(model.getResult());
                        } else {
                            sdkSendMessageCallback.onFail("fail");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        sdkSendMessageCallback.onFail("sdk发送商品信息给客服结果失败 compId:" + compId + " e:" + e.getMessage());
                    }
                });
    }


    /**
     * Per-company push. The form uses the caller's compId text rather than the app info's id.
     */
    public void sendGoodsInfo(String goodsId, String compId, SdkSendMessageCallback sdkSendMessageCallback) {
        KSData subKsData = getKsDataByCompId(compId);
        if (subKsData == null) {
            KSUtil.printError("公司ID： " + compId + " SDK未初始化");
            sdkSendMessageCallback.onFail("SDK未初始化");
            return;
        }
        String url = subKsData.getConfig().getBsPath() + "/sdk/app/sendGoodsInfoToCustomer";
        ModelAppInfo appInfo = subKsData.getAppInfo();
        if (appInfo == null) {
            sdkSendMessageCallback.onFail("SDK初始化失败");
            return;
        }
        String recId = StringUtil.getString(subKsData.getRecId());
        FormBody formBody = new FormBody.Builder()
                .add("compId", compId)
                .add("recId", recId)
                .add("goodsId", goodsId)
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).addHeader("Content-Type", "application/json").build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("sdk发送商品信息给客服结果成功 compId:" + compId + "  model:" + model);
                        if (model.isSuccess()) {
                            sdkSendMessageCallback.onSuccess(model.getResult());
                        } else {
                            sdkSendMessageCallback.onFail("fail");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        sdkSendMessageCallback.onFail("sdk发送商品信息给客服结果失败 compId:" + compId + " e:" + e.getMessage());
                    }
                });
    }

    /**
     * GET on CONFIGURL with the company id appended. Success returns resultList, which is set only
     * when the result was a JSON array, so the callback gets null for an object result.
     */
    public void getAppKeys(String compId, SdkGetAppKeysCallback sdkGetAppKeysCallback) {
        String url = CONFIGURL + compId;
        okHttpRequest(new Request.Builder().get().url(url).build(),
                new SdkHttpCallBack() {
                    @Override
                    public void onResponse(ModelApi model) {
                        KSUtil.print("sdk获取AppKeys成功结果 compId:" + compId + "  model:" + model);
                        if (model.isSuccess()) {
                            sdkGetAppKeysCallback.onResult(model.getResultList());
                        } else {
                            if (model.getMsg() == null) {
                                sdkGetAppKeysCallback.onFail("fail");
                            } else {
                                sdkGetAppKeysCallback.onFail(model.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        KSUtil.print("sdk获取AppKeys失败结果 compId:" + compId + "  model:" + e.getMessage());
                        sdkGetAppKeysCallback.onFail("sdk获取AppKeys失败结果 compId:" + compId + "  model:" + e.getMessage());
                    }
                });
    }

    /**
     * Opens or resumes a dialog for one company and loads its state. On success it reads the
     * conversation result, config, visitor, staff list and robot info from the response, updates
     * subKsData and stores it. onResult fires after any parsed response, including a non-success
     * status that only shows a Toast, so callers must read subKsData rather than treat onResult as
     * success. onFail covers missing data and transport errors.
     */
    public void gotoDialog(KSData subKsData, SdkOpenCallback sdkOpenCallback) {
        if (subKsData == null) {
            KSUtil.printError("SDK未初始化");
            sdkOpenCallback.onFail();
            return;
        }
        String url = subKsData.getConfig().getBsPath() + "/app/gotoDialog.do";
        ModelAppInfo info = subKsData.getAppInfo();
        if (info == null) {
            sdkOpenCallback.onFail();
            return;
        }
        String compId = StringUtil.getString(info.getCompId());
        FormBody formBody = new FormBody.Builder()
                .add("compId", compId)
                .add("appId", StringUtil.getString(info.getAppId()))
                .add("appKey", StringUtil.getString(info.getAppKey()))
                .add("appSecret", StringUtil.getString(info.getAppSecret()))
                .add("visitorId", subKsData.getVisitorId(mContext))
                .add("appEdition", "2.0.1")
                .add("appName", KSUtil.getAppName(mContext))
                .add("appVersion", KSUtil.getAppVersion(mContext))
                .add("appSys", KSUtil.getOSVersion())
                .add("thirdBackUrl", subKsData.getPushUrl() == null ? "" : subKsData.getPushUrl())
                .add("appDevice", KSUtil.getBrand() + " " + KSUtil.getModel())
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).build(), new SdkHttpCallBack() {
            @Override
            public void onResponse(ModelApi model) {
                KSUtil.print("sdk打开聊天窗口结果 compId:" + compId + "  model:" + model);
                if (model.isSuccess()) {
                    JSONObject result = model.getResult();
                    // The "result" entry is cast to String and stored through
                    // setConversationResult.
                    String conversationResult = (String) result.get("result");
                    JSONObject configJson = (JSONObject) result.get("config");
                    JSONObject visitorJson = result.getJSONObject("visitor");
                    JSONArray custsJson = result.getJSONArray("custs");

                    //机器人信息
                    JSONObject vcaInfoJson = result.getJSONObject("vcaInfo");

                    ModelConfig modelConfig = null;
                    ModelVisitorInfo modelVisitorInfo = null;
                    List<ModelCustomerInfo> modelCustomerInfoList = null;

                    // A missing staff list becomes a new empty ArrayList, so the robot entry can
                    // still be inserted below.
                    if (custsJson != null) {
                        modelCustomerInfoList = custsJson.toJavaList(ModelCustomerInfo.class);
                    } else {
                        modelCustomerInfoList = new ArrayList<ModelCustomerInfo>();
                    }
                    // When robot info is present it becomes a staff entry built from the robot's
                    // name, id and logo, and is inserted at index 0. The robot therefore comes
                    // first in the list that is stored and saved, and the robot info is kept for
                    // solveStatus in later sends.
                    if (vcaInfoJson != null) {
                        ModelVcaInfo vcaInfo = vcaInfoJson.toJavaObject(ModelVcaInfo.class);
                        ModelCustomerInfo robotCustomerInfo = new ModelCustomerInfo();
                        robotCustomerInfo.setNickName(StringUtil.getString(vcaInfo.getVcaName()));
                        robotCustomerInfo.setUserName(StringUtil.getString(vcaInfo.getVcaName()));
                        robotCustomerInfo.setCustId(StringUtil.getInteger(vcaInfo.getRobotId()));
                        robotCustomerInfo.setPortrait(StringUtil.getString(vcaInfo.getVcaLogo()));
                        modelCustomerInfoList.add(0, robotCustomerInfo);
                        subKsData.setVcaInfo(vcaInfo);
                    }

                    subKsData.setConversationResult(conversationResult);
                    // Config changes only when the response has one. Visitor info, by contrast, is
                    // replaced even when absent, which leaves it null.
                    if (configJson != null) {
                        modelConfig = configJson.toJavaObject(ModelConfig.class);
                        subKsData.addConfig(modelConfig);
                    }
                    if (visitorJson != null) {
                        modelVisitorInfo = visitorJson.toJavaObject(ModelVisitorInfo.class);
                    }
                    subKsData.setVisitorInfo(modelVisitorInfo);
                    subKsData.setCusts(modelCustomerInfoList);
                    // Marks the company as in a dialogue; closeDialog(compId) and
                    // queryVisitorInfoBatch later reset this flag.
                    subKsData.setHasDialogue(true);
                    updateKsDataMap(subKsData);
                    List<ModelCustomerInfo> customerList = modelCustomerInfoList;
                    // The staff list is saved on a separate thread because this callback runs on
                    // the main thread, and failures there are only logged. customerList is a
                    // separate local because modelCustomerInfoList is reassigned above and so
                    // cannot be captured by the inner class.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                KSManager.getInstance(mContext).saveCustomerInfo(customerList, StringUtil.getString(info.getCompId()));
                            } catch (Exception e) {
                                KSUtil.print("saveCustomerInfo error", e);
                            }
                        }
                    }).start();
                } else {
                    Toast.makeText(mContext, "sdk窗口打开失败" + "【" + model.getStatusCode() + "】", Toast.LENGTH_LONG).show();
                }
                sdkOpenCallback.onResult();
            }

            @Override
            public void onError(Call call, Exception e) {
                KSUtil.print("sdk打开聊天窗口失败 compId:" + compId + " e:" + e.getMessage());
                sdkOpenCallback.onFail();
            }
        });
    }

    public boolean getNoLogo() {
        return ksData.getNoLogo();
    }

    /**
     * Sends text into the current dialog after a local blocked-word check. The check runs on the
     * calling thread before any request; a hit fails at once and lists every matched word. Without
     * app info or a record id the method returns with no callback.
     */
    public void sendMessage(String sendMessage, SdkSendMessageCallback sdkSendMessageCallback) {
        //敏感词校验
        String shieldVisitorSWWords = ksData.getShieldVisitorSWWords();
        if (!StringUtil.isEmpty(shieldVisitorSWWords)) {
            // split takes a regex, so the pipe is escaped; unescaped, it would split between every
            // character. Example: with words "foo|bar", the message "a bar foo" matches both,
            // swWords becomes "foo,bar,", and the substring drops the last comma. An empty entry,
            // such as "a||b" produces, is contained in every message.
            String[] swWordArray = shieldVisitorSWWords.split("\\|");
            boolean flag = false;
            String swWords = "";
            for (int i = 0; i < swWordArray.length; i++) {
                String swWord = swWordArray[i];
                if (sendMessage.contains(swWord)) {
                    flag = true;
                    swWords += swWord + ",";
                }
            }
            if (flag) {
                sdkSendMessageCallback.onFail("当前消息包含屏蔽敏感词【" + swWords.substring(0, swWords.length() - 1) + "】,无法成功发送");
                return;
            }
        }

        String url = ksData.getConfig().getBsPath() + "/app/sendMessage.do";
        ModelAppInfo info = ksData.getAppInfo();
        ModelVcaInfo vcaInfo = ksData.getVcaInfo();
        String recId = StringUtil.getString(ksData.getRecId());
        if (info == null || StringUtil.isEmpty(recId)) {
            return;
        }
        // solveStatus is the robot's status when robot info exists and "0" otherwise;
        // robotFormFeedBack sends it the same way.
        String solveStatus = "0";
        if (vcaInfo != null) {
            solveStatus = StringUtil.getString(vcaInfo.getSolveStatus());
        }
        String compId = StringUtil.getString(info.getCompId());
        FormBody formBody = new FormBody.Builder()
                .add("recId", recId)
                .add("compId", StringUtil.getString(info.getCompId()))
                .add("appId", StringUtil.getString(info.getAppId()))
                .add("appKey", StringUtil.getString(info.getAppKey()))
                .add("appSecret", StringUtil.getString(info.getAppSecret()))
                .add("content", StringUtil.getString(sendMessage))
                .add("solveStatus", solveStatus)
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).build(), new SdkHttpCallBack() {
            @Override
            public void onResponse(ModelApi model) {
                KSUtil.print("sdk发送消息结果 compId:" + compId + "  model:" + model);
                if (model.isSuccess()) {
                    sdkSendMessageCallback.onSuccess(model.getResult());
                } else {
                    sdkSendMessageCallback.onFail("发送消息失败");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                KSUtil.print("sdk发送消息失败 compId:" + compId + " e:" + e.getMessage());
                sdkSendMessageCallback.onFail("发送消息失败");
            }
        });
    }

    /**
     * One polling round for a company's new messages. requestMessageCallback.onSuccess ends every
     * round, whether messages arrived, the server refused or the network failed, so onSuccess
     * marks the end of a round, not a success.
     */
    public void requestMessage(KSData subKsData, KSService.RequestMessageCallback requestMessageCallback) {
        if (subKsData == null) {
            return;
        }
        String url = subKsData.getConfig().getBsPath() + "/app/requestMessage.do";
        ModelAppInfo info = subKsData.getAppInfo();
        String recId = StringUtil.getString(subKsData.getRecId());
        if (info == null || StringUtil.isEmpty(recId)) {
            // With no app info or dialog yet, the round still ends, but only after a three-second
            // pause on a new thread, so a caller that starts the next round from onSuccess waits
            // that long. This path calls onSuccess on that background thread; the other paths call
            // it on the main thread. The call in finally fires even if the sleep is interrupted.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 等待三秒后再回调
                        Thread.sleep(3000);
                    } catch (Exception ignored) {
                    } finally {
                        requestMessageCallback.onSuccess();
                    }
                }
            }).start();
            return;
        }
        String compId = StringUtil.getString(info.getCompId());
        FormBody formBody = new FormBody.Builder()
                .add("recId", recId)
                .add("compId", StringUtil.getString(info.getCompId()))
                .add("appId", StringUtil.getString(info.getAppId()))
                .add("appKey", StringUtil.getString(info.getAppKey()))
                .add("appSecret", StringUtil.getString(info.getAppSecret()))
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).build(), new SdkHttpCallBack() {
            @Override
            public void onResponse(ModelApi model) {
                KSUtil.print("sdk接收消息结果 compId:" + compId + "  model:" + model);
                if (model.isSuccess()) {
                    JSONArray jsonArray = model.getResultList();
                    if (jsonArray != null && jsonArray.size() > 0) {
                        List<JSONObject> dataList = jsonArray.toJavaList(JSONObject.class);
                        // run() is called directly, not started as a thread, so the records are
                        // saved on the main thread before onSuccess below.
                        new KSMessageSaveRunnable(mContext, subKsData, dataList).run();
                    }
                } else {
                    Toast.makeText(mContext, "sdk消息接收失败" + "【" + model.getStatusCode() + "】", Toast.LENGTH_LONG).show();
                }
                requestMessageCallback.onSuccess();
            }

            @Override
            public void onError(Call call, Exception e) {
                KSUtil.print("sdk接收消息失败 compId:" + compId + " e:" + e.getMessage());
                requestMessageCallback.onSuccess();
            }
        });
    }

    /**
     * Refreshes visitor state for each given app in parallel through QueryVisitorInfoCallable. A
     * new thread then waits in order, writes each returned visitor into the KSData of the
     * visitor's company and sets the dialogue flag. The callback receives a Boolean on that
     * background thread: false after the first non-success or exception, with later results left
     * unapplied.
     */
    public void queryVisitorInfoBatch(Map<String, ModelAppInfo> appInfoMap, SdkQueryVisitorInfoBatchCallback sdkQueryVisitorInfoBatchCallback) {
        List<Future<ModelApi>> futureList = new ArrayList<>();
        for (String key : appInfoMap.keySet()) {
            // The KSData is looked up by the app's company id before submitting, so each company
            // must already be in the map from an init.
            KSData ksData = getKsDataByCompId(StringUtil.getString(appInfoMap.get(key).getCompId()));
            futureList.add(mExecutor.submit(new QueryVisitorInfoCallable(ksData, mContext)));
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = true;
                for (Future<ModelApi> future : futureList) {
                    try {
                        ModelApi model = future.get();
                        if (model.isSuccess()) {
                            JSONObject result = model.getResult();
                            ModelVisitorInfo modelVisitorInfo = result.toJavaObject(ModelVisitorInfo.class);
                            // The KSData is found through the company id inside the returned
                            // visitor, not the callable's own id. A visitor whose company is not
                            // in the map is only logged.
                            KSData ksData = getKsDataByCompId(StringUtil.getString(modelVisitorInfo.getCompId()));
                            if (ksData != null) {
                                ksData.setVisitorInfo(modelVisitorInfo);
                                // curStatus 1, 2 or 4 counts as an open dialogue; any other value,
                                // including the 6 set by closeDialog(compId), clears the flag.
                                if (StringUtil.isEqualsInt(modelVisitorInfo.getCurStatus(), 4)
                                        || StringUtil.isEqualsInt(modelVisitorInfo.getCurStatus(), 2)
                                        || StringUtil.isEqualsInt(modelVisitorInfo.getCurStatus(), 1)) {
                                    ksData.setHasDialogue(true);
                                } else {
                                    ksData.setHasDialogue(false);
                                }
                                updateKsDataMap(ksData);
                            } else {
                                KSUtil.print("ksData is null, compId: " + modelVisitorInfo.getCompId());
                            }
                        } else {
                            isSuccess = false;
                            break;
                        }
                    } catch (ExecutionException | InterruptedException | JSONException e) {
                        KSUtil.printError(Log.getStackTraceString(e));
                        KSUtil.print("SDK查询多个公司访客状态异常", e);
                        isSuccess = false;
                        break;
                    }
                }
                if (!isSuccess) {
                    KSUtil.print("SDK查询多个公司访客状态ID异常");
                }
                sdkQueryVisitorInfoBatchCallback.onResult(isSuccess);
            }
        }).start();
    }

    /**
     * 查询上次对话记录
     */
    public void queryLastRecord(String lastTime, String recId, SdkLastQueryCallback sdkLastQueryCallback) {
        // Loads the records of a given earlier dialog, recId, added after lastTime into local
        // storage. Unlike queryInfoAndRecord it takes the dialog id as a parameter. Without app
        // info or a recId it returns with no callback.
        String url = ksData.getConfig().getBsPath() + "/app/queryInfoAndRecord.do";
        ModelAppInfo info = ksData.getAppInfo();
        KSUtil.print("sdk查询上次对话记录lastTime:" + lastTime + "  lastRecId:" + recId + "info：" + StringUtil.getString(info));
        String lastRecId = StringUtil.getString(recId);
        if (info == null || StringUtil.isEmpty(lastRecId)) {
            return;
        }
        String compId = StringUtil.getString(info.getCompId());
        FormBody formBody = new FormBody.Builder()
                .add("recId", lastRecId)
                .add("compId", StringUtil.getString(info.getCompId()))
                .add("appId", StringUtil.getString(info.getAppId()))
                .add("appKey", StringUtil.getString(info.getAppKey()))
                .add("appSecret", StringUtil.getString(info.getAppSecret()))
                .add("addTime", lastTime)
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).build(), new SdkHttpCallBack() {
            @Override
            public void onResponse(ModelApi model) {
                KSUtil.print("sdk查询上次对话记录 compId:" + compId + "  model:" + model);
                if (model.isSuccess()) {
                    JSONObject result = model.getResult();
                    if (result == null) {
                        sdkLastQueryCallback.onSuccess(false);
                        return;
                    }
                    JSONArray jsonArray = result.getJSONArray("viRecords");

                    // Records are saved into the KSData of the first record's company.
                    // onSuccess(true) fires only when at least one record came back; an empty list
                    // ends without any callback.
                    if (jsonArray.size() > 0) {
                        String compIdOfRecord = StringUtil.getString(((JSONObject) jsonArray.get(0)).get("compId"));
                        KSData subKsData = getKsDataByCompId(StringUtil.getString(compIdOfRecord));
                        // The extra true argument sets this history load apart from the polling
                        // path in requestMessage, which builds KSMessageSaveRunnable without it.
                        new KSMessageSaveRunnable(mContext, subKsData, jsonArray.toJavaList(JSONObject.class), true).run();
                        sdkLastQueryCallback.onSuccess(true);
                    }
                } else {
                    KSUtil.print("sdk查询上次对话记录失败" + "【" + model.getStatusCode() + "】");
                    sdkLastQueryCallback.onSuccess(false);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                KSUtil.print("sdk查询上次对话记录 compId:" + compId + " e:" + e.getMessage());
                sdkLastQueryCallback.onSuccess(false);
            }
        });
    }

    /**
     * Same request as queryLastRecord, but for the current dialog id. It also stores the returned
     * viInfo as the visitor's sub info before saving records, and shows a Toast on a non-success
     * status.
     */
    public void queryInfoAndRecord(String lastTime, SdkLastQueryCallback sdkLastQueryCallback) {
        String url = ksData.getConfig().getBsPath() + "/app/queryInfoAndRecord.do";
        ModelAppInfo info = ksData.getAppInfo();
        String recId = StringUtil.getString(ksData.getRecId());
        KSUtil.print("queryInfoAndRecord recId:" + recId + " lastTime: " + lastTime);
        if (info == null || StringUtil.isEmpty(recId)) {
            return;
        }
        String compId = StringUtil.getString(info.getCompId());
        FormBody formBody = new FormBody.Builder()
                .add("recId", recId)
                .add("compId", StringUtil.getString(info.getCompId()))
                .add("appId", StringUtil.getString(info.getAppId()))
                .add("appKey", StringUtil.getString(info.getAppKey()))
                .add("appSecret", StringUtil.getString(info.getAppSecret()))
                .add("addTime", lastTime)
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).build(), new SdkHttpCallBack() {
            @Override
            public void onResponse(ModelApi model) {
                KSUtil.print("sdk查询访客状态和对话记录 compId:" + compId + "  model:" + model);
                if (model.isSuccess()) {
                    JSONObject result = model.getResult();
                    if (result == null) {
                        sdkLastQueryCallback.onSuccess(false);
                        return;
                    }
                    JSONObject viInfo = result.getJSONObject("viInfo");
                    // viInfo is converted without a null check, so a successful result must
                    // contain it. It goes to the sub info and leaves the main visitor info
                    // untouched.
                    ModelVisitorInfo modelVisitorInfo = viInfo.toJavaObject(ModelVisitorInfo.class);
                    ksData.setVisitorSubInfo(modelVisitorInfo);
                    JSONArray jsonArray = result.getJSONArray("viRecords");

                    if (jsonArray.size() > 0) {
                        String compIdOfRecord = StringUtil.getString(((JSONObject) jsonArray.get(0)).get("compId"));
                        KSData subKsData = getKsDataByCompId(StringUtil.getString(compIdOfRecord));
                        new KSMessageSaveRunnable(mContext, subKsData, jsonArray.toJavaList(JSONObject.class), true).run();
                        sdkLastQueryCallback.onSuccess(true);
                    }
                } else {
                    Toast.makeText(mContext, "sdk查询访客状态和对话记录失败" + "【" + model.getStatusCode() + "】", Toast.LENGTH_LONG).show();
                    sdkLastQueryCallback.onSuccess(false);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                KSUtil.print("sdk查询访客状态和对话记录失败 compId:" + compId + " e:" + e.getMessage());
                sdkLastQueryCallback.onSuccess(false);
            }
        });
    }

    /**
     * Pulls missed records for several companies in parallel with QueryInfoAndRecordCallable and
     * saves each company's records locally. The waiting runs on a new thread and the Boolean
     * result is posted to the main thread. The first non-success or exception stops further
     * results from being applied.
     */
    public void syncDialogRecords(Map<String, ModelAppInfo> appInfoMap, SdkSyncDialogRecordsCallback sdkSyncDialogRecordsCallback) {
        List<Future<ModelApi>> futureList = new ArrayList<>();
        for (String key : appInfoMap.keySet()) {
            KSData ksData = getKsDataByCompId(StringUtil.getString(appInfoMap.get(key).getCompId()));
            futureList.add(mExecutor.submit(new QueryInfoAndRecordCallable(ksData, mContext)));
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = true;
                for (Future<ModelApi> future : futureList) {
                    try {
                        ModelApi model = future.get();
                        if (model.isSuccess()) {
                            JSONObject result = model.getResult();
                            // A success without a result object is skipped, not counted as a
                            // failure. The callable answers a company without visitor info or
                            // dialog id with success and an empty resultList, which leaves
                            // getResult() null and lands here.
                            if (result == null) {
                                continue;
                            }
                            JSONArray jsonArray = result.getJSONArray("viRecords");

                            if (jsonArray.size() > 0) {
                                String compIdOfRecord = StringUtil.getString(((JSONObject) jsonArray.get(0)).get("compId"));
                                KSData subKsData = getKsDataByCompId(StringUtil.getString(compIdOfRecord));
                                new KSMessageSaveRunnable(mContext, subKsData, jsonArray.toJavaList(JSONObject.class), true).run();
                            }
                        } else {
                            KSUtil.print("SDK查询公司对话信息失败 errorMsg: " + model.getMsg());
                            isSuccess = false;
                            break;
                        }
                    } catch (ExecutionException | InterruptedException | JSONException e) {
                        KSUtil.printError(Log.getStackTraceString(e));
                        KSUtil.print("SDK查询多个公司对话信息异常", e);
                        isSuccess = false;
                        break;
                    }
                }
                if (!isSuccess) {
                    KSUtil.print("SDK查询多个公司对话信息异常");
                }
                // Boxed into a final local so the inner Runnable can capture it; isSuccess itself
                // is reassigned in the loop.
                Boolean result = isSuccess;
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        sdkSyncDialogRecordsCallback.onResult(result);
                    }
                });
            }
        }).start();
    }

    /**
     * Posts content to the sendPredicte endpoint for the current dialog. The server reply and
     * transport errors are both ignored, and without app info or a record id nothing is sent.
     */
    public void sendPredicte(String content) {
        String url = ksData.getConfig().getBsPath() + "/app/sendPredicte.do";
        ModelAppInfo info = ksData.getAppInfo();
        String recId = StringUtil.getString(ksData.getRecId());
        if (info == null || StringUtil.isEmpty(recId)) {
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add("recId", recId)
                .add("compId", StringUtil.getString(info.getCompId()))
                .add("appId", StringUtil.getString(info.getAppId()))
                .add("appKey", StringUtil.getString(info.getAppKey()))
                .add("appSecret", StringUtil.getString(info.getAppSecret()))
                .add("content", StringUtil.getString(content))
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).build(), new SdkHttpCallBack() {
            @Override
            public void onResponse(ModelApi model) {

            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Submits the rating evaluate and the comment content for the current dialog. On success the
     * callback receives a locally built record of type 3 carrying the server's addTime, the
     * current staff id and the rating inside a marker text. A non-success status only shows a
     * Toast and calls no callback method; transport errors call onFail(null).
     */
    public void sendServiceEvaluate(String evaluate, String content, SdkServiceEvaluateCallback sdkServiceEvaluateCallback) {
        String url = ksData.getConfig().getBsPath() + "/app/sendServiceEvaluate.do";
        ModelAppInfo info = ksData.getAppInfo();
        String recId = StringUtil.getString(ksData.getRecId());
        if (info == null || StringUtil.isEmpty(recId)) {
            return;
        }
        String compId = StringUtil.getString(info.getCompId());
        FormBody formBody = new FormBody.Builder()
                .add("recId", recId)
                .add("compId", StringUtil.getString(info.getCompId()))
                .add("appId", StringUtil.getString(info.getAppId()))
                .add("appKey", StringUtil.getString(info.getAppKey()))
                .add("appSecret", StringUtil.getString(info.getAppSecret()))
                .add("serviceEvaluate", evaluate)
                .add("serviceEvaluateDesc", content)
                .build();
        Request request = new Request.Builder().url(url).post(formBody).build();
        Callback callBack = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                KSUtil.print("sdk发送服务评价 compId:" + compId + " e:" + e.getMessage());
                Toast.makeText(mContext, "sdk发送服务评价失败", Toast.LENGTH_LONG).show();
                sdkServiceEvaluateCallback.onFail(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ModelApi model = parseNetworkResponse(response);
                KSUtil.print("sdk发送服务评价 compId:" + compId + "  model:" + model);
                if (model.isSuccess()) {
                    Map<String, Object> result = model.getResult();
                    ModelDialogRecord modelDialogRecord = new ModelDialogRecord();
                    modelDialogRecord.setRecId(ksData.getRecId());
                    modelDialogRecord.setVisitorId(ksData.getVisitorId(mContext));
                    modelDialogRecord.setAddTime(StringUtil.getString(result.get("addTime")));
                    modelDialogRecord.setRecType(3);
                    modelDialogRecord.setCompId(StringUtil.getInteger(info.getCompId()));
                    modelDialogRecord.setRecContent("┣sdk_content_valuate_success§" + evaluate + "┫");
                    modelDialogRecord.setBelongCustomerId(ksData.getCurCsId());
                    sdkServiceEvaluateCallback.onSuccess(modelDialogRecord);
                } else {
                    Toast.makeText(mContext, "sdk发送服务评价失败" + "【" + model.getStatusCode() + "】", Toast.LENGTH_LONG).show();
                }
            }
        };
        okHttpRequest(request, new SdkHttpCallBack() {
            @Override
            public void onResponse(ModelApi model) {
                KSUtil.print("sdk发送服务评价 compId:" + compId + "  model:" + model);
                if (model.isSuccess()) {
                    // The record takes the server's addTime, the current dialog and visitor ids,
                    // the staff id from ksData and the company id from the app info.
                    Map<String, Object> result = model.getResult();
                    ModelDialogRecord modelDialogRecord = new ModelDialogRecord();
                    modelDialogRecord.setRecId(ksData.getRecId());
                    modelDialogRecord.setVisitorId(ksData.getVisitorId(mContext));
                    modelDialogRecord.setAddTime(StringUtil.getString(result.get("addTime")));
                    modelDialogRecord.setRecType(3);
                    modelDialogRecord.setCompId(StringUtil.getInteger(info.getCompId()));
                    modelDialogRecord.setRecContent("┣sdk_content_valuate_success§" + evaluate + "┫");
                    modelDialogRecord.setBelongCustomerId(ksData.getCurCsId());
                    sdkServiceEvaluateCallback.onSuccess(modelDialogRecord);
                } else {
                    Toast.makeText(mContext, "sdk发送服务评价失败" + "【" + model.getStatusCode() + "】", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                KSUtil.print("sdk发送服务评价 compId:" + compId + " e:" + e.getMessage());
                Toast.makeText(mContext, "sdk发送服务评价失败", Toast.LENGTH_LONG).show();
                sdkServiceEvaluateCallback.onFail(null);
            }
        });
    }

    /**
     * Submits a leave-word message whose linkman and content come from the caller's map; results
     * appear only as Toasts. It reads getAppInfo() without a null check, so the current company
     * must be initialized first.
     */
    public void sendFeedback(Map<String, Object> map) {
        String url = ksData.getConfig().getBsPath() + "/app/sendLeaveWord.do";
        ModelAppInfo info = ksData.getAppInfo();
        String compId = StringUtil.getString(info.getCompId());
        FormBody formBody = new FormBody.Builder()
                .add("compId", compId)
                .add("appId", StringUtil.getString(info.getAppId()))
                .add("appKey", StringUtil.getString(info.getAppKey()))
                .add("appSecret", StringUtil.getString(info.getAppSecret()))
                .add("visitorId", ksData.getVisitorId(mContext))
                .add("linkman", StringUtil.getString(map.get("linkman")))
                .add("content", StringUtil.getString(map.get("content")))
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).build(), new SdkHttpCallBack() {
            @Override
            public void onResponse(ModelApi model) {
                KSUtil.print("sdk用户反馈 compId:" + compId + "  model:" + model);
                if (model.isSuccess()) {
                    Toast.makeText(mContext, "提交成功，感谢您的反馈！", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "sdk用户反馈失败" + "【" + model.getStatusCode() + "】", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                KSUtil.print("sdk用户反馈 compId:" + compId + " e:" + e.getMessage());
                Toast.makeText(mContext, "sdk用户反馈失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Downloads url to filePath/fileName with callbacks that ignore progress, completion and
     * failure.
     */
    public void downloadFile(String url, String filePath, String fileName) {
        Request request = new Request.Builder().url(url).get().build();
        SdkHttpDownloadCallBack sdkHttpDownloadCallBack = new SdkHttpDownloadCallBack() {
            @Override
            public void inProgress(float progress, long total) {

            }

            @Override
            public void onResponse(File file) {

            }

            @Override
            public void onError(Call call, Exception e) {

            }
        };
        okHttpDownloadRequest(request, filePath, fileName, sdkHttpDownloadCallBack);
    }

    /**
     * Download with progress forwarded to the caller. Completion is reported as update(1, 1) and
     * any failure as fail(). These calls come from OkHttp's worker thread, not the main thread,
     * because okHttpDownloadRequest does not post them.
     */
    public void downloadFileProgress(String url, String filePath, String fileName, SdkDownloadFileProgressCallback progressCallback) {
        Request request = new Request.Builder().url(url).get().build();
        SdkHttpDownloadCallBack sdkHttpDownloadCallBack = new SdkHttpDownloadCallBack() {
            @Override
            public void inProgress(float progress, long total) {
                progressCallback.update(progress, total);
            }

            @Override
            public void onResponse(File file) {
                progressCallback.update(1,1);
            }

            @Override
            public void onError(Call call, Exception e) {
                progressCallback.fail();
            }
        };
        okHttpDownloadRequest(request, filePath, fileName, sdkHttpDownloadCallBack);
    }

    /**
     * If the extension is unknown, getContentTypeFor returns null, and the octet-stream default
     * is kept.
     */
    public static String getMimeType(File file) {
        String mimeType = "application/octet-stream";
        try {
            // The type is chosen from the file name's extension through the platform's name map,
            // without reading the file; for example photo.png gives image/png.
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            String name = file.getName();
            String type = fileNameMap.getContentTypeFor(name);
            if (type != null) {
                mimeType = type;
            }
        } catch (Exception e) {
            KSUtil.printError(Log.getStackTraceString(e));
        }
        return mimeType;
    }


    /**
     * Uploads a file into the current dialog as multipart form data: text parts for type, dialog
     * id and credentials, plus a file part whose media type comes from getMimeType. The file body
     * is read when OkHttp sends the request, after this method returns, so the file must still
     * exist then. Without app info or a record id it returns with no callback; errors while
     * building the request go to onFail.
     */
    public void uploadFile(String fileType, String filePath, SdkSendMessageCallback sdkSendMessageCallback) {
        try {
            String url = ksData.getConfig().getBsPath() + "/app/uploadFile.do";
            ModelAppInfo info = ksData.getAppInfo();
            String recId = StringUtil.getString(ksData.getRecId());
            if (info == null || StringUtil.isEmpty(recId)) {
                return;
            }
            String compId = StringUtil.getString(info.getCompId());
            File f = new File(filePath);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("type", fileType)
                    .addFormDataPart("recId", recId)
                    .addFormDataPart("compId", StringUtil.getString(info.getCompId()))
                    .addFormDataPart("appId", StringUtil.getString(info.getAppId()))
                    .addFormDataPart("appKey", StringUtil.getString(info.getAppKey()))
                    .addFormDataPart("appSecret", StringUtil.getString(info.getAppSecret()));
            MediaType mediaType = MediaType.Companion.parse(getMimeType(f));
            // The part's file name is the file's own name; uploadFile2 lets the caller choose it
            // instead.
            builder.addFormDataPart("file", f.getName(), RequestBody.Companion.create(f, mediaType));
            okHttpRequest(new Request.Builder().url(url).post(builder.build()).build(), new SdkHttpCallBack() {
                @Override
                public void onResponse(ModelApi model) {
                    KSUtil.print("sdk发送文件结果 compId:" + compId + "  model:" + model);
                    if (model.isSuccess()) {
                        sdkSendMessageCallback.onSuccess(model.getResult());
                    } else {
                        Toast.makeText(mContext, "sdk文件上传失败" + "【" + model.getStatusCode() + "】", Toast.LENGTH_LONG).show();
                        sdkSendMessageCallback.onFail("发送文件失败");
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    KSUtil.print("sdk发送文件失败 compId:" + compId + " e:" + e.getMessage());
                    sdkSendMessageCallback.onFail("发送文件失败");
                }
            });
        } catch (Exception e) {
            KSUtil.print("发送文件失败: filePath" + filePath, e);
            sdkSendMessageCallback.onFail("发送文件失败");
        }
    }

    /**
     * Same upload as uploadFile, but with a caller-chosen file name for the part; a non-success
     * status adds the status code to the failure message.
     */
    public void uploadFile2(String fileType, String filePath, String fileName, SdkSendMessageCallback sdkSendMessageCallback) {
        try {
            String url = ksData.getConfig().getBsPath() + "/app/uploadFile.do";
            ModelAppInfo info = ksData.getAppInfo();
            String recId = StringUtil.getString(ksData.getRecId());
            if (info == null || StringUtil.isEmpty(recId)) {
                return;
            }
            String compId = StringUtil.getString(info.getCompId());
            File f = new File(filePath);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("type", fileType)
                    .addFormDataPart("recId", recId)
                    .addFormDataPart("compId", StringUtil.getString(info.getCompId()))
                    .addFormDataPart("appId", StringUtil.getString(info.getAppId()))
                    .addFormDataPart("appKey", StringUtil.getString(info.getAppKey()))
                    .addFormDataPart("appSecret", StringUtil.getString(info.getAppSecret()));
            MediaType mediaType = MediaType.Companion.parse(getMimeType(f));
            builder.addFormDataPart("file", fileName, RequestBody.Companion.create(f, mediaType));
            okHttpRequest(new Request.Builder().url(url).post(builder.build()).build(), new SdkHttpCallBack() {
                @Override
                public void onResponse(ModelApi model) {
                    KSUtil.print("sdk发送文件结果 compId:" + compId + "  model:" + model);
                    if (model.isSuccess()) {
                        sdkSendMessageCallback.onSuccess(model.getResult());
                    } else {
                        Toast.makeText(mContext, "sdk文件上传失败" + "【" + model.getStatusCode() + "】", Toast.LENGTH_LONG).show();
                        sdkSendMessageCallback.onFail("发送文件失败 errorCode:" + model.getStatusCode());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    sdkSendMessageCallback.onFail("发送文件失败");
                }
            });
        } catch (Exception e) {
            KSUtil.print("发送文件失败: filePath" + filePath, e);
            sdkSendMessageCallback.onFail("发送文件失败");
        }
    }

    /**
     * Sends feedback on a robot answer (faqId, type, localId) for the current dialog, with the
     * robot's solveStatus. Success gives onResult("success"), a non-success status gives
     * onFail("fail"), and a transport error gives the exception message. Missing app info or
     * record id returns without a callback.
     */
    public void robotFormFeedBack(String faqId, String type, String localId, SdkRobotFormFeedBackCallback sdkRobotFormFeedBackCallback) {
        String url = ksData.getConfig().getBsPath() + "/app/answerFeedback";
        ModelAppInfo info = ksData.getAppInfo();
        String recId = StringUtil.getString(ksData.getRecId());
        if (info == null || StringUtil.isEmpty(recId)) {
            return;
        }
        ModelVcaInfo vcaInfo = ksData.getVcaInfo();
        String solveStatus = "0";
        if (vcaInfo != null) {
            solveStatus = StringUtil.getString(vcaInfo.getSolveStatus());
        }
        String compId = StringUtil.getString(info.getCompId());
        FormBody formBody = new FormBody.Builder()
                .add("compId", StringUtil.getString(info.getCompId()))
                .add("appId", StringUtil.getString(info.getAppId()))
                .add("appKey", StringUtil.getString(info.getAppKey()))
                .add("appSecret", StringUtil.getString(info.getAppSecret()))
                .add("visitorId", ksData.getVisitorId(mContext))
                .add("recId", recId)
                .add("faqId", faqId)
                .add("type", type)
                .add("solveStatus", solveStatus)
                .add("localId", localId)
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).build(), new SdkHttpCallBack() {
            @Override
            public void onResponse(ModelApi model) {
                KSUtil.print("sdk机器人表单反馈 compId:" + compId + "  model:" + model);
                if (model.isSuccess()) {
                    sdkRobotFormFeedBackCallback.onResult("success");
                } else {
                    sdkRobotFormFeedBackCallback.onFail("fail");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                sdkRobotFormFeedBackCallback.onFail(e.getMessage());
            }
        });
    }

    /**
     * Asks the server to move the current dialog from the robot to human staff. Unlike the other
     * senders, it reports missing app info or record id through onFail. The failure text is the
     * server message followed directly by errorCode and the status, so message busy with status
     * 500 gives busyerrorCode:500.
     */
    public void robotFormToManualService(SdkRobotToManualCallback sdkRobotToManualCallback) {
        String url = ksData.getConfig().getBsPath() + "/app/robotToManualService";
        ModelAppInfo info = ksData.getAppInfo();
        String recId = StringUtil.getString(ksData.getRecId());
        if (info == null || StringUtil.isEmpty(recId)) {
            sdkRobotToManualCallback.onFail("请求参数不足");
            return;
        }
        String compId = StringUtil.getString(info.getCompId());
        FormBody formBody = new FormBody.Builder()
                .add("compId", StringUtil.getString(info.getCompId()))
                .add("appId", StringUtil.getString(info.getAppId()))
                .add("appKey", StringUtil.getString(info.getAppKey()))
                .add("appSecret", StringUtil.getString(info.getAppSecret()))
                .add("visitorId", ksData.getVisitorId(mContext))
                .add("recId", recId)
                .build();
        okHttpRequest(new Request.Builder().url(url).post(formBody).build(), new SdkHttpCallBack() {
            @Override
            public void onResponse(ModelApi model) {
                KSUtil.print("sdk机器人表单转人工 compId:" + compId + "  model:" + model);
                if (model.isSuccess()) {
                    sdkRobotToManualCallback.onResult("success");
                } else {
                    sdkRobotToManualCallback.onFail(model.getMsg() + "errorCode:" + model.getStatusCode());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                KSUtil.print("sdk机器人表单转人工 compId:" + compId + " e:" + e.getMessage());
                sdkRobotToManualCallback.onFail("sdk机器人表单转人工 compId:" + compId + " e:" + e.getMessage());
            }
        });
    }

    /**
     * Common asynchronous path for SdkHttpCallBack requests. The call is enqueued, its outcome is
     * checked on OkHttp's worker thread, and the send helpers then post it to the main thread, so
     * onResponse and onError run there.
     */
    private void okHttpRequest(Request request, SdkHttpCallBack sdkHttpCallBack) {
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, sdkHttpCallBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A canceled call is turned into onError with a "Canceled!" IOException
                    // instead of being parsed.
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), sdkHttpCallBack);
                        return;
                    }
                    // Non-2xx statuses never reach parseNetworkResponse. The HTTP code goes into
                    // the exception message, so a 404 gives "request failed , reponse's code is :
                    // 404".
                    if (!response.isSuccessful()) {
                        sendFailResultCallback(call,
                                new IOException("request failed , reponse's code is : " + response.code()), sdkHttpCallBack);
                        return;
                    }
                    ModelApi modelApi = parseNetworkResponse(response);
                    sendSuccessResultCallback(modelApi, sdkHttpCallBack);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, sdkHttpCallBack);
                } finally {
                    // Closing in finally releases the body on every path, including the early
                    // returns above.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        };
        final OkHttpClient client = getDefaultOkClient();
        // newBuilder().build() gives a client with the same settings that shares the default's
        // connection pool and dispatcher, so the enqueued call runs on the shared dispatcher
        // threads.
        Call call = client.newBuilder().build().newCall(request);
        call.enqueue(callback);
    }

    /**
     * Failures are reported through onError. Progress is reported after every
     * 2048-byte chunk.
     */
    private void okHttpDownloadRequest(Request request, String filePath, String fileName, SdkHttpDownloadCallBack sdkHttpDownloadCallBack) {
        Callback callback = new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                sdkHttpDownloadCallBack.onError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // filePath is treated as a directory and created with mkdirs when missing. The
                // download is written to filePath/fileName, replacing any file already there.
                File file = new File(filePath);
                try {
                    is = response.body().byteStream();
                    // Content-Length is read once before writing, so every progress call divides
                    // by the same total.
                    long total = response.body().contentLength();

                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File downloadFile = new File(file, fileName);
                    fos = new FileOutputStream(downloadFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        sum += len;
                        fos.write(buf, 0, len);
                        // Progress is bytes so far divided by Content-Length. With a total of
                        // 10000, the first full chunk reports 2048 / 10000 = 0.2048. When the
                        // server sends no length, contentLength is -1 and the reported values are
                        // negative, for example -2048 after the first chunk.
                        sdkHttpDownloadCallBack.inProgress(sum * 1.0f / total, total);
                    }
                    fos.flush();
                    // 下载完成
                    sdkHttpDownloadCallBack.onResponse(downloadFile);
                } catch (Exception e) {
                    if (file.exists()) {
                        file.delete();
                    }
                    sdkHttpDownloadCallBack.onError(call, e);
                } finally {
                    // Body and streams are closed in separate try blocks, each ignoring its own
                    // IOException, so a failure while closing one does not leave the other open.
                    try {
                        response.body().close();
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }

                }
            }
        };
        final OkHttpClient client = getDefaultOkClient();
        Call call = client.newBuilder().build().newCall(request);
        call.enqueue(callback);
    }


    /**
     * A null callback is ignored; otherwise the call and exception are handed over unchanged on
     * the main looper.
     */
    private void sendFailResultCallback(final Call call, final Exception e, final SdkHttpCallBack sdkHttpCallBack) {
        if (sdkHttpCallBack == null) return;
        getMainThreadExecutor().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        sdkHttpCallBack.onError(call, e);
                    }
                });
    }

    /**
     * Posting instead of calling directly is what lets response handlers update KSData, show
     * Toasts and call SDK callbacks on the main thread.
     */
    private void sendSuccessResultCallback(final ModelApi model, final SdkHttpCallBack sdkBaseCallback) {
        if (sdkBaseCallback == null) return;
        getMainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                sdkBaseCallback.onResponse(model);
            }
        });
    }

    public Executor defaultCallbackExecutor() {
        return Executors.newCachedThreadPool();
    }

    /**
     * Executor backed by a Handler on the main looper. post queues the task even when the caller
     * is already on the main thread, so tasks run later, in the order posted, and never inline.
     */
    static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable r) {
            handler.post(r);
        }
    }

    /**
     * Runs one company init synchronously on an mExecutor thread, with the app key, company id and
     * init URL captured when it is constructed. Every exception is logged and swallowed, so a
     * network failure yields a model holding ModelApi's default status instead of an exception.
     * The company id is set on every path, so the batch loop can tell results apart.
     */
    private static class InitSDKCallable implements Callable<ModelApi> {
        final String appKey;
        final String compId;
        final String INITURL;

        InitSDKCallable(ModelCompany company, String INITURL) {
            this.appKey = company.getAppKey();
            this.compId = company.getCompId();
            this.INITURL = INITURL;
        }


        @Override
        public ModelApi call() {
            ModelApi model = new ModelApi();
            try {
                FormBody formBody = new FormBody.Builder()
                        .add("compId", compId)
                        .add("appKey", appKey)
                        .build();
                Request request = new Request.Builder().url(INITURL)
                        .post(formBody)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .build();
                // execute() blocks this pool thread until the response arrives or the client's
                // 30-second call timeout ends it; the batch's waiting thread blocks on this future
                // meanwhile.
                Response response = KSHttp.getDefaultOkClient().newCall(request).execute();
                if (response.isSuccessful()) {
                    try {
                        // Same envelope parsing as parseNetworkResponse, except that a parse
                        // failure is only logged rather than turned into status 1101.
                        JSONObject json = JSON.parseObject(Objects.requireNonNull(response.body()).string());
                        int statusCode = json.getInteger("statusCode");
                        model.setStatusCode(statusCode);
                        String msg = json.containsKey("msg") ? json.getString("msg") : "";
                        model.setMsg(msg);

                        if (statusCode == ModelApi.SUCCESS) {
                            Object object = json.get("result");
                            if (object instanceof JSONObject) {
                                model.setResult((JSONObject) object);
                            } else if (object instanceof JSONArray) {
                                model.setResultList((JSONArray) object);
                            }
                        }
                    } catch (Exception e) {
                        KSUtil.printError(Log.getStackTraceString(e));
                    }
                }
            } catch (Exception e) {
                KSUtil.printError(Log.getStackTraceString(e));
            }
            // Set after both try blocks so that the result carries the company id whatever
            // happened.
            model.setCompId(compId);
            return model;
        }
    }

    /**
     * Fetches one company's visitor record from its bsPath, identified by company id and visitor
     * id, synchronously on an mExecutor thread. Parsing matches InitSDKCallable, and the company
     * id is stamped on the model afterwards.
     */
    private static class QueryVisitorInfoCallable implements Callable<ModelApi> {
        final KSData ksData;
        final Context mContext;

        QueryVisitorInfoCallable(KSData ksData, Context mContext) {
            this.ksData = ksData;
            this.mContext = mContext;
        }

        @Override
        public ModelApi call() {
            ModelApi model = new ModelApi();
            try {
                String url = ksData.getConfig().getBsPath() + "/app/getVisitorInfo.do";
                ModelAppInfo info = ksData.getAppInfo();
                FormBody formBody = new FormBody.Builder()
                        .add("compId", StringUtil.getString(ksData.getCompId()))
                        .add("visitorId", StringUtil.getString(ksData.getVisitorId(mContext)))
                        .build();
                Request request = new Request.Builder().url(url)
                        .post(formBody)
                        .addHeader("Content-Type", "application/json")
                        .build();
                Response response = KSHttp.getDefaultOkClient().newCall(request).execute();
                if (response.isSuccessful()) {
                    try {
                        JSONObject json = JSON.parseObject(Objects.requireNonNull(response.body()).string());
                        int statusCode = json.getInteger("statusCode");
                        model.setStatusCode(statusCode);
                        String msg = json.containsKey("msg") ? json.getString("msg") : "";
                        model.setMsg(msg);

                        if (statusCode == ModelApi.SUCCESS) {
                            Object object = json.get("result");
                            if (object instanceof JSONObject) {
                                model.setResult((JSONObject) object);
                            } else if (object instanceof JSONArray) {
                                model.setResultList((JSONArray) object);
                            }
                        }
                    } catch (Exception e) {
                        KSUtil.printError(Log.getStackTraceString(e));
                    }
                }
            } catch (Exception e) {
                KSUtil.printError(Log.getStackTraceString(e));
            }
            model.setCompId(String.valueOf(ksData.getCompId()));
            return model;
        }

    }

    /**
     * Synchronous member bind for one company, used by bindVipBatch, with the same form as
     * bindVip. A company without app info returns at once with only its company id set.
     */
    private static class BindVipCallable implements Callable<ModelApi> {

        final KsEcv ksEcv;
        final KSData ksData;
        final Context mContext;

        BindVipCallable(KsEcv ksEcv, KSData ksData, Context mContext) {
            this.ksEcv = ksEcv;
            this.ksData = ksData;
            this.mContext = mContext;
        }

        @Override
        public ModelApi call() {
            ModelApi model = new ModelApi();
            try {
                String url = ksData.getConfig().getBsPath() + "/app/ecBindVip.do";
                String vipInfo = JSONObject.toJSONString(ksEcv);
                ModelAppInfo info = ksData.getAppInfo();
                if (info == null) {
                    model.setCompId(String.valueOf(ksData.getCompId()));
                    return model;
                }
                String compId = StringUtil.getString(info.getCompId());
                FormBody formBody = new FormBody.Builder()
                        .add("compId", compId)
                        .add("appId", StringUtil.getString(info.getAppId()))
                        .add("vipInfo", StringUtil.getString(vipInfo))
                        .add("appSecret", StringUtil.getString(info.getAppSecret()))
                        .add("visitorId", ksData.getVisitorId(mContext))
                        .add("appEdition", "2.0.1")
                        .add("appName", KSUtil.getAppName(mContext))
                        .add("appVersion", KSUtil.getAppVersion(mContext))
                        .add("appSys", KSUtil.getOSVersion())
                        .add("appDevice", KSUtil.getBrand() + " " + KSUtil.getModel())
                        .build();
                Request request = new Request.Builder().url(url)
                        .post(formBody)
                        .addHeader("Content-Type", "application/json")
                        .build();
                Response response = KSHttp.getDefaultOkClient().newCall(request).execute();
                if (response.isSuccessful()) {
                    try {
                        JSONObject json = JSON.parseObject(Objects.requireNonNull(response.body()).string());
                        int statusCode = json.getInteger("statusCode");
                        model.setStatusCode(statusCode);
                        String msg = json.containsKey("msg") ? json.getString("msg") : "";
                        model.setMsg(msg);

                        if (statusCode == ModelApi.SUCCESS) {
                            Object object = json.get("result");
                            if (object instanceof JSONObject) {
                                model.setResult((JSONObject) object);
                            } else if (object instanceof JSONArray) {
                                model.setResultList((JSONArray) object);
                            }
                        }
                    } catch (Exception e) {
                        KSUtil.printError(Log.getStackTraceString(e));
                    }
                }
            } catch (Exception e) {
                KSUtil.printError(Log.getStackTraceString(e));
            }
            model.setCompId(String.valueOf(ksData.getCompId()));
            return model;
        }
    }

    /**
     * Synchronous record sync for one company, used by syncDialogRecords. A company with no
     * visitor info or no dialog id is answered locally with a success status and an empty
     * resultList, so it counts as done without a request.
     */
    private static class QueryInfoAndRecordCallable implements Callable<ModelApi> {
        final KSData ksData;
        final Context mContext;

        public QueryInfoAndRecordCallable(KSData ksData, Context mContext) {
            this.ksData = ksData;
            this.mContext = mContext;
        }

        @Override
        public ModelApi call() throws Exception {
            ModelApi model = new ModelApi();
            try {
                String url = ksData.getConfig().getBsPath() + "/app/queryInfoAndRecord.do";
                ModelAppInfo info = ksData.getAppInfo();
                if (ksData.getVisitorInfo() == null) {
                    KSUtil.print("queryInfoAndRecord visitorInfo is null, compId:" + ksData.getCompId());
                    model.setStatusCode(ModelApi.SUCCESS);
                    model.setResultList(new JSONArray());
                    return model;
                }
                String recId = "";
                // A null recId falls back to preRecId, but an empty recId does not, and the
                // emptiness check below then ends the call. For example, recId null with preRecId
                // R1 sends R1, while recId "" sends nothing.
                if (ksData.getVisitorInfo().getRecId() == null) {
                    recId = ksData.getVisitorInfo().getPreRecId();
                } else {
                    recId = ksData.getVisitorInfo().getRecId();
                }
                if (StringUtil.isEmpty(recId)) {
                    KSUtil.print("queryInfoAndRecord recId is null, compId:" + ksData.getCompId());
                    model.setStatusCode(ModelApi.SUCCESS);
                    model.setResultList(new JSONArray());
                    return model;
                }
                // The sync starts from the last added time, or from the last read time when that
                // is null, formatted by StringUtil.getDateStr. If that yields empty text the
                // current date is used, so a request sent from here has an addTime.
                String lastTime = StringUtil.getDateStr(info.getLastAddTime() == null ? info.getLastReadTime() : info.getLastAddTime());
                if (StringUtil.isEmpty(lastTime)) {
                    lastTime = StringUtil.getCurrentDate();
                }
                FormBody formBody = new FormBody.Builder()
                        .add("recId", recId)
                        .add("compId", StringUtil.getString(info.getCompId()))
                        .add("appId", StringUtil.getString(info.getAppId()))
                        .add("appKey", StringUtil.getString(info.getAppKey()))
                        .add("appSecret", StringUtil.getString(info.getAppSecret()))
                        .add("addTime", lastTime)
                        .build();
                Request request = new Request.Builder().url(url)
                        .post(formBody)
                        .addHeader("Content-Type", "application/json")
                        .build();
                Response response = KSHttp.getDefaultOkClient().newCall(request).execute();
                if (response.isSuccessful()) {
                    try {
                        JSONObject json = JSON.parseObject(Objects.requireNonNull(response.body()).string());
                        int statusCode = json.getInteger("statusCode");
                        model.setStatusCode(statusCode);
                        String msg = json.containsKey("msg") ? json.getString("msg") : "";
                        model.setMsg(msg);

                        if (statusCode == ModelApi.SUCCESS) {
                            Object object = json.get("result");
                            if (object instanceof JSONObject) {
                                model.setResult((JSONObject) object);
                            } else if (object instanceof JSONArray) {
                                model.setResultList((JSONArray) object);
                            }
                        }
                    } catch (Exception e) {
                        KSUtil.printError(Log.getStackTraceString(e));
                    }
                }
            } catch (Exception e) {
                KSUtil.printError(Log.getStackTraceString(e));
            }
            model.setCompId(String.valueOf(ksData.getCompId()));
            return model;
        }

    }
}
