/*
 * Checks single-value decoding, which reads from byte 5 of a reply. Temperature uses byte 7 as a
 * sign, byte 8 as the integer and byte 9 as the fraction. Speed and acceleration use an integer
 * byte and a hundredths byte. Displacement and rev read two unsigned big-endian bytes.
 */
package com.example.jardd;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.Test;

/** J5 to J8 and J12: the single values of a reply. */
public class ValueTest {

    /** A reply whose bytes from index 5 on are the given hex. */
    private static byte[] reply(String fromByte5) {
        // Five zero bytes fill indices 0 to 4.
        return UU_war.str2Byte("0000000000" + fromByte5);
    }

    @Test
    public void temperatureHasSignIntegerAndFraction() {
        assertEquals("25.5", Gbd_war.getTmpReasonable(reply("0000001932")));
        // Sign byte 0xFF makes the value negative. Sign byte 0x01 is neither 0x00 nor 0xFF and
        // yields "-".
        assertEquals("-25.5", Gbd_war.getTmpReasonable(reply("0000FF1932")));
        assertEquals("-", Gbd_war.getTmpReasonable(reply("0000011932")));
    }

    @Test
    public void valuesKeepAsciiDigitsAndADotUnderAnyLocale() {
        Locale before = Locale.getDefault();
        try {
            // Germany writes a decimal comma, and ar-EG can use non-ASCII digits; the output must
            // still be "25.5".
            for (Locale locale : new Locale[] {Locale.GERMANY, Locale.forLanguageTag("ar-EG")}) {
                Locale.setDefault(locale);
                assertEquals("25.5", Gbd_war.getTmpReasonable(reply("0000001932")));
                assertEquals("12.07", Gbd_war.getSpeedReasonable(reply("0C07")));
            }
        } finally {
            // Restoring the default locale keeps it from leaking into later tests.
            Locale.setDefault(before);
        }
    }

    @Test
    public void ewg01pTemperatureHasATwoByteIntegerPart() {
        // 0x012C = 300 is read from bytes 7 and 8.
        assertEquals("300.5", Gbd_war.getTmpReasonable_EWG01P(reply("0000012C32")));
        assertEquals("-5.5", Gbd_war.getTmpReasonable_EWG01P(reply("0000FF0532")));
        // High byte 0xF0 is neither 0xFF nor a plain integer high byte here and yields "###".
        assertEquals("###", Gbd_war.getTmpReasonable_EWG01P(reply("0000F01932")));
    }

    @Test
    public void speedAndAccelerationAreIntegerDotFraction() {
        assertEquals("12.07", Gbd_war.getSpeedReasonable(reply("0C07")));
        // 0xC8 = 200 and 0x2D = 45.
        assertEquals("200.45", Gbd_war.getAccReasonable(reply("C82D")));
    }

    @Test
    public void displacementAndRevAreUnsignedBigEndian() {
        assertEquals("300", Gbd_war.getDisReasonable(reply("012C")));
        // 0xEA60 = 60000 exceeds a signed short, so this proves the read is unsigned.
        assertEquals("60000", Gbd_war.getRev(reply("EA60")));
    }

    @Test
    public void decimalIsRoundedToOnePlace() {
        assertEquals("25.6", Gbd_war.getDecimalone("25.56"));
        assertEquals("0.3", Gbd_war.getDecimalone("0.31"));
    }

    @Test(expected = NumberFormatException.class)
    public void decimalOfTextThatIsNoNumberThrows() {
        Gbd_war.getDecimalone("abc");
    }
}
