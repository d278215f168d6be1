/*
 * A minimal EGL context: the constructor ignores its handle, and getGL always returns null.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/** Pure-Java stand-in for Android's native EGL context (Robolectric has no EGL). */
public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long ctx) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
