/*
 * Offers a second set of static names for the Bluetooth UUIDs, hex conversion and command lookup,
 * each forwarding to ProtocolConstants or HexCommandUtil.
 */
package com.example.jardd;

import java.util.UUID;

public class UU_war {
    public static UUID CONSTANT_service_uuid = ProtocolConstants.SERVICE_UUID;

    public static UUID CONSTANT_read_gatt_uuid = ProtocolConstants.READ_GATT_UUID;

    public static UUID CONSTANT_write_gatt_uuid = ProtocolConstants.WRITE_GATT_UUID;

    public static String bytesToHex(byte[] hashInBytes) {
        return HexCommandUtil.toHex(hashInBytes);
    }

    public static String byteToString(byte[] b) {
        return HexCommandUtil.toHexUpper(b);
    }

    public static byte[] str2Byte(String hex) {
        return HexCommandUtil.fromHex(hex);
    }

    /**
     * Arguments pass in the same order: firmware code, model, collection type, then identifier
     * hex.
     */
    public static String getOrder(String zd_version, String jiqixinhao, String collection_type, String dizhi) {
        return HexCommandUtil.buildCommand(zd_version, jiqixinhao, collection_type, dizhi);
    }
}
