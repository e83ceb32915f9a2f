/*
 * Runs the fault report flow against a simulated Bluetooth board. The board is set up on
 * Robolectric's Bluetooth shadows, and the link service is created so the screen's bindService
 * reaches it. The scan screen takes the board's address and opens the board screen. That screen
 * connects, writes the codec's fault query, and shows what the board sends back. Answers are
 * injected by setting the notify characteristic's value and calling the GATT callback directly.
 */
package com.talvotec.module.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.desk.ScanActivity;
import com.talvotec.receiver.BLEService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.UUID;

import EnDecrypt.CRCcheck;
import EnDecrypt.EnDecryptor;
import EnDecrypt.FunctionClass;

public class ComputerBoardActivityTest extends JobTest {

    /**
     * The board's MAC address. It is typed into the scan screen and used to look up the remote
     * device.
     */
    private static final String BOARD = "00:11:22:33:44:55";

    /**
     * The board's BLE side, on Robolectric's Bluetooth shadows: bonded, offering the transport
     * service with its notify and write characteristics, and taking the link a moment after the
     * app asks for it, as a radio would.
     */
    private volatile BluetoothGatt link;
    /**
     * Kept so boardAnswers can set the value the board notifies.
     */
    private BluetoothGattCharacteristic notify;

    private void boardInRange() {
        // Both runtime permissions are granted so the app's connect and scan calls go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice board = adapter.getRemoteDevice(BOARD);
        // Marked bonded, so the board counts as already paired.
        shadowOf(board).setBondState(BluetoothDevice.BOND_BONDED);
        BluetoothGattService transport = new BluetoothGattService(UUID.fromString("1b7e8251-2877-41c3-b46e-cf057c562023"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(UUID.fromString("8ac32d3f-5cb9-4d44-bec2-ee689169f626"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // The notify characteristic gets the descriptor at BLEService.CCCD, which the app writes
        // to turn notifications on.
        notify.addDescriptor(new BluetoothGattDescriptor(BLEService.CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        transport.addCharacteristic(notify);
        transport.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("5e9bf2a8-f93f-4481-a67e-3b2f4a07891a"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Runs when the app connects: it keeps the GATT object and adds the transport service so
        // discovery finds it.
        shadowOf(board).setGattConnectionInterceptor(gatt -> {
            link = gatt;
            shadowOf(gatt).addDiscoverableService(transport);
            // The connection callback is posted to the main looper, so it arrives after
            // connectGatt has returned, as with a real radio.
            new Handler(Looper.getMainLooper()).post(() -> shadowOf(gatt).notifyConnection(BOARD));
        });
    }

    /** The board answers on its notify characteristic with a frame the codec builds. */
    private void boardAnswers(String commandAndParameters) {
        // The header, a length byte and a fixed run of zero bytes come before the payload. The
        // length byte is the payload's byte count plus 8: "740103" is 3 bytes, so 11, written
        // "0B".
        String body = "A55A" + String.format("%02X", commandAndParameters.length() / 2 + 8) + "000000000000" + commandAndParameters;
        // A CRC16 of the body is appended. The whole string goes through the codec's
        // CheckInsertA5Information before it becomes bytes.
        notify.setValue(FunctionClass.string2byte(FunctionClass.CheckInsertA5Information(body + CRCcheck.crc16_calc_bytearray((char) 0, body))));
        // Delivers the frame as if the board had notified it.
        shadowOf(link).getGattCallback().onCharacteristicChanged(link, notify);
    }

    @Test
    public void scannedBoardReportsItsFaultsOverBle() {
        boardInRange();
        // The link service, as the system creates it when the screen binds it.
        BLEService service = Robolectric.buildService(BLEService.class).create().get();
        // Any bindService to BLEService now returns this instance's binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BLEService.class), service.onBind(new Intent()));

        // Opens the scan screen from the service tools for the fault report.
        ScanActivity scan = start(ServiceScreens.moreTool("HR10001", "talvo123", "故障信息上报"));
        type(scan, R.id.input_edit, BOARD);
        scan.findViewById(R.id.btn_next).performClick();
        // Starts the board screen with the intent the scan screen launched.
        ComputerBoardActivity board = start(awaitStarted(scan));

        // Linked and ready, the screen asks for the fault information with the codec's query frame.
        byte[] query = EnDecryptor.Func_Encrypt(EnDecryptor.CMD_Send_QueryErrorInfo, "");
        // The query must be the last bytes written on the link, exactly as the codec encodes it.
        await("fault query", () -> link != null && Arrays.equals(query, shadowOf(link).getLatestWrittenBytes()));

        // Command byte 74 with the parameters 0103.
        boardAnswers("740103");
        TextView failure = board.findViewById(R.id.failure);
        await("fault shown", () -> failure.getText().length() > 0);
        // The screen shows the command and the parameters separated by a colon.
        assertEquals("74:0103", failure.getText().toString());

        // a truncated frame (only the header a55a) shows the codec's shape error, the screen staying open
        notify.setValue(new byte[]{(byte) 0xA5, 0x5A});
        // The two-byte frame is delivered in the same way as a full one.
        shadowOf(link).getGattCallback().onCharacteristicChanged(link, notify);
        await("error shown", () -> failure.getText().toString().startsWith("ER"));
        // The screen shows the error code and stays on the fault page.
        assertEquals("ER:0003", failure.getText().toString());
    }
}
