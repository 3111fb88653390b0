/*
 * Declares no fields, so deserializing any reply into it keeps no data.
 */
package com.tapsdk.antiaddiction.entities.response;

public class SubmitPayResult {
}
