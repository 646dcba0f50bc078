/*
 * Runs a cocos2d-x game activity that loads the native game library, lays a bottom banner ad over
 * the game view and sends every back press to an exit confirmation dialog. Back presses from Java
 * or from the static entry point post a message to a static handler, which opens the dialog on the
 * handler's thread. onCreate starts Chartboost, builds the banner and sets up an AdMob
 * interstitial whose listener shows it as soon as it loads. Each lifecycle callback forwards to
 * Chartboost. The static selfRef and _handler are set in onCreate, so showAd and onKeyBackClicked
 * need onCreate to have run first.
 */
package com.garnetia.shopgame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class SweetStoreMania extends Cocos2dxActivity{
	private static final int HANDLER_KEY_BACK = 1;
	private static final String kADMOB_UNITID = "ca-app-pub-0000000000000000/0000000000";
	private static final String kADMOB_INTERSTITIAL_UNITID = "ca-app-pub-0000000000000000/0000000000";
	private static final String kCB_APP_ID = "";
	private static final String kCB_APP_SIGN = "";
	
	/**
	 * Static reference to the running activity, set in onCreate, so that static methods can reach
	 * instance methods.
	 */
	private static SweetStoreMania selfRef = null;
	private static Handler _handler = null;
	private RelativeLayout _bottomAdLayout = null;
	private InterstitialAd interstitialAd = null;

	static {
        // Loads the native library once, when the class is initialised, before any lifecycle
        // method runs.
        System.loadLibrary("cocos2dcpp");
    }

    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	selfRef = this;
    	// The handler is bound to the thread running onCreate, the UI thread, and a message whose
    	// what is HANDLER_KEY_BACK opens the exit dialog.
    	_handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case HANDLER_KEY_BACK:
					showExitGameConfirmDialog();
					break;
				}
			}
		};
		
		//Initialize chartboost Ads
		Chartboost.startWithAppId(this, kCB_APP_ID, kCB_APP_SIGN);
		Chartboost.setDelegate(_chartboostDelegate);
		Chartboost.onCreate(this);
		_showAdBanner();
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(kADMOB_INTERSTITIAL_UNITID);
		AdListener adListener = new AdListener() {
			@Override
			public void onAdLoaded() {
				// Because the ad is shown on load, a request started by showAdmobInterstitial ends
				// with the ad on screen without a second call.
				interstitialAd.show();
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Toast.makeText(getApplicationContext(),"Interstitial Ads loading failed", Toast.LENGTH_SHORT).show();				
			}
		};
		
		interstitialAd.setAdListener(adListener);
		// On this first call the interstitial is not loaded yet, so this starts a request and the
		// listener above shows the ad when it arrives.
		showAd();
    }
        
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for RGB 5-6-5 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    
    /**
     * Static entry point that posts the same message as onBackPressed, so the dialog opens on the
     * handler's thread; _handler is null until onCreate runs.
     */
    public static void onKeyBackClicked() {
    	Message msg = new Message();
		msg.what = HANDLER_KEY_BACK;
		_handler.sendMessage(msg);
	}
    
    private void showExitGameConfirmDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
				.setIcon(R.drawable.ic_launcher)
				.setTitle("Exit the Game")
				.setMessage("Are you sure?")
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						})
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Yes ends the current process, while the empty No listener only
								// closes the dialog.
								android.os.Process
										.killProcess(android.os.Process
												.myPid());
								System.exit(1);
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
    
    @Override
	protected void onResume() {
		super.onResume();
	  Chartboost.onResume(this);
	}
	
	@Override
    protected void onPause()
    {
        super.onPause();
        Chartboost.onPause(this);
    }

	@Override
	public void onBackPressed() {
		 // Replaces the default back behaviour with the confirmation dialog, using the same
		 // handler path as onKeyBackClicked.
		 Message msg = new Message();
		 msg.what = HANDLER_KEY_BACK;
		 _handler.sendMessage(msg);
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		Chartboost.onStart(this);
	}
	
	@Override
    protected void onStop()
    {
        super.onStop();
        Chartboost.onStop(this);
    }
	
	@Override
    protected void onDestroy()
    {
        super.onDestroy();
        Chartboost.onDestroy(this);
    }
	
	// Banner Ad
		private void _showAdBanner() {
		    // The first call creates a full-screen overlay with bottom-centre gravity holding a
		    // smart-size banner and starts its load, and later calls only make the existing
		    // overlay visible again.
		    RelativeLayout adlayout = _bottomAdLayout;
		    if (adlayout == null) {
		        adlayout = new RelativeLayout(this);
		        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		        addContentView(adlayout, params);  
		        
		        _bottomAdLayout = adlayout;
		        adlayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		        adlayout.bringToFront();
		        AdView bottomAdBanner = new AdView(this);
		        bottomAdBanner.setAdUnitId(kADMOB_UNITID);
		        bottomAdBanner.setAdSize(AdSize.SMART_BANNER);
		        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		        bottomAdBanner.setLayoutParams(params);
		        _bottomAdLayout.addView(bottomAdBanner);
		        bottomAdBanner.setAdListener(_bottomAdListener);
		        
		        AdRequest adRequest = new AdRequest.Builder().build();
		        bottomAdBanner.loadAd(adRequest);

			} else {
					adlayout.setVisibility(View.VISIBLE);
				}
		}
		
		private AdListener _bottomAdListener = new AdListener() {

		    @Override
		    public void onAdLoaded() {
		        // Lays the overlay out again once the banner has content, so the wrap-content size
		        // is measured.
		        _bottomAdLayout.requestLayout();
		    }

		    @Override
		    public void onAdFailedToLoad(int errorCode) { }
		};

	//Interstitial Ad
		
		public static void showAd (){
			// Static, so it can be called without an instance, and it moves the ad call onto the
			// UI thread.
			selfRef.runOnUiThread(new Runnable(){

				@Override
				public void run() {
					selfRef.showAdmobInterstitial();
				}
				
			});
		}
		
		//Interstitial Chartboost
		public void showCBInterstitial () {
			// The delegate below caches this location again after each dismissal.
			Chartboost.showInterstitial("Default");
		}
		
		public void showAdmobInterstitial () {
			// Shows the ad if it is already loaded and otherwise starts a load, after which
			// onAdLoaded shows it, so each call leads to an ad now or once loading ends.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
		    AdRequest interstitialAdRequest = new AdRequest.Builder().build();
		    interstitialAd.loadAd(interstitialAdRequest);
		    
			}
		}
		
		/**
		 * After an interstitial or rewarded video is dismissed, that location is cached again for
		 * the next show, and dismissing More Apps shows it again at the same location.
		 */
		private ChartboostDelegate _chartboostDelegate = new ChartboostDelegate() {

			@Override
			public void didDismissInterstitial(String location) 
			{
				Chartboost.cacheInterstitial(location);
			}
			
			@Override
			public void didDismissMoreApps(String location) 
			{
				Chartboost.showMoreApps(location);
			}

			@Override
			public void didDismissRewardedVideo(String location) 
			{
				Chartboost.cacheRewardedVideo(location);
			}
			};
	
}
