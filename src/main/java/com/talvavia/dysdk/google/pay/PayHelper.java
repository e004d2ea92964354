/*
 * Drives a Google Play in-app purchase through the bound IInAppBillingService interface. toPay
 * stores the product, type and listener, checks that the Play billing service resolves and binds
 * it through connectPayService. Once connected, purchaseProduct chains querySkuDetails,
 * queryPurchases and consumePurchases, and startBuyIntent then opens the Play purchase screen. The
 * host Activity must forward onActivityResult so the result for request code 10000 reaches the
 * PayListener. Remote calls run on a thread pool and post their callbacks to the main looper. One
 * pending purchase lives in instance fields, and the notify methods clear payCallback so each
 * purchase reports at most once.
 */
package com.talvavia.dysdk.google.pay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.talvavia.dysdk.common.entity.Result;
import com.talvavia.dysdk.common.listener.PayListener;
import com.talvavia.dysdk.common.model.ResNames;
import com.talvavia.dysdk.common.utils.LogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 谷歌支付帮助类，支持内购数据和订阅数据
 */

public final class PayHelper {

    /**
     * 服务连接状态
     */
    public enum Status {
        /**
         * 服务状态未开始连接
         */
        SERVICE_CONNECT_STATUS_NOT,
        /**
         * 服务连接成功
         */
        SERVICE_CONNECT_STATUS_SECCUSS,
        /**
         * 服务连接失败
         */
        SERVICE_CONNECT_STATUS_FAIL,
        /**
         * 服务正在连接
         */
        SERVICE_CONNECT_STATUS_CONNECTING,
        /**
         * 已断开连接
         */
        SERVICE_CONNECT_STATUS_DISCONNECTED,
        /**
         * 设备不支持谷歌服务
         */
        SERVICE_CONNECT_STATUS_SUPPORT_NOT
    }

    /**
     * 项目类型
     */

    public enum ItemType {
        /**
         * 内支付
         */
        ITEM_TYPE_INAPP("inapp"),
        /**
         * 订阅
         */
        ITEM_TYPE_SUBS("subs");

        /**
         * Item-type string sent to every billing service call and compared against the raw
         * itemType argument of toPay.
         */
        private String value;

        ItemType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * 结果:成功
     */
    public static final int RESPONSE_OK = 0;
    /**
     * 结果:用户取消支付操作
     */
    private static final int RESULT_USER_CANCELED = 1;
    /**
     * 结果:服务当前不可用
     */
    private static final int RESULT_SERVICE_UNAVAILABLE = 2;
    /**
     * 结果:结算不可用
     */
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    /**
     * 结果:请求的商品不可用
     */
    private static final int RESULT_ITEM_UNAVAILABLE = 4;
    /**
     * 结果:开发者错误
     */
    private static final int RESULT_DEVELOPER_ERROR = 5;

    /**
     * 结果:一般错误 (code 6), mapped to its own message key like the other codes.
     */
    private static final int RESULT_ERROR = 6;
    /**
     * 结果:您已拥有商品
     */
    private static final int RESULT_ITEM_ALREADY_OWNED = 7;
    /**
     * 结果:您未拥有商品
     */
    private static final int RESULT_ITEM_NOT_OWNED = 8;


    /**
     * Maps billing response codes 0 to 8 to localized string keys. getResponseMessage returns
     * "unknown error" for any code not listed, such as the -1 that querySkuDetails uses when
     * RESPONSE_CODE is missing.
     */
    private static final HashMap<Integer, String> responseMessageKeys = new HashMap<>();

    static {
        responseMessageKeys.put(RESPONSE_OK, "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_OK");
        responseMessageKeys.put(RESULT_USER_CANCELED, "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_USER_CANCELED");
        responseMessageKeys.put(RESULT_SERVICE_UNAVAILABLE, "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE");
        responseMessageKeys.put(RESULT_BILLING_UNAVAILABLE, "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE");
        responseMessageKeys.put(RESULT_ITEM_UNAVAILABLE, "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE");
        responseMessageKeys.put(RESULT_DEVELOPER_ERROR, "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_DEVELOPER_ERROR");
        responseMessageKeys.put(RESULT_ERROR, "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ERROR");
        responseMessageKeys.put(RESULT_ITEM_ALREADY_OWNED, "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED");
        responseMessageKeys.put(RESULT_ITEM_NOT_OWNED, "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED");
    }


