/*
 * Lazily creates one shared ControlPopupGroup on the first getInstance call. It is not
 * synchronised, and dispose does not clear the held instance.
 */
package com.telmevex.oneyearsold.groups;

public class ControlPopupGroupSingleton {
    private static ControlPopupGroup _controlPopupGroup;

    public static ControlPopupGroup getInstance() {
        if( _controlPopupGroup == null ) {
            _controlPopupGroup = new ControlPopupGroup();
        }

        return _controlPopupGroup;
    }
}
