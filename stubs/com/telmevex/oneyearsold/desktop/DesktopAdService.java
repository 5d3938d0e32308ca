package com.telmevex.oneyearsold.desktop;

import com.badlogic.gdx.Gdx;
import com.bridetro.libgdxshared.ads.IAdService;
import com.bridetro.libgdxshared.ads.IRatePlayStore;

/**
 * Stand-in for the phone's ad service and store page, which the desktop doesn't have: it shows no
 * ads and only says what the real service would do.
 */
public class DesktopAdService implements IAdService, IRatePlayStore {

    @Override
    public void initializeAdService() {
    }

    @Override
    public void showAd() {
    }

    @Override
    public void showAdAndCloseApp() {
        System.out.println("No ad on the desktop: closing the game");
        Gdx.app.exit();
    }

    @Override
    public void loadAd() {
    }

    @Override
    public void openPlayStore() {
        System.out.println("The store page would open here");
    }

}
