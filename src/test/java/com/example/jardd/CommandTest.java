/*
 * Checks the hex helpers and the request bytes. Each expected command is the address byte, 0x80, a
 * command byte and data bytes, followed by a checksum that is the low byte of the sum of all
 * earlier bytes. For example, 01+80+31+00+00 = 0xB2 for displacement. Wave commands carry one data
 * byte more than single-value commands.
 */
package com.example.jardd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** J1 to J4: hex conversion and the request commands. */
public class CommandTest {

    @Test
    public void hexRoundTripIsUpperCaseAndUnsigned() {
        // 0xAB and 0x80 are negative as Java bytes, so they check that the output is unsigned.
        byte[] bytes = {0x01, (byte) 0xAB, 0x7F, (byte) 0x80};
        assertEquals("01AB7F80", UU_war.bytesToHex(bytes));
        assertEquals("01AB7F80", UU_war.byteToString(bytes));
        assertArrayEquals(bytes, UU_war.str2Byte("01ab7f80"));
        // an odd trailing character is dropped
        assertArrayEquals(bytes, UU_war.str2Byte("01AB7F80F"));
    }

    @Test
    public void orderIsAddressAndFixedCommand() {
        // 01+80+61+00+00 = 0xE2.
        assertEquals("0180610000E2", UU_war.getOrder("1001", "ZD710", ProtocolConstants.TYPE_TMP, "01"));
        // Seven bytes: 01+80+24+00+08+00 = 0xAD.
        assertEquals("018024000800AD",
                HexCommandEncoder.buildCommand("1001", "ZD710", ProtocolConstants.TYPE_SPEED_WAVE, "01"));
    }

    @Test
    public void ewg01TakesTheSameCommandsWhateverItsFirmware() {
        // EWG01 with firmware 1001 and 1002 must build the same bytes as other models.
        assertEquals("0180310000B2", UU_war.getOrder("1001", "EWG01", ProtocolConstants.TYPE_DISPLACEMENT, "01"));
        assertEquals("0180140008009D",
                UU_war.getOrder("1002", "EWG01", ProtocolConstants.TYPE_ACCELERATION_WAVE, "01"));
    }

    @Test
    public void orderIsEmptyForEwg01pAllTypesAndUnknownTypes() {
        assertEquals("", UU_war.getOrder("1001", "EWG01P", ProtocolConstants.TYPE_TMP, "01"));
        assertEquals("", UU_war.getOrder("1001", "ZD710", ProtocolConstants.TYPE_SPEED_WAVE_ALL, "01"));
        assertEquals("", UU_war.getOrder("1002", "EWG01", "COLLECTION_TYPE_UNKNOWN", "01"));
        assertEquals("", HexCommandEncoder.buildCommand("1001", "EWG01P", ProtocolConstants.TYPE_SPEED, "01"));
    }

    @Test
    public void ewg01pLevelCommandEncodesTheLevelAndChecksum() {
        // 01+80+61+00+32 = 0x114
        assertEquals("018061003214", hex(HexCommandEncoder.buildEwg01pWithLevel("1001", "EWG01P", "01", "0.5")));
        // "0" is sent as 0.95, byte 0x5F
        assertEquals("018061005F41", hex(HexCommandEncoder.buildEwg01pWithLevel("1001", "EWG01P", "01", "0")));
        // "1" is the fixed byte 0x64
        assertEquals("018061006446", hex(HexCommandEncoder.buildEwg01pWithLevel("1001", "EWG01P", "01", "1")));
    }

    @Test
    public void levelCommandOfAnotherModelIgnoresTheLevel() {
        // The result equals the plain temperature order of another test: for a non-EWG01P model,
        // the level "0.5" adds nothing.
        assertEquals("0180610000E2", hex(HexCommandEncoder.buildEwg01pWithLevel("1001", "ZD710", "01", "0.5")));
    }

    @Test
    public void specialCommandChecksumWrapsAndIsPadded() {
        // 01+80+71+00+00 = 0xF2 fits in one byte without wrapping.
        assertEquals("0180710000F2", hex(HexCommandEncoder.buildSpecialCommand("01")));
        // 15+80+71 = 0x106: the checksum keeps one byte, padded to "06"
        assertEquals("158071000006", hex(HexCommandEncoder.buildSpecialCommand("15")));
    }

    private static String hex(byte[] bytes) {
        return UU_war.bytesToHex(bytes);
    }
}
