/*
 * Runs the game's main activity: it loads the native game libraries, shows one banner ad network
 * chosen by SIM country, and handles in-app billing. Native code calls the static callJavaFunc_*,
 * startTapJoy and buyGoldbyCheckOut methods, and those that change views or start purchases post
 * messages to the static seanhandler, so MyHandler does that work on the main thread. Points from
 * the AdUtility ad wall and from completed purchases both reach native code through
 * TransTapjoyPointsToMoney, and a purchase also turns ads off through removeAds. The static ctx,
 * mContext and seanhandler are assigned in onCreate, so these static entry points depend on
 * onCreate having run. The purchase observer is registered in onCreate and onStart and
 * unregistered in onStop.
 */
package gts.finaldefence.full.en.all.google;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.immob.sdk.AdUtility;
import cn.immob.sdk.listener.AdUtilityListener;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.marketbilling.BillingService;
import com.marketbilling.Consts;
import com.marketbilling.PurchaseDatabase;
import com.marketbilling.PurchaseObserver;
import com.marketbilling.ResponseHandler;
import com.mobclix.android.sdk.Mobclix;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixFullScreenAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import peldelin.AddOn.GTActivity;

import java.util.Locale;

public class Cocos2dTest extends GTActivity  implements AdUtilityListener,MobclixAdViewListener,MobclixFullScreenAdViewListener {
	
	/**
	 * Runs once, when the class is initialized, so the native methods declared below are linked
	 * before onCreate first calls JavaCallCtoGetRemoveAds.
	 */
	static
	{
		System.loadLibrary("cocosdenshion");
		System.loadLibrary("cocos2d");
		System.loadLibrary("gtsaddon");	
		System.loadLibrary("helloworld");
	}
	/**
	 * Static handle to the running activity, used by the static entry points for system services
	 * and for starting activities; it is null until onCreate assigns it.
	 */
	public static Context ctx;
	/**
	 * Starting value only; onCreate overwrites this flag and admobOpen from the SIM country, and
	 * exactly one of them ends up true.
	 */
	public static boolean mobclixOpen =  true;
	public static boolean admobOpen = false; 
	public static boolean tapjoyOpen = true;
	/**
	 * Gates billing setup in onCreate, teardown in onDestroy, observer registration in onStart and
	 * onStop, and the purchase request in MyHandler case 10.
	 */
	public static boolean checkoutOpen = true;
	
	
	/**
	 * Set once a Mobclix full-screen ad has finished loading.
	 */
	public static boolean bRecieveFsAd = false;
	/**
	 * Set by callJavaFunc_gameinitOver. onResume fetches the ad-wall score only after this is
	 * true.
	 */
	public static boolean bCInitOver = false;
	/**
	 * SIM country ISO code written by getTelNumber. The country test in onCreate checks both the
	 * lower-case and upper-case forms.
	 */
	static String curCountry = "";
	
	/**
	 * Set by either banner network's success callback. After it is set, callJavaFunc_isHaveNet
	 * reports no network.
	 */
	public static boolean bRecieveAd = false;
	public static boolean bRecieveInterstitialAd = false;
	public static AdView admobView = null;
	public  static String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID"; 
	/**
	 * what code for the native init-done message. It differs from the codes 0 to 3 and 10 that
	 * MyHandler also handles.
	 */
	public static final int MSG_INIT_OVER = 1000;
	
	//ad mob
    public String TEST_DEVICES = "TEST_DEVICE_ID";
    
	public static String MM_APP_ID = "";
	
	//my handler
	static MyHandler seanhandler;
	public static String tag = "GTS_LASTDEF";
	public static boolean bResumeFromTapjoy = false;
	static Context mContext;
	/**
	 * Written by DungeonsPurchaseObserver.onBillingSupported. Until it is true, a purchase message
	 * only shows the not-supported dialog.
	 */
	public static boolean bSuport = false;
	/**
	 * Holds this activity as the AdUtility listener so the inner MyHandler can pass it to
	 * AdUtility.getScore.
	 */
	AdUtilityListener mAdLis;
	/**
	 * Loaded from native code in onCreate. When false, no banner view is created and the placement
	 * messages 1 to 3 do nothing.
	 */
	public boolean bShowAds = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        mAdLis = this;
        
