/*
 * Holds the mutable session state: world, phase, level, current score, best score, the paused flag
 * and a screen counter, plus the asset manager and preferences. The best score is read from
 * preferences when they are set and is written back only by persistPreferences. setGamePreferences
 * must therefore run before persistPreferences. It must also run before any score is counted, or
 * the stored value replaces the record that scoring raised.
 */
package com.bridetro.libgdxshared;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;

public class GCDGameStatus {

    private AssetManager _assetManager;
    private Preferences _gamePrefs;
    /**
     * World, phase and level count from 1, and the score starts at 0.
     */
    private int _gameWorld=1;
    private int _gamePhase=1;
    private int _gameLevel=1;
    private int _gameScore=0;
    private int _gameScoreRecord=0;
    private boolean _bIsPaused=false;
    private int _numScreen=0;


    public AssetManager getAssetManager()
    {
        return _assetManager;
    }

    public void setAssetManager(AssetManager assetManager)
    {
        _assetManager = assetManager;
    }

    public void setGamePreferences(Preferences prefs) {
        _gamePrefs = prefs;
        // Replaces any record set earlier with the stored value, or with 0 when the key is absent.
        _gameScoreRecord = _gamePrefs.getInteger("gameScoreRecord", 0);
    }


    public int getGameWorld()
    {
        return _gameWorld;
    }

    public int getGamePhase()
    {
        return _gamePhase;
    }

    public void increaseGamePhase()
    {
        _gamePhase = getGamePhase() + 1;
    }

    public void restartGamePhase()
    {
        _gamePhase = 1;
    }

    public int getGameLevel()
    {
        return _gameLevel;
    }

    public void increaseGameLevel()
    {
        _gameLevel = getGameLevel() + 1;
    }

    public void restartGameLevel()
    {
        _gameLevel = 1;
    }

    public void increaseGameScore(int points)
    {
        addGameScore(points);
    }

    public void decreaseGameScore(int points)
    {
        // This leaves the record untouched and can take the score below zero.
        _gameScore -= points;
    }

    public void addGameScore(int points)
    {
        _gameScore += points;

        // For example, with a record of 50 and a score of 40, adding 15 gives 55, which becomes
        // the new record. This path only ever raises the record.
        if ( _gameScore > getGameScoreRecord() )
        {
            setGameScoreRecord( _gameScore );
        }
    }

    public void resetGameScore()
    {
        _gameScore = 0;
    }

    public int getGameScore()
    {
        return _gameScore;
    }


    public void setPaused(boolean bPaused)
    {
        _bIsPaused = bPaused;
    }

    public boolean getPaused()
    {
        return _bIsPaused;
    }

    public void increaseNumScreen()
    {
        _numScreen++;
    }

    public int getNumScreen()
    {
        return _numScreen;
    }


    public void setGameScoreRecord(int nGameScoreRecord) {
        _gameScoreRecord = nGameScoreRecord;
    }

    public int getGameScoreRecord() {
        return _gameScoreRecord;
    }

    public void persistPreferences() {
        _gamePrefs.putInteger("gameScoreRecord", getGameScoreRecord());
        // flush writes the change to storage; until then the new record lives only in memory.
        _gamePrefs.flush();
    }


}
