/*
 * Runs the game activity on top of GLES2Activity and connects it to native code and the
 * RenRenJavaGame payment SDK. onCreate stores the date in static fields, hands a device id to
 * native ReturnID, prepares a storage folder and starts the SDK with this activity as its
 * JavaGameCallBack. The request methods post numbered messages to MyHandler, so keyboard, toast,
 * order and exit work runs on the main thread. RenRenOrder charges the pay code picked by native
 * GetCurrentChoose, and getMessageCallBack turns the SDK's result flag into native AddGold,
 * LockAll or AddGoldFail calls.
 */
package cn.allerix.ttl.RR;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Toast;

import com.renren.games.sms.JavaGameCallBack;
import com.renren.games.sms.RenRenJavaGame;

import java.io.File;
import java.util.Calendar;

import pa.chidori.graphics.GLES2Activity;
import pa.chidori.io.Gesture;
import pa.chidori.io.KeyInput;

public class BaseProjectActivity extends GLES2Activity implements JavaGameCallBack{
	
	private Context context;
	private Activity act;
	MyHandler mHandler;
	private String android_id;
	/**
	 * Set to 1 when message 3 opens the keyboard; onResume then clears it and isOk back to 0.
	 */
	public static int isClickCancel;
	public static int isOk;
	private ProgressDialog mProgressDialog;
	private String callBackInfo = "";
	public int paycodeIndex=0;
	public static int Year;
	public static int MonthOfYear;
	public static int DayOfMonth;
	public static int WeekOfDay;
	public static int TotalDay;
	/**
	 * 1 when external storage was mounted during onCreate, 0 otherwise; read through getSDFlag.
	 */
	public static int isHavaSD;
	
	/**
	 * Holds the first instance constructed; later instances never replace it, so getInstance
	 * returns null until one exists.
	 */
	static BaseProjectActivity _instance=null;
	static{
        // openal loads before base, and both load when the class loads, before any native method
        // here can be called.
        System.loadLibrary("openal");
    	System.loadLibrary("base");
	}
	
