/*
 * Hosts a Cocos2d-x GL view and a video view stacked in one frame layout, and gives native code
 * static entry points into Android. Most view work is not done in those entry points: they post
 * numbered messages to one shared Handler, and it swaps the two views, plays a raw resource video,
 * toggles keep-screen-on, moves focus or shows the update dialog. The end of a video is reported
 * back through playVideoOnComplete with 1 on completion or -1 on error. Storage and vibration
 * calls go straight to managers built in onCreate, so every static entry point relies on onCreate
 * having run first.
 */
package peldelin.AddOn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import peldelin.AddOn.Video.MediaControl;
import peldelin.AddOn.Video.VideoManager;

import gts.finaldefence.full.en.all.google.R;

import java.util.StringTokenizer;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxMessages;

public class GTActivity extends Cocos2dxActivity {
	/**
	 * Set to the activity in onCreate and used as the builder context for the dialogs in
	 * onCreateDialog.
	 */
	static Context context;
	private static GLSurfaceView mGLView;

	private static VibrateManager vibratorManager;
	private static SaveManager saveManager;

	/**
	 * Called from the handler with 1 after normal completion and -1 after a playback error.
	 */
	private static native void playVideoOnComplete(int a);

	public static native void returnSuccess(int a);

	private static String sSystemLanguage;

	/**
	 * Raw resource name written by playVedio and read only when message 0 is handled, so a second
	 * call before then changes which video plays.
	 */
	static String myPath = "";

	static String packageName;
	
	public static EditText editView;
	static FrameLayout fl;

	static VideoManager videoView; // 播放视频的video

	static HandlerListener handlerListener;
	/**
	 * Filled when message 4 is handled, just before dialog 1001 is shown; the dialog's positive
	 * button reads sUrl at click time.
	 */
	private String sVersion,sUrl;

	/**
	 * Message codes: 0 plays myPath, 1 and -1 end playback, 2 and 3 set keep-screen-on, 4 shows
	 * the update dialog, 100 moves focus by arg1.
	 */
	public class HandlerListener extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				videoView.setVideoURI(Uri.parse("android.resource://"
						+ packageName + "/raw/" + myPath));

