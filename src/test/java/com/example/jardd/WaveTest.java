/*
 * Checks wave decoding. Base and scale are little-endian at bytes 5 to 8, and 16-bit little-endian
 * samples start at byte 12. Each sample minus the base is converted per type, and the RMS is
 * stored in Gbd_war.wave_result. The all-values packet instead puts four readings at bytes 9 to 15
 * into the static Gbd_war.value, and its samples follow directly with no trailing byte.
 */
package com.example.jardd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** J9 to J11: wave packets and the all-values packet. */
public class WaveTest {

    private static final float DELTA = 1e-3f;

    // bytes 0 to 8: base 0x8000 and scale 10000, little-endian at bytes 5 to 8
    private static final String HEADER = "000000000000801027";
    // samples 0x800A and 0x7FF6, base plus and minus 10
    private static final String SAMPLES = "0A80F67F";

    /** A wave reply: header, bytes 9 to 11, the samples, one trailing byte. */
    private static byte[] wave() {
        return UU_war.str2Byte(HEADER + "000000" + SAMPLES + "EE");
    }

    @Test
    public void speedWaveIsScaledByTenThousandAndTenth() {
        assertArrayEquals(new float[] {1f, -1f}, Gbd_war.getWaveVal(ProtocolConstants.TYPE_SPEED_WAVE, wave()), DELTA);
        // RMS of 1 and -1 is 1.
        assertEquals(1f, Gbd_war.wave_result, DELTA);
    }

    @Test
    public void accelerationWaveRmsUndoesTheFactor() {
        float[] values = Gbd_war.getWaveVal(ProtocolConstants.TYPE_ACCELERATION_WAVE, wave());
        // RMS of ±0.707 is 0.707, but wave_result is 1: the RMS multiplies back by √2.
        assertArrayEquals(new float[] {0.707f, -0.707f}, values, DELTA);
        assertEquals(1f, Gbd_war.wave_result, DELTA);
    }

    @Test
    public void displacementWaveRmsUndoesHalvingAndFactor() {
        float[] values = Gbd_war.getWaveVal(ProtocolConstants.TYPE_DISPLACEMENT_WAVE, wave());
        // 35.35 × √2 × 2 = 100.
        assertArrayEquals(new float[] {35.35f, -35.35f}, values, DELTA);
        assertEquals(100f, Gbd_war.wave_result, DELTA);
    }

    @Test
    public void samplesAreLittleEndianAndRecomputed() {
        int[] samples = Gbd_war.getIntsWaveVal(wave());
        assertArrayEquals(new int[] {0x800A, 0x7FF6}, samples);
        // The same samples with base 0x8000 and scale 2f give ±2.
        assertArrayEquals(new float[] {2f, -2f},
                Gbd_war.getFloatsWaveVal(ProtocolConstants.TYPE_SPEED_WAVE, 0x8000, 2f, samples), DELTA);
    }

    @Test(expected = NegativeArraySizeException.class)
    public void replyTooShortForSamplesThrows() {
        // 11 bytes do not reach the samples at byte 12, so the computed sample count is negative.
        Gbd_war.getIntsWaveVal(new byte[11]);
    }

    @Test
    public void allValuesPacketHasHeaderValuesAndWave() {
        // temperature 0x0A2A, acceleration RMS 0x04D2, speed RMS 0x0457, displacement 0xC8
        byte[] reply = UU_war.str2Byte(HEADER + "2A0AD2045704C8" + SAMPLES);
        assertArrayEquals(new float[] {1f, -1f},
                Gbd_war.getWaveVal_EWG01P(ProtocolConstants.TYPE_SPEED_WAVE_ALL, reply), DELTA);
        // 0x0A2A = 2602 gives 26.02, 0x04D2 = 1234 gives 12.34, 0x0457 = 1111 gives 111.1, and
        // 0xC8 gives 200.
        assertArrayEquals(new float[] {26.02f, 12.34f, 111.1f, 200f}, Gbd_war.value, DELTA);
        // Each `_WAVE_ALL` type scales its samples like its plain wave type.
        assertArrayEquals(new float[] {0.707f, -0.707f},
                Gbd_war.getWaveVal_EWG01P(ProtocolConstants.TYPE_ACCELERATION_WAVE_ALL, reply), DELTA);
        assertArrayEquals(new float[] {35.35f, -35.35f},
                Gbd_war.getWaveVal_EWG01P(ProtocolConstants.TYPE_DISPLACEMENT_WAVE_ALL, reply), DELTA);
    }
}
