/*
 * Builds device commands as hex text and as byte frames, and converts between bytes and hex text.
 * buildCommand picks a builder by model string and firmware code, and each builder puts the
 * identifier hex before a fixed command constant. buildEwg01pWithLevel and buildSpecialCommand
 * instead append a one-byte additive checksum to their hex text and turn the result into bytes
 * through fromHex.
 */
package com.example.jardd;

/**
 * Hex command encoding and EWG01P protocol command building.
 */
public class HexCommandEncoder {

    /**
     * Indexed by a 4-bit value 0–15 to get its uppercase hex digit.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Build device command string.
     * Handles EWG01, EWG01P and default fallback.
     */
    public static String buildCommand(String diandongji_firmware_version,
                                      String zd710_or_zd750_or_zd710b,
                                      String collection_type,
                                      String shibiema) {
        // Models match through equals on the model argument, so the match is exact and
        // case-sensitive, and a null model throws NullPointerException.
        if (zd710_or_zd750_or_zd710b.equals(ProtocolConstants.DEVICE_EWG01)) {
            // Only firmware code "1001" takes the standard builder. Other EWG01 firmware takes the
            // legacy builder, which maps every type to the same strings.
            if (diandongji_firmware_version.equals("1001")) {
                return buildStandardCommand(collection_type, shibiema);
            } else {
                return buildLegacyCommand(collection_type, shibiema);
            }
        } else if (zd710_or_zd750_or_zd710b.equals(ProtocolConstants.DEVICE_EWG01P)) {
            // EWG01P gets an empty string here, whatever the collection type.
            return buildEwg01pCommand(collection_type, shibiema);
        } else {
            return buildStandardCommand(collection_type, shibiema);
        }
    }

    /**
     * Returns the identifier hex followed by the fixed command for the type. A type without a
     * command, such as TYPE_REV or the _ALL wave types, gives an empty string.
     */
    private static String buildStandardCommand(String collection_type, String shibiema) {
        if (collection_type.equals(ProtocolConstants.TYPE_TMP)) {
            return shibiema + ProtocolConstants.TMP_COMMAND;
        } else if (collection_type.equals(ProtocolConstants.TYPE_SPEED)) {
            return shibiema + ProtocolConstants.SPEED_COMMAND;
        } else if (collection_type.equals(ProtocolConstants.TYPE_ACCELERATION)) {
            return shibiema + ProtocolConstants.ACCELERATION_COMMAND;
        } else if (collection_type.equals(ProtocolConstants.TYPE_DISPLACEMENT)) {
            return shibiema + ProtocolConstants.DISPLACEMENT_COMMAND;
        } else if (collection_type.equals(ProtocolConstants.TYPE_SPEED_WAVE)) {
            return shibiema + ProtocolConstants.SPEED_WAVE_COMMAND;
        } else if (collection_type.equals(ProtocolConstants.TYPE_ACCELERATION_WAVE)) {
            return shibiema + ProtocolConstants.ACCELERATION_WAVE_COMMAND;
        } else if (collection_type.equals(ProtocolConstants.TYPE_DISPLACEMENT_WAVE)) {
            return shibiema + ProtocolConstants.DISPLACEMENT_WAVE_COMMAND;
        }
        return "";
    }

    private static String buildLegacyCommand(String collection_type, String shibiema) {
        if (collection_type.equals(ProtocolConstants.TYPE_TMP)) {
            return shibiema + ProtocolConstants.TMP_COMMAND;
        } else if (collection_type.equals(ProtocolConstants.TYPE_SPEED)) {
            return shibiema + ProtocolConstants.SPEED_COMMAND;
        } else if (collection_type.equals(ProtocolConstants.TYPE_ACCELERATION)) {
            return shibiema + ProtocolConstants.ACCELERATION_COMMAND;
        } else if (collection_type.equals(ProtocolConstants.TYPE_DISPLACEMENT)) {
            return shibiema + ProtocolConstants.DISPLACEMENT_COMMAND;
        } else if (collection_type.equals(ProtocolConstants.TYPE_SPEED_WAVE)) {
            return shibiema + ProtocolConstants.SPEED_WAVE_COMMAND;
        } else if (collection_type.equals(ProtocolConstants.TYPE_ACCELERATION_WAVE)) {
            return shibiema + ProtocolConstants.ACCELERATION_WAVE_COMMAND;
        } else if (collection_type.equals(ProtocolConstants.TYPE_DISPLACEMENT_WAVE)) {
            return shibiema + ProtocolConstants.DISPLACEMENT_WAVE_COMMAND;
        }
        return "";
    }

