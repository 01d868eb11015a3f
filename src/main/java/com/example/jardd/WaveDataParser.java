/*
 * Decodes reply frames at fixed byte offsets into display strings and sample arrays. Scalar
 * readings come from bytes 5–9. Wave replies carry a base and a scale in bytes 5–8, followed by
 * 16-bit little-endian samples. computeWaveValues turns the samples into floats and writes their
 * RMS into the shared waveResult, and parseWaveAll also replaces lastValues. Each call overwrites
 * both statics, so callers must read them right after the parse they care about.
 */
package com.example.jardd;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * BLE data parsing utilities.
 */
public class WaveDataParser {

    /**
     * Written by computeWaveValues for the three wave type families only; any other type leaves
     * the previous value.
     */
    public static float waveResult;

    // ==================== Single value parsing ====================

    /**
     * Parse temperature: reasonable range (sign at byte[7], integer at byte[8], decimal at byte[9]).
     */
    public static String parseTemperature(byte[] reply) {
        String fuhao;
        // %04X formats the byte's unsigned value padded to four digits, so 0x00 gives "0000" and
        // 0xFF gives "00FF".
        String sign = String.format("%04X", reply[7]);
        if (sign.equals("0000")) {
            fuhao = "";
        } else if (sign.equals("00FF")) {
            fuhao = "-";
        } else {
            // Any other sign byte returns "-" as the whole result instead of a number.
            return "-";
        }
        String zhengshu = String.format("%02X", reply[8]);
        int zhengshu_decimal = Integer.parseInt(zhengshu, 16);
        zhengshu = String.valueOf(zhengshu_decimal);
        String xiaoshu = String.format("%02X", reply[9]);
        int xiaoshu_decimal = Integer.parseInt(xiaoshu, 16);
        // The fraction byte is read as a decimal count of hundredths: 0x05 becomes "05" and 0x32
        // becomes "50".
        xiaoshu = String.format(Locale.ROOT, "%02d", xiaoshu_decimal);
        // Example: bytes 7–9 = 0x00, 0x19, 0x32 give "25.50", which formatDecimal turns into
        // "25.5".
        return formatDecimal(fuhao + zhengshu + "." + xiaoshu);
    }

    /**
     * Parse temperature: EWG01P variant (0xF0 at byte[7] yields "###").
     */
    public static String parseTemperatureOverflow(byte[] reply) {
        String fuhao;
        String zhengshu, xiaoshu;
        String sign = String.format("%04X", reply[7]);
        // 0xFF at byte 7 means negative, with the integer in byte 8 alone. 0xF0 returns "###" at
        // once.
        if (sign.equals("00FF")) {
            fuhao = "-";
            String zhengshu_hex = String.format("%02X", reply[8]);
            int zhengshu_decimal = Integer.parseInt(zhengshu_hex, 16);
            zhengshu = String.valueOf(zhengshu_decimal);
        } else if (sign.equals("00F0")) {
            return "###";
        } else {
            fuhao = "";
            // Otherwise bytes 7 and 8 form a big-endian 16-bit integer. For example, 0x01, 0x2C
            // give 300, so with a fraction byte of 0 the result is "300.0".
            String zhengshu_hex = String.format("%02X", reply[7]) + String.format("%02X", reply[8]);
            int zhengshu_decimal = Integer.parseInt(zhengshu_hex, 16);
            zhengshu = String.valueOf(zhengshu_decimal);
        }
        String xiaoshu_hex = String.format("%02X", reply[9]);
        int xiaoshu_decimal = Integer.parseInt(xiaoshu_hex, 16);
        xiaoshu = String.format(Locale.ROOT, "%02d", xiaoshu_decimal);
        return formatDecimal(fuhao + zhengshu + "." + xiaoshu);
    }

    public static String parseSpeed(byte[] reply) {
        String zhengshu = String.format("%02X", reply[5]);
        int zhengshu_decimal = Integer.parseInt(zhengshu, 16);
        zhengshu = String.valueOf(zhengshu_decimal);
        String xiaoshu = String.format("%02X", reply[6]);
        int xiaoshu_decimal = Integer.parseInt(xiaoshu, 16);
        xiaoshu = String.format(Locale.ROOT, "%02d", xiaoshu_decimal);
        // Not passed through formatDecimal, so both hundredth digits stay: bytes 5, 6 = 0x03, 0x07
        // give "3.07".
        return zhengshu + "." + xiaoshu;
    }

    public static String parseAcceleration(byte[] reply) {
        String zhengshu = String.format("%02X", reply[5]);
        int zhengshu_decimal = Integer.parseInt(zhengshu, 16);
        zhengshu = String.valueOf(zhengshu_decimal);
        String xiaoshu = String.format("%02X", reply[6]);
        int xiaoshu_decimal = Integer.parseInt(xiaoshu, 16);
        xiaoshu = String.format(Locale.ROOT, "%02d", xiaoshu_decimal);
        return zhengshu + "." + xiaoshu;
    }