				// The GL view is hidden so the video view, which sits above it in the same frame,
				// is the only thing shown.
				mGLView.setVisibility(View.GONE);
				videoView.start();
				videoView.setVisibility(View.VISIBLE);
			} else if (msg.what == 1) {
				videoView.setVisibility(View.GONE);
				mGLView.setVisibility(View.VISIBLE);
				playVideoOnComplete(1);
			} else if (msg.what == -1) {
				videoView.setVisibility(View.GONE);
				mGLView.setVisibility(View.VISIBLE);
				playVideoOnComplete(-1);
			} else if (msg.what == 2) {
				mGLView.setKeepScreenOn(true);
			} else if (msg.what == 3) {
				mGLView.setKeepScreenOn(false);
			}else if (msg.what==4){
				String cContent = msg.getData().getString("newversion");
				// Splits on '$' and drops the first token: "x$1.2$u" gives sVersion "1.2" and sUrl
				// "u". The content needs at least three tokens, or nextToken throws
				// NoSuchElementException.
				StringTokenizer st = new StringTokenizer(cContent,"$");
				st.nextToken();
				sVersion = st.nextToken();
				sUrl = st.nextToken();
				Log.e("trace", "sVersion = "+sVersion+"  sUrl = "+sUrl);
				// Managed dialogs are built once per id and then reused, so later version messages
				// update only the fields the buttons read.
				showDialog(1001);
			}else if (msg.what==100){
				// Any arg1 other than 0 sends focus to the text field.
				if (msg.arg1==0){
					mGLView.requestFocus();
				}else{
					editView.requestFocus();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Log.e("trace", "GTActivity onCreate");

		context = this;
		new Cocos2dxMessages(this);

		vibratorManager = new VibrateManager(
				(Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
		saveManager = new SaveManager(this);

		// Tell the system to use the volume control stream.
		// The app will automatically adjust the volume control.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		mGLView = new Cocos2dxGLSurfaceView(this);
		videoView = new VideoManager(this);
		videoView.setMediaControl(new MediaControl(this));
		videoView.requestFocus();
		// Starts hidden and is shown only when message 0 is handled.
		videoView.setVisibility(View.GONE);
		videoView
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						Log.i("test", "play video onCompletion");
						// Posts to the handler so that the views and the native callback are
						// updated from the main thread.
						handlerListener.sendEmptyMessage(1);
					}
				});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Log.i("test", "error!");
				handlerListener.sendEmptyMessage(-1);
				// Handled: returning false would make the player call the completion listener as
				// well, and native code would get -1 and then 1.
				return true;
			}
		});

		setContentView(R.layout.main);
		fl = findViewById(R.id.framelayout1);
		fl.addView(mGLView, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, Gravity.NO_GRAVITY));
		// Added after the GL view, so it is drawn on top in the frame layout.
		fl.addView(videoView, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, Gravity.NO_GRAVITY));
		
		
		editView = findViewById(R.id.textField);
		((Cocos2dxGLSurfaceView)mGLView).setTextField(editView);

		fl.setFocusableInTouchMode(true);

		// Created on the main thread in onCreate. Static entry points that post messages fail with
		// a null handler if they are called before this line.
		handlerListener = new HandlerListener();

		packageName = getApplication().getPackageName();
		Log.e("trace","package name = "+packageName);
		super.setPackageName(packageName);
	}

	// GTActivity java function
	public static void callJavaFunc_changeFocus(int a){
		Log.e("GTActivity","a:"+a);
		// Every nonzero a maps to arg1 1.
		Message msg = new Message();
		msg.what = 100;
		if (a==0){
			msg.arg1 = 0;
			handlerListener.sendMessage(msg);
		}else{
			msg.arg1 = 1;
			handlerListener.sendMessage(msg);
		}
		
		
	}
	/**
	 * Returns 0 at once; playback starts later, when the handler processes message 0.
	 */
	public static int playVedio(String path) {
		myPath = path;
		Log.i("test", "play vedio = " + path);
		handlerListener.sendEmptyMessage(0);
		return 0;
	}

	// 保存Manager
	public static float getData(int uIndex, float fGetValue) {
		// The type of the second argument picks which SaveManager overload handles the index.
		return saveManager.getData(uIndex, fGetValue);
	}

	public static void updateData(int uIndex, float fValue) {
		saveManager.updateData(uIndex, fValue);
	}

	public static int getData(int uIndex, int nGetValue) {
		return saveManager.getData(uIndex, nGetValue);
	}

	public static void updateData(int uIndex, int fValue) {
		saveManager.updateData(uIndex, fValue);
	}

	public static String getData(int uIndex, String sGetValue) {
		return saveManager.getData(uIndex, sGetValue);
	}

	public static void updateData(int uIndex, String sValue) {
		saveManager.updateData(uIndex, sValue);
	}

	public static void writeDataToFile() {
		saveManager.writeDataToFile();
	}

	// 震动
	public static void vibrateStart(int lVibrateTime) {
		vibratorManager.start(lVibrateTime);
	}

	public static void vibrateStart(long[] alVibrateTime, int uRepeatTime) {
		vibratorManager.start(alVibrateTime, uRepeatTime);
	}

	public static void vibrateStop() {
		vibratorManager.stop();
	}

	// 屏幕常亮
	public static void keepScreenOn(boolean bValue) {
		if (bValue) {
			// Goes through the handler so that the GL view is changed on the thread that created
			// it.
			handlerListener.sendEmptyMessage(2);
		} else {
			handlerListener.sendEmptyMessage(3);
		}
	}

	// 获取系统语言
	public static String getSystemLanguage() {
		return sSystemLanguage;
	}

	// 显示系统插件Dialog
	public static void showSystemDialog(String cValue) {
		// The raw string is carried in the bundle and parsed only in the handler.
		Message msg = new Message();
		msg.what = 4;
		Bundle bundle = new Bundle();
		bundle.putString("newversion", cValue);
		msg.setData(bundle);
		handlerListener.sendMessage(msg);
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 1001 opens sUrl and id 1002 opens a fixed market search URL. Both dialogs cannot be
		// cancelled and have a negative button that only dismisses. Any other id returns null.
		Dialog dialog = null;
		if (id == 1001) {
			dialog = new AlertDialog.Builder(GTActivity.context)
					.setIcon(R.drawable.icon)
					.setTitle("提示").setMessage("发现新版本,立即更新吗?")
					.setCancelable(false)
					.setPositiveButton("是", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							Uri uri = Uri.parse(sUrl);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
							
						}
					}).setNegativeButton("否", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					}).create();
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog){
					Log.i("cancel", "cancel!!");
				}
			});
		}else if (id == 1002) {
			dialog = new AlertDialog.Builder(GTActivity.context)
					.setIcon(R.drawable.icon)
					.setTitle("Remind").setMessage("New version!update immediately?")
					.setCancelable(false)
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							Uri uri = Uri.parse("http://market.android.com/search?q=pname:" + "peldelin.farmbubble.lite.en");
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
							
						}
					}).setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					}).create();
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog){
					Log.i("cancel", "cancel!!");
				}
			});
		}
		return dialog;
	}
	public static String getApplicationPackageName(){
		return packageName;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// The GL view's rendering is paused and resumed along with the activity.
		mGLView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		mGLView.onResume();
		// Holds the language code and is refreshed on every resume.
		// getSystemLanguage returns null until the first onResume.
		sSystemLanguage = this.getResources().getConfiguration().locale
				.getLanguage();
	}

}