    private static String buildEwg01pCommand(String collection_type, String shibiema) {
        return "";
    }

    /**
     * Convert byte array to uppercase hex string (matches UU_war.bytesToHex).
     */
    public static String toHex(byte bytes[]) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF keeps negative bytes from giving negative indexes: byte -1 becomes
            // 255, whose nibbles 15 and 15 give "FF".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Convert byte array to uppercase hex string (matches UU_war.byteToString).
     */
    public static String toHexUpper(byte[] b) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int n = 0; n < b.length; n++) {
            // %X on a Byte prints its unsigned 8-bit value, so -1 gives "FF" and 10 gives "0A",
            // the same as toHex.
            String stmp = String.format("%02X", b[n]);
            stringBuilder.append(stmp);
        }
        return stringBuilder.toString();
    }

    /**
     * Convert hex string to byte array (matches UU_war.str2Byte).
     */
    public static byte[] fromHex(String hexStr) {
        // Reads two characters per byte, so an odd trailing character is dropped, and a pair that
        // is not hex throws NumberFormatException.
        String ss[] = new String[hexStr.length() / 2];
        byte[] datas = new byte[hexStr.length() / 2];
        for (int i = 0; i < datas.length; i++) {
            ss[i] = hexStr.substring(i * 2, i * 2 + 2);
        }
        for (int i = 0; i < datas.length; i++) {
            // The cast keeps the low 8 bits, so "FF" parses to 255 and is stored as byte -1. Both
            // letter cases parse.
            datas[i] = (byte) Integer.parseInt(ss[i], 16);
        }
        return datas;
    }

    /**
     * Build EWG01P command with a level value encoded as hex, followed by a checksum.
     */
    public static byte[] buildEwg01pWithLevel(String diandongji_firmware_version,
                                              String zd710_or_zd750_or_zd710b,
                                              String shibiema,
                                              String level_value) {
        // Only EWG01P encodes a level; any other model sends a level byte of 00.
        if (zd710_or_zd750_or_zd710b.equals(ProtocolConstants.DEVICE_EWG01P)) {
            String level;
            // Level "0" becomes 0.95, and level "1" sends fixed byte 64, which is 1 × 100 in the
            // layout computed below. Any other text is used as the level itself.
            if ("0".equals(level_value)) {
                level = "0.95";
            } else if ("1".equals(level_value)) {
                String command_1 = shibiema + "80610064";
                String crc1 = computeChecksum(command_1);
                String command_send1 = command_1 + crc1;
                return fromHex(command_send1);
            } else {
                level = level_value;
            }
            // Only the first two characters of the product's text are kept, so the level times 100
            // must print with two digits before the point. For level "0", 0.95f × 100 rounds to
            // 95.0, text "95.0" keeps "95", hex "5f", so the command is identifier + "8061005f".
            float f = Float.valueOf(level) * 100;
            String ss = String.valueOf(f);
            String value = ss.substring(0, 2);
            int dec = Integer.parseInt(value);
            String hex = Integer.toHexString(dec);
            // Pads values below 16 so the hex text keeps whole bytes for fromHex.
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            String command = shibiema + "806100" + hex;
            // The checksum covers the identifier and command bytes and is placed last.
            String crc = computeChecksum(command);
            String command_send = command + crc;
            return fromHex(command_send);
        } else {
            String command = shibiema + "80610000";
            String crc = computeChecksum(command);
            String command_send = command + crc;
            return fromHex(command_send);
        }
    }

    /**
     * Build the "80710000" command for the given address, followed by a checksum.
     */
    public static byte[] buildSpecialCommand(String shibiema) {
        // Same frame layout as the level command: identifier hex, four fixed bytes, then the
        // checksum byte.
        String command = shibiema + "80710000";
        String crc = computeChecksum(command);
        String command_send = command + crc;
        return fromHex(command_send);
    }

    // Sum of all bytes modulo 256, as two lowercase hex digits
    private static String computeChecksum(String hex) {
        int len = hex.length();
        int sum = 0;
        // Steps two characters at a time, so the input must be an even number of hex digits.
        for (int i = 0; i < len; i = i + 2) {
            sum = sum + Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        // Example: "0180" sums 0x01 + 0x80 = 129, giving "81". A sum of 261 leaves 5.
        int lo = sum % 256;
        String hex_1 = Integer.toHexString(lo);
        // A remainder of 5 becomes "05", so the frame keeps whole bytes.
        if (hex_1.length() < 2) {
            hex_1 = "0" + hex_1;
        }
        return hex_1;
    }
}