    public static String parseDisplacement(byte[] reply) {
        String zhengshu, zhengshu_hex;
        // A big-endian 16-bit value from bytes 5 and 6 with no fraction: 0x01, 0x2C give "300".
        zhengshu_hex = String.format("%02X", reply[5]) + String.format("%02X", reply[6]);
        int zhengshu_decimal = Integer.parseInt(zhengshu_hex, 16);
        zhengshu = String.valueOf(zhengshu_decimal);
        return zhengshu;
    }

    public static String parseRev(byte[] reply) {
        String zhengshu, zhengshu_hex;
        zhengshu_hex = String.format("%02X", reply[5]) + String.format("%02X", reply[6]);
        int zhengshu_decimal = Integer.parseInt(zhengshu_hex, 16);
        zhengshu = String.valueOf(zhengshu_decimal);
        return zhengshu;
    }

    // ==================== Wave data parsing ====================

    /**
     * Parse wave float values with proportional coefficients.
     */
    public static float[] parseWave(String type, byte[] reply) {
        // Base and scale are little-endian, with byte 6 as the high byte, so bytes 5, 6 = 0x00,
        // 0x08 give 2048.
        String acc_base_string = String.format("%02X", reply[6]) + String.format("%02X", reply[5]);
        int acc_base = Integer.parseInt(acc_base_string, 16);
        String acc_value_string = String.format("%02X", reply[8]) + String.format("%02X", reply[7]);
        int acc_value_int = Integer.parseInt(acc_value_string, 16);
        float acc_value = 0;
        // The raw scale is divided by 100000, 10000 or 1000 according to type. An _ALL or unknown
        // type leaves it at 0, which makes every computed value 0.
        if (ProtocolConstants.TYPE_ACCELERATION_WAVE.equals(type)) {
            acc_value = (float) (acc_value_int / 100000.0);
        } else if (ProtocolConstants.TYPE_SPEED_WAVE.equals(type)) {
            acc_value = (float) (acc_value_int / 10000.0);
        } else if (ProtocolConstants.TYPE_DISPLACEMENT_WAVE.equals(type)) {
            acc_value = (float) (acc_value_int / 1000.0);
        }
        int[] ints_acc_wave = parseWaveSamples(reply);
        return computeWaveValues(type, acc_base, acc_value, ints_acc_wave);
    }

    /**
     * Parse wave integer samples from byte[12..] as little-endian 16-bit values (low byte first).
     */
    public static int[] parseWaveSamples(byte[] reply) {
        // Samples start at byte 12, and the count leaves out the last byte: a 21-byte reply gives
        // (21 - 13) / 2 = 4 samples at bytes 12–19, and byte 20 is not read.
        int number = (reply.length - 13) / 2;
        int[] ints_acc_wave = new int[number];
        int k = 12;
        for (int i = 0; i < ints_acc_wave.length; i++) {
            // Low byte first: bytes 0x34, 0x12 give 0x1234 = 4660.
            String aa = String.format("%02X", reply[k + 1]) + String.format("%02X", reply[k]);
            int aa_decimal = Integer.parseInt(aa, 16);
            ints_acc_wave[i] = aa_decimal;
            k += 2;
        }
        return ints_acc_wave;
    }

    public static float getWaveResult() {
        return waveResult;
    }

    /**
     * Compute wave float values from int samples.
     */
    public static float[] computeWaveValues(String type, int acc_base, float acc_value, int[] ints_acc_wave) {
        float[] floatArray = new float[ints_acc_wave.length];
        float sumOfSquares = 0;
        if (ProtocolConstants.TYPE_ACCELERATION_WAVE.equals(type) || ProtocolConstants.TYPE_ACCELERATION_WAVE_ALL.equals(type)) {
            for (int i = 0; i < ints_acc_wave.length; i++) {
                // Each value is (sample - base) × scale × 0.707. The root of the mean square is
                // divided back by 0.707, so waveResult is the RMS of (sample - base) × scale.
                floatArray[i] = (ints_acc_wave[i] - acc_base) * acc_value * 0.707f;
                sumOfSquares += floatArray[i] * floatArray[i];
            }
            // Example: base 2048, scale 0.001, samples 2148 and 1948 give ±0.0707, mean square
            // about 0.005, root 0.0707 and result 0.1. An empty sample array gives 0 / 0, so the
            // result is NaN.
            waveResult = (float) (Math.sqrt(sumOfSquares * 1.0 / ints_acc_wave.length) / 0.707);
        } else if (ProtocolConstants.TYPE_DISPLACEMENT_WAVE.equals(type) || ProtocolConstants.TYPE_DISPLACEMENT_WAVE_ALL.equals(type)) {
            for (int i = 0; i < ints_acc_wave.length; i++) {
                floatArray[i] = (ints_acc_wave[i] - acc_base) * acc_value / 2 * 0.707f;
                sumOfSquares += floatArray[i] * floatArray[i];
            }
            // Displacement halves each value before applying 0.707, and the result multiplies by 2
            // / 0.707, again giving the RMS of (sample - base) × scale.
            waveResult = (float) (Math.sqrt(sumOfSquares * 1.0 / ints_acc_wave.length) * 2 / 0.707);
        } else if (ProtocolConstants.TYPE_SPEED_WAVE.equals(type) || ProtocolConstants.TYPE_SPEED_WAVE_ALL.equals(type)) {
            for (int i = 0; i < ints_acc_wave.length; i++) {
                floatArray[i] = (ints_acc_wave[i] - acc_base) * acc_value / 10.0f;
                sumOfSquares += floatArray[i] * floatArray[i];
            }
            // Speed divides by 10, and the result stays at that reduced scale.
            waveResult = (float) Math.sqrt(sumOfSquares * 1.0 / ints_acc_wave.length);
        }
        return floatArray;
    }

