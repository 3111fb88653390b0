/*
 * Gson-mapped flags for stand-alone mode and local identity checks, each staying 1 when the JSON
 * leaves it out.
 */
package com.tapsdk.antiaddiction.entities;

import com.google.gson.annotations.SerializedName;

public class StandAloneConfig {
    @SerializedName("stand_alone_mode")
    public int standAloneMode = 1;

    @SerializedName("enable_local_auth_identifier")
    public int useLocalAuthIdentifier = 1;
}
