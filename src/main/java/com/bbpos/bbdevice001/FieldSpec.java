package com.bbpos.bbdevice001;

/**
 * Layout of one audio frame type: its type byte, header length and where its length field lies.
 */
class FieldSpec {
    int frameType;
    int headerLength;
    int lengthOffset;
    int lengthBytes;
}
