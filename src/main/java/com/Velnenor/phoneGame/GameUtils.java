/*
 * Turns a number into one digit-image file name per decimal digit, for the digit strips the
 * windows draw.
 */
package com.Velnenor.phoneGame;

public class GameUtils {
	/** The digit images of number in a style: digit d of style s is images/num{s}_{d}.png */
	public static String[] getAssetUrl(int style, int number) {
		// For style 4 and 305 this gives num4_3.png, num4_0.png and num4_5.png; a negative
		// number's minus sign becomes a name of its own.
		String str = String.valueOf(number);
		String[] urls = new String[str.length()];
		for (int i = 0; i < urls.length; i++) {
			urls[i] = "num" + style + "_" + str.charAt(i) + ".png";
		}
		return urls;
	}
}
