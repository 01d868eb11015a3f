/*
 * Holds the fixed values the encoders and the parser share: Bluetooth GATT UUIDs, model and
 * collection-type names that are compared by exact string equality, and hex command strings
 * appended after a device identifier.
 */
package com.example.jardd;

import java.util.UUID;

/**
 * Central protocol constants for BLE service/characteristic UUIDs,
 * command prefixes and device identification.
 */
public class ProtocolConstants {

    // BLE Service & Characteristic UUIDs
    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    /**
     * Like the service, both characteristic UUIDs use the Bluetooth base UUID form; only the
     * 16-bit short value differs.
     */
    public static final UUID READ_GATT_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_GATT_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    // Packet header
    public static final String HEADER_PAMS = "PAMS";

    // Device type strings
    public static final String DEVICE_ZD710 = "ZD710";
    public static final String DEVICE_EWG01 = "EWG01";
    /**
     * EWG01 and EWG01P differ under equals, so neither matches the other despite the shared
     * prefix.
     */
    public static final String DEVICE_EWG01P = "EWG01P";

    // Collection type strings
    public static final String TYPE_TMP = "COLLECTION_TYPE_TMP";
    public static final String TYPE_SPEED = "COLLECTION_TYPE_SPEED";
    public static final String TYPE_SPEED_WAVE = "COLLECTION_TYPE_SPEED_WAVE";
    public static final String TYPE_ACCELERATION = "COLLECTION_TYPE_ACCELERATION";
    public static final String TYPE_ACCELERATION_WAVE = "COLLECTION_TYPE_ACCELERATION_WAVE";
    public static final String TYPE_DISPLACEMENT = "COLLECTION_TYPE_DISPLACEMENT";
    public static final String TYPE_DISPLACEMENT_WAVE = "COLLECTION_TYPE_DISPLACEMENT_WAVE";
    /**
     * computeWaveValues scales the _ALL types the same way as their plain counterparts, and the
     * command builders have no command for them.
     */
    public static final String TYPE_SPEED_WAVE_ALL = "COLLECTION_TYPE_SPEED_WAVE_ALL";
    public static final String TYPE_ACCELERATION_WAVE_ALL = "COLLECTION_TYPE_ACCELERATION_WAVE_ALL";
    public static final String TYPE_DISPLACEMENT_WAVE_ALL = "COLLECTION_TYPE_DISPLACEMENT_WAVE_ALL";
    public static final String TYPE_REV = "COLLECTION_TYPE_REV";

    // Command strings
    public static final String TMP_COMMAND = "80610000E2";
    public static final String SPEED_COMMAND = "80210000A2";
    public static final String ACCELERATION_COMMAND = "8011000092";
    public static final String DISPLACEMENT_COMMAND = "80310000B2";
    public static final String SPEED_WAVE_COMMAND = "8024000800AD";
    public static final String ACCELERATION_WAVE_COMMAND = "80140008009D";
    public static final String DISPLACEMENT_WAVE_COMMAND = "8034000800BD";
}
