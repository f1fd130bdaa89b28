/*
 * Runs in-app purchases through one shared IabHelper. init creates the helper and starts setup; on
 * success it marks billing ready and queries the inventory. The inventory listener records premium
 * and subscription ownership and consumes owned consumables. A purchase from
 * callLaunchPurchaseFlow ends in the purchase listener, which consumes gas or the requested SKU.
 * The consume listener then raises mTank and reports the SKU to the game on its GL thread. The
 * host activity must forward onActivityResult so the helper can finish a purchase, and call
 * onDestroy to release it.
 */
package com.bellebex.op.util;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.bellebex.op.OpMain;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 
 * 
 * <p>
 * Title: GooglePlayBillingUtil
 * </p>
 * <p>
 * Description:
 * <p>
 * GooglePlay计费模块
 * </p>
 * </p>
 *
 */
public class GooglePlayBillingUtil {
    // 计费辅助对象
	IabHelper mHelper;
    // 收集库存后我们将订阅信息设置为[true／false]
    boolean mSubscribedToInfiniteGas = false;
    /**
     * Set only after setup succeeds; until then purchase requests never reach the helper.
     */
    boolean iabInstall = false;
    // 是否已购买高级升级
    boolean mIsPremium = false;
    // 购买请求码
    static final int RC_REQUEST = 13001;
    // 油箱的最大容量
    static final int TANK_MAX = 4;
    /**
     * Consumable units: raised by one per successful consume up to TANK_MAX, and filled by the
     * subscription.
     */
    int mTank;
    // （易消耗品）商品ID
    static final String SKU_GAS = "gas";
    // （订阅）商品ID
    static final String SKU_INFINITE_GAS = "infinite_gas";
    // （不易消耗品）高级升级商品ID
     static final String SKU_PREMIUM = "premium";
     /**
      * Created on the first getInstance call; every caller shares its billing state.
      */
     private static GooglePlayBillingUtil sInstance;
     /**
      * Comma-separated SKUs whose owned purchases are consumed on the first successful inventory
      * query that finds no gas.
      */
     String skus;
    
	/**
	 * 
	 * Title: getInstance
	 * <p>
	 * Description: 单例模式
	 * <p>
	 * </p>
	 *
	 * @return
	 */
	public static GooglePlayBillingUtil getInstance() {
		if (sInstance == null) {
			sInstance = new GooglePlayBillingUtil();
		}
		return sInstance;
	}

    // 计费辅助对象的日志标签
    static final String TAG = "GooglePlayBillingUtil";
    
    /**
     * 
     * <p>
     * Title: alert
     * </p>
     * <p>
     * Description:
     * <p>
     * 使提示信息有用的效用函数
     * </p>
     * </p>
     * 
     * @param message
     */
    void alert(String message) {
        // Builds the dialog on the main activity, so it must be called on the UI thread.
        AlertDialog.Builder bld = new AlertDialog.Builder(OpMain.getOpMain().getMainActivity());
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }
    
	/**
	 * SKU of the purchase in progress; the purchase listener compares it so SKUs other than the
	 * three fixed ones are consumed.
	 */
	String sku = "";
	/**
	 * Blocks overlapping purchases. Cleared in the purchase listener's failure paths and at the
	 * end of the consume listener.
	 */
	boolean buying = false;

	/**
	 * 
	 * <p>
	 * Title: callLaunchPurchaseFlow
	 * </p>
	 * <p>
	 * Description:
	 * <p>
	 * 购买一个物品
	 * </p>
	 * </p>
	 * 
	 * @param sku
	 */
	public void callLaunchPurchaseFlow(String sku) {
		// A request made while another is open is dropped with no callback.
		if (buying){
			return;
		}
		this.sku = sku;
		buying = true;
		// If setup has not finished, the SKU and flag are stored but no purchase flow starts.
		if (iabInstall) {
			mHelper.launchPurchaseFlow(OpMain.getOpMain().getMainActivity(), this.sku, RC_REQUEST,
					mPurchaseFinishedListener, "");
		}
	}
    
