/*
 * Application subclass that acts as the process-wide hub for the app. onCreate stores the instance
 * for getInstance, measures the status bar height, sets the default Calligraphy font and opens the
 * userInfo preferences. Other code reaches the shared Volley queue, the network check, the IWXAPI
 * handle and the logged-in user through that static instance. The user, session id, request queue
 * and IWXAPI handle are built lazily on first use and cached in fields. clearUserInfo wipes the
 * preferences along with the cached user and session. Because userInfoSp is set only in init, the
 * preference-backed getters need onCreate to have run.
 */
package com.obsalor.qunayuehui;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.obsalor.qunayuehui.bean.User;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class QuNaYueHuiApp extends Application {
    private static final String TAG= QuNaYueHuiApp.class.getSimpleName();
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static QuNaYueHuiApp instance;

    public static boolean debugMode= false;
    public static boolean checkNetwork =true;
    private RequestQueue requestQueue;
    private IWXAPI weixinApi;
    private SharedPreferences userInfoSp;
    private User user;
    private String sessionId;
    /**
     * Zero means not yet measured; getStatusBarHeight measures again for as long as it stays zero.
     */
    private int statusBarHeight= 0;

    private void init() {
        // On the ROM that isFlymeOs4 detects, the reported height is doubled, so a 24 px dimension
        // becomes 48 px.
        statusBarHeight =(isFlymeOs4() ? getBarHeight()*2 : getBarHeight());

        //register default font
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/MyFont.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        // Every preference read below goes through this handle, so those methods throw a
        // NullPointerException if called before onCreate.
        userInfoSp = getSharedPreferences("userInfo", MODE_PRIVATE);
    }

    /**
     * Only release 4.4.4 can match. The incremental build string is checked first, and the display
     * string is checked only when the incremental one is empty.
     */
    private boolean isFlymeOs4(){
        boolean result = false;
        if ("4.4.4".equals(Build.VERSION.RELEASE)) {
            String rom = Build.VERSION.INCREMENTAL;
            String display= Build.DISPLAY;
            if (!TextUtils.isEmpty(rom)){
                result= rom.contains("Flyme_OS_4");
            }else {
                result= display.contains("Flyme OS 4");
            }
        }
        return result;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the
     * identifier lookup gives 0, meaning no such resource.
     */
    private int getBarHeight(){
        int result = 0;
        int resourceId= getResources().getIdentifier("status_bar_height","dimen","android");
        if (resourceId>0){
            result =getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Only reads the field that onCreate sets, so it returns null before onCreate.
     */
    public static synchronized QuNaYueHuiApp getInstance() {
        return instance;
    }

    /**
     * A null or empty tag falls back to the class's simple name, so every request carries a tag
     * that callers can cancel by. The queue is created on first use.
     */
    public <T> void addRequest(Request<T> request,String tag){
        request.setTag(TextUtils.isEmpty(tag)?TAG:tag);
        getRequestQueue().add(request);
    }

    /**
     * True only when an active network exists and reports connected; having no active network
     * gives false.
     */
    public boolean isNetworkAvailable(){
        ConnectivityManager cm= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo= cm.getActiveNetworkInfo();
        if (networkInfo!=null){
            return networkInfo.isConnected();
        }
        return false;
    }

    /**
     * A User is built only when a systemid is stored; otherwise the field is left unchanged, so
     * getLoginUser stays null while logged out. Missing strings come back null and a missing sex
     * comes back as 0.
     */
    public void loadUserFromPrefs(){
        String systemId= userInfoSp.getString("systemid",null);
        if (systemId!=null){
            user= new User();
            user.setToken(userInfoSp.getString("token",null));
            user.setSystemid(userInfoSp.getString("systemid",null));
            user.setNickname(userInfoSp.getString("nickName",null));
            user.setHeadimgurl(userInfoSp.getString("headImgUrl",null));
            user.setBirthday(userInfoSp.getString("birthday",null));
            user.setTel(userInfoSp.getString("phoneNumber",null));
            user.setSex(userInfoSp.getInt("sex",0));
        }
    }

    /**
     * Clears the whole userInfo file synchronously with commit, then drops the cached user and
     * session. After this, the lazy getters reload from empty preferences and return null.
     */
    public void clearUserInfo(){
        SharedPreferences.Editor editor= getSharedPreferences("userInfo",MODE_PRIVATE).edit();
        editor.clear().commit();
        user =null;
        sessionId= null;
    }

    public boolean isKitKatOrLater(){
        return Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Created from the application context, so the queue does not hold on to an activity.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue==null){
            requestQueue= Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * A value set through setSessionId is not written to preferences; the stored value is read
     * only while the field is null.
     */
    public String getSessionId() {
        if (sessionId ==null) {
            sessionId = userInfoSp.getString("sessionId", null);
        }
        return sessionId;
    }

    /**
     * Init may have produced 0, for example when the dimension resource is missing, and in that
     * case each call measures again.
     */
    public int getStatusBarHeight() {
        if (statusBarHeight ==0){
            statusBarHeight= (isFlymeOs4() ? getBarHeight()*2 : getBarHeight());
        }
        return statusBarHeight;
    }

    /**
     * Loads from preferences on the first call and returns the cached user after that; null means
     * no stored login.
     */
    public User getLoginUser() {
        if (user ==null){
            loadUserFromPrefs();
        }
        return user;
    }

    public SharedPreferences getUserInfoSp() {
        return userInfoSp;
    }

    /**
     * Creates and registers the handle once with the same app id, then reuses it on later calls.
     */
    public IWXAPI getWeixinApi() {
        if (weixinApi ==null) {
            weixinApi =WXAPIFactory.createWXAPI(getApplicationContext(),"YOUR_WECHAT_APP_ID",false);
            weixinApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return weixinApi;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before init so that getInstance works from this point on.
        instance=this;
        init();
    }

    /**
     * Cached in memory only; clearUserInfo resets it.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