        soundPlayer.setSfxLimited(new float[]{
        		0.0f,
        		300.0f,
        		300.0f,
        		300.0f,
        		300.0f,
        		300.0f,
        		200.0f,
        		200.0f,
        		200.0f,
        		200.0f,
        		200.0f,
        		200.0f,
        		200.0f,
        		200.0f,
        		200.0f,
        		200.0f,
        		200.0f,
        		200.0f,
        		200.0f,
        		});
        
        // Both static contexts are set before any step below, or any native callback, can reach
        // them.
        ctx = this;
        mContext = this;
        
        // Must run before the ad block below, which reads bShowAds. The native call works here
        // because the static initializer has already loaded the libraries.
        checkIsShowAds();
		
        // Fills curCountry, which the network choice that follows depends on.
        getTelNumber();
		
        // Listed countries get Mobclix and every other value gets AdMob. For example, "de" or "US"
        // selects Mobclix, while "jp", a mixed-case "Us" or an empty string selects AdMob.
        if(curCountry.compareTo("us")==0 || curCountry.compareTo("US")==0 ||
        		curCountry.compareTo("ca")==0 || curCountry.compareTo("CA")==0||
        		curCountry.compareTo("gb")==0 || curCountry.compareTo("GB")==0 ||
        		
        		curCountry.compareTo("de")==0 || curCountry.compareTo("DE")==0 ||
        		curCountry.compareTo("fr")==0 || curCountry.compareTo("FR")==0 ||
        		curCountry.compareTo("th")==0 || curCountry.compareTo("TH")==0
          )
		{
			admobOpen=false;
			mobclixOpen=true;
		}
		else
		{
			admobOpen = true;
			mobclixOpen = false;
		}
        
		
		// When ads were removed earlier, neither banner is created, so the later show and hide
		// messages find both view references null.
		if(bShowAds)
		{
			if(admobOpen)
			{
				// The banner is added over the game content with addContentView and pinned
				// bottom-left. MyHandler may move it later.
				admobView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
		        FrameLayout.LayoutParams admobParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT,
				        Gravity.BOTTOM | Gravity.LEFT);
				addContentView(admobView, admobParams);
		
				AdRequest adr = new AdRequest();
		    	adr.addTestDevice(TEST_DEVICES);
		    	admobView.loadAd(adr);
		    	
		    	// Only a successful load matters here: it sets bRecieveAd, and the other callbacks
		    	// are left empty.
		    	AdListener adl = new AdListener() {
					@Override
					public void onDismissScreen(Ad ad) {
					}

					@Override
					public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
					}

					@Override
					public void onLeaveApplication(Ad ad) {
					}

					@Override
					public void onPresentScreen(Ad ad) {
					}

					@Override
					public void onReceiveAd(Ad ad) {
						bRecieveAd = true;
					}
		    	};
		    	