	public void showProgressDialog() {
		if (null == mProgressDialog) {
			// Built once from context, which onCreate sets, so this must not run before onCreate;
			// later calls reuse the same dialog.
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setMessage("\u6b63\u5728\u6ce8\u518c\u4fe1\u606f,\u8bf7\u7a0d\u5019.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (null != mProgressDialog && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	public static BaseProjectActivity getInstance() {
		return _instance;
	}
	
	// Pay codes indexed by the native current choice; the last one unlocks everything
	public String[] RRPayCode = {
			"002",
			"003",
			"004",
			"005",
			"006",
			"007",
			"008",
			"009",
			"001",
		};
	
	
	public native void SetCurrentChoose();
	
	private EditText editName;
	
	private String PlayName="";

	public BaseProjectActivity(){
		super();
		// Only the first constructed activity is recorded.
		if(_instance==null)
			_instance=this;
	}

	protected void onCreate(Bundle icicle) {
		isClickCancel = 0;
		isOk = 0;
		// Starts at 1 and drops to 0 below if storage is not mounted.
		isHavaSD = 1;
		System.out.println();
		Calendar ca = Calendar.getInstance();
		Year = ca.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so January is stored as 0, and DAY_OF_WEEK gives Sunday
		// as 1.
		MonthOfYear = ca.get(Calendar.MONTH);
		DayOfMonth = ca.get(Calendar.DATE);
		WeekOfDay=ca.get(Calendar.DAY_OF_WEEK);
		TotalDay=ca.get(Calendar.DAY_OF_YEAR);
		// The layout is inflated and view3d assigned before super.onCreate, so both exist by the
		// time the superclass onCreate runs.
		setContentView(R.layout.main);
		view3d=findViewById(R.id.SurfaceView01);
		super.onCreate(icicle);
		
		// Device id built from the lengths of Build fields, handed to native code
		android_id = "35" +
				Build.BOARD.length()%10 +Build.BRAND.length()%10 +Build.CPU_ABI.length()%10 +
				Build.DEVICE.length()%10 +Build.DISPLAY.length()%10+Build.HOST.length()%10 +
				Build.ID.length()%10+Build.MANUFACTURER.length()%10+Build.MODEL.length()%10 +
				Build.PRODUCT.length()%10+Build.TAGS.length()%10 +Build.TYPE.length()%10 +Build.USER.length()%10 ; 
		ReturnID(android_id);
		
		editName = findViewById(R.id.editName);
		this.act = this;
		this.context = this;
		String status=Environment.getExternalStorageState();
		String pkName=BaseProjectActivity.class.getPackage().getName();
		// When storage is mounted, a folder named after this class's package is created under
		// /sdcard/Allerix.
		if(status.equals(Environment.MEDIA_MOUNTED)){
			File file=new File("/sdcard/Allerix/"+pkName);
			if(!file.exists()){
				file.mkdirs();
			}
				
		}else{
			isHavaSD = 0;
		}
		
		// The third argument registers this activity as the JavaGameCallBack that receives
		// getMessageCallBack.
		RenRenJavaGame.startApp(this, 5,
				this);
		// "001" is the same code as RRPayCode[8] and the obj value that makes case 2002 finish the
		// activity.
		RenRenJavaGame.setTryGameTime("001");
		
		
	}
	
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Gesture sees every touch, and normal dispatch still follows.
        Gesture.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public boolean dispatchKeyEvent(KeyEvent keyEvent){
        // A key consumed by KeyInput is not passed to the usual dispatch.
        if( KeyInput.onKeyEvent(keyEvent) )
            return true;
        return super.dispatchKeyEvent(keyEvent);
    }

	@Override
	protected void onResume() {
		super.onResume();
		if (isClickCancel == 1) {
			isClickCancel = 0;
			isOk = 0;
		}
		RenRenJavaGame.changeToForeground();
	}

	@Override
	protected void onStop() {
		super.onStop();
		RenRenJavaGame.changeToBackground();
	}

	protected void onPause() {
		super.onPause();
		// Hides the keyboard for editName whenever the activity pauses.
		new KeyboardUtil(act, context, editName).hideKeyboard();
	}

	public void onDestroy() {
		super.onDestroy();
		// Ends the whole process, so no state survives into a new activity instance.
		System.exit(0);
	}

	public void onBackPressed() {
		RenRenJavaGame.exitApp();
		new AlertDialog.Builder(this)
         .setTitle("\u662f\u5426\u9000\u51fa\u6e38\u620f")
         .setMessage("\u662f\u5426\u9000\u51fa\u6e38\u620f")
         .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				// Confirming exit ends the process at once.
				System.exit(0);
				
			}
		})
         .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		}).show();
	}
	
	public void ShockPhone(){
	
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 5000 milliseconds.
        vibrator.vibrate(5000);
	}
	
	public static int getSDFlag(){
		return isHavaSD;
	}
	
	
	
	public static int getYear(){
		return Year;
	}
	
	public static int getMonth(){
		return MonthOfYear;
	}
	
	public static int getDay(){
		return DayOfMonth;
	}
	
	public static int getWeek(){
		return WeekOfDay;
	}
	public void RenRenOrder(){
		// The native choice indexes RRPayCode, so it must stay between 0 and 8 or this throws
		// ArrayIndexOutOfBoundsException.
		RenRenJavaGame.chargeMoney(this, RRPayCode[GetCurrentChoose()]);
	}
	

	public static int getTotalDay(){
		return TotalDay;
	}
	
	public static int getIisClickCancel(){
		return isClickCancel;
	}
	
	public static int getIisOk(){
		return isOk;
	}

	
	public String setPlayName(){
		// Reads the typed name from KeyboardUtil and stores it in PlayName, which message 2 passes
		// to native getPlayName.
		PlayName = KeyboardUtil.getName();
		return PlayName;
		
	}
	public native void getPlayName(String PlayName);
	public void SendMesToReceiveName(){
		// Every request method makes a new MyHandler bound to the main looper, so the work runs on
		// the UI thread whichever thread calls it.
		mHandler = new MyHandler(Looper.getMainLooper());
	    Message m = mHandler.obtainMessage(2);
	    mHandler.sendMessage(m);
	}
	
	public void ShowEditName(){
		mHandler = new MyHandler(Looper.getMainLooper());
		Message m = mHandler.obtainMessage(3);
		mHandler.sendMessage(m);
	}
	
	public void NotShowEditName(){
		mHandler = new MyHandler(Looper.getMainLooper());
		Message m = mHandler.obtainMessage(4);
		mHandler.sendMessage(m);
	}
	
	public void ShowUNLink(){
		mHandler = new MyHandler(Looper.getMainLooper());
		Message m = mHandler.obtainMessage(5);
		mHandler.sendMessage(m);
	}
	
	
	public native void ReturnID(String android_id);
	public native int GetCurrentChoose();
	public native void AddGold();
	public native void LockAll();
	public native void AddGoldFail();
	public native void ControlIsMusicOpen();
	public void IsChangeName(){
		mHandler = new MyHandler(Looper.getMainLooper());
		Message m = mHandler.obtainMessage(7);
		mHandler.sendMessage(m);
	}
	
	public void StartOrder(){
		mHandler = new MyHandler(Looper.getMainLooper());
		Message m = mHandler.obtainMessage(10);
		mHandler.sendMessage(m);
	}
	public void StartExit(){
		mHandler = new MyHandler(Looper.getMainLooper());
		Message m = mHandler.obtainMessage(11);
		mHandler.sendMessage(m);
	}
	public class MyHandler extends Handler{
		
		public MyHandler(Looper mainLooper) {
			super(mainLooper);
		}
		
		@Override
		public void handleMessage(Message msg){
			
			// The branches are independent ifs, and each message runs at most one of them because
			// the what values differ.
			if(msg.what==2){
				setPlayName();
				getPlayName(PlayName);
			}
			if(msg.what==3){
				isClickCancel = 1;
				new KeyboardUtil(act, context, editName).showKeyboard();
			}
			if(msg.what==4){
				new KeyboardUtil(act, context, editName).hideKeyboard();
			}
			if(msg.what==5){
				Toast.makeText(context, "\u65e0\u6cd5\u8fde\u63a5\u7f51\u7edc", Toast.LENGTH_LONG).show();
			}
			 if(msg.what==10){
				RenRenOrder();
			}
			 if(msg.what==11){
			       onBackPressed();
			 }
		}
			
	}
	
	
	// Result callback from the RenRen SDK
	public void getMessageCallBack(int flag, String obj) {

		switch (flag) {
		case 9001 : 
			Log.d("com.sdk.demo","\u6e38\u620f\u5173\u5361\u6216\u8ba1\u8d39\u70b9\u5f00\u901a");
			break;
		case 9002 :
			Log.d("com.sdk.demo","\u6e38\u620f\u5173\u5361\u6216\u8ba1\u8d39\u70b9\u672a\u5f00\u901a");
			break;
		case 9003 :
			Log.d("com.sdk.demo","\u6e38\u620f\u5173\u5361\u6216\u8ba1\u8d39\u70b9\u672a\u83b7\u53d6\u5230\u6570\u636e");
			break;
		case 1001 : 	
			// Choice 8 is the last pay code, so a success there calls LockAll instead of AddGold.
			if(GetCurrentChoose()==8)
			{
				LockAll();
			}
			else
			{
				AddGold();
			}
			Log.d("com.sdk.demo","\u652f\u4ed8\u6210\u529f");
			break;
		case 1002 : 
			AddGoldFail();
			// A failed, cancelled (1003) or unfetched (1005) order for choice 8 closes the
			// activity; other choices stay open.
			if(GetCurrentChoose()==8)
			{
				finish();
			}
			Log.d("com.sdk.demo","\u652f\u4ed8\u5931\u8d25");
			break;
		case 1003 :
			Log.d("com.sdk.demo","\u652f\u4ed8\u53d6\u6d88");
			if(GetCurrentChoose()==8)
			{
				finish();
			}
			break;
		case 1004 :
			Log.d("com.sdk.demo","\u5173\u5361\u5173\u95ed");
			break;
		case 1005 :
			Log.d("com.sdk.demo","\u652f\u4ed8\u4fe1\u606f\u83b7\u53d6\u5931\u8d25");
			if(GetCurrentChoose()==8)
			{
				finish();
			}
			break;
		case 1006 :
			Log.d("com.sdk.demo","\u652f\u4ed8\u65e0\u7f51\u7edc\u63d0\u793a");
			break;
		
		case 2001 :
			Log.d("com.sdk.demo","\u8bd5\u73a9\u6e38\u620f\u7a97\u53e3\u5f39\u51fa\u8fd4\u56de\u7801");
			// Lets native code set its current choice when flag 2001 arrives.
			SetCurrentChoose();
			
			break;
		case 2002 : 
			Log.d("com.sdk.demo","\u8bd5\u73a9\u53d6\u6d88");
			// The SDK sends the trial code in obj; only "001", the one set in onCreate, closes the
			// activity.
			if(obj.equals("001"))
			{
				finish();
			}
			break;
		
		}
	}
	
}
