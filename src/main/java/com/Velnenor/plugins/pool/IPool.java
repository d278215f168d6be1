/*
 * Poolable object; ObjPool calls objClean on it before storing it for reuse.
 */
package com.Velnenor.plugins.pool;

public interface IPool
{
    void objClean();
}
