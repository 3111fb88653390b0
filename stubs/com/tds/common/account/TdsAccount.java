// Stand-in for the TDS common account: the credentials of one account type.
package com.tds.common.account;

public class TdsAccount<T> {

    public enum AccountType {
        TAP
    }
}
