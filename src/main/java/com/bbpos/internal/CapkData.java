package com.bbpos.internal;

/**
 * A certification authority public key in the form the internal reader interface takes it. All
 * values are hex strings; ModelConverter copies them field by field to and from CapkInfo.
 */
public class CapkData {
    public String location;
    public String rid;
    public String index;
    public String exponent;
    public String modulus;
    public String checksum;
    public String size;
}
