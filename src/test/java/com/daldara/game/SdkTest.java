/*
 * Robolectric tests that drive the SDK end to end against a local SdkServer. Each test installs
 * settings through SdkDemo.startSdk and records listener answers in a field as code plus message.
 * await idles the main looper so that callbacks posted by the HTTP client run. Pay tests go
 * through PlatformPay with either no channel or a channel that answers a chosen code; other tests
 * cover signing, role reports and the login database.
 */
package com.daldara.game;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.*;
import android.view.ViewGroup;

import com.daldara.game.channel.UnpaidPlatformSdk;
import com.daldara.game.common.code.impl.JsonObjectCoder;
import com.daldara.game.common.util.BaiYunSDKUtil;
import com.daldara.game.demo.SdkDemo;
import com.daldara.game.sdk.*;
import com.daldara.game.sdk.activity.SDKActivity;
import com.daldara.game.sdk.data.ManageDatabase;
import com.daldara.game.sdk.data.bean.*;
import com.daldara.game.sdk.platform.*;
import com.daldara.game.sdk.task.liulian.UpdateGameRoleTask;
import com.daldara.game.sdk.util.SdkUrl;
import com.daldara.game.sdk.view.pay.PayWebView;
import com.daldara.game.server.SdkServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.function.BooleanSupplier;

