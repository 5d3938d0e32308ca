/*
 * Platform hooks the game calls to set up, load and show ads, including showing one and then
 * closing the app.
 */
package com.bridetro.libgdxshared.ads;

public interface IAdService {

    void initializeAdService();

    void showAd();

    void showAdAndCloseApp();

    void loadAd();

}
