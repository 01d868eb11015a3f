package com.example.jardd;

public class Gbd_war {
    public static String getTmpReasonable(byte[] byte7) {
        return WaveDataParser.parseTemperature(byte7);
    }

    public static String getTmpReasonable_EWG01P(byte[] byte7) {
        return WaveDataParser.parseTemperatureOverflow(byte7);
    }

    public static String getSpeedReasonable(byte[] byte7) {
        return WaveDataParser.parseSpeed(byte7);
    }

    public static String getAccReasonable(byte[] byte7) {
        return WaveDataParser.parseAcceleration(byte7);
    }

    public static String getDisReasonable(byte[] byte7) {
        return WaveDataParser.parseDisplacement(byte7);
    }

    public static String getRev(byte[] byte7) {
        return WaveDataParser.parseRev(byte7);
    }

    public static float wave_result;

    public static float[] getWaveVal(String type, byte[] byte7) {
        float[] ret = WaveDataParser.parseWave(type, byte7);
        // Read right after parseWave, because waveResult is static and the next compute call
        // overwrites it. getFloatsWaveVal does not refresh this field.
        wave_result = WaveDataParser.getWaveResult();
        return ret;
    }

    public static float[] value;

    public static float[] getWaveVal_EWG01P(String type, byte[] byte7) {
        float[] ret = WaveDataParser.parseWaveAll(type, byte7);
        // Holds the array that getLastValues returns. parseWaveAll swaps in a new array on each
        // call, so a reference kept from an earlier call still shows the older values.
        value = WaveDataParser.getLastValues();
        return ret;
    }

    public static int[] getIntsWaveVal(byte[] byte7) {
        return WaveDataParser.parseWaveSamples(byte7);
    }

    public static float[] getFloatsWaveVal(String type, int acc_base, float acc_value, int[] ints_acc_wave) {
        return WaveDataParser.computeWaveValues(type, acc_base, acc_value, ints_acc_wave);
    }

    public static String getDecimalone(String ss) {
        return WaveDataParser.formatDecimal(ss);
    }
}
