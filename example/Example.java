/*
 * Prints the request command for a sensor and, when a reply's hex is given, decodes the reply by
 * type. A wave type also prints a static field of Gbd_war, and a `_WAVE_ALL` type prints
 * Gbd_war.value; each field is filled by the parse call just before it, so it must be printed
 * after that call.
 */
import com.example.jardd.Gbd_war;
import com.example.jardd.ProtocolConstants;
import com.example.jardd.UU_war;

import java.util.Arrays;

/**
 * Does what an app does: prints the request for a sensor and, given the reply's hex, the value
 * parsed from it. Run against the built jar:
 * java -cp target/jardd-1.0.jar example/Example.java MODEL FIRMWARE TYPE ADDRESS [REPLY_HEX]
 */
public class Example {
    public static void main(String[] args) {
        // Model, firmware, type and address are all required; with fewer arguments the program
        // exits with status 2 before building anything.
        if (args.length < 4) {
            System.err.println("usage: Example MODEL FIRMWARE TYPE ADDRESS [REPLY_HEX]");
            System.exit(2);
        }
        String model = args[0], type = args[2];
        // getOrder takes the firmware before the model. It returns an empty string for an EWG01P
        // model or a `_WAVE_ALL` type, so the request line can be blank.
        System.out.println("request: " + UU_war.getOrder(args[1], model, type, args[3]));
        if (args.length < 5) {
            return;
        }
        // Hex letters may be upper or lower case, and an odd trailing character is dropped.
        byte[] reply = UU_war.str2Byte(args[4]);
        if (type.endsWith("_WAVE_ALL")) {
            System.out.println("wave: " + Arrays.toString(Gbd_war.getWaveVal_EWG01P(type, reply)));
            System.out.println("values: " + Arrays.toString(Gbd_war.value));
        } else if (type.endsWith("_WAVE")) {
            System.out.println("wave: " + Arrays.toString(Gbd_war.getWaveVal(type, reply)));
            // wave_result is the RMS that getWaveVal stores in a static field as a side effect.
            System.out.println("wave_result: " + Gbd_war.wave_result);
        } else if (type.equals(ProtocolConstants.TYPE_TMP)) {
            // EWG01P replies carry a two-byte integer part, so they need their own temperature
            // parser.
            System.out.println("temperature: " + (model.equals(ProtocolConstants.DEVICE_EWG01P)
                    ? Gbd_war.getTmpReasonable_EWG01P(reply) : Gbd_war.getTmpReasonable(reply)));
        } else if (type.equals(ProtocolConstants.TYPE_SPEED)) {
            System.out.println("speed: " + Gbd_war.getSpeedReasonable(reply));
        } else if (type.equals(ProtocolConstants.TYPE_ACCELERATION)) {
            System.out.println("acceleration: " + Gbd_war.getAccReasonable(reply));
        } else if (type.equals(ProtocolConstants.TYPE_DISPLACEMENT)) {
            System.out.println("displacement: " + Gbd_war.getDisReasonable(reply));
        } else if (type.equals(ProtocolConstants.TYPE_REV)) {
            System.out.println("rev: " + Gbd_war.getRev(reply));
        } else {
            // The request has already been printed, so an unknown type still shows its order.
            System.out.println("unknown type: " + type);
        }
    }
}
