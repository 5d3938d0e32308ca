/*
 * Builds an AssetManager by reflection over the descriptor class a game names, working first on
 * its direct superclass and then on the class itself. For each one, a static no-argument Load
 * method is invoked to fill in the descriptors. Then every static field whose type is exactly
 * AssetDescriptor is queued on the manager. Reflection exceptions are caught and ignored, so a
 * class with no Load method simply skips that call.
 */
package com.bridetro.libgdxshared.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class GCDGameAssetManagerLoader {

    public static AssetManager GetAssetManager(IAssetManagerLoader assetManagerLoader) {

        AssetManager assetManager = new AssetManager();

        Class AssetDescriptorsClass = assetManagerLoader.getAssetDescriptorsClass();

        try {
            // The superclass goes first, so shared descriptors are queued before the game's own.
            // invoke takes null because Load is static.
            Method method = AssetDescriptorsClass.getSuperclass().getDeclaredMethod("Load");
            method.setAccessible(true);
            method.invoke(null);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException excp) {
        }

        // queue the static asset descriptors declared in the super class
        Field[] allfieldsSuperClass = AssetDescriptorsClass.getSuperclass().getDeclaredFields();
        for (Field field: allfieldsSuperClass) {

            if (Modifier.isStatic(field.getModifiers())) {

                try {
                    // The type check matches only fields whose declared type is exactly
                    // AssetDescriptor, not subclasses of it.
                    if (field.getType() == AssetDescriptor.class) {
                        assetManager.load((AssetDescriptor) field.get(null));
                    }
                } catch (IllegalAccessException excp) {
                }
            }
        }


        try {
            // getDeclaredMethod finds only methods declared on this class itself, not inherited
            // ones, so a child class without its own Load skips this step.
            Method method = AssetDescriptorsClass.getDeclaredMethod("Load");
            method.setAccessible(true);
            method.invoke(null);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException excp) {
        }

        // queue the static asset descriptors declared in the child class
        Field[] allFields = AssetDescriptorsClass.getDeclaredFields();
        for (Field field: allFields) {

            if (Modifier.isStatic(field.getModifiers())) {

                try {

                    if (field.getType() == AssetDescriptor.class) {
                        assetManager.load((AssetDescriptor) field.get(null));
                    }

                } catch (IllegalAccessException excp) {
                }
            }
        }

        return assetManager;

    }
}
