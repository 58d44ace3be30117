/*
 * Runs one game-side session against a local SdkServer and prints each outcome: a web checkout
 * that opens the pay page, a channel payment through UnpaidPlatformSdk, a role report, and the
 * login database path. SdkTest also uses startSdk, which points both base URLs at the server and
 * installs the settings in SdkManager, so it must run before any pay or report call.
 */
package com.daldara.game.demo;

import android.app.Activity;

import com.daldara.game.channel.UnpaidPlatformSdk;
import com.daldara.game.sdk.*;
import com.daldara.game.sdk.data.ManageDatabase;
import com.daldara.game.sdk.data.bean.*;
import com.daldara.game.sdk.platform.PlatformPay;
import com.daldara.game.sdk.task.liulian.UpdateGameRoleTask;
import com.daldara.game.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static com.daldara.game.SdkTest.await;
import static org.robolectric.Shadows.shadowOf;

//游戏一方: mvn -B test -Dtest=SdkDemo
@RunWith(RobolectricTestRunner.class)
public class SdkDemo {
    private String heard;
    private final SDKCallBackListener listener = (code, message) -> heard = code + " " + message;

    //测试也用
    public static SdkServer startSdk() throws Exception {
        // The server binds a free local port, so its address is known only after construction,
        // which is why the settings are filled in afterwards.
        SdkServer server = new SdkServer();
        DaldaRaSdkSetting setting = new DaldaRaSdkSetting();
        setting.setAppId("1001");
        setting.setPlatformName("demo");
        setting.setPayUrl(server.getAddress());
        setting.setUserUrl(server.getAddress());
        SdkManager.defaultSDK().setBoRanSdkSetting(setting);
        return server;
    }

    @Test
    public void play() throws Exception {
        SdkServer server = startSdk();
        SdkManager.defaultSDK().setOnPayListener(listener);
        SdkManager.payData = new PayData();
        SdkManager.payData.setMoney(6);
        Activity activity = Robolectric.setupActivity(Activity.class);

        PlatformPay.getInstance().platformPay(activity);
        // The web checkout ends by starting SDKActivity rather than calling the listener, so the
        // wait watches for the started intent.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        System.out.println("web checkout: " + shadowOf(activity).getNextStartedActivity().getStringExtra("KEY_PAY_URL"));

        // The channel answers 0 with unpaid. heard stays null until the pay listener fires, and
        // await gives up after about 5 seconds.
        PlatformPay.getInstance().setPlatformSdk(new UnpaidPlatformSdk()).platformPay(activity);
        await(() -> heard != null);
        System.out.println("channel pay: " + heard);

        GameRoleInfo role = new GameRoleInfo();
        role.setServerId("s1");
        role.setRoleId("r1");
        // Cleared so that the wait below sees only the answer to the role report.
        heard = null;
        UpdateGameRoleTask.getInstance(activity).updateGameRole(listener, role);
        await(() -> heard != null);
        System.out.println("role report: " + heard);

        System.out.println("login history: " + new ManageDatabase(activity).getWritableDatabase().getPath());
        server.stop();
    }
}
