/*
 * Platform hook that opens the Play Store.
 */
package com.bridetro.libgdxshared.ads;

public interface IRatePlayStore {

    void openPlayStore();

}
