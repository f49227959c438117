/*
 * Lazily created singleton that keeps app settings in two stores: a private SharedPreferences file
 * and an ACache store named "HZPD". Flags and strings such as speed, channels, location and the
 * push and night-mode switches go to SharedPreferences and get defaults on read. Welcome data,
 * URLs, text size, the user record and similar strings go through ACache. The logged-in user is
 * held in memory and stored in ACache as DES-encrypted JSON. The "HG tips" keys end with the app's
 * version code, so a new version code reads fresh keys; getShowHGTips uses them to decide whether
 * to show a one-time dialog.
 */
package com.tj.zgnews.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tj.zgnews.app.App;
import com.tj.zgnews.model.usercenter.UserBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SPUtil {
	/**
	 * Read once in the constructor; it stays 0 if the package lookup fails, and the versioned keys
	 * then end in 0.
	 */
	private int curVersionCode = 0;
	/**
	 * Static and assigned in getInstance, so it is ready for any caller that goes through
	 * getInstance first.
	 */
	private static SharedPreferences sp;
	private final ACache msp;
	private static SPUtil mSPutil;
	private static final String SETTINGS = "HZPD";
	/**
	 * In-memory copy of the user; once it is set, getUser returns it without reading ACache.
	 */
	private UserBean user;

	/**
	 * synchronized so that concurrent first calls create a single instance; sp is checked
	 * separately from the instance.
	 */
	public static synchronized SPUtil getInstance() {
		if (mSPutil == null) {
			mSPutil = new SPUtil();
		}
		if (sp == null) {
			sp = App.getContext().getSharedPreferences("canyintoutiao", Context.MODE_PRIVATE);
		}
		return mSPutil;
	}

	/**
	 * Needs App.getInstance() to be ready already, and reads the version code only once.
	 */
	private SPUtil() {
		msp = ACache.get(App.getInstance().getApplicationContext(), SETTINGS);
		initAppVersionCode();
	}

	public String getWelcome() {
		return msp.getAsString("welcomeString");
	}

	public void setWelcome(String json) {
		msp.put("welcomeString", json);
	}

	public String getWelcomeTime() {
		return msp.getAsString("welcomeTime");
	}

	public void setWelcomeTime(String welcomeTime) {
		msp.put("welcomeTime", welcomeTime);
	}

	public <K, V> boolean putHashMapData(String tag, Map<K, V> datas) {
		boolean result = false;
		// Serialises the whole map with Gson under tag. The result is false only if serialisation
		// throws, and apply() then runs with no pending change.
		SharedPreferences.Editor editor = sp.edit();
		try {
			Gson gson = new Gson();
			String datastr = gson.toJson(datas);
			editor.putString(tag, datastr);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		editor.apply();
		return result;
	}

	public <V> HashMap<String, V> getHashMapData(String tag, Class<V> tclass) {
		HashMap<String, V> map = null;
		String result = sp.getString(tag, "");
		map = new HashMap<String, V>();
		Gson gson = new Gson();
		JsonObject obj = new JsonParser().parse(result).getAsJsonObject();

		Set<Map.Entry<String, JsonElement>> entrySet = obj.entrySet();
		for (Map.Entry<String, JsonElement> entry : entrySet) {
			// Each stored value is cast to JsonObject and converted to tclass, so the stored JSON
			// must be an object whose values are objects.
			map.put(entry.getKey(), gson.fromJson((JsonObject) entry.getValue(), tclass));
		}
		Log.e("SharedPreferencesUtil", obj.toString());
		return map;

	}

	public void setSpeed(String speed) {
		// These setters use commit, which writes synchronously; the boolean setters further down
		// use apply, which writes in the background.
		sp.edit().putString("speed", speed).commit();
	}

	public String getSpeed() {
		// Defaults to "50" when nothing has been stored.
		return sp.getString("speed", "50");
	}

	public void setChannels(String channels) {
		sp.edit().putString("channels", channels).commit();
	}

	public String getChannels() {
		return sp.getString("channels", "");
	}

	public void setTextSize(int size) {
		// Stored as text; getTextSize parses it back.
		msp.put("textsize", size + "");
	}

	public void setWifi(String isOnlyWifi) {
		msp.put("type", isOnlyWifi);
	}

	public String getWifi() {
		return msp.getAsString("type");
	}

	// 网络状态
	public void setWifiStatus(String netStatus) {
		msp.put("nettype", netStatus);
	}

	public String getWifiStatus() {
		return msp.getAsString("nettype");
	}

	// 当前定位
	public void setCurrentLocation(String currentLocation) {
		sp.edit().putString("location", currentLocation).commit();
	}

	public String getCurrentLocation() {
		return sp.getString("location", "0");
	}

	// 大图
	public void setIsLarge(String isLarge) {
		sp.edit().putString("islarge", isLarge).commit();
	}

	public String getIsLarge() {
		return sp.getString("islarge", "1");
	}

	// 是否消息推送
	public void setIsNeedNotity(boolean isNeedNotity) {
		sp.edit().putBoolean("isneed", isNeedNotity).commit();
	}

	public boolean getIsNeedNotity() {
		// Notifications default to on.
		return sp.getBoolean("isneed", true);
	}

	public void setCorrectTime(String time) {
		msp.put("correcttime", time);
	}

	public String getCorrectTime() {
		return msp.getAsString("correcttime");
	}

	public void setShowImage(String showImage) {
		msp.put("showtype", showImage);
	}

	public String getShowImage() {
		return msp.getAsString("showtype");
	}

	public int getTextSize() {
		String size_str = msp.getAsString("textsize");
		// Falls back to 19 when nothing is stored, the text is not all digits, or parsing throws.
		// For example, "22" gives 22, "22.5" gives 19, and "99999999999" overflows parseInt, which
		// is caught, so it also gives 19.
		int size = 19;
		if (!android.text.TextUtils.isEmpty(size_str)) {
			try {
				if (android.text.TextUtils.isDigitsOnly(size_str)) {
					size = Integer.parseInt(size_str);
				}
			} catch (Exception e) {
			}
		}
		return size;
	}

	public void setUser(UserBean user) {
		this.user = user;
		// The in-memory copy is updated even if serialisation yields nothing and nothing is
		// stored.
		String json = FjsonUtil.toJsonString(user);
		if (android.text.TextUtils.isEmpty(json)) {
			return;
		}
		String encrypted = null;
		try {
			// If encryption throws, encrypted stays null and is passed to msp.put.
			encrypted = CipherUtils.encrypt(json, CipherUtils.getDESKey("DES_KEY_PLACEHOLDER".getBytes()), "DES");
		} catch (Exception e) {
			e.printStackTrace();
		}
		msp.put("user", encrypted);
	}

	public UserBean getUser() {
		// The memory copy wins; ACache is read only while user is null.
		if (user != null) {
			return user;
		}
		String json = msp.getAsString("user");
		String decrypted = null;
		if (!android.text.TextUtils.isEmpty(json)) {
			try {
				decrypted = CipherUtils.decrypt(json, CipherUtils.getDESKey("DES_KEY_PLACEHOLDER".getBytes()), "DES");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The parsed user is kept in memory for later calls.
			user = FjsonUtil.parseObject(decrypted, UserBean.class);
		}
		return user;
	}

	public void changeAppBrightness(Activity activity, boolean isNight) {
	}

	public boolean getPushSetting() {
		return sp.getBoolean("push_setting", true);
	}

	public boolean hasPushSetting() {
		// Tells "never set" apart from the default true that getPushSetting returns.
		return sp.contains("push_setting");
	}

	public void setPushSetting(final boolean pushSetting) {
		sp.edit().putBoolean("push_setting", pushSetting).apply();
	}

	public boolean getIsFirst() {
		return sp.getBoolean("isFirst", true);
	}

	public void setIsFirst(final boolean isFirst) {
		sp.edit().putBoolean("isFirst", isFirst).apply();
	}

	public boolean getIsNight() {
		return sp.getBoolean("isnight", false);
	}

	public void setIsNight(final boolean isNight) {
		sp.edit().putBoolean("isnight", isNight).apply();
	}

	public void setFangZhengUrl(final String fangzheng) {
		msp.put("fangzhengurl", fangzheng);
	}

	public String getFangZhengUrl() {
		return msp.getAsString("fangzhengurl");
	}

	public void setMoviecheckUrl(final String url) {
		msp.put("movie_check", url);
	}

	public String getMoviecheckUrl() {
		return msp.getAsString("movie_check");
	}

	public void setJobUrl(final String url) {
		msp.put("job_url", url);
	}

	public String getJobUrl() {
		return msp.getAsString("job_url");
	}

	public void setYouzanClientId(final String client_id) {
		msp.put("youzan_client_id", client_id);
	}

	public String getYouzanClientId() {
		return msp.getAsString("youzan_client_id");
	}

	public void setYouzanShopUrl(final String shop_url) {
		msp.put("youzan_shop_url", shop_url);
	}

	public String getYouzanShopUrl() {
		return msp.getAsString("youzan_shop_url");
	}

	public void setELMTicketUrl(final String ticket_url) {
		msp.put("elm_ticket", ticket_url);
	}

	public String getELMTicketUrl() {
		return msp.getAsString("elm_ticket");
	}

	public void setAESKey(final String aeskey) {
		msp.put("aeskey", aeskey);
	}

	public String getAESKey() {
		return msp.getAsString("aeskey");
	}

	public void setIsMovieCardUser(final boolean isCardUser) {
		// Stored as a Boolean object and read back with getAsBoolean, which defaults to false.
		msp.put("ismoviecarduser", Boolean.valueOf(isCardUser));
	}

	public boolean getIsMovieCardUser() {
		return msp.getAsBoolean("ismoviecarduser", false);
	}

	public boolean getHasAgreed() {
		return sp.getBoolean("hasAgreed", false);
	}

	public void setHasAgreed(final boolean hasAgreed) {
		sp.edit().putBoolean("hasAgreed", hasAgreed).apply();
	}

	public boolean isGrayMode() {
		return sp.getBoolean("isgraymode", false);
	}

	public void setGrayMode(final boolean isgraymode) {
		sp.edit().putBoolean("isgraymode", isgraymode).apply();
	}

	private void initAppVersionCode() {
		try {
			Context ctx = App.getInstance().getApplicationContext();
			curVersionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
			Log.d("VersionInfo", "versionCode: " + curVersionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public boolean getShowHGTips(Context ctx) {
		// Returns true, meaning nothing was shown, if the tip was already acknowledged for this
		// version or the switch is off. Otherwise it shows the dialog and returns false.
		if (sp.getBoolean("hgtipsshowed" + curVersionCode, false)) {
			return true;
		}
		if (!sp.getBoolean("isopenswitch" + curVersionCode, false)) {
			return true;
		}
		String msg = getHGTipsMsg();
		AlertDialog dialog = new AlertDialog.Builder(ctx)
				.setMessage(msg)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// setCancelable(false) leaves OK as the only way to close the dialog, and
						// pressing it marks the tip as shown for this version.
						getInstance().setShowHGTips(true);
					}
				})
				.setCancelable(false)
				.create();
		dialog.show();
		return false;
	}

	public void setShowHGTips(boolean showed) {
		sp.edit().putBoolean("hgtipsshowed" + curVersionCode, showed).apply();
	}

	public String getHGTipsMsg() {
		return sp.getString("isopenswitchmsg", "提示");
	}

	public void updateHGTipsInfo(int isOpen, String message) {
		// isOpen 1 turns the switch on, and any other value turns it off. The message key has no
		// version suffix, so it is shared across versions.
		sp.edit().putBoolean("isopenswitch" + curVersionCode, 1 == isOpen).apply();
		sp.edit().putString("isopenswitchmsg", message).apply();
	}

	public void cleanHGTipsInfo() {
		// Removing the flag lets the tip show again for this version while the switch is on.
		sp.edit().remove("hgtipsshowed" + curVersionCode).apply();
	}

	public String getHGTipsInfo() {
		// A separate ACache string, also keyed by version.
		return msp.getAsString("HGTipsInfoString" + curVersionCode);
	}

	public void setHGTipsInfo(String info) {
		msp.put("HGTipsInfoString" + curVersionCode, info);
	}
}
