package com.mivanor.wisepad.sdk.tlv;

import java.util.HashMap;

/**
 * Parses BER-TLV data given as hex into its top-level entries, keyed by the lower-case hex tag.
 */
public class TlvParser {

    /**
     * A later entry with the same tag replaces an earlier one. Parsing stops at data that does
     * not form a whole entry.
     */
    public static HashMap<String, TlvTag> parse(String hex) {
        HashMap<String, TlvTag> tags = new HashMap<String, TlvTag>();
        if (hex == null) {
            return tags;
        }
        String data = hex.trim();
        int i = 0;
        while (i + 4 <= data.length()) {
            int tagStart = i;
            int first = Integer.parseInt(data.substring(i, i + 2), 16);
            i += 2;
            if ((first & 0x1F) == 0x1F) {
                while (i + 2 <= data.length() && (Integer.parseInt(data.substring(i, i + 2), 16) & 0x80) != 0) {
                    i += 2;
                }
                i += 2;
            }
            if (i + 2 > data.length()) {
                break;
            }
            String tag = data.substring(tagStart, i).toLowerCase();
            int lengthStart = i;
            int length = Integer.parseInt(data.substring(i, i + 2), 16);
            i += 2;
            if ((length & 0x80) != 0) {
                int count = length & 0x7F;
                if (i + count * 2 > data.length()) {
                    break;
                }
                length = count == 0 ? 0 : Integer.parseInt(data.substring(i, i + count * 2), 16);
                i += count * 2;
            }
            if (i + length * 2 > data.length()) {
                break;
            }
            tags.put(tag, new TlvTag(data.substring(lengthStart, i), data.substring(i, i + length * 2)));
            i += length * 2;
        }
        return tags;
    }
}
