package com.jaldevik.chqfb.yyh;

/** Auto-generated file. Stores project-specific build information. */
public final class BuildConfig {
	/** True if this is a debug build, and false otherwise. */
	public static final boolean DEBUG = true;
}
