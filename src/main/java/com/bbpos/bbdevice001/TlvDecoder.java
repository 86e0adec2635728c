package com.bbpos.bbdevice001;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits BER-TLV data (as a hex string) into its top-level entries.
 */
final class TlvDecoder {

    /**
     * One entry; tag and value are upper-case hex, length is the value's byte count.
     */
    static class Tlv {
        final String tag;
        final int length;
        final String value;

        Tlv(String tag, int length, String value) {
            this.tag = tag;
            this.length = length;
            this.value = value;
        }
    }

    private TlvDecoder() {
    }

    /**
     * Decodes entries until the data ends; a truncated entry at the end is dropped.
     */
    static List<Tlv> decode(String hex) {
        List<Tlv> list = new ArrayList<Tlv>();
        if (hex == null) {
            return list;
        }
        byte[] data = HexUtil.hexToBytes(hex);
        int i = 0;
        while (i < data.length) {
            int tagStart = i;
            if ((data[i++] & 0x1F) == 0x1F) {
                while (i < data.length && (data[i] & 0x80) != 0) {
                    i++;
                }
                i++;
            }
            if (i >= data.length) {
                break;
            }
            String tag = HexUtil.bytesToHex(copy(data, tagStart, i - tagStart));
            int length = data[i++] & 0xFF;
            if ((length & 0x80) != 0) {
                int count = length & 0x7F;
                length = 0;
                for (int k = 0; k < count && i < data.length; k++) {
                    length = (length << 8) | (data[i++] & 0xFF);
                }
            }
            if (i + length > data.length) {
                break;
            }
            list.add(new Tlv(tag, length, HexUtil.bytesToHex(copy(data, i, length))));
            i += length;
        }
        return list;
    }

    /**
     * Returns the first entry with the tag; when there is none, an entry whose value is null.
     */
    static Tlv findTag(List<Tlv> list, String tag) {
        for (Tlv tlv : list) {
            if (tlv.tag.equalsIgnoreCase(tag)) {
                return tlv;
            }
        }
        return new Tlv(tag, 0, null);
    }

    private static byte[] copy(byte[] data, int from, int length) {
        byte[] out = new byte[length];
        System.arraycopy(data, from, out, 0, length);
        return out;
    }
}
