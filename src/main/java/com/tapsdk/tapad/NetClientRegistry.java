/*
 * Process-wide map from string keys to AdHttpClient instances, created through a holder class when
 * getInstance is first called; put replaces any client already under a key.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.internal.k.AdHttpClient;

import java.util.HashMap;
import java.util.Map;

public class NetClientRegistry {

	final Map<String, AdHttpClient> clients = new HashMap<>();

	public static NetClientRegistry getInstance() {
		return InstanceHolder.instance;
	}

	public AdHttpClient get(String key) {
		return clients.get(key);
	}

	public void put(String key, AdHttpClient client) {
		clients.put(key, client);
	}

	private NetClientRegistry() {
	}

	private static class InstanceHolder {
		private static final NetClientRegistry instance = new NetClientRegistry();
	}
}
