/*
 * Stands in for the system's task handling in Robolectric tests. It keeps a stack of activity
 * controllers, builds and sets up each explicitly started activity on top, and ends finished ones
 * by handing their result to the caller's onActivityResult and resuming the screen below.
 * AsyncTasks are sent to one counted background thread, and settle and until alternate main-looper
 * time with stack updates until the app goes quiet or a condition holds. Tests drive it through
 * launch, start, click and tap, then inspect top.
 */
package com.mivato.isuzuapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.indexcreate.datahelper.SavedInstance;
import android.indexcreate.datahelper.sql;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/**
 * Runs the app's screens as Android would, under Robolectric: an activity that one screen starts
 * comes up on top of it, a screen that finishes hands its result to the one that started it, and
 * the main looper and AsyncTasks run in between. Prints each screen it reaches.
 */
public class AppRun {

	/**
	 * One stack entry. A null caller and request code -1 mean no result goes back when it ends.
	 */
	static class Screen {
		ActivityController<? extends Activity> controller;
		Activity caller;
		int requestCode;
	}

	/**
	 * The last element is the top screen.
	 */
	public final List<Screen> stack = new ArrayList<>();
	/** What the app started outside itself, such as a dial or a browser. */
	public final List<Intent> outside = new ArrayList<>();
	/**
	 * Counts AsyncTask bodies queued or running; settle keeps waiting while it is above zero.
	 */
	private final AtomicInteger background = new AtomicInteger();
	/**
	 * A single thread, so background work runs one task at a time in submission order.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public AppRun() {
		StubServer.start();
		// Code that checks external storage sees it mounted, so download paths take the external
		// folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		// These static fields outlive a single test, so they are pointed into this run's app
		// folder and SavedInstance is emptied, giving each test fresh databases and no leftover
		// saved state.
		sql.DB_FILEPATH = app.getDatabasePath("isuzu_data11.db").getPath();
		sql.DB_FILEPATH_1 = app.getDatabasePath("iFuelList.db").getPath();
		SavedInstance.map.clear();
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			// The count rises before the task is queued, so settle can never read zero between
			// submission and start.
			background.incrementAndGet();
			executor.execute(() -> {
				try {
					task.run();
				} finally {
					// The count drops in finally, so a task that throws cannot leave settle
					// waiting forever.
					background.decrementAndGet();
				}
			});
		});
	}

	/** A new start of the app's process: the launcher activity, with what a process keeps in memory gone. */
	public Activity launch() {
		// Clearing the saved map and the stack mimics a new process, in which in-memory state and
		// earlier screens are gone.
		SavedInstance.map.clear();
		stack.clear();
		return start(new Intent(RuntimeEnvironment.getApplication(), Splashscreen.class));
	}

	public Activity start(Intent intent) {
		// With no caller and request code -1, nothing receives the launched screen's result.
		push(intent, null, -1);
		return settle();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T top(Class<T> type) {
		Activity top = top();
		if (!type.isInstance(top)) {
			throw new AssertionError("on " + (top == null ? "no screen" : top.getClass().getSimpleName()) + ", not " + type.getSimpleName());
		}
		return (T) top;
	}

	/** Row pos of a list on the top screen, once its adapter has it, as the adapter draws it. */
	public View row(int list, int pos) {
		// Waits until the adapter exists and holds more than pos rows, since lists often fill
		// after a background load. Then a fresh view is built for that row with no recycled cell,
		// so the row need not be on screen.
		AdapterView<?> l = (AdapterView<?>) top().findViewById(list);
		until(() -> l.getAdapter() != null && l.getAdapter().getCount() > pos);
		return l.getAdapter().getView(pos, null, l);
	}

	/**
	 * Clicks the row with the view that row builds and passes pos as both position and id, then
	 * runs the app until it is quiet.
	 */
	public Activity tap(int list, int pos) {
		((AdapterView<?>) top().findViewById(list)).performItemClick(row(list, pos), pos, pos);
		return settle();
	}

	public Activity click(int id) {
		top().findViewById(id).performClick();
		return settle();
	}

	/** Runs the app until nothing moves: no screen to start or end, no AsyncTask, nothing due on the looper. */
	public Activity settle() {
		// Requires 40 quiet steps in a row, each idling the looper by 100 ms of fake time, so
		// posts due up to about 4 s ahead still run. Any screen change or running background task
		// resets the count.
		for (int quiet = 0; quiet < 40; ) {
			quiet = step() || background.get() > 0 ? 0 : quiet + 1;
			// While a task runs, a 5 ms real sleep lets the executor thread make progress.
			if (background.get() > 0) {
				sleep();
			}
		}
		return top();
	}

	/** Runs the app until the condition holds, for at most ten seconds. */
	public Activity until(BooleanSupplier condition) {
		// The limit is 10 s of real time, while each step advances the looper by 100 ms of fake
		// time. Ending with settle hands back a quiet app.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); sleep()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out on " + top());
			}
			step();
		}
		return settle();
	}

	private static void sleep() {
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * One round: run main-looper work due within 100 ms, remove finished screens, then act on the
	 * next activity the top screen started. Returns whether the stack or outside list changed.
	 */
	private boolean step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		boolean changed = false;
		// Walking from the top down keeps the indexes below valid after a removal. wasTop holds
		// when i equals the new size, meaning the removed screen was last.
		for (int i = stack.size() - 1; i >= 0; i--) {
			Screen s = stack.get(i);
			if (s.controller.get().isFinishing()) {
				stack.remove(i);
				end(s, i == stack.size());
				changed = true;
			}
		}
		Activity top = top();
		IntentForResult next = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
		if (next != null) {
			// Also takes the intent off the plain started-activity queue, keeping it level with
			// the for-result queue just read.
			shadowOf(top).getNextStartedActivity();
			// With no component the intent is implicit, such as a dial or browse action, so it is
			// recorded and not run.
			if (next.intent.getComponent() == null) {
				outside.add(next.intent);
			} else {
				// end delivers a result only for a request code of 0 or more.
				push(next.intent, top, next.requestCode);
			}
			changed = true;
		}
		return changed;
	}

	@SuppressWarnings("unchecked")
	private void push(Intent intent, Activity caller, int requestCode) {
		Screen s = new Screen();
		s.caller = caller;
		s.requestCode = requestCode;
		try {
			// The class comes from the intent's component, so only explicit intents to classes on
			// the test classpath can be pushed.
			s.controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		// The order mirrors a real start: the screen below pauses, setup creates, starts and
		// resumes the new one, and then the one below stops.
		ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1).controller;
		if (below != null) {
			below.pause();
		}
		stack.add(s);
		System.out.println("screen: " + intent.getComponent().getShortClassName().replaceFirst("^\\.", ""));
		s.controller.setup();
		if (below != null) {
			below.stop();
		}
	}

	private void end(Screen s, boolean wasTop) {
		s.controller.pause();
		// The result reaches the caller only if it asked with a request code and is not itself
		// finishing.
		if (s.requestCode >= 0 && s.caller != null && !s.caller.isFinishing()) {
			shadowOf(s.caller).callOnActivityResult(s.requestCode, shadowOf(s.controller.get()).getResultCode(),
					shadowOf(s.controller.get()).getResultIntent());
		}
		if (wasTop && !stack.isEmpty()) {
			// Only when the top screen ends does the new top come back through onRestart and
			// onResume, and that happens before the ended screen stops and is destroyed.
			stack.get(stack.size() - 1).controller.restart().resume();
		}
		s.controller.stop().destroy();
	}
}
