/*
 * Lifecycle a game state implements: entry, exit, the escape action and a timed update; FightTest
 * passes milliseconds to gameStateUpdate.
 */
package com.Velnenor.plugins.gameState;

public interface IGameState
{
    void gameStateEnter();
    void gameStateExit();
    void gameStateEsc();
    void gameStateUpdate(int it);
}
