/*
 * Lazily loads libGDX textures from the internal images/ folder and caches them by file name.
 * Every getTexture call for one name returns the same Texture until reloadTexture disposes them
 * all and empties the map, after which the next call loads a fresh one.
 */
package com.Velnenor.plugins.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;

/**
 * Texture cache: images/<name>, loaded once. Holders look textures up by name, not keep them.
 */
public class ResourceManager
{
    private static ResourceManager _mInstance;
    private final HashMap<String, Texture> _mTextureMap = new HashMap<>();

    public static ResourceManager getInstance()
    {
        if(_mInstance == null)
            _mInstance = new ResourceManager();
        return _mInstance;
    }

    public Texture getTexture(String name)
    {
        Texture t = _mTextureMap.get(name);
        if(t == null)
        {
            t = new Texture(Gdx.files.internal("images/" + name));
            _mTextureMap.put(name, t);
        }
        return t;
    }

    /**
     * Drops every texture; each is loaded again on its next use (after a lost GL context).
     */
    public void reloadTexture()
    {
        // Any Texture a caller still holds is disposed here as well, so it has to be fetched again
        // through getTexture.
        for(Texture t : _mTextureMap.values())
            t.dispose();
        _mTextureMap.clear();
    }
}
