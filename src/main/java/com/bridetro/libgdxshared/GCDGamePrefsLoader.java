/*
 * Opens the game's libGDX preferences store under one fixed name, the same store for every caller.
 */
package com.bridetro.libgdxshared;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GCDGamePrefsLoader {

    public Preferences loadPreferences() {
        return Gdx.app.getPreferences("MyPrefs");
    }

}
