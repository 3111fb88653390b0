/*
 * Gson holder for an identify_state code, which stays -1 when the JSON omits it.
 */
package com.tapsdk.antiaddiction.entities;

import com.google.gson.annotations.SerializedName;

public class AuthIdentityResult {
    @SerializedName("identify_state")
    public int authState = -1;
}
