/*
 * Hosts a Cocos2d-x game whose native code is in the "game" library, and routes ads, billing and
 * lifecycle work through one static OpMain helper. onCreate builds that helper, and every later
 * callback forwards to it, so nothing here may run before onCreate has assigned it. Activity
 * results go to the billing helper first.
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

public class MagicTreasure extends Cocos2dxActivity {
	static final String TAG = "MagicSites";

	public static OpMain opMain;

	static {
        // Runs once when the class loads, so the native library is ready before any activity
        // instance exists.
        System.loadLibrary("game");
    }

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		// Only results that the billing helper reports as unhandled reach the superclass and the
		// reconnect check.
		if (!GooglePlayBillingUtil.getInstance().onActivityResult(request,
				response, data)) {
			super.onActivityResult(request, response, data);
			// Any result code but RESULT_CANCELED that the billing helper did not handle calls
			// googleConnet again, so a successful result (RESULT_OK) counts too.
			if (response != RESULT_CANCELED) {
				opMain.googleConnet();
			}
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		// The six product IDs go to OpMain as one comma-separated string.
		String skuNames="com.valravio.magictreasure.coins1,com.valravio.magictreasure.coins2," +
				"com.valravio.magictreasure.coins3,com.valravio.magictreasure.coins4,com.valravio.magictreasure.coins5,com.valravio.magictreasure.coins6";

		// The field is static, so a later onCreate replaces the helper that earlier callbacks
		// used.
		opMain=new OpMain(this,true,true,true,base64EncodedPublicKey,skuNames);
		opMain.setBannerPos(12,13);
		opMain.initInterstitialCall();
	}

	@Override
    protected void onResume() {
        super.onResume();
		opMain.onResume();
    }

	@Override
	protected void onStart(){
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
	protected void onDestroy()
	{
		super.onDestroy();
		System.out.println("onDestroy...");
		opMain.onDestroy();
	}
	@Override
	public void finish()
	{
		// The helper finishes before the activity does.
		opMain.finish();
		super.finish();
		System.out.println("finish...");
	}
	@Override
	public void onBackPressed(){
		// A true result means OpMain consumed the press, so the default back handling is skipped.
		if(!opMain.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// MagicSites should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
}
