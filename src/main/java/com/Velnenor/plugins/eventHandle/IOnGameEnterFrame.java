/*
 * Single-method hook that implementers receive with one int argument, it.
 */
package com.Velnenor.plugins.eventHandle;

public interface IOnGameEnterFrame
{
    void onGameEnterFrame(int it);
}
