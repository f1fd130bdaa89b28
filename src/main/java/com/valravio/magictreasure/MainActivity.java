/*
 * Hosts the Cocos2d-x game and hands its lifecycle, back key and activity results to one OpMain,
 * which onCreate builds with a key and a product id list. Every lifecycle override relies on
 * opMain being set, so onCreate must run first.
 */
package com.valravio.magictreasure;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.bellebex.op.OpMain;
import com.bellebex.op.util.GooglePlayBillingUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity{
	static final String TAG = "MagicSites";
	public static OpMain opMain;
	static {
         // Loads the native library "game" once, when the class is first loaded, before onCreate
         // runs.
         System.loadLibrary("game");
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Pass on the activity result to the helper for handling
	    if (!GooglePlayBillingUtil.getInstance().onActivityResult(requestCode, resultCode, data)) {
	        // not handled, so handle it ourselves (here's where you'd
	        // perform any handling of activity results not related to in-app
	        // billing...
	        super.onActivityResult(requestCode, resultCode, data);
	        // Only results that the billing helper did not consume reach this point. Any result
	        // other than cancelled triggers googleConnet.
	        if(resultCode!=RESULT_CANCELED){
	        	opMain.googleConnet();
	        }
	    }
	    else {
	        Log.d(TAG, "onActivityResult handled by IABUtil.");
	    }		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
    	super.onCreate(savedInstanceState);    	
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	String key="YOUR_BASE64_ENCODED_PUBLIC_KEY";
    	// Product ids are joined by commas into one string for OpMain.
    	String skuForReult="com.valravio.magictreasure.coins1,com.valravio.magictreasure.coins2,com.valravio.magictreasure.coins3,com.valravio.magictreasure.coins4,com.valravio.magictreasure.coins5,com.valravio.magictreasure.coins6";
    	opMain=new OpMain(this,true,false,true,key,skuForReult);
    	opMain.setBannerPos(12, 13);
    	opMain.initInterstitialCall();
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		opMain.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		opMain.onStart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		opMain.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("onStop...");
		opMain.onStop();
	}

	@Override
	protected void onDestroy() {
		// opMain.onDestroy runs before the superclass onDestroy, the reverse of the order the
		// other lifecycle methods use.
		opMain.onDestroy();
        super.onDestroy();
        System.out.println("onDestroy...");
	}
	
	@Override
	public void finish() {
		opMain.finish();
		super.finish();
		System.out.println("finish...");
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the default finish does not happen here; the back
		// key is left entirely to OpMain.
		opMain.onBackPressed();
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests 5-6-5 bit RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
}
