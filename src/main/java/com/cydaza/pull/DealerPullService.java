/*
 * Runs a background cycle that periodically asks a server for a pending message and shows it as a
 * notification. Connectivity broadcasts and data-connection callbacks call connect, which sets
 * isRuning and starts two threads: MainLoop queues a PullRunnable every GapTime milliseconds, and
 * submitAll takes queued tasks from the bounded taskQueue and hands them to a single-thread
 * executor. Each PullRunnable calls reqPullInfo only when the saved "autologin_state" preference
 * is true; reqPullInfo sends a Base64 JSON request, decodes the Base64 JSON reply and passes a
 * titled result to PullNotifier. disconnect clears isRuning, which ends both loops after their
 * current blocking wait, and onDestroy stops the service and asks for it to be started again.
 */
package com.cydaza.pull;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cydaza.dealer.AutoManager;
import com.cydaza.dealer.ConfigInfo;
import com.cydaza.dealer.MessageTool;
import com.cydaza.model.PullInfoRequest;
import com.cydaza.model.PullInfoResult;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.codec.binary.Base64;

public class DealerPullService extends Service {
    
    public static final String PULLSERVICE_NAME = "com.cydaza.pull.DealerPullService";//注意getPackage方式
    
    /** The long field connect time. */
    public long lastConnectTime;//用来判断是否循环没启动

    /** The telephony manager. */
    private TelephonyManager telephonyManager;
    
    /** The DealerPullConnectivityReceiver. */
    private BroadcastReceiver pullconnectivityReceiver;
    
    /** The PullNotificationReceiver. */
    private BroadcastReceiver pullnotificationReceiver;
    
    /** The DealerPullonePhoneStateListener. */
    private PhoneStateListener phoneStateListener;
    
    private ExecutorService executorService;
    
    /**
     * Static, so it is shared by every instance and written from both start and the connectivity
     * receiver; nothing in this class reads it.
     */
    private static boolean isWifi=false;

    /**
     * Set only by connect and cleared by disconnect and stop; MainLoop and submitAll both keep
     * looping while it is true.
     */
    private boolean isRuning = false;
    
    /**
     * Guards submitAll so a second call while one is running returns at once instead of starting
     * another consumer loop.
     */
    boolean  isTasking = false;
    
    /**
     * Same guard for MainLoop: a run that finds it set returns without looping.
     */
    boolean  isLooping = false;
    
    public static void SetPullSwitch(boolean swt){
    	pullSwitch=swt;
    }
    
    /**
     * Takes seconds and stores milliseconds: SetGapTime(30) gives GapTime 30000. Zero or negative
     * values keep the current interval.
     */
    public static void SetGapTime(int gaptime){
    	if(gaptime>0){
    		GapTime=gaptime*1000;
    	}
    }
    
    private static boolean pullSwitch=true;
    
    /**
     * Defaults to 10 minutes (600000 ms) until SetGapTime changes it; being static, it applies to
     * every instance.
     */
    private static long GapTime=10*60*1000;
    
    /**
     * The receivers and listener are built here, before onCreate, so they exist by the time start
     * registers them.
     */
    public DealerPullService() {
    	  executorService = Executors.newSingleThreadExecutor();
          phoneStateListener = new PhoneStateChangeListener();
          pullconnectivityReceiver = new DealerPullConnectivityReceiver(this);
          pullnotificationReceiver = new DealerPullNotificationReceiver();
    }

