package com.bbpos.bbdevice001;

/**
 * Frame checksum: the XOR of all bytes it covers.
 */
final class Checksum {

    private Checksum() {
    }

    static byte calculate(byte[] bytes) {
        byte sum = 0;
        for (byte b : bytes) {
            sum ^= b;
        }
        return sum;
    }
}
