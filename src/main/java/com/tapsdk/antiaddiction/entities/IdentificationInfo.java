package com.tapsdk.antiaddiction.entities;

/**
 * Name and ID number as the user typed them.
 */
public class IdentificationInfo {
    public String name;
    public String idCard;
}
