// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: an ad object a network adapter hands back.
package com.anythink.core.api;

public abstract class BaseAd {
}
