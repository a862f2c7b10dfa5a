package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device under Robolectric: its activity manager starts the activities that the
 * app asks for, one above the other, pausing and stopping the one beneath; finished activities are
 * destroyed and the one that comes back on top resumes. Its media player plays any sound (ten
 * minutes long). Time passes only when asked to.
 */
public class Device {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<Boolean> resumed = new ArrayList<>();

	public Device() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	public Activity launch(Class<? extends Activity> activityClass) {
		return start(new Intent(app, activityClass));
	}

	/** Starts the next activity that the app asked for, or returns null if there is none. */
	public Activity follow() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	@SuppressWarnings("unchecked")
	private Activity start(Intent intent) {
		Class<? extends Activity> activityClass;
		try {
			activityClass = (Class<? extends Activity>)Class.forName(intent.getComponent().getClassName());
		} catch(ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		int below = stack.size() - 1;
		if(below >= 0 && resumed.get(below)) {
			stack.get(below).pause().windowFocusChanged(false);
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
		controller.windowFocusChanged(true);
		if(below >= 0) {
			if(resumed.get(below)) stack.get(below).stop();
			resumed.set(below, false);
		}
		stack.add(controller);
		resumed.add(true);
		settle();
		return top();
	}

	/** Destroys the finished activities; the one that comes back on top resumes. */
	public void settle() {
		for(int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> controller = stack.get(i);
			if(controller.get().isFinishing()) {
				if(resumed.get(i)) controller.pause().stop();
				controller.destroy();
				stack.remove(i);
				resumed.remove(i);
			}
		}
		int last = stack.size() - 1;
		if(last >= 0 && !resumed.get(last)) {
			stack.get(last).restart().resume().windowFocusChanged(true);
			resumed.set(last, true);
		}
	}

	/** The user leaves the app (home): the top activity pauses and stops. */
	public void leave() {
		int last = stack.size() - 1;
		stack.get(last).pause().windowFocusChanged(false).stop();
		resumed.set(last, false);
	}

	/** The user comes back to the app. */
	public void comeBack() {
		settle();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Lets time pass on the main looper, running what falls due. */
	public void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	/** The activity's name and the texts that it shows. */
	public static String screen(Activity activity) {
		StringBuilder texts = new StringBuilder(activity.getClass().getSimpleName());
		collect(activity.getWindow().getDecorView(), texts);
		return texts.toString();
	}

	private static void collect(View view, StringBuilder texts) {
		if(view.getVisibility() != View.VISIBLE) return;
		if(view instanceof TextView && ((TextView)view).getText().length() > 0) {
			texts.append(" | ").append(((TextView)view).getText());
		}
		if(view instanceof ViewGroup) {
			for(int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
				collect(((ViewGroup)view).getChildAt(i), texts);
			}
		}
	}
}
