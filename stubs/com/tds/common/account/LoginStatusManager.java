// Stand-in for the TDS common login status manager: the login code reports login and logout here,
// and the listeners registered for that account type are told.
package com.tds.common.account;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginStatusManager {
    private static final List<Object[]> listeners = new CopyOnWriteArrayList<>();

    public static void registerLoginStatusListener(TdsAccount.AccountType type, LoginStatusListener listener) {
        listeners.add(new Object[]{type, listener});
    }

    public static void notifyLoginSuccess(TdsAccount.AccountType type, AccountUser user) {
        for (Object[] entry : listeners) {
            if (entry[0] == type) {
                ((LoginStatusListener) entry[1]).onLoginSuccess(user);
            }
        }
    }

    public static void notifyLogout(TdsAccount.AccountType type) {
        for (Object[] entry : listeners) {
            if (entry[0] == type) {
                ((LoginStatusListener) entry[1]).onLogout(type);
            }
        }
    }
}
