/*
 * Bridges messages between Java and native code: outgoing calls pass an integer code with a string
 * or int payload to native methods, and incoming ones are dispatched by code in
 * GetMessageFromNativeHandle. The constructor must run before native messages 1, 2 or 6 arrive,
 * since those use the static Context.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class Cocos2dxMessages  {
		public static Context mContext;
		public Cocos2dxMessages(Context context){
			// Static, so each new instance replaces the Context used by every handler.
			mContext = context;
		}
		public static void SendMessgesS(int msg,String info) {
			Log.e("type","= "+msg+"content = "+info );
			SendMessageToNativeS(msg,info);//发送字符类型消息
		}
		public static void SendMessgesI(int msg,int info) {
			SendMessageToNativeI(msg,info);	//发送数字类型消息		
		}
		private  static native void SendMessageToNativeS(int msg,String info);
		private  static native void SendMessageToNativeI(int msg,int info);
		/**
		 * 获取C++发送过来的消息
		 */
		public static void GetMessageFromNativeHandle(int msg,String info){
			switch (msg) {
			case 1:
				// Code 1 treats info as a URI and opens it.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(info));
				mContext.startActivity(intent);
				break;
			// Code 2 needs mContext to be a Cocos2dxActivity, then finishes it and kills the
			// process.
			case 2:
				((Cocos2dxActivity)mContext).finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
			case 6:
				Intent goToMarket = new Intent(Intent.ACTION_VIEW);
			    // Code 6 opens the store page for this app's own package name.
			    goToMarket.setData(Uri.parse("https://market.android.com/details?id=" + mContext.getPackageName()));//直接跳到软件介绍详情
				mContext.startActivity(goToMarket);
				break;
			case 7:
				Log.e("iap", "content = s "+info );
				// A non-numeric info throws NumberFormatException here; the parsed value is only
				// logged.
				int i = Integer.parseInt(info);
				Log.e("iap", "content = i "+i );
				break;
			default:
				break;
			}
		}
}