    // ==================== All-values parsing ====================

    // Static storage for last parsed value set
    public static float[] lastValues = new float[4];

    public static float[] getLastValues() {
        return lastValues;
    }

    /**
     * Parse all 4 scalar values + wave data in one pass.
     * Results stored in lastValues and wave results.
     */
    public static float[] parseWaveAll(String type, byte[] reply) {
        float[] source = new float[4];
        String acc_base_string = String.format("%02X", reply[6]) + String.format("%02X", reply[5]);
        int acc_base = Integer.parseInt(acc_base_string, 16);
        String acc_value_string = String.format("%02X", reply[8]) + String.format("%02X", reply[7]);
        int acc_value_int = Integer.parseInt(acc_value_string, 16);

        // The first three values are little-endian 16-bit pairs from bytes 9–14, and the fourth is
        // the single byte 15. For example, bytes 9, 10 = 0xC4, 0x09 give 2500 / 100 = 25.0.
        String temperature = String.format("%02X", reply[10]) + String.format("%02X", reply[9]);
        String accelerationrms = String.format("%02X", reply[12]) + String.format("%02X", reply[11]);
        String speedrms = String.format("%02X", reply[14]) + String.format("%02X", reply[13]);
        String displacement = String.format("%02X", reply[15]);

        source[0] = Integer.parseInt(temperature, 16) / 100.0f;
        source[1] = Integer.parseInt(accelerationrms, 16) / 100.0f;
        source[2] = Integer.parseInt(speedrms, 16) / 10.0f;
        source[3] = Integer.parseInt(displacement, 16);

        float acc_value = 0;
        if (ProtocolConstants.TYPE_ACCELERATION_WAVE_ALL.equals(type)) {
            acc_value = (float) (acc_value_int / 100000.0);
        } else if (ProtocolConstants.TYPE_SPEED_WAVE_ALL.equals(type)) {
            acc_value = (float) (acc_value_int / 10000.0);
        } else if (ProtocolConstants.TYPE_DISPLACEMENT_WAVE_ALL.equals(type)) {
            acc_value = (float) (acc_value_int / 1000.0);
        }
        int[] ints_acc_wave = parseWaveAllSamples(reply);
        float[] result = computeWaveValues(type, acc_base, acc_value, ints_acc_wave);
        // Stored after the wave computation, which also overwrites waveResult, so both statics
        // reflect this reply once the method returns.
        lastValues = source;
        return result;
    }

    /**
     * Parse wave samples starting at byte[16] (all-values format).
     */
    public static int[] parseWaveAllSamples(byte[] reply) {
        // Samples take every remaining byte pair from byte 16, and an odd trailing byte is
        // skipped: 25 bytes give 4 samples at bytes 16–23.
        int number = (reply.length - 16) / 2;
        int[] ints_acc_wave = new int[number];
        int k = 16;
        for (int i = 0; i < ints_acc_wave.length; i++) {
            String aa = String.format("%02X", reply[k + 1]) + String.format("%02X", reply[k]);
            int aa_decimal = Integer.parseInt(aa, 16);
            ints_acc_wave[i] = aa_decimal;
            k += 2;
        }
        return ints_acc_wave;
    }

    /**
     * Format a float-string to 1 decimal place.
     */
    public static String formatDecimal(String ss) {
        float a = Float.valueOf(ss);
        // Locale.ROOT keeps '.' as the separator so Float.valueOf can parse the text back. The
        // "#.0" pattern keeps one fraction digit with half-even rounding and can drop the leading
        // zero.
        DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String d = df.format(a);
        a = Float.valueOf(d);
        // Example: "0.46" formats to ".5", which parses to 0.5 and returns "0.5". Non-numeric
        // input throws NumberFormatException.
        return String.valueOf(a);
    }
}
