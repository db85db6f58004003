package com.cydaza.dealer;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.widget.PagedView;

import stubserver.StubServer;

/**
 * Drives the app in Robolectric the way a user does: starts the stand-in server, taps the launcher
 * icon, follows the activities the app starts and finishes (results included), lets the network
 * tasks finish, and finds the screen that shows.
 */
public class AppDriver {
	private final Application app = RuntimeEnvironment.getApplication();
	/** The activities the app runs, the top one last. */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private final Set<Activity> forResult = new HashSet<Activity>();
	/** The intents the app sent to other apps (camera, dialer, browser), oldest first. */
	public final List<Intent> sent = new ArrayList<Intent>();
	/** AsyncTasks run one after another on a real thread, as by default; counted to know when they are done. */
	private static final ExecutorService serial = Executors.newSingleThreadExecutor();
	private final AtomicInteger running = new AtomicInteger();

	/**
	 * A freshly installed app in a new process: the stand-in server runs in its seeded state and
	 * the manifest's permissions are granted, as an installed targetSdk 19 app has them.
	 */
	public static AppDriver start() throws Exception {
		StubServer.start();
		StubServer.reset();
		AppDriver driver = new AppDriver();
		String[] permissions = driver.app.getPackageManager().getPackageInfo(driver.app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
		shadowOf(driver.app).grantPermissions(permissions);
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			driver.running.incrementAndGet();
			serial.execute(() -> {
				try {
					task.run();
				} finally {
					driver.running.decrementAndGet();
				}
			});
		});
		driver.newProcess();
		return driver;
	}

	/** Taps the launcher icon: starts the manifest's launcher activity and waits for the screen. */
	public AppDriver launch() {
		open(launcher(), false);
		settle();
		return this;
	}

	/** The system ends the app's process, then the user taps the launcher icon again. */
	public AppDriver restart() throws Exception {
		reopen().settle();
		return this;
	}

	/** Like restart, but stops on the splash screen before it asks the server anything. */
	public AppDriver reopen() throws Exception {
		stack.clear();
		forResult.clear();
		newProcess();
		open(launcher(), false);
		follow();
		return this;
	}

	private Intent launcher() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/** The user switches to another app and back: the top activity stops, then resumes. */
	public AppDriver away() {
		stack.get(stack.size() - 1).pause().stop().restart().resume();
		settle();
		return this;
	}

	/** How many activities the app runs. */
	public int screens() {
		return stack.size();
	}

	/** What a new process starts with: nothing of the app's memory (the stored preferences stay). */
	private void newProcess() throws Exception {
		SysState.setLogined(null, -1L);
		Field manager = AutoManager.class.getDeclaredField("manager");
		manager.setAccessible(true);
		manager.set(null, null);
	}

	/** The screen turns: the system rebuilds the top activity from its saved state. */
	public AppDriver rotate() {
		stack.get(stack.size() - 1).recreate();
		settle();
		return this;
	}

	/** Swipes through the guide pages of the first start and taps the start button on the last. */
	public AppDriver passGuide() {
		PagedView pages = (PagedView) top().findViewById(R.id.show_pv);
		while (pages.getCurrentPage() < pages.getChildCount() - 1) {
			swipeLeft(pages);
		}
		click(pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.begin_bu));
		return this;
	}

	private void swipeLeft(View view) {
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f, from = view.getWidth() * 0.9f, to = view.getWidth() * 0.1f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, to, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, to, y, 0));
		settle();
	}

	/** Types an account into the login screen and taps the login button. */
	public AppDriver login(String name, String password) {
		type(R.id.name_et, name);
		type(R.id.password_et, password);
		return click(R.id.login_bu);
	}

	/** Opens the left menu with the screen's menu button and taps one of its entries. */
	public AppDriver menu(int entryId) {
		click(R.id.left_b);
		return click(fragment(R.id.left_frame).getView().findViewById(entryId));
	}

	/** Taps a view with the finger at a point of it, (x, y) from its top left corner. */
	public AppDriver tap(View view, float x, float y) {
		if (!view.isShown()) {
			throw new AssertionError("not shown: " + view);
		}
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		settle();
		return this;
	}

	/** Presses the device's back button. */
	public AppDriver back() {
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
		return this;
	}

	public AppDriver type(int id, String text) {
		((EditText) find(id)).setText(text);
		return this;
	}

	public AppDriver click(int id) {
		return click(find(id));
	}

	public AppDriver click(View view) {
		if (!view.isShown() || !view.isEnabled()) {
			throw new AssertionError("not shown or disabled: " + view);
		}
		view.performClick();
		settle();
		return this;
	}

	/** Taps the row of a list that shows the text. */
	public AppDriver clickRow(int listId, String text) {
		return clickRow((ListView) find(listId), text);
	}

	public AppDriver clickRow(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
				settle();
				return this;
			}
		}
		throw new AssertionError("no row shows " + text + ": " + texts(list));
	}

	/** The shown row of a list at a position, the list scrolled to it as a finger would. */
	public static View row(ListView list, int position) {
		list.setSelection(position);
		shadowOf(list).populateItems();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** A view of the current screen: the centre of the frame, or else the top activity. */
	@SuppressWarnings("unchecked")
	public <T extends View> T find(int id) {
		Fragment centre = top() instanceof FragmentActivity ? centre() : null;
		View root = centre != null ? centre.getView() : top().getWindow().getDecorView();
		return (T) root.findViewById(id);
	}

	public Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	/** The fragment in a frame of the top activity (R.id.center_frame, left_frame, right_frame), or null. */
	public Fragment fragment(int frameId) {
		return ((FragmentActivity) top()).getSupportFragmentManager().findFragmentById(frameId);
	}

	/** The screen in the centre of SlidingFrameActivity. */
	public Fragment centre() {
		return fragment(R.id.center_frame);
	}

	/** The shown texts under a view, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/** The screen that shows, as its activity, its centre fragment and its texts. */
	public String describe() {
		Fragment centre = top() instanceof FragmentActivity ? centre() : null;
		View root = centre != null ? centre.getView() : top().getWindow().getDecorView();
		return top().getClass().getSimpleName() + (centre != null ? " / " + centre.getClass().getSimpleName() : "") + ": "
				+ texts(root);
	}

	/** Runs the main looper and waits for the app's tasks until nothing is left to do. */
	public void settle() {
		settleUntil(() -> true);
	}

	/**
	 * Like settle, and also until the condition holds: for work on the app's own threads, which the
	 * driver does not see.
	 */
	public void settleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		int quiet = 0;
		while (quiet < 3) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the app did not settle: " + describe());
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			follow();
			if (running.get() > 0 || !done.getAsBoolean()) {
				quiet = 0;
				sleep();
			} else {
				quiet++;
			}
		}
	}

	private static void sleep() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the activities the app started and ends those it finished, as the system does. */
	private void follow() {
		ShadowApplication shadow = shadowOf(app);
		List<Intent> results = new ArrayList<Intent>();
		for (ShadowActivity.IntentForResult r; (r = shadow.getNextStartedActivityForResult()) != null;) {
			results.add(r.intent);
		}
		for (Intent intent; (intent = shadow.getNextStartedActivity()) != null;) {
			if (intent.getComponent() != null) {
				boolean isForResult = false;
				for (Intent r : results) {
					isForResult |= r.filterEquals(intent);
				}
				open(intent, isForResult);
			} else {
				sent.add(intent);
			}
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			Activity activity = stack.get(i).get();
			if (activity.isFinishing()) {
				stack.remove(i).pause().stop().destroy();
				if (forResult.remove(activity) && i > 0) {
					ShadowActivity finished = shadowOf(activity);
					shadowOf(stack.get(i - 1).get()).receiveResult(activity.getIntent(), finished.getResultCode(),
							finished.getResultIntent());
				}
				if (i == stack.size() && i > 0) {
					stack.get(i - 1).restart().resume();
				}
			}
		}
	}

	private void open(Intent intent, boolean isForResult) {
		String name = intent.getComponent().getClassName();
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = 0; i < stack.size(); i++) {
				if (stack.get(i).get().getClass().getName().equals(name)) {
					while (stack.size() > i + 1) {
						stack.remove(stack.size() - 1).pause().stop().destroy();
					}
					stack.get(i).newIntent(intent);
					return;
				}
			}
		}
		try {
			Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
			if (!stack.isEmpty()) {
				stack.get(stack.size() - 1).pause();
			}
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
			if (stack.size() > 0) {
				stack.get(stack.size() - 1).stop();
			}
			stack.add(controller);
			if (isForResult) {
				forResult.add(controller.get());
			}
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
