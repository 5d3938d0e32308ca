/*
 * Supplies the class whose static asset descriptors, along with those of its superclass, the
 * loader queues.
 */
package com.bridetro.libgdxshared.assets;

public interface IAssetManagerLoader {

    Class getAssetDescriptorsClass();

}
