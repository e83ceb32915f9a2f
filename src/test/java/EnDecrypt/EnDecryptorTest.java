package EnDecrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The BLE frame codec that BLEService writes and reads through. */
public class EnDecryptorTest {

    /** Unstuffed hex text of a frame, and the CRC that the last two bytes must hold. */
    private static void assertCrcHolds(byte[] frame) {
        String text = FunctionClass.DeleteA5Information(FunctionClass.byte2string(frame));
        String body = text.substring(0, text.length() - 4);
        assertEquals(text.substring(text.length() - 4), CRCcheck.crc16_calc_bytearray((char) 0, body));
    }

    @Test
    public void commandIsFramedWithLengthCrcAndStuffing() {
        byte[] frame = EnDecryptor.Func_Encrypt(EnDecryptor.CMD_Send_UpdateEquProgram, "0002000100a5");
        String text = FunctionClass.byte2string(frame);
        // Header, length, address, command and parameters, an a5 byte followed by a stuffed 55.
        assertTrue(text, text.startsWith("a55a") && text.substring(6).startsWith("000000000000e50002000100a555"));
        assertCrcHolds(frame);
    }

    @Test
    public void deviceAnswerReadsBackAsCommandAndParameters() {
        String body = "A55A0B000000000000E600A5";
        String framed = FunctionClass.CheckInsertA5Information(body + CRCcheck.crc16_calc_bytearray((char) 0, body));
        assertEquals("e6:00a5", EnDecryptor.Func_Decrypt(FunctionClass.string2byte(framed)));
    }

    @Test
    public void crcCatchesAChangedByte() {
        String body = "a55a0b000000000000e30001";
        String changed = "a55a0b000000000000e30000";
        assertNotEquals(CRCcheck.crc16_calc_bytearray((char) 0, body), CRCcheck.crc16_calc_bytearray((char) 0, changed));
    }

    @Test
    public void badCommandsAndFramesAreRefused() {
        // Only working modes 0000 and 0001 may be sent.
        assertEquals("e00001", FunctionClass.byte2string(EnDecryptor.Func_Encrypt(EnDecryptor.CMD_Send_ChangeEquWorkingMode, "0002")));
        assertEquals("e00000", FunctionClass.byte2string(EnDecryptor.Func_Encrypt(0x01, "")));
        // A length byte that does not match the frame, and a command the app does not read.
        assertEquals("ER:0001", EnDecryptor.Func_Decrypt(FunctionClass.string2byte("a55a0c000000000000e60000ffff")));
        assertEquals("ER:0002", EnDecryptor.Func_Decrypt(FunctionClass.string2byte("a55a0b000000000000e30001ffff")));
    }
}
