// Stand-in for the TDS common login status listener.
package com.tds.common.account;

public interface LoginStatusListener {
    void onLoginSuccess(AccountUser accountUser);

    void onLogout(TdsAccount.AccountType accountType);

    void onBindAccount(AccountUser accountUser);

    void onUnBindAccount(String s);
}