import static android.database.DatabaseUtils.stringForQuery;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private SdkServer server;
    private String answer;
    /**
     * The result code the channel below sends; each test sets it before paying.
     */
    private int channelAnswer;

    //测试里的渠道可以回答已支付
    private final IPlatformSdk channel = new UnpaidPlatformSdk() {
        // Echoes the order number and money it was given, so a paid answer shows which order the
        // channel received, for example 223 BR1 6.0.
        public void payPlatformSdk(Activity activity, PayData payData, DaldaRaSdkSetting setting, PlatformCallBackListener listener) {
            listener.callBack(channelAnswer, payData.getBoRanOrderNum() + " " + payData.getMoney(), false);
        }
    };

    //等HTTP回调
    public static void await(BooleanSupplier done) throws Exception {
        // Polls up to 500 times at 10 ms, about 5 seconds, and then returns without failing, so
        // callers assert on whatever has arrived. Idling the main looper is what runs the
        // callbacks the HTTP client posts there.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = SdkDemo.startSdk();
        // The pay listener writes into answer, so pay() and channelAnswers() can return what it
        // heard.
        SdkManager.defaultSDK().setOnPayListener((code, message) -> answer = code + " " + message);
        SdkManager.payData = new PayData();
        SdkManager.payData.setMoney(6);
        SdkManager.KUISHOU_INIT = 1;
    }

    @After
    public void tearDown() {
        // Stops the local server after each test so its port is released.
        server.stop();
    }

    private String pay(IPlatformSdk platformSdk) throws Exception {
        answer = null;
        PlatformPay.getInstance().setPlatformSdk(platformSdk).platformPay(activity);
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); //加载框一直显示到应答
        return answer;
    }

    private PayWebView payPage(Intent intent) {
        // Builds and sets up SDKActivity from the intent, then takes the first child of its
        // content view, which onCreate sets to a PayWebView when KEY_POSITION is 2.
        return (PayWebView) ((ViewGroup) Robolectric.buildActivity(SDKActivity.class, intent).setup().get().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void webCheckoutOpensPayPage() throws Exception {
        // The expected URL is the one the server builds only when payWayCode is boRan, so this
        // checks that a null channel sends that code. BR1 is the first order of a fresh server.
        pay(null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SDKActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.getAddress() + "/pay?orderNum=BR1&money=6.0", shadowOf(payPage(intent)).getLastLoadedUrl());
    }

    @Test
    public void channelPayGetsServerOrder() throws Exception {
        // Channel result 6 counts as paid: the listener hears 223 with the server's order BR1 and
        // the money 6.0 that the channel echoed.
        channelAnswer = 6;
        assertEquals("223 BR1 6.0", pay(channel));
    }

    @Test
    public void payRefusalIsToastedAndBadOrNoAnswerReports222() throws Exception {
        // A money of 0 makes the server refuse with status 0; the test expects that msg to be
        // shown as a toast.
        SdkManager.payData.setMoney(0);
        pay(null);
        assertEquals("金额必须大于0", ShadowToast.getTextOfLatestToast());
        // Requests under this base reach the server's /pay context, which replies <html> instead
        // of JSON; the answer must then mention pay mode 2.
        SdkManager.defaultSDK().getBoRanSdkSetting().setPayUrl(server.getAddress() + "/pay");
        assertTrue(pay(null).contains("pay mode 2"));
        // With the server down the post fails with an IOException, and the answer must then
        // mention pay mode 1.
        server.stop();
        assertTrue(pay(null).contains("pay mode 1"));
    }

    /**
     * Calls platFormSdkPay directly with order BR9 and money 6, without the server, and returns
     * what the pay listener heard during the call.
     */
    private String channelAnswers(int resultCode, PayWebView payWebView) {
        answer = null;
        channelAnswer = resultCode;
        PlatformPay.getInstance().setPlatformSdk(channel).platFormSdkPay(activity, "BR9", "6", payWebView);
        return answer;
    }

    @Test
    public void channelAnswersReachPayListener() {
        // Without a pay page, channel codes 7, 9 and 8 map to 221, 223 and 222, each with a fixed
        // message.
        assertEquals("221 支付已取消", channelAnswers(7, null));
        assertEquals("223 支付完成，等待结果", channelAnswers(9, null));
        assertEquals("222 支付失败", channelAnswers(8, null));
        // With a pay page, only codes 6 and 9 reach the listener, as 223 with the echoed order,
        // and they finish the page's activity; 7 and 8 leave answer null and keep the page open.
        for (int resultCode : new int[]{6, 7, 9, 8}) {
            PayWebView payWebView = payPage(new Intent().putExtra("KEY_POSITION", 2));
            boolean done = resultCode == 6 || resultCode == 9;
            assertEquals(done ? "223 BR9 6.0" : null, channelAnswers(resultCode, payWebView));
            assertEquals(done, ((Activity) payWebView.getContext()).isFinishing());
        }
    }

    @Test
    public void signIsMd5OfSortedParamsAndKey() {
        // A LinkedHashMap keeps roleId first, so the expected digest matches only if getSign sorts
        // the keys.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("roleId", "r1");
        params.put("money", "6.0");
        //md5("money=6.0&roleId=r1YOUR_SIGN_KEY")
        assertEquals("853a13fdd8ff6380119d611b79038548", SdkUrl.getSign(params, "YOUR_SIGN_KEY"));
    }

    private String report(String roleId) throws Exception {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerId("s1");
        role.setRoleId(roleId);
        role.setUploadType(4);
        role.setRoleLevel("");
        answer = null;
        // The listener sets answer from a main-thread callback, so await must idle the looper
        // before it arrives.
        UpdateGameRoleTask.getInstance(activity).updateGameRole((code, message) -> answer = code + " " + message, role);
        await(() -> answer != null);
        return answer;
    }

    @Test
    public void roleIsTaken() throws Exception {
        assertEquals("231 玩家角色录入成功", report("r1"));
    }

    @Test
    public void roleRefusedOrUnreachableAnswers232() throws Exception {
        // The server refuses an empty roleId, and its msg is passed on after code 232.
        assertEquals("232 缺少roleId", report(""));
        // No context matches this path, so the server answers 404. The HTTP client still reports
        // that through onSuccess, and the answer must end in (2).
        SdkManager.defaultSDK().getBoRanSdkSetting().setUserUrl(server.getAddress() + "/missing");
        assertTrue(report("r1").endsWith("(2)"));
        // Removing the active network makes hasConnectedNetwork false, and the test expects the
        // network-error answer.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("232 网络连接异常", report("r1"));
        // The HTML that /pay returns is not a JSON object, so decoding it gives the default, here
        // null.
        assertNull(new JsonObjectCoder().decode("<html>", null));
    }

    @Test
    public void loginHistoryStaysUnderFilesDirAndUpgradeEmptiesIt() {
        // Mounted external storage and the read permission are granted, yet the database must
        // still be created under getFilesDir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ManageDatabase database = new ManageDatabase(activity);
        SQLiteDatabase db = database.getWritableDatabase();
        assertEquals(activity.getFilesDir() + "/" + BaiYunSDKUtil.FileDirName + "/db/br_xnhy_sdk.db", db.getPath());
        // The quote in the account value checks that bound arguments store the text as given.
        db.execSQL("INSERT INTO login_history (uid, account) VALUES (?, ?)", new Object[]{"u1", "a'1"});
        assertEquals("a'1", stringForQuery(db, "SELECT account FROM login_history WHERE uid = ?", new String[]{"u1"}));
        // Upgrading from version 1 to 2 must leave login_history in place but empty.
        database.onUpgrade(db, 1, 2);
        assertEquals("0", stringForQuery(db, "SELECT count(*) FROM login_history", null));
    }
}
