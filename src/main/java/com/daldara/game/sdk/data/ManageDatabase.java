/*
 * Picks the on-device file for the SDK's SQLite database and defines its one table, login_history,
 * which holds uid, account, password, p2, game name and last login time. The constructor hands
 * SQLiteOpenHelper a full file path instead of a bare name. getMyDatabaseName builds that path and
 * creates the folder, so the helper can open the file later. onUpgrade throws the table away and
 * rebuilds it with onCreate, so stored rows do not survive a version change.
 */
package com.daldara.game.sdk.data;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;

import com.daldara.game.common.util.BaiYunSDKUtil;

import java.io.File;

public class ManageDatabase extends SQLiteOpenHelper {
    public static final String DB_PATH = "db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which drops every saved
     * login_history row.
     */
    public static final int VERSION = 1;

    public ManageDatabase(Context context) {
        super(context, getMyDatabaseName(context), null, VERSION);
    }

    private static String getMyDatabaseName(Context context) {
        String path;
        // Every branch builds the same path under the app's internal files directory, so the
        // result never depends on the storage state or the permission.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                path = context.getFilesDir().getPath() + File.separator + BaiYunSDKUtil.FileDirName + File.separator + DB_PATH + File.separator;
            } else {
                path = context.getFilesDir().getPath() + File.separator + BaiYunSDKUtil.FileDirName + File.separator + DB_PATH + File.separator;
            }
        } else {
            path = context.getFilesDir().getPath() + File.separator + BaiYunSDKUtil.FileDirName + File.separator + DB_PATH + File.separator;
        }

        //如果文件夹不存在
        File file = new File(path);
        // The folder must exist before the helper opens the file inside it, so it is created here,
        // nested levels included.
        if (!file.exists()) {  //不存在创建文件夹
            file.mkdirs();
        }


        return path + "br_xnhy_sdk.db";
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "CREATE TABLE IF NOT EXISTS login_history " +
                "(id integer primary key autoincrement," +
                "uid varchar(32), account varchar(20), " +
                "password varchar(32)," +
                "p2 varchar(32)," +
                "game_name varchar(60)," +
                "last_login_time varchar(13)" +
                ")";
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drop-and-recreate wipes the table, and no row is carried across.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS login_history");
        onCreate(sqLiteDatabase);
    }
}