		    	admobView.setAdListener(adl);
			}
			else if(mobclixOpen)
			{
				Log.e("LastDef","init Mobclix");
		        // Mobclix is initialized with this activity before its banner view is built.
		        Mobclix.onCreate(this);
		        
		        mobclix_adview_banner = new MobclixMMABannerXLAdView(this);
		        FrameLayout.LayoutParams mobclix_Params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT,
				        Gravity.BOTTOM | Gravity.LEFT);
		        addContentView(mobclix_adview_banner, mobclix_Params);
		        
		        // This activity receives the banner callbacks, so onSuccessfulLoad can set
		        // bRecieveAd.
		        mobclix_adview_banner.addMobclixAdViewListener(this);
		        
		        mobclix_adview_banner.getAd();
		        
			}
		}
        
        // 设置 my handler
        seanhandler = new MyHandler();
        
        //get money
        if(checkoutOpen)
        {
	        // The observer posts its billing callbacks through this handler.
	        mHandler = new Handler();
	        mDungeonsPurchaseObserver = 
	            new DungeonsPurchaseObserver(mHandler);
	        mBillingService = new BillingService();
	        mBillingService.setContext(this);
	        
	        // set up the database
	        mPurchaseDatabase = new PurchaseDatabase(this);
	        
	        // register a purchase observer for this game observe the BillingService
	        ResponseHandler.register(mDungeonsPurchaseObserver);
	        
	        // A false result here shows the cannot-connect dialog right away. Whether in-app items
	        // are supported is reported later through onBillingSupported, which sets bSuport.
	        if (!mBillingService.checkBillingSupported()) {
	        	showDialog(DIALOG_CANNOT_CONNECT_ID);
	        }      
        }
	}
	
	/**
	 * Called by native code once the game has initialized. It sets bCInitOver so that later
	 * resumes poll the score, and posts MSG_INIT_OVER so the first AdUtility.getScore call runs on
	 * the main thread. It needs seanhandler, which is created in onCreate.
	 */
	public  static void callJavaFunc_gameinitOver() {
		Log.e("LastDef","gameInitOver");
		bCInitOver = true;
		seanhandler.sendEmptyMessage(MSG_INIT_OVER);
	}
	
	 /**
	  * The result kept from these lookups is the SIM country ISO code, stored in curCountry.
	  */
	 public void getTelNumber()
	    {
		 TelephonyManager tm = (TelephonyManager)this
				 .getSystemService(Context.TELEPHONY_SERVICE);
		 tm.getDeviceId();
		 tm.getLine1Number();
		 tm.getSimSerialNumber();
		 tm.getSubscriberId();
		 curCountry = tm.getSimCountryIso();
	    }
	 
	 /**
	  * Acts only on the first call: bShowAds is cleared, message 0 hides whichever banner exists,
	  * and native code records the removal. Later calls do nothing.
	  */
	 public void removeAds()
	 {
		if(bShowAds)
		{
			bShowAds = false;
			seanhandler.sendEmptyMessage(0);
			JavaCallCtoRemoveAds();
		}
	 }
	 
	 /**
	  * The native return value is used directly as bShowAds, so a true result keeps the banners
	  * enabled.
	  */
	 public void checkIsShowAds()
	 {
		 bShowAds =  JavaCallCtoGetRemoveAds();
	 }
	 
	
	/**
	 * The AdMob view is destroyed before super.onDestroy. The billing objects are closed only when
	 * checkoutOpen is set, matching the condition under which onCreate created them.
	 */
	@Override
	protected void onDestroy() {		
		Log.e(tag, "onDestroy");
		if (admobView != null) {
			admobView.destroy();
		}
		
		super.onDestroy();
		
		if(checkoutOpen)
		{
	        mPurchaseDatabase.close();
	        mBillingService.unbind();
		}
        
        
	}
	
	/**
	 * Returns true only when there is an active network, it is available, and no banner ad has
	 * loaded yet. With no active network the result is false, and once bRecieveAd is set the
	 * result is always false.
	 */
	public static boolean callJavaFunc_isHaveNet() {
		ConnectivityManager conManager = (ConnectivityManager)ctx.getSystemService  
		(Context.CONNECTIVITY_SERVICE);  
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		boolean available = false;
		if (networkInfo != null) {
			available = networkInfo.isAvailable();
			if(available)
			{
				if(bRecieveAd)
				{
					available = false;
				}
			}
		}
		
		return available;
	}

	/**
	 * Dispatches on msg.what: 1000 fetches the score, 1, 2 and 3 place the banner bottom-left,
	 * top-left or top-right, 0 hides it, and 10 starts a purchase. It is created in onCreate on
	 * the main thread, so its messages run there.
	 */
	public class MyHandler extends Handler  
	{  
		                 //消息处理方法  
	    public void handleMessage(Message msg)  
	    {  
	        super.handleMessage(msg);
	        
	        switch(msg.what)
	        {
	        case MSG_INIT_OVER:
	        {
	        	// The score arrives later in onReceiveScore with type 1.
	        	AdUtility.getScore(AdwallActivity.adUnitID, mContext, mAdLis, null);
	        }
	        	break;
	        // Only one network's view is ever created, so the admobView check first, then the
	        // Mobclix check, places whichever banner exists.
	        case 1:{
	        	if(bShowAds)
	        	{
		        	FrameLayout.LayoutParams admobParams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT,
					        Gravity.BOTTOM | Gravity.LEFT);
		        	if(admobView != null)
		        	{
			        	admobView.setLayoutParams(admobParams);		
			        	admobView.setVisibility(View.VISIBLE);
		        	}
		        	else if(mobclix_adview_banner != null)
		        	{
		        		mobclix_adview_banner.setLayoutParams(admobParams);
		        		mobclix_adview_banner.setVisibility(View.VISIBLE);
		        	}
	        	}
	        }
	        	break;
	        
	        // Same as case 1, but the banner is anchored top-left.
	        case 2:
	        {
	        	if(bShowAds)
	        	{
		        	FrameLayout.LayoutParams admobParams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT,
					        Gravity.TOP | Gravity.LEFT);
		        	if(admobView != null)
		        	{
			        	admobView.setLayoutParams(admobParams);	
			        	admobView.setVisibility(View.VISIBLE);
		        	}
		        	else if(mobclix_adview_banner != null)
		        	{
		        		mobclix_adview_banner.setLayoutParams(admobParams);
		        		mobclix_adview_banner.setVisibility(View.VISIBLE);
		        	}
	        	}
	        }
	        	break;
	        // Same as case 1, but the banner is anchored top-right.
	        case 3:
	        {
	        	if(bShowAds)
	        	{
		        	FrameLayout.LayoutParams admobParams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT,
					        Gravity.TOP | Gravity.RIGHT);
		        	if(admobView != null)
		        	{
			        	admobView.setLayoutParams(admobParams);	
			        	admobView.setVisibility(View.VISIBLE);
		        	}
		        	else if(mobclix_adview_banner != null)
		        	{
		        		mobclix_adview_banner.setLayoutParams(admobParams);
		        		mobclix_adview_banner.setVisibility(View.VISIBLE);
		        	}
	        	}
	        }
	        	break;
	        // Unlike cases 1 to 3, this ignores bShowAds, because removeAds clears that flag just
	        // before posting this message.
	        case 0:
	        	if(admobView != null)
	        	admobView.setVisibility(View.INVISIBLE);
	        	if(mobclix_adview_banner != null)
	        		mobclix_adview_banner.setVisibility(View.INVISIBLE);
	        	break;
	        // Sent by buyGoldbyCheckOut. The bundle carries the product id under "pid" and the
	        // developer payload under "dev".
	        case 10:
	        {
	        	// checkout
	        	if(!bSuport)
	        	{
	        		showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
	        		
	        	}
	        	else
	        	{
		        	Bundle bd = msg.getData();
		        	String pid = bd.getString("pid");
		        	String dev = bd.getString("dev");
		        	
		        	if(checkoutOpen)
		        	{
		        		// Requests the product as an "inapp" item. The outcome comes back through
		        		// DungeonsPurchaseObserver.
		        		mBillingService.requestPurchase(pid, "inapp", dev);
		        	}
	        	}
	        }
	        	break;
	        }
	    }  
	}
	
	static public boolean javaFunc()
	{
		return true;
	}
	
	// java 分享接口 
	public static void callJavaFunc_share()
	{
		// Uses the static ctx, so this needs onCreate to have run. The text combines the app name,
		// the device model and a store link built from the package name.
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);   
		shareIntent.setType("text/plain");  
	  
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Playing # "+ctx.getString(R.string.app_name) +" # on my " 
				  +android.os.Build.MODEL  +" ,https://market.android.com/details?id=" + ctx.getPackageName()); 
		
		ctx.startActivity(shareIntent);   
	}
	
	// java 打分接口
	public static void callJavaFunc_rate()
	{
	    // Opens the store page for this package in whatever app handles the VIEW intent.
	    Intent i = new Intent(Intent.ACTION_VIEW);
	    i.setData(Uri.parse("https://market.android.com/details?id=" + ctx.getPackageName()));
	    ctx.startActivity(i);
	}
	
	public static String  callJavaFunc_getDeviceName()
	{
		return android.os.Build.MODEL;
	}
	
	/**
	 * Reads the device id from the telephony service through the static mContext.
	 */
	public static String callJavaFunc_getDeviceIMEI()
	{
		TelephonyManager tel = (TelephonyManager)mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tel.getDeviceId();
	}
	
	/**
	 * Reads the SIM country live, unlike curCountry, which is captured once in onCreate.
	 */
	public static   String callJavaFunc_getDeviceCountry()
	{
		TelephonyManager tel = (TelephonyManager)mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tel.getSimCountryIso();
	}
	
	//-------------------------------------------------------------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) { 
        // Back is consumed by returning true, so it does not finish the activity. The five D-pad
        // keys return false without reaching super, and every other key falls through to the
        // default handling.
        switch (keyCode) {   
            case KeyEvent.KEYCODE_BACK:
            	 return true;  
            case KeyEvent.KEYCODE_DPAD_LEFT:
            		return false;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            		return false;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            		return false;
            case KeyEvent.KEYCODE_DPAD_UP:
            		return false;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            		return false;
        }   
        return super.onKeyDown(keyCode, msg);
    } 
    
    View adView;
    LinearLayout adLinearLayout;
    public void onClick(View v) {
	}
    
    /**
     * Opens AdwallActivity. When the user returns, onResume re-fetches the score, provided native
     * init has already finished.
     */
    static public void startTapJoy(int id)
    {
    	Log.e(tag, "start limei AdwallActivity");
		Intent intent = new Intent();
		intent.setClass(mContext, AdwallActivity.class);			
		mContext.startActivity(intent);
		bResumeFromTapjoy = true;
    }
	
   //----------------------------------------------------------------------------------------

    @Override
	protected void onPause() {
	    super.onPause();
	    Log.e(tag, "onPause");
	    
		
	}
    
    
	/**
	 * Every resume after native init polls the AdUtility score, so points earned on the ad wall
	 * are credited when the user comes back.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		if(bCInitOver)
		{
			Log.e(tag, "onResume AdUtility getScore");
			AdUtility.getScore(AdwallActivity.adUnitID, this, this, null);
		}
		
	}
	
	private static native void TransTapjoyPointsToMoney(final int p);
	private static native boolean JavaCallCtoGetRemoveAds();
	private static native void JavaCallCtoRemoveAds();
	
	/**
	 * A negative total is clamped to 0. The amount is credited to native money and then the same
	 * amount is deducted through AdUtility.reducScore, so the same points are not credited on the
	 * next poll. For example, 800 credits 800 and deducts 800, while -5 becomes 0.
	 */
	public void getUpdatePoints(String currencyName, int pointTotal) {
		Log.e(tag, "getUpdatePoints AdUtility reducScore pointTotal:" + pointTotal);
		if(pointTotal < 0)
		{
			pointTotal = 0;
		}
		
		Log.e(tag, "getUpdatePoints TransPointsToMoney pointTotal:" + pointTotal);
		TransTapjoyPointsToMoney(pointTotal);
		AdUtility.reducScore(AdwallActivity.adUnitID, this, this, pointTotal, null);
	}
	
	
	// check coint
	static public void buyGoldbyCheckOut(final int id)
	{
		int ids = 0;
		if(id > 0)
		{
			ids = id + 1;
		}
		String pid = "p" + ids;
		String developerPayload = "developer@example.com";
		
		
    	Bundle bundleD = new Bundle();  
    	bundleD.putString("pid",
    			pid);  
    	bundleD.putString("dev",
    			developerPayload);  	
		
		Message msg = new Message();  
		msg.setData(bundleD);
		msg.what = 10;
		// The request is posted to MyHandler rather than made here, so the support check and the
		// billing call run on the main thread.
		seanhandler.sendMessage(msg);
	}
	
	public  void addCoins(BillingService.RequestPurchase request) { 
		addCoinsForProduct(request.mProductId);
	}
	
	/**
	 * Product ids map to coins as follows: p0 is 50000, p2 is 120000, p3 is 350000, p4 is 750000
	 * and p5 is 2000000. An unknown id yields 0 coins, yet the credit call and removeAds still
	 * run, so any credited purchase turns ads off.
	 */
	private void addCoinsForProduct(String productId) {
	        
		int pts = 0;
        if(productId.compareTo("p0") == 0)
        {
        	pts = 50000;
        }
        else if(productId.compareTo("p2") == 0)
        {
        	pts = 120000;
        }
        else if(productId.compareTo("p3") == 0)
        {
        	pts = 350000;
        }
        else if(productId.compareTo("p4") == 0)
        {
        	pts = 750000;
        }
        else if(productId.compareTo("p5") == 0)
        {
        	pts = 2000000;
        }
        Log.e(tag, "addCoins pts:" + pts);
        TransTapjoyPointsToMoney(pts);
    	
        removeAds();
	}
	
	
	/**
	 * Type 1 is a score query result: it is clamped at 0, credited to native money, and then
	 * deducted, which triggers a type 2 callback. Type 2 is the result of that deduction and is
	 * only logged. For example, a score of 300 credits 300 and requests a deduction of 300.
	 */
	@Override
	public void onReceiveScore(int type, int score) {
		
		Log.e(tag, "onReceiveScore type:" + type + " score:" + score);
		switch (type) {
		case 2: {
			Log.e("receiveScore", "after reduce Score:" + score);
		}
			break;
		case 1: {
			Log.e("receiveScore", "Score:" + score);
			if(score < 0)
			{
				score = 0;
			}
			Log.e(tag, "onReceiveScore TransPointsToMoney score:" + score);
			TransTapjoyPointsToMoney(score);
			AdUtility.reducScore(AdwallActivity.adUnitID, this, this, score, null);
			
		}
			break;
		default:
			break;
		}
		
	}

	/**
	 * Failures of either the query (type 1) or the deduction (type 2) are only logged and not
	 * retried. The next onResume polls again.
	 */
	@Override
	public void onReceiveScoreFailed(int type, int code) {
		Log.e(tag, "onReceiveScoreFailed type:" + type + " code:" + code);
		switch (type) {
		case 2: {
			Log.e("receiveFailed", "reduce code:" + code);
			
		}
			break;
		case 1: {
			Log.e("receiveFailed", "code:" + code);
			
		}
			break;
		default:
			break;
		}
		
	}
	
	
	
	
	////////////////////////////////////////////////////////////////////////////////////////// 
	//Mobclix 
	MobclixMMABannerXLAdView mobclix_adview_banner;
	@Override
	public void onDismissAd(MobclixFullScreenAdView fullScreenAd) {
		// This method is called automatically when a full screen ad is
		// dismissed.

		Log.e("LastDef", "MobclixFullScreenAdView dismissed.");
		
	}

	@Override
	public void onFailedLoad(MobclixFullScreenAdView fullScreenAd, int errorCode) {
		// This method is called automatically when a full screen ad has failed
		// to load.

		Log.e("LastDef","MobclixFullScreenAdView failed to load with error code: " + errorCode);
		
	}

	@Override
	public void onFinishLoad(MobclixFullScreenAdView fullScreenAd) {
		// This method is called automatically when a full screen ad has
		// finished loading.
		Log.e("LastDef", "MobclixFullScreenAdView loaded.");
		// Recorded when a Mobclix full-screen ad finishes loading.
		bRecieveFsAd = true;
	}

	@Override
	public void onPresentAd(MobclixFullScreenAdView fullScreenAd) {
		// This method is called automatically when a full screen ad has
		// presented.

		Log.e("LastDef", "MobclixFullScreenAdView presented.");
		
	}
	

	/**
	 * Keywords returned to Mobclix through the banner listener.
	 */
	@Override
	public String keywords() {
		return "Final Defense,android,game,beach,sea,weapon,fight";
	}
	@Override
	public void onAdClick(MobclixAdView adView) {
		Log.e("LastDef","Ad clicked!");
	}
	@Override
	public void onCustomAdTouchThrough(MobclixAdView adView, String response) {
		Log.e("LastDef","The custom ad responded with '" + response + "' when touched!");
	}
	@Override
	public void onFailedLoad(MobclixAdView adView, int errorCode) {
		Log.e("LastDef","The ad request failed with error code: " + errorCode);
	}
	@Override
	public boolean onOpenAllocationLoad(MobclixAdView adView, int openAllocationCode) {
		Log.e("LastDef","The ad request returned open allocation code: " + openAllocationCode);
		// Every open-allocation code gets the answer false.
		return false;
	}
	@Override
	public void onSuccessfulLoad(MobclixAdView adView) {
		Log.e("LastDef","The ad request was successful!");
		// Records a successful Mobclix banner load, just as the AdMob listener does.
		bRecieveAd = true;
	}
	@Override
	public String query() {
		return "query";
	}
	
	
	/////////////////////////////////////
	private BillingService mBillingService;
	private PurchaseDatabase mPurchaseDatabase;
	private DungeonsPurchaseObserver mDungeonsPurchaseObserver;

	private Handler mHandler;

	/**
	 * These three ids are the dialog ids that onCreateDialog builds itself; any other id goes to
	 * super.
	 */
	private static final int DIALOG_CANNOT_CONNECT_ID = 1;
	private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
	private static final int DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID = 3;
	
	private static final String TAG = "LastDef";
	/**
	 * Preference key that is set once restoring transactions has succeeded, which stops
	 * restoreDatabase from restoring again.
	 */
	private static final String DB_INITIALIZED = "db_initialized";

	/**
	 * Receives billing callbacks through ResponseHandler while it is registered, posting them
	 * through the handler passed to its constructor.
	 */
	private class DungeonsPurchaseObserver extends PurchaseObserver {
		public DungeonsPurchaseObserver(Handler handler) {
			super(Cocos2dTest.this, handler);
		}

		/**
		 * When billing is supported, bSuport becomes true and restoreDatabase runs. Otherwise
		 * bSuport is cleared and the not-supported dialog is shown. For a null or "inapp" type,
		 * the same branch is applied again.
		 */
		@Override
		public void onBillingSupported(boolean supported, String type) {
			if (supported) {
				bSuport = true;
				restoreDatabase();
			} else {
				bSuport = false;
				showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
			}
			if (type == null || type.equals("inapp")) {
				if (supported) {
					restoreDatabase();
					bSuport = true;
				} else {
					showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
				}
			}
		}

		@Override
		public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
				int quantity, long purchaseTime, String developerPayload) {
			// Only a PURCHASED state with a non-null item credits coins. Any other purchase state
			// is ignored.
			if (purchaseState == Consts.PurchaseState.PURCHASED && itemId != null) {
				addCoinsForProduct(itemId);
			}
		}

		@Override
		public void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) {
			// No action is taken for either response code. Coins are credited in
			// onPurchaseStateChange.
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				
				
			} else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
			}
		}

		@Override
		public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
				Consts.ResponseCode responseCode) {
			// The flag is written only on RESULT_OK, so a failed restore is attempted again on the
			// next supported-billing callback.
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				// Update the shared preferences so that we don't perform
				// a RestoreTransactions again.
				SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean(DB_INITIALIZED, true);
				edit.commit();
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered again on each start, because onStop unregisters it. While the activity is
		// stopped, it gets no callbacks.
		if(checkoutOpen)
        ResponseHandler.register(mDungeonsPurchaseObserver);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(checkoutOpen)
        ResponseHandler.unregister(mDungeonsPurchaseObserver);
	}

	
	/**
	 * Calls restoreTransactions until the DB_INITIALIZED preference has been written by a
	 * successful restore.
	 */
	private void restoreDatabase() {
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
		boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
		if (!initialized) {
			mBillingService.restoreTransactions();
		}
	}

	/**
	 * Replaces the language and/or country of the device into the given string.
	 * The pattern "%lang%" will be replaced by the device's language code and
	 * the pattern "%region%" will be replaced with the device's country code.
	 * 
	 * @param str
	 *            the string to transform
	 * @return the technology-enhanced string
	 */
	private String replaceLanguageAndRegion(String str) {
		// Substitute language and or region if present in string
		if (str.contains("%lang%") || str.contains("%region%")) {
			Locale locale = Locale.getDefault();
			// Both codes are lower-cased. For example, a default locale of en_US fills in "en" and
			// "us".
			str = str.replace("%lang%", locale.getLanguage().toLowerCase());
			str = str.replace("%region%", locale.getCountry().toLowerCase());
		}
		return str;
	}

	/**
	 * Builds one of the three billing dialogs by id. Every other id is left to the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_CANNOT_CONNECT_ID:
			dialog = createDialog(R.string.cannot_connect_title,
					R.string.cannot_connect_message);
			break;
		case DIALOG_BILLING_NOT_SUPPORTED_ID:
			dialog = createDialog(R.string.billing_not_supported_title,
					R.string.billing_not_supported_message);
			break;
		case DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID:
			dialog = createDialog(R.string.subscriptions_not_supported_title,
					R.string.subscriptions_not_supported_message);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	/**
	 * The dialog cannot be dismissed with Back. OK simply closes it, and the learn-more button
	 * opens the help_url resource, with %lang% and %region% replaced by the device locale.
	 */
	private Dialog createDialog(int titleId, int messageId) {
		String helpUrl = replaceLanguageAndRegion(getString(R.string.help_url));
		final Uri helpUri = Uri.parse(helpUrl);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titleId)
				.setIcon(android.R.drawable.stat_sys_warning)
				.setMessage(messageId)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(R.string.learn_more,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
								startActivity(intent);
							}
						});
		return builder.create();
	}

	
}
