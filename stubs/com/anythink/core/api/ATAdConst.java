// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: constants.
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY {
        USD, RMB, RMB_CENT
    }
}
