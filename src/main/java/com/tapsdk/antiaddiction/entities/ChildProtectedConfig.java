package com.tapsdk.antiaddiction.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Play hours and play time of minors, as the server sends them; the kit uses them when it runs stand-alone.
 */
public class ChildProtectedConfig implements Serializable {
    /** Start and end of the allowed hour, "HH:mm". */
    @SerializedName("share_time_start")
    public String shareTimeStart = "20:00";

    @SerializedName("share_time_end")
    public String shareTimeEnd = "21:00";

    /** Seconds a minor may play on an allowed day. */
    @SerializedName("holiday_time")
    public int holidayTime = 3600;
}