    @Override
    public void onCreate() {
    	Tools.debug("pull","Dealer PullService is onCreate...");
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE) ;
        // start registers a listener through telephonyManager, so it must follow the
        // getSystemService call above.
        start();
    }

	public static Intent getIntent() {
		Tools.debug("pull","Dealer getIntent()....");
		Intent pullservice = new Intent(PULLSERVICE_NAME);
		// Restricting the intent to one package makes the action-based intent resolve only inside
		// that app.
		pullservice.setPackage("com.cydaza.dealer");
		return pullservice;
	}
	
	public static void setWiFi(boolean bl){
		isWifi=bl;
	}
   
    private void start() {
    	Tools.debug("pull","Dealer PullService is start()...");
        registerConnectivityReceiver();
        
        // Start the main loop only when a network is connected
        ConnectivityManager connectivityManager  = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);//连接网络测试
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Without a connected network start ends here; the receiver registered above calls connect
        // once a network comes up.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return;
        }
        
        setWiFi(networkInfo.getTypeName().equals("WIFI"));
        
    	new Thread(new MainLoop()).start();
    }

    private void stop() {
    	Tools.debug("pull","Dealer PullService is stop()...");
    	isRuning=false;
    	
        unregisterConnectivityReceiver();
        
        // After shutdown, submit drops every later task, and this instance never recreates the
        // executor.
        executorService.shutdown();
    }
    
    
    /**
     * Register the ConnectivityReceiver.
     */
    private void registerConnectivityReceiver() {
        Tools.debug("pull","Dealer registerConnectivityReceiver()...");

        // Data-connection changes reach PhoneStateChangeListener, which calls connect, in addition
        // to the connectivity broadcast.
        telephonyManager.listen(phoneStateListener,
                PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(pullconnectivityReceiver, intentFilter);
    }
    
    /**
     * Unregister the ConnectivityReceiver.
     */
    private void unregisterConnectivityReceiver() {
        Tools.debug("pull","Dealer unregisterConnectivityReceiver()...");

        telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_NONE);
        
        unregisterReceiver(pullconnectivityReceiver);
    }
    
    
    /**
     * Register the NotificationReceiver.
     */
    private void registerNotificationReceiver() {
    	 IntentFilter intentFilter = new IntentFilter();
    	 intentFilter.addAction("com.cydaza.dealerPull.SHOW_NOTIFICATION");
         registerReceiver(pullnotificationReceiver, intentFilter);

    }
    
    /**
     * Unregister the NotificationReceiver.
     */
    private void unregisterNotificationReceiver() {
         unregisterReceiver(pullnotificationReceiver);
    }


      
    
     
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only ever started.
        return null;
    }

    @Override
    public void onDestroy() {
    	Tools.debug("pull","Dealer onDestroy()...");
        stop();
        // A new thread calls startService with the service's own intent, asking the system to
        // bring the service back right after it is destroyed.
        new Thread(
                new Runnable() {
    			public void run() {
    				Intent pullservice = getIntent();
    				startService(pullservice);				
    			}
			}).start();
    }

    @Override   
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY
        return 1;
    }
    
    public void connect() {
        // The isRuning check makes repeated connect calls, for example from both the broadcast and
        // the phone listener, start only one pair of threads while running.
        if(!isRuning){
       	 	isRuning = true;
       	 	new Thread(new MainLoop()).start();
       	 	new Thread(){
       	 		@Override
       	 		public void run() {
       	 			// submitAll blocks on the queue indefinitely, so running it on the caller's
       	 			// thread would hold that thread for as long as polling lasts.
       	 			submitAll();
       	 		}
       	 	}.start();
        }
    }
    
    public void disconnect() {
    	// Only the flag changes: MainLoop exits after its current sleep, and submitAll after its
    	// next take returns.
    	isRuning = false;
        Tools.debug("pull","Dealer net disconnect.....");
    }
    
    class MainLoop implements Runnable{

		public void run() {
			if(!isLooping){
				isLooping = true;
				// Records when this loop started; nothing in this class reads lastConnectTime.
				lastConnectTime = System.currentTimeMillis();
				Tools.debug("pull","Dealer MainLoop is start "+isRuning+"/"+this);
				while(isRuning){
					// addTask blocks once the queue holds 10 tasks, so MainLoop stalls until
					// submitAll drains it.
					addTask(new PullRunnable());
					try {
						Thread.sleep(GapTime);//此处受系统进程管理影响。
					} catch (InterruptedException e) {}
				}
				Tools.debug("pull","Dealer MainLoop is stop");
				isLooping = false;
				
			}
		}
    }
    
    
    class PullRunnable implements Runnable{
		public void run() {
			// pullCount is only incremented and logged.
			pullCount++;
			Tools.debug("pull","Dealer pullCount xxxxx= "+pullCount+":"+DealerPullService.this);
			// Polls only when the "autologin_state" preference, default false, is true; otherwise
			// this run does nothing.
			boolean isAutoLogin= PreferenceManager.getDefaultSharedPreferences(DealerPullService.this).getBoolean("autologin_state", false);
			Tools.debug("pull", "Dealer reqPullInfo---------------isAutoLogin:"+isAutoLogin);
			if(isAutoLogin){	
				reqPullInfo();
			}
		}
    }
    
    int pullCount = 0;
    
    /**
     * QueueCach is a compile-time constant, so the capacity is already 10 here even though it is
     * declared below.
     */
    private BlockingQueue<Runnable> taskQueue = new ArrayBlockingQueue<Runnable>(QueueCach);
    
    private static final int QueueCach = 10;
    private boolean addTask(Runnable task) {
		boolean success = false;
		if (task != null) {
			try {
				if(taskQueue==null){
					taskQueue = new ArrayBlockingQueue<Runnable>(QueueCach);
				}
			      // put waits for free space instead of dropping the task; an interrupt is logged
			      // and addTask returns false.
			      taskQueue.put(task);
			      success = true;
			} catch (InterruptedException e) {
			      e.printStackTrace();
			}	
		}
		return success;
    }
    
    private void submitAll(){
    	if(!isTasking){
	    	isTasking = true;
	    	Runnable task = null;
	    	while (isRuning){
				if(taskQueue!=null){
					Tools.debug("pull","Dealer taskQueue is start "+isRuning);
					try {
						// take waits for a task, so this loop sleeps between MainLoop's additions
						// rather than spinning.
						task = taskQueue.take();//还是阻塞式
						submit(task);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Tools.debug("pull","Dealer taskQueue is end "+isRuning);
				}
			}
	    	isTasking = false;
    	}
    }
    
    private void submit(Runnable runnable) {
		// Once stop has shut the executor down, tasks are discarded here instead of causing a
		// RejectedExecutionException.
		if (!executorService.isTerminated() && !executorService.isShutdown()
				&& runnable != null) {
			executorService.submit(runnable);
		}
	}

    class PhoneStateChangeListener extends PhoneStateListener {
        @Override
        public void onDataConnectionStateChanged(int state) {
            super.onDataConnectionStateChanged(state);
            
            // Only the change to DATA_CONNECTED acts; loss of mobile data is left to the
            // connectivity receiver.
            if (state == TelephonyManager.DATA_CONNECTED) {
                connect();
            } else {
            	// Do nothing
            }
        }
    }

     private void reqPullInfo(){
     	 // pullSwitch, set through SetPullSwitch, skips the whole request when false.
     	 if(pullSwitch){//判断是否推送开关
     		 String pullStr=pullInfoMessage();
     		 Tools.debug("pull", "reqPullInfo---------------");
     		 String  msgrt =MessageTool.SendMessageToServer(ConfigInfo.getPull_RequestUrl(),pullStr);
     	     BaseMessage<PullInfoResult> msgpull=null;
     	     // A null reply from MessageTool skips parsing and notification.
     	     if(msgrt!=null){
     	    	 try {
     	    		 String notice=msgrt;
     	    		 // The reply is Base64 text; it is decoded and read as UTF-8 JSON, undoing the
     	    		 // encoding pullInfoMessage applies to the request.
     	    		 String notice2=new String(Base64.decodeBase64(notice.getBytes()),"UTF-8");
     	    		 Tools.debug("pull","Dealer service return:"+notice2);
     	    		 // The TypeToken gives JsonBeanTrans the full generic type
     	    		 // BaseMessage<PullInfoResult>, so the body comes back as a PullInfoResult.
     	    		 msgpull=(BaseMessage<PullInfoResult>) JsonBeanTrans.json2bean(notice2, new TypeToken<BaseMessage<PullInfoResult>>() {
         				}.getType()); 
     	    	} catch (Exception e) {
     	    		// Any decoding or parsing failure is logged, msgpull stays null and no
     	    		// notification follows.
     	    		e.printStackTrace();
     	    		Tools.debug('e',"pull", "Exception :" +e.toString());
     	    	}
     	    	if (msgpull != null && msgpull.getBody() != null) {
     	    		PullInfoResult result= msgpull.getBody();
     	    		if(result!=null){
     	    			Tools.debug("pull","Dealer reqPullInfo return:"+result.getTitle());
     	                // Same empty-title rule as DealerPullNotificationReceiver.
     	                if (!TextUtils.isEmpty(result.getTitle())) {
     	                    PullNotifier notifier = new PullNotifier(DealerPullService.this);
     	                    notifier.notify(result);//通知PullNotifier发送消息。
     	                }
     	    		}
     	    	}
     	     }
     	 }
     }
     
     
     private String pullInfoMessage(){
  		BaseRequestMessage<PullInfoRequest> bmv = new BaseRequestMessage<PullInfoRequest>();		
  		AutoRequestMessageHeader bmvhead = new AutoRequestMessageHeader();
  		bmvhead.init(this);
  		bmvhead.setService(7053);
  		PullInfoRequest uuidModel = new PullInfoRequest();
  		uuidModel.setUuId(AutoManager.getUuUserId(this));
  		SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(this);
  		// A missing "userName" preference sends an empty email field.
  		String userEmail = sharePref.getString("userName", "");
  		uuidModel.setEmail(userEmail);
		uuidModel.setServiceType("3");
  		bmv.setHeader(bmvhead);
  		bmv.setBody(uuidModel);
  		Type jsonType = new TypeToken<BaseRequestMessage<PullInfoRequest>>() {}.getType();
  		String msgJson=JsonBeanTrans.bean2json(bmv,jsonType);
  		Tools.debug("pull","Dealer versionMessage str:"+msgJson);
  		// Base64 wraps the whole JSON request; reqPullInfo sends this string as the message to the
  		// pull URL.
  		String messge64 = new String(Base64.encodeBase64(msgJson.getBytes()));
  	    return(messge64);
     }

}
