/*
 * Static helpers that print a message to standard out or a throwable's stack trace to standard
 * error.
 */
package com.Velnenor.plugins.utils;

public class Fun
{
    public static void echoMsg(String msg)
    {
        System.out.println(msg);
    }

    public static void handleError(Throwable t)
    {
        t.printStackTrace();
    }
}
