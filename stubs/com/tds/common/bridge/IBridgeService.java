// Stand-in for the TDS engine bridge service marker.
package com.tds.common.bridge;

public interface IBridgeService {
}
