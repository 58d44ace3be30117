/*
 * Starts an in-game payment and reports its outcome through the SDK's pay listener. platformPay
 * sends the order stored in SdkManager.payData to the "/v2/game/init" endpoint. Depending on the
 * reply, it either opens a web payment screen in SDKActivity or hands the server's order to the
 * platform SDK set by setPlatformSdk. The platform SDK answers through mPlatformCallBackListener,
 * whose result codes are turned into listener codes 221, 222 or 223. Whether a PayWebView is held
 * changes which of those codes get reported, and platformPay always passes none.
 */
package com.daldara.game.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.net.ParseException;
import android.util.Log;

import com.kwai.monitor.log.TurboAgent;
import com.daldara.game.common.TwitterRestClient;
import com.daldara.game.common.code.impl.JsonObjectCoder;
import com.daldara.game.sdk.DaldaRaSdkSetting;
import com.daldara.game.sdk.SdkManager;
import com.daldara.game.sdk.activity.SDKActivity;
import com.daldara.game.sdk.task.NewFetchSdkUrlParams;
import com.daldara.game.sdk.task.SdkAsyncHttpStandardResponseHandler;
import com.daldara.game.sdk.util.DaldaRaProgress;
import com.daldara.game.sdk.util.SdkUrl;
import com.daldara.game.sdk.util.Utils;
import com.daldara.game.sdk.view.pay.PayWebView;

import java.util.HashMap;
import java.util.Map;

public class PlatformPay {
    private static PlatformPay mInstance;
    private Activity mActivity;
    private IPlatformSdk mPlatformSdk; //当前平台接口
    private String mPayWayCode; //支付渠道代码
    private PayWebView mPayWebView; //平台回调需要用

    private DaldaRaSdkSetting mBoRanSdkSetting;


    /**
     * The first call runs the constructor, which reads the SDK setting once. SdkManager must
     * therefore be set up before this is first called.
     */
    public static PlatformPay getInstance() {
        if (mInstance == null) {
            synchronized (PlatformPay.class) {
                if (mInstance == null) {
                    mInstance = new PlatformPay();

                }
            }
        }
        return mInstance;
    }

    /**
     * Returns this, so setting the SDK can be chained with a platformPay call. If it is never set,
     * payments go through the "boRan" channel code.
     */
    public PlatformPay setPlatformSdk(IPlatformSdk platformSdk) {
        mPlatformSdk = platformSdk;
        return this;
    }

    private PlatformPay() {

        mBoRanSdkSetting = SdkManager.defaultSDK().getBoRanSdkSetting();
    }

    public void platformPay(Activity activity) {
        mActivity = activity;
        initPayChannel(activity);
    }

    private void initPayChannel(final Activity activity) {
        Map<String, String> requestParams = new HashMap<String, String>();
        if (mPlatformSdk != null) {
            mPayWayCode = mPlatformSdk.getPayWayCode(activity);
        } else {
            mPayWayCode = "boRan";
        }
        requestParams.put("money", String.valueOf(SdkManager.payData.getMoney()));
        requestParams.put("serverId", SdkManager.payData.getServerId());
        requestParams.put("roleId", SdkManager.payData.getRoleId());
        // The signature is computed before extInfo, roleName, payWayCode and product are added, so
        // it covers only money, serverId and roleId.
        requestParams.put("sign", SdkUrl.getSign(requestParams, "YOUR_SIGN_KEY"));
        requestParams.put("extInfo", SdkManager.payData.getExtInfo());
        requestParams.put("roleName", SdkManager.payData.getRoleName());
        requestParams.put("payWayCode", mPayWayCode);
        requestParams.put("product", SdkManager.payData.getProductName());
        // The progress dialog is closed in onFinish, which runs for both success and failure.
        DaldaRaProgress.getInstance(activity).showProgress("加载中");

        TwitterRestClient.post(SdkUrl.getNewPayUrl("/v2/game/init"), new NewFetchSdkUrlParams(activity).fetchParams(requestParams), new SdkAsyncHttpStandardResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, byte[] responseBody) {
                if (statusCode == 200) {
                    try {
                        // The Kuaishou order report runs only when KUISHOU_INIT is 1. It runs
                        // before the body is parsed, so it fires even if the reply later turns out
                        // to be a failure.
                        if (SdkManager.KUISHOU_INIT == 1) {
                            Log.i("泊然游戏Demo", "提交订单上报开始");
                            TurboAgent.onOrderSubmit(SdkManager.payData.getMoney());
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    final Map<String, Object> result = new JsonObjectCoder().decode(new String(responseBody), null);
                    // An unreadable body is reported as failure code 222 without opening any
                    // payment screen.
                    if (result == null) {
                        SdkManager.defaultSDK().getOnPayListener().callBack(222, "支付失败 pay mode 2");
                        return;
                    }
                    final int status = Integer.parseInt(result.get("status").toString());
                    if (status == 1) {
                        String payMode = result.get("payMode").toString();  //1代表用泊然自己的支付
                        // payMode 1, or the "yxchannelmain" platform, sends the player to the web
                        // payment page. Otherwise the server's orderInfo map goes to the platform
                        // SDK.
                        if (Integer.parseInt(payMode) == 1 || SdkManager.defaultSDK().getPlatformName().equals("yxchannelmain")) {
                            boRanPay(activity, result.get("payUrl").toString());
                        } else {
                            final Map<String, Object> orderDataMap = (Map<String, Object>) result.get("orderInfo");
                            // The platform SDK call is moved onto the UI thread, because this
                            // handler may not run there.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    platFormSdkPay(activity, orderDataMap.get("orderNum").toString(), orderDataMap.get("orderMoney").toString(), null);
                                }
                            });
                        }

                    } else {
                        String msg = result.get("msg").toString();
                        // A status other than 1 only shows the server message. No pay listener
                        // callback is made in this case.
                        Utils.getInstance().toast(mActivity, msg);
                    }
                } else {
                    SdkManager.defaultSDK().getOnPayListener().callBack(222, "支付失败 pay mode 3（statusCode=" + statusCode + "）");
                }
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> map, byte[] responseBody, Throwable error) {
                SdkManager.defaultSDK().getOnPayListener().callBack(222, "支付失败 pay mode 1（statusCode=" + statusCode + "_error=" + (error != null ? error.toString() : "") + "）");
            }

