package com.dratatro.sgdj;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.Toast;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ShunbDySdkListener.ExitListener;
import com.talvavia.dysdk.ShunbDySdkListener.InitListener;
import com.talvavia.dysdk.ShunbDySdkListener.LoginListener;
import com.talvavia.dysdk.ShunbDySdkListener.LogoutListener;
import com.talvavia.dysdk.ShunbDySdkListener.PayListener;
import com.talvavia.dysdk.entity.ExitResult;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.entity.LogoutResult;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayResult;
import com.talvavia.dysdk.entity.RoleData;
import com.talvavia.dysdk.ui.widget.FloatView2;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm;
import com.tencent.smtt.sdk.WebSettings.PluginState;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	private X5WebView mWebView;
	private LoginResult mLoginResult;
	private FloatView2 floatView;
	private static final String mHomeUrl = "https://res.game.example/game/index.html?_channel=7724ft&package=5&ver=";
	private boolean initSuccess = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		initView();
		initData();
	}

	protected void initView() {
		floatView = (FloatView2) findViewById(R.id.demo_floatview);
		floatView.setVisibility(View.GONE);

		mWebView = new X5WebView(this, null);
		// 找到主页布局中的容器
		FrameLayout mLayout = (FrameLayout) findViewById(R.id.fl_content);
		LayoutParams mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mLayout.addView(mWebView, mLayoutParams);


		// 随机数避免缓存
		String ver = String.valueOf(System.currentTimeMillis());
		mWebView.loadUrl(mHomeUrl+ver);

		WebSettings mWebSettings = mWebView.getSettings();
		mWebSettings.setAllowFileAccess(true);


		mWebSettings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);				//排版适应屏幕
		mWebSettings.setSupportZoom(true);
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setUseWideViewPort(true);//可任意比例缩放
		mWebSettings.setSupportMultipleWindows(false);					// 多窗口
		mWebSettings.setAppCacheEnabled(true);							// 支持离线缓存
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setDatabaseEnabled(true);
		mWebSettings.setGeolocationEnabled(true);
		mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		mWebSettings.setDefaultTextEncodingName("UTF-8");
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);


		String appCachePath = getDir("appcache", MODE_PRIVATE).getPath();
		mWebSettings.setAppCachePath(appCachePath);
		String databasePath = getDir("databases", MODE_PRIVATE).getPath();
		mWebSettings.setDatabasePath(databasePath);
		String geolocationDatabasePath = getDir("geolocation", MODE_PRIVATE).getPath();
		mWebSettings.setGeolocationDatabasePath(geolocationDatabasePath);

		mWebSettings.setPluginState(PluginState.ON_DEMAND);

		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();
		// 监听
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("QZSG","shouldOverrideUrlLoading:"+url);
				if (url.contains("lgame")){
					parseMethodForUrl(url);
				}else{
					view.loadUrl(url);
					return true;
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (url.indexOf("#")==-1 && url.contains("_channel=7724ft")){
					Log.e("test3",url);
					ShunbDySdk.getInstance().showLoginDialog(MainActivity.this, false);
				}
            }

		});

		mWebView.setWebChromeClient(new WebChromeClient() {
			// alert弹窗内容监听
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
									 JsResult result) {

				return false;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message,
									   final JsResult result) {
				return super.onJsConfirm(view, url, message, result);
			}
		});
	}

	/**	
	 * SDK 初始化、事件监听
	 */
	protected void initData() {
		// 初始化
		ShunbDySdk.getInstance().initSdk(this, new InitListener() {
			@Override
			public void onInitCallBack(final InitResult initResult) {
				Log.e("QZSG","初始化成功:"+initResult.isSeccuss());
				if (initResult.isSeccuss()){
					initSuccess = true;
				};
			}
		});

		// 登录监听
		ShunbDySdk.getInstance().setLoginListener(new LoginListener() {
			@Override
			public void onLoginCallBack(LoginResult loginResult) {
				mLoginResult = null;
				if (loginResult.isSeccuss()) {
					mLoginResult = loginResult;
					Log.e("coosd==","login token received");
					//登入成功后打开对应页面
					String token = "'" + mLoginResult.getToken() + "'";
					String state = "'YOUR_GAME_ID'";
					String loginSuccUrl = "javascript:onAppLoginSucc(" + token + "," + state + ")";
					mWebView.loadUrl(loginSuccUrl);
					floatView.setVisibility(View.VISIBLE);
					Log.e("QZSG","登录成功:"+mLoginResult.isSeccuss());
				} else {
					// 处理异常
					Log.e("QZSG","登录异常:" + loginResult.getErrorMsg());
				}
			}
		});
		//退出监听
		ShunbDySdk.getInstance().setLogoutListener(new LogoutListener() {

			@Override
			public void onLogoutCallBack(LogoutResult logoutResult) {
				if (logoutResult.isSeccuss()){
					mLoginResult = null;
					String noStateParam = String.valueOf(System.currentTimeMillis());

					String homeUrl = mHomeUrl + noStateParam;
					mWebView.loadUrl(homeUrl);
					ShunbDySdk.getInstance().showLoginDialog(MainActivity.this, false);
				}else{
					Log.e("QZSG","退出异常:" + logoutResult.getErrorMsg());
				};
			}
		});
		// 退出监听
		ShunbDySdk.getInstance().setExitListener(new ExitListener() {
			@Override
			public void onExitCallBack(ExitResult exitResult) {
				if (exitResult.isSeccuss()) {
					mLoginResult = null;
					Log.e("QZSG","退出成功:"+exitResult.isSeccuss());
					finish();
					Process.killProcess(Process.myPid());
				}
			}
		});
	}

	/**
	 * 处理webview交互
	 */
	private void parseMethodForUrl(String url) {
		String param = null;
		String method = null;
		int pIndex = url.indexOf("://");
		int mIndex = url.indexOf("?");
		method = url.substring(pIndex + 3, mIndex == -1 ? url.length() : mIndex);

		if (method.equals("payment")){
			param = url.substring(mIndex + 1);
			try {
				param = URLDecoder.decode(param, "utf-8");
				if(TextUtils.isEmpty(param)){
					return;
				}
				Log.e("QZSG","payment:"+param);
			} catch (UnsupportedEncodingException e) {
				param = null;
				e.printStackTrace();
			}
			final String payInfoJson = param;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String cpOrder,goodsName,ext,pkcurrency;
					float  fee;
					String timestamp,sign;
					try {
						JSONObject jsonObj = new JSONObject(payInfoJson);
						cpOrder  = jsonObj.optString("cporder");
						goodsName  = jsonObj.optString("goodsname");
						fee  = Float.parseFloat(jsonObj.optString("fee"));
						timestamp  = jsonObj.optString("timestamp");
						ext  = jsonObj.optString("ext");
						sign  = jsonObj.optString("sign");
						pkcurrency  = jsonObj.optString("currency");
						if (!initSuccess){
							Log.e("QZSG","初始化失败");
							return;
						}
						if (mLoginResult==null || !mLoginResult.isSeccuss()){
							Log.e("QZSG","未登录或登录失败");
							return;
						}
						PayParams payParams = new PayParams();
						payParams.setToken(mLoginResult.getToken());
						payParams.setModel("1");
						payParams.setCpId("YOUR_CP_ID");
						payParams.setGameId("YOUR_GAME_ID");
						payParams.setCpOrder(cpOrder);
						payParams.setGoodsName(goodsName);
						payParams.setFee(fee);
						payParams.setTimestamp(timestamp);
						payParams.setCurrency(PayParams.Currency.USD);
						payParams.setSign(sign);
						payParams.setExt(ext);

						ShunbDySdk.getInstance().pay(MainActivity.this, payParams, new PayListener() {

							@Override
							public void onPayCallBack(PayResult payResult) {
								Log.e("QZSG","游戏支付异常"+payResult.toString());
								if (payResult.getCode().equals("0_-1")){
									Toast.makeText(MainActivity.this,payResult.getErrorMsg(),Toast.LENGTH_SHORT).show();
								}
							}
						});
					} catch (Exception e) {
						Log.e("QZSG","游戏支付异常");
						return;
					}
				}
			});
		}else if (method.equals("submitAccount")){
			param = url.substring(mIndex + 1);
			try {
				param = URLDecoder.decode(param, "utf-8");
				if(TextUtils.isEmpty(param)){
					return;
				}
				Log.e("QZSG","submitAccount:"+param);
			} catch (UnsupportedEncodingException e) {
				param = null;
				e.printStackTrace();
			}
			final String extraDataJson = param;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						int zoneId,roleLevel,balance,balanceId,power,vip,gender;
						long roleId;
						String zoneName,roleName,balanceName;
						JSONObject obj = new JSONObject(extraDataJson);
						RoleData roleData = new RoleData();
						zoneId = Integer.parseInt(obj.getString("zoneId"));
						roleId = obj.getLong("roleId");
						roleLevel = Integer.parseInt(obj.getString("roleLevel"));
						balanceId = Integer.parseInt(obj.getString("balanceId"));
						balance = Integer.parseInt(obj.getString("balance"));
						power = Integer.parseInt(obj.getString("power"));
						vip = Integer.parseInt(obj.getString("vip"));
						gender = Integer.parseInt(obj.getString("gender"));
						zoneName = obj.getString("zoneName");
						roleName = obj.getString("roleName");
						balanceName = obj.getString("balanceName");
						RoleData.Gender roleGender = gender==1? RoleData.Gender.MALE : RoleData.Gender.FEMALE;
						roleData.setUploadSceneType(RoleData.UploadSceneType.ENTER)// 上传场景
								.setZoneId(zoneId)// 区id
								.setZoneName(zoneName)// 区名
								.setRoleId(roleId)// 角色id
								.setRoleName(roleName)// 角色名
								.setRoleLevel((short)roleLevel)// 角色等级
								.setProfessionId(0)//0
								.setProfessionName("无")//无
								.setGender(roleGender)// 角色性别
								.setRoleAge(500)// 500
								.setPartyId(0)//0
								.setPartyName("无")//无
								.setPower(power)// 战斗力
								.setVip((short)vip)// vip等级
								.setBalanceId(balanceId)// 角色余额id
								.setBalanceName(balanceName)// 角色余额类型名称
								.setBalance(balance)// 角色余额
								.setAge((byte)0);// 年龄
						roleData.addExtraData("extra", "");
						ShunbDySdk.getInstance().setRoleInfo(roleData);

					} catch (JSONException | NumberFormatException e) {
						e.printStackTrace();
					}	
				}
			});
		}else if (method.equals("uploadEvent")){
			param = url.substring(mIndex + 1);
			try {
				param = URLDecoder.decode(param, "utf-8");
				if(TextUtils.isEmpty(param)){
					return;
				}
				Log.e("QZSG","eventInfo:"+param);
			} catch (UnsupportedEncodingException e) {
				param = null;
				e.printStackTrace();
			}
			final String eventInfoJson = param;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					JSONObject jsonObj = null;
					int type = 0;
					try {
						jsonObj = new JSONObject(eventInfoJson);
						type = jsonObj.getInt("type");
					}catch (JSONException e) {
						e.printStackTrace();
					}
					try {

						if (type==1){
							String level = jsonObj.getString("level");
							ShunbDySdk.getInstance().uploadAchievedLevel(level);

						}else if (type==2){
							String desc= jsonObj.optString("contentData", "");
							String id =  jsonObj.optString("id");
							boolean success = jsonObj.getBoolean("success");
							ShunbDySdk.getInstance().uploadCompletedTutorial(desc,id,success);
						}else if (type==3){
							String contentData = jsonObj.optString("contentData", "");
							String itemType = jsonObj.optString("id", "");
							boolean success = jsonObj.getBoolean("success");
							double total = jsonObj.getDouble("total");
							String purchase = success?"success":"failure";
							ShunbDySdk.getInstance().uploadSpentCredits(contentData,itemType,purchase, total);

						}else if (type==4){
							String achievement= jsonObj.getString("desc");
							ShunbDySdk.getInstance().uploadUnlockedAchievement(achievement);

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}	
				}
			});
		}else if (method.equals("share")) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 分享
					ShunbDySdk.getInstance().showShareDialog(MainActivity.this);
				}
			});
		}else{
			Log.e("QZSG","调用无效的方法名 ： "+method);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
			View v = this.getWindow().getDecorView();
			v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			//for new api versions.
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_FULLSCREEN;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}


	/**
	 * 生命周期
	 */

	@Override
	protected void onResume() {
		//回到前台时调用
		super.onResume();
	}

	@Override
	protected void onRestart(){
		super.onRestart();
		floatView.setVisibility(ShunbDySdk.getInstance().isLogin() ?View.VISIBLE:View.GONE);
		if (ShunbDySdk.getInstance().getInitResult().getStatus()==InitResult.Status.SECCUSS && !ShunbDySdk.getInstance().isLogin() && ShunbDySdk.getInstance().getLoginResult().getStatus() != LoginResult.Status.ING){
			ShunbDySdk.getInstance().showLoginDialog(MainActivity.this,false);
		}
	}
	@Override
	protected void onStart(){
		//在回到前台之前会调用一次
		super.onStart();
	}
	@Override
	protected void onPause() {
		//切换到后台时调用
		super.onPause();
	}
	@Override
	protected  void onStop(){
		super.onStop();
		floatView.setVisibility(View.GONE);
	}
	@Override
	protected void onDestroy() {
		((FrameLayout) findViewById(R.id.fl_content)).removeView(mWebView);
		mWebView.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// 弹出SDK的退出框
		ShunbDySdk.getInstance().showExitDialog(MainActivity.this);
	}
}
