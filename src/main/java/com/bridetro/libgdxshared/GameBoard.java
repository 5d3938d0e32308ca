/*
 * Holds the board's width and height and an optional phase header group, and reports the space
 * left once the header's size is taken away.
 */
package com.bridetro.libgdxshared;

import com.telmevex.oneyearsold.groups.PhaseHeaderGroup;

public class GameBoard {


    private int _width;
    private int _height;
    private PhaseHeaderGroup _phaseHeaderGroup;

    public GameBoard() {
    }

    public GameBoard(int width, int height) {
        _width = width;
        _height = height;
    }


    public void setWidth(int nWidth) {
        _width = nWidth;
    }

    public int getWidth() {
        return _width;
    }

    public void setHeight(int nHeight) {
        _height = nHeight;
    }

    public int getHeight() {
        return _height;
    }


    public void setPhaseHeaderGroup(PhaseHeaderGroup phaseHeaderGroup) {
        _phaseHeaderGroup = phaseHeaderGroup;
    }

    public PhaseHeaderGroup getPhaseHeaderGroup() {
        return _phaseHeaderGroup;
    }


    /**
     * Subtracts the header's width when a header is set: a width of 800 with a 200-wide header
     * gives 600. With no header it returns the full width.
     */
    public float getAvailableWidth() {
        return  (_phaseHeaderGroup != null)
                ? _width - _phaseHeaderGroup.getWidth()
                : _width;
    }

    /**
     * Follows the same rule as the width, using the header's height.
     */
    public float getAvailableHeight() {
        return  (_phaseHeaderGroup != null)
                ? _height - _phaseHeaderGroup.getHeight()
                : _height;
    }

}
