/*
 * Converts between byte arrays and hex text, and maps a model string, firmware code and collection
 * type to a command string. It uses the same logic as the HexCommandEncoder methods of the same
 * names. UU_war forwards its conversion and getOrder calls here, so changes in this class reach
 * those callers.
 */
package com.example.jardd;

/**
 * Hex string conversion and device command building utilities.
 */
public class HexCommandUtil {

    /**
     * Looked up by a 4-bit value 0–15 to get its uppercase hex digit.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Convert byte array to uppercase hex string (matches UU_war.bytesToHex).
     */
    public static String toHex(byte bytes[]) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns byte -1 into 255 instead of a negative index. 255 splits
            // into nibbles 15 and 15, giving "FF".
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
            // %X on a Byte prints the unsigned 8-bit value, so -1 gives "FF" and 10 gives "0A",
            // matching toHex.
            String stmp = String.format("%02X", b[n]);
            stringBuilder.append(stmp);
        }
        return stringBuilder.toString();
    }

    /**
     * Convert hex string to byte array (matches UU_war.str2Byte).
     */
    public static byte[] fromHex(String hexStr) {
        // The output holds length / 2 bytes, so a trailing odd character is ignored.
        String ss[] = new String[hexStr.length() / 2];
        byte[] datas = new byte[hexStr.length() / 2];
        for (int i = 0; i < datas.length; i++) {
            ss[i] = hexStr.substring(i * 2, i * 2 + 2);
        }
        for (int i = 0; i < datas.length; i++) {
            // A pair that is not hex throws NumberFormatException. The cast keeps the low 8 bits,
            // so "FF" becomes byte -1.
            datas[i] = (byte) Integer.parseInt(ss[i], 16);
        }
        return datas;
    }

    /**
     * Build device command string (matches UU_war.getOrder).
     * Handles EWG01, EWG01P and default.
     */
    public static String buildCommand(String diandongji_firmware_version,
                                      String zd710_or_zd750_or_zd710b,
                                      String collection_type,
                                      String shibiema) {
        // The model match is exact and case-sensitive. A null model, or a null firmware code on
        // the EWG01 path, throws NullPointerException.
        if (zd710_or_zd750_or_zd710b.equals(ProtocolConstants.DEVICE_EWG01)) {
            // Only firmware "1001" uses the standard builder; other EWG01 firmware uses the legacy
            // one.
            if (diandongji_firmware_version.equals("1001")){
                return buildStandardCommand(collection_type, shibiema);
            } else {
                return buildLegacyCommand(collection_type, shibiema);
            }
        } else if (zd710_or_zd750_or_zd710b.equals(ProtocolConstants.DEVICE_EWG01P)) {
            return buildEwg01pCommand(collection_type, shibiema);
        } else {
            // Models other than EWG01 and EWG01P, such as ZD710, use the standard mapping.
            return buildStandardCommand(collection_type, shibiema);
        }
    }

    /**
     * The identifier hex comes first, then the fixed command for the type. A type without a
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
        // Same command set as the standard path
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

    /**
     * EWG01P command building; yields an empty command.
     */
    private static String buildEwg01pCommand(String collection_type, String shibiema) {
        return "";
    }
}
