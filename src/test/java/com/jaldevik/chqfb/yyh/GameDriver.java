/*
 * Starts the game's activity under Robolectric and feeds it a dynamic proxy that answers every
 * GL10 and GL20 call with a neutral value, so libGDX's render loop runs without a GPU. start must
 * be called first. It builds the activity, hands the proxy to AndroidGraphics through the surface
 * callbacks and draws frames until the welcome screen is up. Every helper after it ends by drawing
 * frames, so that queued main-looper work and stage actions have run before the caller checks any
 * state.
 */
package com.jaldevik.chqfb.yyh;

import static org.junit.Assert.fail;

import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.plugins.UI.UIManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Runs AndroidLauncher under Robolectric on a no-op GL surface of 540x960 and drives its frames and input. */
public class GameDriver {
	/**
	 * The proxy implements both interfaces, so the one object can go where the surface callbacks
	 * want GL10 and where setGL20 wants GL20.
	 */
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GameDriver.class.getClassLoader(),
			new Class<?>[] { GL10.class, GL20.class }, (p, m, a) -> answer(m, a));

	private static Object answer(Method m, Object[] a) {
		String n = m.getName();
		Class<?> r = m.getReturnType();
		// Queries for shader compile status and program link status write 1 into slot 0 of their
		// IntBuffer, which is argument 2 of both methods, so those checks see success.
		if (n.equals("glGetShaderiv") || n.equals("glGetProgramiv")) {
			((IntBuffer) a[2]).put(0, 1);
		}
		// Handles from glGen and glCreate calls come back as 1, so the objects look valid because
		// they are non-zero. Every other int call returns 0, and void calls or calls returning
		// other objects get null.
		if (r == int.class) return n.startsWith("glGen") || n.startsWith("glCreate") ? 1 : 0;
		if (r == boolean.class) return false;
		if (r == float.class) return 0f;
		if (r == String.class) return "OpenGL ES 2.0 stub";
		return null;
	}

	public static AndroidLauncher start() {
		// music and sounds open as silent media (Robolectric knows no data source by itself)
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		AndroidGraphics g = (AndroidGraphics) Gdx.graphics;
		g.onSurfaceCreated(GL, new EGLConfig() {});
		g.setGL20((GL20) GL);
		// tapAt assumes this surface height of 960 when it flips y.
		g.onSurfaceChanged(GL, 540, 960);
		// The wait is measured in wall-clock time, up to 10 s.
		runUntil(GameDriver::mainShown, 10000);
		return launcher;
	}

	private static boolean mainShown() {
		// The main screen counts as shown once the loading window has left its parent and a
		// WeColmeWnd is among the children of the background layer.
		if (LoadingWnd.getInstance().getParent() != null) return false;
		for (Actor a : UIManager.getInstance().getBgLay().getChildren()) {
			if (a instanceof WeColmeWnd) return true;
		}
		return false;
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			// The main looper is idled before each frame, so that work posted through a Handler,
			// such as the billing answers, runs before the frame draws its result.
			ShadowLooper.idleMainLooper();
			((AndroidGraphics) Gdx.graphics).onDrawFrame(GL);
		}
	}

	public static void runUntil(BooleanSupplier cond, int maxMs) {
		long end = System.currentTimeMillis() + maxMs;
		while (!cond.getAsBoolean()) {
			// fail throws AssertionError, which ends the loop. The condition is checked before any
			// frame is drawn, so a condition already true draws none.
			if (System.currentTimeMillis() > end) fail("condition not met within " + maxMs + " ms");
			frames(1);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static void tap(Actor a) {
		Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		tapAt(v.x, v.y);
	}

	public static void tapAt(float stageX, float stageY) {
		InputProcessor p = Gdx.input.getInputProcessor();
		// Stage y grows upward and screen y grows downward. For example, stage y 756 becomes
		// screen y 204. This only holds while stage and screen match 1:1 at 540x960.
		p.touchDown((int) stageX, (int) (960 - stageY), 0, Input.Buttons.LEFT);
		p.touchUp((int) stageX, (int) (960 - stageY), 0, Input.Buttons.LEFT);
		// The frame after the tap lets the listeners and actions that the tap started complete.
		frames(1);
	}

	public static void back() {
		InputProcessor p = Gdx.input.getInputProcessor();
		p.keyDown(Input.Keys.BACK);
		p.keyUp(Input.Keys.BACK);
		frames(1);
	}
}
