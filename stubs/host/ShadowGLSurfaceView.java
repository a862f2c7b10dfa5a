package host;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's GL surface: Robolectric has no GL, so GLSurfaceView's own thread
 * would wait for a surface for ever. This shadow runs the renderer on the main looper instead:
 * onSurfaceCreated and onSurfaceChanged once, then onDrawFrame every 16 ms of the looper's clock
 * while the view is not paused, with a GL10 that draws nothing, until its activity is destroyed.
 */
@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceView extends ShadowSurfaceView {
	private static final long FRAME_MS = 16;
	/** Every GL call does nothing and answers 0, false or null. */
	public static final GL10 GL = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				if(type == boolean.class) return false;
				if(type == int.class) return 0;
				if(type == float.class) return 0.0f;
				return null;
			});

	@RealObject
	private GLSurfaceView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private GLSurfaceView.Renderer renderer;
	private boolean paused;

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
		handler.post(() -> {
			DisplayMetrics metrics = view.getResources().getDisplayMetrics();
			renderer.onSurfaceCreated(GL, null);
			renderer.onSurfaceChanged(GL, metrics.widthPixels, metrics.heightPixels);
			frame();
		});
	}

	private void frame() {
		if(((Activity)view.getContext()).isDestroyed()) {
			return;
		}
		if(!paused) {
			renderer.onDrawFrame(GL);
		}
		handler.postDelayed(this::frame, FRAME_MS);
	}

	@Implementation
	protected void onPause() {
		paused = true;
	}

	@Implementation
	protected void onResume() {
		paused = false;
	}
}