    /**
     * 
     * Title: complain
     * <p>
     * Description: 使提示信息有用的效用函数
     * <p>
     * </p>
     *
     * @param message
     */
    void complain(String message) {
        Log.e(TAG, "**** TrivialDrive Error: " + message);
    }
    
	/**
	 * 
	 * <p>
	 * Title: init
	 * </p>
	 * <p>
	 * Description:
	 * <p>
	 * 游戏计费模块初始化
	 * </p>
	 * </p>
	 * 
	 * @param base64EncodedPublicKey
	 * @param skus
	 */
	public void init(String base64EncodedPublicKey, String skus) {
		// The helper is bound to the main activity and the given public key.
		mHelper = new IabHelper(OpMain.getOpMain().getMainActivity(), base64EncodedPublicKey);
		mHelper.enableDebugLogging(true);
		this.skus = skus;
		// 启动设置。 OnIabSetupFinishedListener 完成后通知
		Log.d(TAG, "Starting setup.");
		// Setup is asynchronous: this returns at once and the listener continues the chain.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");
				if (!result.isSuccess()) {
					// 设置问题
					complain("Problem setting up in-app billing: " + result);
					return;
				}
				// 辅助对象已释放则不再查询库存
				if (mHelper != null) {
					// Billing is marked ready before the query, so purchases may start while the
					// inventory is still loading.
					iabInstall = true;
					Log.d(TAG, "Setup successful. Querying inventory.");
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}
		});
	}

	/**
	 * 
	 * <p>
	 * Title: onActivityResult
	 * </p>
	 * <p>
	 * Description:
	 * <p>
	 * 购买界面返回数据
	 * </p>
	 * </p>
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @return
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// Returns true when no helper exists. Otherwise the helper decides whether the result
		// belongs to its purchase flow and, if so, finishes it through the purchase listener.
		return mHelper == null ? true : mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 
	 * <p>
	 * Title: onDestroy
	 * </p>
	 * <p>
	 * Description:
	 * <p>
	 * 游戏退出释放资源
	 * </p>
	 * </p>
	 */
	public void onDestroy() {
		if (mHelper != null)
			mHelper.dispose();
	}

    // 侦听器，库存查询完成后调用
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");
            // 辅助对象已释放则忽略结果
            if (mHelper == null)
            	return;
            // 查询失败
            if (result.isFailure()) {
            	complain("Failed to query inventory: " + result);
            	return;
            }
            Log.d(TAG, "Query inventory was successful.");
            // 一些购买可能是“消耗品”，其他人没有
            // 检查是否已购买高级升级
            Purchase premiumPurchase = inventory.getPurchase(SKU_PREMIUM);
            // Ownership needs a purchase record that passes verifyDeveloperPayload.
            mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
            Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));

            // 检查无限的燃料订阅。
            Purchase infiniteGasPurchase = inventory.getPurchase(SKU_INFINITE_GAS);
            mSubscribedToInfiniteGas = (infiniteGasPurchase != null &&
                    verifyDeveloperPayload(infiniteGasPurchase));
            Log.d(TAG, "User " + (mSubscribedToInfiniteGas ? "HAS" : "DOES NOT HAVE")
                        + " infinite gas subscription.");
            // An active subscription fills the tank to TANK_MAX.
            if (mSubscribedToInfiniteGas) mTank = TANK_MAX;

            // 检查燃气购买。
            Purchase gasPurchase = inventory.getPurchase(SKU_GAS);
			/*
			 * 消费任何已购买的消耗品，
			 * 这样玩家才能再次购买。
			 */
            if (gasPurchase != null && verifyDeveloperPayload(gasPurchase)) {  
                Log.d(TAG, "We have gas. Consuming it.");
                // Owned gas is consumed and the method returns, so the skus pass waits for a later
                // query that finds no gas.
                mHelper.consumeAsync(inventory.getPurchase(SKU_GAS), mConsumeFinishedListener);
                return;
            } else {
            	if (skus != null) {
            		// Each owned purchase among the listed SKUs is consumed, and each one later
            		// reaches the consume listener and paySucc.
            		String[] split = skus.split(",");
            		for (int i = 0; i < split.length; i++) {
            			Purchase sku = inventory.getPurchase(split[i]);
            			if (sku != null && verifyDeveloperPayload(sku)) {
            				mHelper.consumeAsync(sku, mConsumeFinishedListener);
            			}
            		}
            		// Clearing skus limits this pass to a single query.
            		skus = null;
            	}
            }
            // 创建完成
            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };


    // 验证开发者有效载荷
	boolean verifyDeveloperPayload(Purchase p) {
		@SuppressWarnings("unused")
		String payload = p.getDeveloperPayload();
		// Returns true for every purchase; the payload is read but not compared.
		return true;
	}

    // 侦听器，购买完成后调用
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            // 辅助对象已释放则忽略结果
            if (mHelper == null) return;
            // Failures clear buying so another purchase can start.
            if (result.isFailure()) {
            	complain("Error purchasing: " + result);
                buying = false;
            	return;
            }
            if (!verifyDeveloperPayload(purchase)) {
            	complain("Error purchasing. Authenticity verification failed.");
                buying = false;
            	return;
            }
           Log.d(TAG, "Purchase successful.");
           // Gas is consumed at once; success is reported only after the consume listener runs.
           if (purchase.getSku().equals(SKU_GAS)) {
               
			   /*
			    * 购买易消耗品。开始消费吧！
			    * 消费完成后会调用mConsumeFinishedListener。
			    */
               Log.d(TAG, "Purchase is gas. Starting gas consumption.");
               mHelper.consumeAsync(purchase, mConsumeFinishedListener);
               return;
           } 
           // Premium and subscription purchases set their flags and return without clearing buying
           // or calling paySucc.
           if (purchase.getSku().equals(SKU_PREMIUM)) {
        	   // 用户购买了Premium升级！
        	   Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
        	   mIsPremium = true;
        	   return;
           }
           if (purchase.getSku().equals(SKU_INFINITE_GAS)) {
        	   // 刚刚订阅了无限的燃料
        	   Log.d(TAG, "Infinite gas subscription purchased.");
        	   mSubscribedToInfiniteGas = true;
        	   mTank = TANK_MAX;
        	   return;
           }
           // Any other SKU equal to the requested one is consumed like gas.
           if (purchase.getSku().equals(sku)) {
        	   /*
        	    * 购买易消耗品。开始消费吧！
        	    * 消费完成后会调用mConsumeFinishedListener。
        	    */
        	   Log.d(TAG, sku + ". Starting gas consumption.");
        	   mHelper.consumeAsync(purchase, mConsumeFinishedListener);
        	   return;
           }
        }

    };

    // 侦听器，消费完成后调用
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // 如果Helper被处置，我们不再执行这个

            if (mHelper == null) return;

            // 消费成功，油箱加一
            if (result.isSuccess()) {
                Log.d(TAG, "Consumption successful. Provisioning." + purchase.getSku());
                // Capped increment: 3 becomes 4, and 4 stays 4.
                mTank = mTank == TANK_MAX ? TANK_MAX : mTank + 1;
                // The SKU goes into a final local so the Runnable can use it on the GL thread.
                final String sku = purchase.getSku();
                // 在GL线程中通知支付成功
                ((Cocos2dxActivity) OpMain.getOpMain().getMainActivity()).runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						// The game-side success callback runs on the Cocos2d-x GL thread rather
						// than on the billing callback's thread.
						OpMain.paySucc(sku);
					}
				});
            }
            else {
                complain("Error while consuming: " + result);
            }
            // Reached on success and failure alike, so a failed consume also allows a new
            // purchase.
            buying = false;
            Log.d(TAG, "End consumption flow.");
        }
    };
}
