package com.telmevex.oneyearsold.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Queues every asset without a list to keep in sync; the caller still has to finish loading before
 * get() works.
 */
public class TouchTheStarsAssetManagerLoader {

    /**
     * Build and initialise an AssetManager describing all the resources used in this game.
     */
    public static AssetManager Build(AssetManager assetManager) {

        // Initialize asset descriptors
        TouchTheStarsAssetDescriptors.Load();

        // Queue up the loading of all the assets we want.
        // Reminder: No assets are actually completely available until we call finishLoading()
        for( Field field : TouchTheStarsAssetDescriptors.class.getDeclaredFields()) {
            // Only IllegalAccessException is caught, so a static field of another type throws
            // ClassCastException here.
            if(Modifier.isStatic(field.getModifiers())) {
                try {
                    // getDeclaredFields has no guaranteed order, so the queue order is
                    // unspecified.
                    AssetDescriptor assetDesc = (AssetDescriptor) field.get(null);
                    assetManager.load(assetDesc);
                } catch (IllegalAccessException e) {
                    System.out.println("Error => " + field.getName());
                }
            }
        }

        return assetManager;
    }

}
