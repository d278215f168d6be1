/*
 * Implements every EGL10 call without a native display. Creation calls return new empty objects,
 * every boolean call reports success, and queries mostly leave their output arrays as they were.
 * Android's EGLContext.getEGL hands out an object of this class, so GLSurfaceView-style setup code
 * can run its whole EGL sequence under Robolectric. The GL calls themselves go to whatever GL
 * object the test supplies.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/** Pure-Java stand-in for Android's native EGL10 (Robolectric has no EGL): one config, every call succeeds. */
public class EGLImpl implements EGL10 {
	public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] num) {
		// Only the first slot is filled, whatever attributes were asked for. A null or empty array
		// is left alone, but num still reports one config.
		if (configs != null && size > 0) configs[0] = new EGLConfig() {};
		if (num != null) num[0] = 1;
		return true;
	}
	public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return true; }
	public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] a) { return new EGLContextImpl(1); }
	public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return new EGLSurface() {}; }
	public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return new EGLSurface() {}; }
	public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return new EGLSurface() {}; }
	public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
	public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
	/**
	 * Every attribute reads as 0. v must not be null, or the call throws NullPointerException.
	 */
	public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attr, int[] v) { v[0] = 0; return true; }
	/**
	 * Listing configs is the same as choosing with no attributes, so it also yields exactly one.
	 */
	public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] num) { return eglChooseConfig(d, null, configs, size, num); }
	/**
	 * Even after eglMakeCurrent has returned true, code that asks what is current gets the EGL_NO_
	 * constants, so it sees nothing bound.
	 */
	public EGLContext eglGetCurrentContext() { return EGL_NO_CONTEXT; }
	public EGLDisplay eglGetCurrentDisplay() { return EGL_NO_DISPLAY; }
	public EGLSurface eglGetCurrentSurface(int which) { return EGL_NO_SURFACE; }
	public EGLDisplay eglGetDisplay(Object nativeDisplay) { return new EGLDisplay() {}; }
	public int eglGetError() { return EGL_SUCCESS; }
	public boolean eglInitialize(EGLDisplay d, int[] version) { return true; }
	public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { return true; }
	/**
	 * The value arrays are left untouched, so callers read whatever their arrays already held.
	 */
	public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attr, int[] v) { return true; }
	/**
	 * Every name returns an empty string, so no extension is ever reported.
	 */
	public String eglQueryString(EGLDisplay d, int name) { return ""; }
	public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attr, int[] v) { return true; }
	public boolean eglReleaseThread() { return true; }
	public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }
	public boolean eglTerminate(EGLDisplay d) { return true; }
	public boolean eglWaitGL() { return true; }
	public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
