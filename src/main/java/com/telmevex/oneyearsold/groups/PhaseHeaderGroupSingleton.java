/*
 * Creates the shared header on the first call and afterwards returns that same instance.
 */
package com.telmevex.oneyearsold.groups;

public class PhaseHeaderGroupSingleton
{
    private static PhaseHeaderGroup _phaseHeaderGroup;

    public static PhaseHeaderGroup GetInstance()
    {
        if(_phaseHeaderGroup == null)
            _phaseHeaderGroup = new PhaseHeaderGroup();

        return _phaseHeaderGroup;
    }
}
