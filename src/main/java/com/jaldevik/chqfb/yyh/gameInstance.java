/*
 * Connects the game to Android: purchases go to the static AndroidLauncher, and exitGame kills the
 * app's own process.
 */
package com.jaldevik.chqfb.yyh;

import com.Velnenor.phoneGame.AbsGdxGameInterface;

class gameInstance extends AbsGdxGameInterface{
 
	@Override			//退出游戏
    public void exitGame() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override			//获取内购点
	protected void buyItem(int ItemID) {
		AndroidLauncher.mInstance.buyItem(ItemID);
	}
		
}
