/*
 * Declares the splash and background textures as static descriptors. These stay null until Load
 * runs, then hold the file name and Texture type that the AssetManager queues.
 */
package com.bridetro.libgdxshared.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.graphics.Texture;

public class AssetDescriptors {

    public static AssetDescriptor<Texture> SPLASH;
    public static AssetDescriptor<Texture> BACKGR;

    public static void Load () {
        SPLASH = new AssetDescriptor<Texture>("splash.png", Texture.class);
        BACKGR = new AssetDescriptor<Texture>("backgr.png", Texture.class);
    }
}
