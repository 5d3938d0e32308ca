/*
 * Starts the game in a 360 by 640 desktop window through the LWJGL3 backend, with the desktop ad
 * service, which shows no ads.
 */
package com.telmevex.oneyearsold.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.telmevex.oneyearsold.TouchPumpkinsHalloweenGame;

public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(360, 640);
        new Lwjgl3Application(new TouchPumpkinsHalloweenGame(new DesktopAdService()), config);
    }

}
