// Stand-in for the TDS common account user: what login listeners are told about.
package com.tds.common.account;

public interface AccountUser {
}
