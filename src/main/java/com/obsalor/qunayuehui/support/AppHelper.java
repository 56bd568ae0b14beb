/*
 * Static helpers used across the app: the package version, share messages, cache and album
 * directories, MD5 hashing, lenient JSON parsing, and the login and article-collect requests. Each
 * login call builds a GET URL, pairs a LoginRequest with response and error listeners, and queues
 * it through the application. Those listeners save the user with saveUserInfo and report through
 * notifyLoginActivity. Login state is shared through the application's user preferences and
 * session id.
 */
package com.obsalor.qunayuehui.support;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.android.volley.Request.Method;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.bean.User;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppHelper
{
    /**
     * Returns the installed versionCode, or 1 when the package manager cannot find this package.
     */
    public static int getVersionCode(Context context)
    {
        int versionCode = 1;
        try
        {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Wraps url in a web page share message. A null argument falls back to a fixed default URL,
     * title or description, and thumbData is set only when data is not null.
     */
    public static WXMediaMessage buildShareMessage(String url, String title,
            String description, byte[] data)
    {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url == null ? "http://www.datingapp.example" : url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title == null ? "示例应用" : title;
        msg.description = description == null ? "每一场约会都不应该被敷衍" : description;
        if (data != null)
        {
            msg.thumbData = data;
        }
        return msg;
    }
    
    /**
     * Uses the external cache directory when external storage is mounted or built in, and the
     * internal cache directory otherwise, then appends folderName. The folder itself is not
     * created here, so callers such as JsonCache create it.
     */
    public static File getCacheFile(Context context, String folderName)
    {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable())
        {
            cachePath = context.getExternalCacheDir().getPath();
        }
        else
        {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + folderName);
    }

    /**
     * Returns the MD5 digest of the string's default-charset bytes as 32 lowercase hex digits. If
     * MD5 is unavailable it returns the decimal hashCode instead, which can be negative and has a
     * different length.
     */
    public static String md5(String string)
    {
        try
        {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(string.getBytes());
            return toHex(digest.digest());
        }
        catch (NoSuchAlgorithmException e)
        {
            return String.valueOf(string.hashCode());
        }
    }

    private static String toHex(byte[] bytes)
    {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++)
        {
            // Masking with 0xFF maps the signed byte into 0–255, so byte -1 gives "ff" rather than
            // a negative value.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // Single-digit values are zero-padded so every byte takes two characters; 0x0A becomes
            // "0a".
            if (hex.length() == 1)
            {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }
    
    /**
     * The server's answer read as JSON of the given type; null when it is empty or no such JSON,
     * as an error page is.
     */
    public static <T> T fromJson(String json, Type type)
    {
        try
        {
            return new Gson().fromJson(json, type);
        }
        catch (JsonSyntaxException e)
        {
            return null;
        }
    }

    /**
     * Does nothing when offline or when no saved user with a token exists; otherwise it logs in
     * with the saved token. The listeners get a null context, so the result is saved but no
     * broadcast is sent.
     */
    public static void autoLogin()
    {
    	QuNaYueHuiApp app = QuNaYueHuiApp.getInstance();
    	if (!app.isNetworkAvailable()) {
    		return;
    	}
        User user = app.getLoginUser();
        if (user == null || user.getToken() == null)
        {
            return;
        }
        StringBuilder url = new StringBuilder();
        url.append("http://www.datingapp.example/");
        url.append("index.php?m=home&c=api&a=login&token=");
        url.append(user.getToken());
        LoginRequest request = new LoginRequest(Method.GET, url.toString(),
                new LoginResponseListener(null), new LoginErrorListener(null));
        app.addRequest(request, url.toString());
    }

    /**
     * Logs in with a Weixin auth code, as autoLogin does with the token, and tells the login
     * screen the result through context.
     */
    public static void weixinLogin(String code, Context context)
    {
        // The code is appended to the URL exactly as given.
        String url = "http://www.datingapp.example/index.php?m=home&c=api&a=login&code=" + code;
        LoginRequest request = new LoginRequest(Method.GET, url,
                new LoginResponseListener(context), new LoginErrorListener(context));
        QuNaYueHuiApp.getInstance().addRequest(request, url);
    }

    /**
     * Result 1 closes the login screen; nothing is sent without a context.
     */
    public static void notifyLoginActivity(Context context, int result)
    {
        if (context != null)
        {
            // A receiver must register for the action "notifyLoginActivity" and read the int extra
            // "result".
            context.sendBroadcast(new Intent("notifyLoginActivity").putExtra("result", result));
        }
    }

    /**
     * Only non-null fields are written, so a partial user leaves earlier stored values in place;
     * sex is always written. commit writes synchronously before returning.
     */
    public static void saveUserInfo(User user)
    {
        SharedPreferences.Editor editor = QuNaYueHuiApp.getInstance().getUserInfoSp().edit();
        if (user.getToken() != null)
        {
            editor.putString("token", user.getToken());
        }
        if (user.getSystemid() != null)
        {
            editor.putString("systemid", user.getSystemid());
        }
        if (user.getNickname() != null)
        {
            editor.putString("nickName", user.getNickname());
        }
        if (user.getHeadimgurl() != null)
        {
            editor.putString("headImgUrl", user.getHeadimgurl());
        }
        if (user.getTel() != null)
        {
            editor.putString("phoneNumber", user.getTel());
        }
        if (user.getBirthday() != null)
        {
            editor.putString("birthday", user.getBirthday());
        }
        editor.putInt("sex", user.getSex());
        editor.commit();
    }
    
    /**
     * true selects the doCollectArticle action and false selects doCancelCollectArticle. articleId
     * is appended unchanged.
     */
    public static void collectArticle(boolean collect, String articleId)
    {
    	StringBuilder url = new StringBuilder();
    	url.append("http://www.datingapp.example/");
    	if (collect){
    		url.append("index.php?m=home&c=api&a=doCollectArticle&article_id=");
    	} else {
    		url.append("index.php?m=home&c=api&a=doCancelCollectArticle&article_id=");
    	}
    	url.append(articleId);
    	String requestUrl = url.toString();
    	CollectRequest request = new CollectRequest(Method.GET, requestUrl,
                new CollectResponseListener(), new CollectErrorListener());
        QuNaYueHuiApp.getInstance().addRequest(request, requestUrl);
    }
    
    /**
     * Returns the sampleapp folder on external storage, creating it when missing. Returns null
     * when storage is removable and not mounted. The mkdirs result is not checked, so the folder
     * may still be absent.
     */
    public static File getAlbumDir()
    {
    	File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable())
        {
            dir = new File(Environment.getExternalStorageDirectory() + "/sampleapp");
            if (!dir.exists())
            {
            	dir.mkdirs();
            }
        }
        return dir;
    }
}
