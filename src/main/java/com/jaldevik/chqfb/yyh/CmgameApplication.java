/*
 * Runs when the application starts, before any activity: type 1 loads the native library megjb,
 * and type 2 initialises Utils with a listener that does nothing.
 */
package com.jaldevik.chqfb.yyh;

import android.app.Application;

import com.tool.Tool;
import com.unicom.dcLoader.Utils;

public class CmgameApplication extends Application {
	
	@Override
	public void onCreate() {
		   int phoneType = Tool.getMobileType(this);
		   if(phoneType == 1) {
		   System.loadLibrary("megjb");}
           else if(phoneType == 2) {Utils.getInstances().initSDK(this,new Utils.UnipayPayResultListener() {
        	   @Override public void PayResult(String arg0, int arg1, int arg2, String arg3) {
        	   }});}
	}

}
