/*
 * Exposes WaveDataParser's reply parsers as static methods that pass the raw reply bytes straight
 * through. The two wave methods also copy the parser's shared result into a static field here
 * right after parsing, so those fields hold the outcome of the latest such call.
 */
package com.example.jardd;

public class Gbd_war {
    public static String getTmpReasonable(byte[] reply) {
        return WaveDataParser.parseTemperature(reply);
    }

    public static String getTmpReasonable_EWG01P(byte[] reply) {
        return WaveDataParser.parseTemperatureOverflow(reply);
    }

    public static String getSpeedReasonable(byte[] reply) {
        return WaveDataParser.parseSpeed(reply);
    }

    public static String getAccReasonable(byte[] reply) {
        return WaveDataParser.parseAcceleration(reply);
    }

    public static String getDisReasonable(byte[] reply) {
        return WaveDataParser.parseDisplacement(reply);
    }

    public static String getRev(byte[] reply) {
        return WaveDataParser.parseRev(reply);
    }

    /**
     * Set by getWaveVal from WaveDataParser.getWaveResult. getWaveVal_EWG01P leaves it unchanged.
     */
    public static float wave_result;

    public static float[] getWaveVal(String type, byte[] reply) {
        float[] ret = WaveDataParser.parseWave(type, reply);
        wave_result = WaveDataParser.getWaveResult();
        return ret;
    }

    /**
     * Holds the array parseWaveAll last stored. Each call stores a fresh array, so this reference
     * changes only when getWaveVal_EWG01P runs again.
     */
    public static float[] value;

    public static float[] getWaveVal_EWG01P(String type, byte[] reply) {
        float[] ret = WaveDataParser.parseWaveAll(type, reply);
        value = WaveDataParser.getLastValues();
        return ret;
    }

    public static int[] getIntsWaveVal(byte[] reply) {
        return WaveDataParser.parseWaveSamples(reply);
    }

    public static float[] getFloatsWaveVal(String type, int acc_base, float acc_value, int[] ints_acc_wave) {
        return WaveDataParser.computeWaveValues(type, acc_base, acc_value, ints_acc_wave);
    }

    public static String getDecimalone(String ss) {
        return WaveDataParser.formatDecimal(ss);
    }
}
