/*
 * Singleton store of reusable IPool objects. addPool cleans an object and appends it to the list
 * for its runtime class. getObjFromPool pops the newest object of the requested class, or returns
 * null so the caller must build a new one.
 */
package com.Velnenor.plugins.pool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Free lists keyed by the exact class, so a subclass never comes back for its base class.
 */
public class ObjPool
{
    private static ObjPool _mInstance;
    private final HashMap<Class<?>, ArrayList<IPool>> _mPoolMap = new HashMap<>();

    public static ObjPool getInstance()
    {
        if(_mInstance == null)
            _mInstance = new ObjPool();
        return _mInstance;
    }

    public synchronized <T> T getObjFromPool(Class<T> type)
    {
        ArrayList<IPool> arr = _mPoolMap.get(type);
        if(arr == null || arr.isEmpty())
            return null;
        // Takes from the tail, so the object pooled last is reused first and no elements shift.
        return type.cast(arr.remove(arr.size() - 1));
    }

    public synchronized void addPool(IPool obj)
    {
        obj.objClean();
        ArrayList<IPool> arr = _mPoolMap.get(obj.getClass());
        if(arr == null)
        {
            arr = new ArrayList<>();
            _mPoolMap.put(obj.getClass(), arr);
        }
        arr.add(obj);
    }
}
