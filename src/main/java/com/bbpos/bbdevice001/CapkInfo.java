package com.bbpos.bbdevice001;

/**
 * A certification authority public key (CAPK) as the controller loads it into the reader. Values
 * are hex strings; checksum is the SHA-1 over rid, index, modulus and exponent.
 */
public class CapkInfo {
    public String location;
    public String rid;
    public String index;
    public String exponent;
    public String modulus;
    public String checksum;
    public String size;
    public String df824dValue;
    public String df824bValue;
    public String validFrom;
}