    /**
     * 当前设备是否支持 内支付
     */
    private boolean inAppSupported = false;
    /**
     * 当前设备是否支持 订阅
     */
    private boolean subsSupported = false;
    /**
     * 支付服务连接状态
     */
    private Status serviceStatus = Status.SERVICE_CONNECT_STATUS_NOT;

    /**
     * Localized string lookup taken from the activity in the constructor; every user-visible
     * message passes through it.
     */
    private ResNames resNames;

    /**
     * 结算API的版本
     */
    private int apiVersion = 5;
    /**
     * 应用的包名
     */
    private final String packageName;
    /**
     * 公钥，用于校验购买数据的签名
     */
    private String publicKey = "";
    /**
     * 支付服务接口，通过这个接口可以同谷歌支付服务器做数据交互
     */
    private IInAppBillingService billingService;
    /**
     * 谷歌支付服务连接状态监听
     */
    private ResultCallback<Status> connectListener;

    /**
     * 要支付的产品的SKU
     */
    private String productId;
    /**
     * 开发者的有效负载字符串
     */
    private String developerPayload;
    /**
     * 项目类型。内购为“inapp”，订阅为“subs”
     */
    private ItemType itemType;
    /**
     * 支付回调监听
     */
    private PayListener payCallback;

    /**
     * Five-thread pool, created per instance, that runs the blocking billing calls made by the
     * query and consume methods.
     */
    private ExecutorService executor;
    /**
     * Posts each asynchronous result back to the main thread, so purchaseProduct's nested
     * callbacks and startBuyIntent run there.
     */
    private Handler mainHandler;
    /**
     * 所属页面
     */
    private Activity activity;

    /**
     * The constructor replaces all three defaults with localized text before any query method can
     * read them.
     */
    private String itemTypeErrorMsg = "itemType Error";
    private String serverNullMsg = "";
    private String emptyProductIdMsg = "";

    /**
     * Passes an empty public key, which turns off signature checks in onActivityResult and
     * queryPurchases.
     */
    public PayHelper(Activity activity, int apiVersion) {
        this(activity, apiVersion, "");
    }

    /**
     * A null activity fails at once. A null key becomes empty and any other key is trimmed; only a
     * non-blank key turns on Security.verify for returned purchases.
     */
    public PayHelper(Activity activity, int apiVersion, String publicKey) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        this.activity = activity;
        this.apiVersion = apiVersion;
        this.packageName = activity.getPackageName();
        this.resNames = ResNames.getInstance(activity);
        executor = Executors.newFixedThreadPool(5);
        mainHandler = new Handler(Looper.getMainLooper());

        this.publicKey = publicKey == null ? "" : publicKey.trim();
        itemTypeErrorMsg = getString("shunbdy_sdk_msg_pay3_item_type_error");
        serverNullMsg =resNames.getLocalizedString("shunbdy_sdk_msg_pay3_server_null");
        emptyProductIdMsg = resNames.getLocalizedString("shunbdy_sdk_msg_pay3_empty_product_id");
    }



    /**
     * 释放支付服务连接
     */
    public void disconnectPayService() {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        // Unbinds only when bindService has been called (status SUCCESS or CONNECTING), because
        // the platform throws when unbinding a connection that was never bound.
        if (getServiceStatus() == Status.SERVICE_CONNECT_STATUS_SECCUSS
                || getServiceStatus() == Status.SERVICE_CONNECT_STATUS_CONNECTING) {
            if (serviceStatus == Status.SERVICE_CONNECT_STATUS_DISCONNECTED) {
                LogHelper.e("disConnection", "已断开谷歌支付服务");
            } else {
                activity.unbindService(serviceConnection);
            }
        }
    }

