/*
 * Sends a player's role data to the "/v2/game/role" endpoint and reports the result to an
 * SDKCallBackListener. It reports 231 on success and 232 on any problem. When a role is created or
 * levels up, it also reports the event to the Kuaishou TurboAgent. The object is a lazily created
 * singleton that keeps the Context from its first getInstance call. That Context is used for the
 * network check and for building the request parameters.
 */
package com.daldara.game.sdk.task.liulian;

import android.content.Context;
import android.net.ParseException;

import com.kwai.monitor.log.TurboAgent;
import com.daldara.game.common.TwitterRestClient;
import com.daldara.game.common.code.impl.JsonObjectCoder;
import com.daldara.game.common.util.CommonUtils;
import com.daldara.game.sdk.SDKCallBackListener;
import com.daldara.game.sdk.SdkManager;
import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.task.NewFetchSdkUrlParams;
import com.daldara.game.sdk.task.SdkAsyncHttpResponseHandler;
import com.daldara.game.sdk.util.SdkUrl;

import java.util.HashMap;
import java.util.Map;

public class UpdateGameRoleTask {
    private static Context mContext;
    private static UpdateGameRoleTask instance;

    private UpdateGameRoleTask(Context context) {
        mContext = context;
    }

    /**
     * Synchronized, so two threads cannot create two instances. The context passed on later calls
     * is ignored.
     */
    public static synchronized UpdateGameRoleTask getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateGameRoleTask(context);
        }
        return instance;
    }

    public void updateGameRole(final SDKCallBackListener listener, GameRoleInfo gameRoleInfo) {

        // Without a network connection, no request is made, and a non-null listener gets 232 at
        // once.
        if (!CommonUtils.getInstance().hasConnectedNetwork(mContext)) {
            if (listener == null) {
                return;
            }
            listener.callBack(232, "网络连接异常");
            return;
        }
        Map<String, String> requestParams = new HashMap<String, String>();

        requestParams.put("serverId", gameRoleInfo.getServerId());
        requestParams.put("serverName", gameRoleInfo.getServerName());
        requestParams.put("roleId", gameRoleInfo.getRoleId());
        requestParams.put("roleName", gameRoleInfo.getRoleName());
        requestParams.put("roleLevel", gameRoleInfo.getRoleLevel());
        requestParams.put("fightingCapacity", gameRoleInfo.getFightingCapacity());
        requestParams.put("partyName", gameRoleInfo.getPartyName());
        requestParams.put("reincarnation", gameRoleInfo.getReincarnation());
        requestParams.put("balance", String.valueOf(gameRoleInfo.getBalance()));
        requestParams.put("uploadType", String.valueOf(gameRoleInfo.getUploadType()));
        requestParams.put("roleVip", String.valueOf(gameRoleInfo.getRoleVip()));

        // The posted map is built here, before the Kuaishou report, so that report cannot change
        // what is uploaded.
        Map<String, String> postParams = new NewFetchSdkUrlParams(mContext).fetchParams(requestParams);
        try {
            //快手sdk上报
            int uploadType = gameRoleInfo.getUploadType();
            // uploadType 2 reports a created role whatever KUISHOU_INIT is. uploadType 4 reports a
            // level-up only when KUISHOU_INIT is 1.
            if (uploadType == 2) {//创建角色上报
                TurboAgent.onGameCreateRole(gameRoleInfo.getRoleName());
            } else if (uploadType == 4) {//升级上报
                if (SdkManager.KUISHOU_INIT == 1) {
                    // roleLevel must be plain digits: "12" becomes 12, while a value such as
                    // "Lv12" throws NumberFormatException. That exception is caught below, so a
                    // bad level skips only this report and the upload still goes ahead.
                    TurboAgent.onGameUpgradeRole(Integer.valueOf(gameRoleInfo.getRoleLevel()));
                }
            }
        } catch (ParseException | NumberFormatException e) {
            e.printStackTrace();
        }
        TwitterRestClient.post(SdkUrl.getNewUserUrl("/v2/game/role"), postParams, new SdkAsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, byte[] responseBody) {
                // A null listener still sends the request, but the response is ignored.
                if (listener == null) {
                    return;
                }
                if (statusCode == 200) {

                    // The two "(1)" and "(2)" messages tell an unreadable body apart from a
                    // non-200 status.
                    final Map<String, Object> result = new JsonObjectCoder().decode(new String(responseBody), null);
                    if (result != null) {

                        final int status = Integer.parseInt(result.get("status").toString());
                        if (status == 1) {
                            listener.callBack(231, "玩家角色录入成功");
                        } else {
                            String msg = result.get("msg").toString();
                            listener.callBack(232, msg);
                        }
                    } else {
                        listener.callBack(232, "服务器异常，请联系游戏SDK技术(1)");
                    }

                } else {
                    listener.callBack(232, "服务器异常，请联系游戏SDK技术(2)");
                }
            }
        });
    }
}
