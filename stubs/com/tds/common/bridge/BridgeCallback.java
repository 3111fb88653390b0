// Stand-in for the TDS engine bridge callback: results go back to the engine as JSON text.
package com.tds.common.bridge;

public interface BridgeCallback {
    void onResult(String result);
}