            @Override
            public void onFinish() {
                //关闭加载提示框
                DaldaRaProgress.getInstance(activity).dissmissProgress();

            }
        });
    }

    /**
     * Copies the current payData fields and the server's payUrl into extras that SDKActivity reads
     * to show the web payment.
     */
    private void boRanPay(Activity activity, String payUrl) {
        Intent intent = new Intent(activity, SDKActivity.class);
        intent.putExtra("KEY_POSITION", 2);
        intent.putExtra("KEY_MONEY", SdkManager.payData.getMoney());
        intent.putExtra("KEY_PRDUCTNAME", SdkManager.payData.getProductName());
        intent.putExtra("KEY_EXTINFO", SdkManager.payData.getExtInfo());
        intent.putExtra("KEY_SERVERID", SdkManager.payData.getServerId());
        intent.putExtra("KEY_ROLEID", SdkManager.payData.getRoleId());
        intent.putExtra("KEY_ROLENAME", SdkManager.payData.getRoleName());
        intent.putExtra("KEY_PAY_URL", payUrl);
        SDKActivity.start(activity, intent);
    }


    //拉起平台SDK支付
    public void platFormSdkPay(Activity activity, String orderNum, String orderMoney, PayWebView payWebView) {
        // A null payWebView means no web page is waiting, and the callback listener then reports
        // every outcome itself.
        mPayWebView = payWebView;
        mActivity = activity;

        SdkManager.payData.setBoRanOrderNum(orderNum);  //记录泊然系统的订单号
        // orderMoney must be numeric text, such as "6.00" becoming 6.0f, or Float.valueOf throws.
        // The server's amount replaces the one the game supplied.
        SdkManager.payData.setMoney(Float.valueOf(orderMoney));

        //支付
        if (mPlatformSdk != null) {
            mPlatformSdk.payPlatformSdk(activity, SdkManager.payData, mBoRanSdkSetting, mPlatformCallBackListener);
        }
    }

    private PlatformCallBackListener mPlatformCallBackListener = new PlatformCallBackListener() {
        @Override
        public void callBack(int resultCode, String message, boolean isClose) {
            // Codes 6 and 9 become 223 and code 7 becomes 221. When a web view is held, it closes
            // on 6 and 9, code 7 reports nothing, and other codes are left to the page. For
            // example, 7 with no web view gives 221 "支付已取消", while 9 with no web view gives 223
            // "支付完成，等待结果".
            switch (resultCode) {
                case 6:
                    if (mPayWebView != null) {
                        SdkManager.defaultSDK().getOnPayListener().callBack(223, message);
                        mPayWebView.close();
                    } else {
                        SdkManager.defaultSDK().getOnPayListener().callBack(223, message);
                    }
                    break;
                case 7:  //取消
                case 9:
                    if (mPayWebView != null) {
                        if (resultCode == 9) {
                            SdkManager.defaultSDK().getOnPayListener().callBack(223, message);
                            mPayWebView.close();
                        }
                    } else if (resultCode == 7) {
                        SdkManager.defaultSDK().getOnPayListener().callBack(221, "支付已取消");
                    } else {
                        SdkManager.defaultSDK().getOnPayListener().callBack(223, "支付完成，等待结果"); //等待后台充值通知
                    }
                    break;
                default:
                    // Any other code is reported as failure 222, but only when no web view is
                    // handling the result.
                    if (mPayWebView == null) {
                        SdkManager.defaultSDK().getOnPayListener().callBack(222, "支付失败");
                    }
                    break;
            }
        }
    };
}