    /**
     * 发起支付。支付结果会通过onActivityResult()返回。
     *
     * @param productId   产品id
     * @param itemType   项目类型
     * @param devPayload 开发者的有效负载字符串
     * @param payListener 支付结果监听
     */
    public void toPay(String productId, String itemType,
                      String devPayload, PayListener payListener) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        // Kept in fields because purchaseProduct and startBuyIntent read them only after the
        // asynchronous bind and queries finish.
        this.productId = productId;
        this.developerPayload = devPayload;

        this.payCallback = payListener;
        // Maps "inapp" to ITEM_TYPE_INAPP and "subs" to ITEM_TYPE_SUBS. Any other value, including
        // null, leaves itemType null.
        this.itemType = ItemType.ITEM_TYPE_INAPP.getValue().equals(itemType) ? ItemType.ITEM_TYPE_INAPP : null;
        if(this.itemType == null){
            this.itemType = ItemType.ITEM_TYPE_SUBS.getValue().equals(itemType) ? ItemType.ITEM_TYPE_SUBS : null;
        }
        // Availability is checked before the type, so a device without Play billing reports the
        // no-support message even when the type is also invalid.
        if(!isPayServiceAvailable()){
            notifyPayFailed(getString("shunbdy_sdk_msg_google_pay_support_not"));
            return;
        }
        if(this.itemType == null){
            notifyPayFailed(getString("shunbdy_sdk_msg_pay3_item_type_error"));
            return;
        }
        // If an earlier bind is still pending, connectPayService answers CONNECTING at once, and
        // this callback reports that as a connect failure.
        connectPayService(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                logDebug("_payServiceConnected " + status.name());
                if (status != Status.SERVICE_CONNECT_STATUS_SECCUSS) {
                    notifyPayFailed(getString("shunbdy_sdk_msg_pay3_fail_connect_pay_service"));
                    return;
                }
                if (PayHelper.this.itemType == null) {
                    notifyPayFailed(getString("shunbdy_sdk_msg_pay3_item_type_error"));
                    return;
                }
                purchaseProduct();
            }
        });
    }



    /**
     * Must be called from the host Activity's onActivityResult. Only request code 10000, the code
     * startBuyIntent uses, is handled; all other codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing RESPONSE_CODE extra defaults to 0 and is treated as success.
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                if (responseCode == RESPONSE_OK) {
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                    // Verification runs only when a non-blank public key was supplied. With the
                    // default empty key, an OK response is passed on without a signature check.
                    if (publicKey != null && publicKey.trim().length() > 0
                            && !Security.verify(publicKey, purchaseData, dataSignature)) {
                        logDebug("Purchase signature verification **FAILED**.");
                        notifyPayFailed(getString("shunbdy_sdk_msg_fail_pay"));
                        return;
                    }
                    //只传这两个值
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("purchaseData", purchaseData);
                        jsonObject.put("dataSignature", dataSignature);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The listener receives a JSON object holding only the two fields purchaseData
                    // and dataSignature, as a string.
                    notifyPaySuccess(jsonObject.toString());
                } else {
                    // A non-zero code becomes its localized message; for example, 7 gives the
                    // item-already-owned text.
                    notifyPayFailed(getResponseMessage(responseCode));
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                notifyPayCancelled();
            } else {
                notifyPayFailed(getString("shunbdy_sdk_msg_fail_pay"));
            }
        }
    }

    /**
    * @Desc  根据谷歌支付的结果码查询对应的提示文字
    *
    * @param responseCode google支付结果
    *
    */
    private String getResponseMessage(int responseCode) {
        // Example: code 4 returns the localized text for the ITEM_UNAVAILABLE key, while 12 is not
        // in the map and returns "unknown error".
        return responseMessageKeys.containsKey(responseCode) ? getString(responseMessageKeys.get(responseCode)) : "unknown error";
    }

    /**
     * 当前设备是否支持 内支付
     */
    private boolean isInAppSupported() {
        return inAppSupported;
    }

    /**
     * 当前设备是否支持 订阅
     */
    private boolean isSubsSupported() {
        return subsSupported;
    }

    /**
     * 支付服务连接状态
     */
    private final Status getServiceStatus() {
        return serviceStatus;
    }

    /**
     * Asks the package manager whether any service in com.android.vending answers the billing BIND
     * action. A null or empty list means Play billing is absent, and nothing gets bound.
     */
    private boolean isPayServiceAvailable(){
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        List<ResolveInfo> infoList = activity.getPackageManager().queryIntentServices(serviceIntent, 0);
        return infoList != null && infoList.size() != 0;
    }

    /**
     * 连接支付服务。已连接或正在连接时直接返回当前状态，否则重新绑定服务
     */
    private void connectPayService(ResultCallback<Status> connectListener) {
        // Overwrites any earlier listener, so only the latest caller is told when
        // onServiceConnected fires.
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        this.connectListener = connectListener;
        logDebug("currStatus " + serviceStatus.name());
        if (isPayServiceAvailable()) {
            // Already connected: answers synchronously without binding again.
            if (serviceStatus == Status.SERVICE_CONNECT_STATUS_SECCUSS) {
                if (connectListener != null) connectListener.onResult(serviceStatus);
            } else if (serviceStatus == Status.SERVICE_CONNECT_STATUS_CONNECTING) {
                if (connectListener != null) {
                    connectListener.onResult(serviceStatus);
                }
            }else if(serviceStatus == Status.SERVICE_CONNECT_STATUS_SUPPORT_NOT){
                connectListener.onResult(serviceStatus);
            }
            else {
                // For NOT, FAIL or DISCONNECTED, the status is set to CONNECTING before
                // bindService so that overlapping calls take the branch above. The listener is
                // answered later from onServiceConnected.
                serviceStatus = Status.SERVICE_CONNECT_STATUS_CONNECTING;
                Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                serviceIntent.setPackage("com.android.vending");
                activity.bindService(serviceIntent, serviceConnection, Activity.BIND_AUTO_CREATE);
            }
        } else {
            // Once set, SUPPORT_NOT is answered directly by the branch above on later calls, even
            // if the service resolves by then.
            serviceStatus = Status.SERVICE_CONNECT_STATUS_SUPPORT_NOT;
            connectListener.onResult(serviceStatus);
        }
    }



    /**
     * The platform calls these methods on the main thread. disconnectPayService must pass this
     * same instance to unbindService.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            logDebug("Billing service disconnected.");
            // With the interface cleared, the query and consume methods fail fast with
            // serverNullMsg until the next bind.
            billingService = null;
            serviceStatus = Status.SERVICE_CONNECT_STATUS_DISCONNECTED;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            logDebug("Billing service connected.");
            // Wraps the binder in a proxy, so each method call below is a synchronous
            // cross-process call into Play.
            billingService = IInAppBillingService.Stub.asInterface(service);
            try {
                // Probes both item types with the configured apiVersion. Each answer only sets a
                // flag that purchaseProduct reads, so status still becomes SUCCESS when a type is
                // unsupported.
                if (billingService.isBillingSupported(apiVersion, packageName, ItemType.ITEM_TYPE_INAPP.getValue()) == RESPONSE_OK) {
                    inAppSupported = true;
                } else {
                    inAppSupported = false;
                    logDebug("你的google play 服务不支持版本为 " + apiVersion + " 的内支付服务");
                }
                if (billingService.isBillingSupported(apiVersion, packageName, ItemType.ITEM_TYPE_SUBS.getValue()) == RESPONSE_OK) {
                    subsSupported = true;
                } else {
                    subsSupported = false;
                    logDebug("你的google play 服务不支持版本为 " + apiVersion + " 的订阅支付服务");
                }
                serviceStatus = Status.SERVICE_CONNECT_STATUS_SECCUSS;
            } catch (RemoteException e) {
                // A RemoteException while probing marks FAIL, and toPay's listener then reports
                // the connect-failure message.
                serviceStatus = Status.SERVICE_CONNECT_STATUS_FAIL;
                e.printStackTrace();
            }
            // Answers the listener saved by the last connectPayService call, with either SUCCESS
            // or FAIL.
            if (connectListener != null) {
                connectListener.onResult(serviceStatus);
            }
        }
    };

    /**
     * 使用商品Id查询产品信息
     *
     * @param productId    商品Id
     * @param itemType 1.内购商品，该参数应设为“ITEM_TYPE_INAPP”。
     *                 2.订阅，该参数应设为 “ITEM_TYPE_SUBS”
     */
    private void querySkuDetails(final String productId, final ItemType itemType,
                                 final ResultCallback<Result<ArrayList<SkuDetails>>> callback) {
        // Wraps the single id in a list. A null id gives a one-element list holding null, which
        // the filter drops, so the call ends with the empty-id error.
        querySkuDetails(Arrays.asList(productId),itemType,callback);
    }

    /**
     * 使用商品Id列表查询产品信息
     *
     * @param productIds    商品Id列表
     * @param itemType 1.内购商品，该参数应设为“ITEM_TYPE_INAPP”。
     *                 2.订阅，该参数应设为 “ITEM_TYPE_SUBS”
     */
    private void querySkuDetails(final List<String> productIds, final ItemType itemType,
                                 final ResultCallback<Result<ArrayList<SkuDetails>>> callback) {
        // Validation failures call back synchronously on the caller's thread. A remote query's
        // result arrives later on the main thread.
        final Result<ArrayList<SkuDetails>> result = new Result<>();
        if (billingService == null) {
            if (callback != null) {
                result.error().message(serverNullMsg);
                callback.onResult(result);
            }
            return;
        }
        if (!ItemType.ITEM_TYPE_INAPP.equals(itemType) && !ItemType.ITEM_TYPE_SUBS.equals(itemType)) {
            if (callback != null) {
                result.error().message(itemTypeErrorMsg);
                callback.onResult(result);
            }
            return;
        }
        final ArrayList<String> skuIds = new ArrayList<>();
        // Null and blank ids are dropped; for example, [" ", "gold", null] sends only ["gold"].
        if (productIds != null && productIds.size() > 0) {
            for (String productId : productIds) {
                if(productId != null && !productId.trim().isEmpty()){
                    skuIds.add(productId);
                }
            }
        }
        if (skuIds.size() == 0) {
            if (callback != null) {
                result.error().message(emptyProductIdMsg);
                callback.onResult(result);
            }
            return;
        }
        // getSkuDetails is a blocking remote call, so it runs on the pool instead of the main
        // thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Result<ArrayList<SkuDetails>> res = new Result<>();
                ArrayList<SkuDetails> data = new ArrayList<>();
                res.setData(data);
                try {
                    Bundle querySkus = new Bundle();
                    querySkus.putStringArrayList("ITEM_ID_LIST", skuIds);
                    Bundle skusDetails = billingService.getSkuDetails(apiVersion, packageName, itemType.getValue(), querySkus);
                    // -1 is not a key in responseMessageKeys, so a bundle without a code ends as
                    // "unknown error".
                    int response = skusDetails.getInt("RESPONSE_CODE", -1);

                    if (response == RESPONSE_OK) {
                        ArrayList<String> responseList = skusDetails.getStringArrayList("DETAILS_LIST");
                        if (responseList != null) {
                            for (String respString : responseList) {
                                // Each DETAILS_LIST entry is a JSON string, handed to SkuDetails
                                // together with its item type.
                                data.add(new SkuDetails(itemType, respString));
                            }
                        }
                        // An OK response with no details means none of the ids exist for this
                        // type, and purchaseProduct treats that as a failure.
                        if(data.size() == 0){
                            //查无此商品信息
                            res.error().message(resNames.getLocalizedString("shunbdy_sdk_msg_pay3_buy_support_not_product"));
                        }else{
                            res.setSuccess();
                        }
                    } else {
                        String message = getResponseMessage(response);
                        res.error().message(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    res.error().setException(e);
                }finally {
                    // Because the post sits in finally, exactly one callback is sent whether the
                    // query succeeds, returns an error or throws.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onResult(res);
                        }
                    });
                }
            }
        });
    }

    /**
     * 按项目类型查询指定商品的已拥有购买信息
     */
    private void queryPurchases(final String productId,final ItemType itemType,final ResultCallback<Result<Purchases>> callback) {
        // Wraps the single id in a list, with the same null and blank filtering as the list
        // overload.
        queryPurchases(Arrays.asList(productId), itemType, callback);
    }

    /**
     * Collects the owned purchases of the given type whose sku is among the requested ids,
     * checking signatures when a public key is set.
     */
    private void queryPurchases(final List<String> productIds,final ItemType itemType,final ResultCallback<Result<Purchases>> callback) {
        final Result<Purchases> result = new Result<>();
        if (billingService == null) {
            if (callback != null) {
                result.error().message(serverNullMsg);
                callback.onResult(result);
            }
            return;
        }
        if (!ItemType.ITEM_TYPE_INAPP.equals(itemType) && !ItemType.ITEM_TYPE_SUBS.equals(itemType)) {
            if (callback != null) {
                result.error().message(itemTypeErrorMsg);
                callback.onResult(result);
            }
            return;
        }
        final ArrayList<String> skuIds = new ArrayList<>();
        if (productIds != null && productIds.size() > 0) {
            for (String productId : productIds) {
                if(productId != null && !productId.trim().isEmpty()){
                    skuIds.add(productId);
                }
            }
        }
        if (skuIds.size() == 0) {
            if (callback != null) {
                result.error().message(emptyProductIdMsg);
                callback.onResult(result);
            }
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Result<Purchases> res = new Result<>();
                Purchases data = new Purchases();
                res.setData(data);
                // The result is marked successful at the start. The error paths overwrite this,
                // but the incomplete-bundle return below keeps it successful with whatever was
                // gathered so far.
                res.setSuccess();
                try {
                    // Owned purchases arrive in pages. A null token fetches the first page, and
                    // each response's INAPP_CONTINUATION_TOKEN fetches the next, until the token
                    // is empty.
                    String continuationToken = null;
                    do {
                        Bundle buyIntentBundle = billingService.getPurchases(apiVersion, packageName, itemType.getValue(), continuationToken);
                        // Bundle.getInt without a default returns 0 when the key is absent, which
                        // equals RESPONSE_OK.
                        int response = buyIntentBundle.getInt("RESPONSE_CODE");
                        if (response == RESPONSE_OK) {
                            continuationToken = buyIntentBundle.getString("INAPP_CONTINUATION_TOKEN");
                            if (buyIntentBundle.containsKey("INAPP_PURCHASE_ITEM_LIST")
                                    && buyIntentBundle.containsKey("INAPP_PURCHASE_DATA_LIST")
                                    && buyIntentBundle.containsKey("INAPP_DATA_SIGNATURE_LIST")) {

                                ArrayList<String> purchaseDataList = buyIntentBundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                                ArrayList<String> signatureDataList = buyIntentBundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                                // The data and signature lists are read in parallel by index:
                                // entry i of each belongs to the same purchase.
                                for (int i = 0; i < purchaseDataList.size(); ++i) {
                                    String purchaseData = purchaseDataList.get(i);
                                    String signature = signatureDataList.get(i);
                                    Purchase purchase = new Purchase(itemType.getValue(), purchaseData, signature);
                                    // Only purchases of the requested ids are kept; owned items of
                                    // other products are ignored.
                                    if (skuIds.contains(purchase.getSku())) {
                                        if (publicKey != null && publicKey.trim().length() > 0) {
                                            // 设置了公钥时校验签名，校验失败的购买不加入结果
                                            boolean verify = Security.verify(publicKey, purchaseData, signature);
                                            if (verify) {
                                                logDebug("Purchase signature verification true");
                                            } else {
                                                logDebug("Purchase signature verification **FAILED**. Not adding item.");
                                                // Skipping here means a purchase that fails
                                                // verification is neither returned nor consumed
                                                // later by purchaseProduct.
                                                continue;
                                            }
                                        }
                                        data.add(purchase);
                                    }
                                }
                            } else {
                                // 返回数据不完整时直接回调当前结果
                                return;
                            }
                        } else {
                            // A non-OK page ends the whole query with that code's message,
                            // discarding the purchases already collected.
                            res.message(getResponseMessage(response)).error();
                            return;
                        }
                    } while (!TextUtils.isEmpty(continuationToken));
                    res.setSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    res.error().setException(e);
                }finally {
                    // Posted from finally, so every path, including an early return, produces
                    // exactly one callback on the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onResult(res);
                        }
                    });
                }
            }
        });
    }

    /**
     * Consumes purchases one by one using their tokens. Those the service accepts go into data and
     * the rest are only printed. The result is still success, so callers compare list sizes to
     * detect partial failures.
     */
    private void consumePurchases(final List<Purchase> purchaseList,final ResultCallback<Result<ArrayList<Purchase>>> callback) {
        final Result<ArrayList<Purchase>> result = new Result<>();
        if (billingService == null) {
            if (callback != null) {
                result.error().message(serverNullMsg);
                callback.onResult(result);
            }
            return;
        }
        if (purchaseList == null || purchaseList.size() == 0) {
            if (callback != null) {
                result.error().message(resNames.getLocalizedString("shunbdy_sdk_msg_pay3_empty_product_list"));
                callback.onResult(result);
            }
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Result<ArrayList<Purchase>> res = new Result<>();
                ArrayList<Purchase> data = new ArrayList<>();
                res.setData(data);
                try {
                    for (Purchase purchase : purchaseList) {
                        // One remote call per purchase. An exception stops the loop, and the
                        // result carries that exception instead of the partial list.
                        if (billingService.consumePurchase(apiVersion, packageName, purchase.getPurchaseToken()) == RESPONSE_OK) {
                            data.add(purchase);
                        } else {
                            System.out.println("=========消耗失败 " + purchase.getSku());
                        }
                    }
                    res.setSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    res.error().setException(e);
                }finally {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onResult(res);
                        }
                    });
                }
            }
        });
    }

    /**
     * 通知谷歌支付进行交易，
     * Note:这个就是一个提交交易意图，交易是否成功最终还是会通过onActivityResult（）方法返回的，
     * 可以用requestCode来判断是否是你这次进行的交易
     */
    private void startBuyIntent() {
        // Requires the fields set by toPay and a bound billingService; the result arrives later
        // through onActivityResult.
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        if (itemType == null) {
            notifyPayFailed(itemTypeErrorMsg);
            return;
        }
        if (productId == null || productId.trim().isEmpty()) {
            notifyPayFailed(emptyProductIdMsg);
            return;
        }
        try {
            // On RESPONSE_CODE 0, the returned bundle holds a PendingIntent under BUY_INTENT.
            // developerPayload is passed through unchanged.
            Bundle buyIntentBundle = billingService.getBuyIntent(apiVersion, packageName, productId, itemType.getValue(), developerPayload);
            if (buyIntentBundle.getInt("RESPONSE_CODE") == RESPONSE_OK) {
                // onPayStarted fires before the launch, so a listener can see it followed by
                // onError if the launch throws.
                if (payCallback != null) {
                    //开启了购买流程
                    payCallback.onPayStarted();
                }
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                // Request code 10000 must match the check in onActivityResult. The empty fill-in
                // Intent and the zero flags change nothing in the PendingIntent.
                activity.startIntentSenderForResult(
                        pendingIntent.getIntentSender(),
                        10000,
                        new Intent(),
                        0,
                        0,
                        0);
            } else {
                notifyPayFailed(getResponseMessage(buyIntentBundle.getInt("RESPONSE_CODE")));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            notifyPayFailed(ex.toString());
        }
    }

    /**
    * @Desc    购买产品：先查询商品信息，再查询已拥有的同商品购买，
     *          已拥有的购买先全部消耗，然后再发起购买
    *
    */
    private void purchaseProduct() {
        // Runs on the main thread from the connect callback and checks the stored type and product
        // before any remote work.
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        if (itemType == null) {
            notifyPayFailed(itemTypeErrorMsg);
            return;
        }
        // Uses the flags set in onServiceConnected, so a type the device does not support gets the
        // BILLING_UNAVAILABLE message without a remote call.
        if (ItemType.ITEM_TYPE_INAPP.equals(itemType) && !isInAppSupported()) {
            notifyPayFailed(getString("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE"));
            return;
        }
        if (ItemType.ITEM_TYPE_SUBS.equals(itemType) && !isSubsSupported()) {
            notifyPayFailed(getString("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE"));
            return;
        }
        if (productId == null || productId.trim().isEmpty()) {
            notifyPayFailed(emptyProductIdMsg);
            return;
        }
        //使用商品Id列表查询产品信息
        querySkuDetails(productId, itemType, new ResultCallback<Result<ArrayList<SkuDetails>>>() {
            @Override
            public void onResult(Result<ArrayList<SkuDetails>> result) {
                if (!result.isSuccess()) {
                    notifyPayFailed(result.getMessage());
                    return;
                }
                // An owned purchase of the same id would make getBuyIntent answer
                // ITEM_ALREADY_OWNED (7), so such purchases are found first.
                queryPurchases(productId, itemType, new ResultCallback<Result<Purchases>>() {
                    @Override
                    public void onResult(Result<Purchases> result) {
                        if (!result.isSuccess()) {
                            notifyPayFailed(result.getMessage());
                            return;
                        }
                        final ArrayList<Purchase> purchaseItems = result.getData().getItems();
                        // Nothing is owned, so the purchase screen can open right away.
                        if (purchaseItems.isEmpty()) {
                            //如果没有同类型的未消耗产品可以直接继续支付
                            startBuyIntent();
                        } else {
                            // Consumes every matching owned purchase before buying again.
                            consumePurchases(purchaseItems, new ResultCallback<Result<ArrayList<Purchase>>>() {
                                @Override
                                public void onResult(Result<ArrayList<Purchase>> result) {
                                    if (!result.isSuccess()) {
                                        notifyPayFailed(result.getMessage());
                                        return;
                                    }
                                    // Buys only if every owned purchase was consumed. For example,
                                    // if 2 were found and 1 consumed, the consume-failure message
                                    // is reported.
                                    if (result.getData().size() == purchaseItems.size()) {
                                        //消耗成功
                                        startBuyIntent();
                                    } else {
                                        notifyPayFailed(getString("shunbdy_sdk_msg_pay3_fail_consume_product"));
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * 通知支付失败
     */
    private void notifyPayFailed(String message) {
        // The error code is always -1. Clearing payCallback afterwards turns later notifications
        // for this purchase into no-ops.
        if (payCallback != null) {
            payCallback.onError(-1, message);
        }
        payCallback = null;
    }

    /**
     * 通知支付取消
     */
    private void notifyPayCancelled() {
        // Clearing the listener after notifying keeps one purchase from being reported twice.
        if (payCallback != null) {
            payCallback.onCancelled();
        }
        payCallback = null;
    }

    /**
     * 通知支付成功
     */
    private void notifyPaySuccess(String message) {
        // message is the JSON string built in onActivityResult; the listener is cleared
        // afterwards, as in the other notify methods.
        if (payCallback != null) {
            payCallback.onPurchased(message);
        }
        payCallback = null;
    }

    /**
     * Looks up a localized message by its resource key name through resNames.
     */
    private String getString(String key) {
        return resNames.getLocalizedString(key);
    }

    /**
     * Logs through LogHelper.e at error level, using the class's simple name as the tag.
     */
    private void logDebug(String message) {
        LogHelper.e(getClass().getSimpleName() , "======>>" + message);
    }
    /**
     * Single-method callback for the connection status and each asynchronous step. Pool results
     * arrive on the main thread, while validation errors are delivered synchronously on the
     * caller's thread.
     */
    public interface ResultCallback<T> {
        void onResult(T t);
    }
}
