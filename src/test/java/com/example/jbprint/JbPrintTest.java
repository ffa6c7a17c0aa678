/*
 * Calls each JS method of JbPrint as the uni-app host would, and reads the replies through one
 * callback that keeps only the latest. A status of 1 means success and 0 means failure, with the
 * text in msg. setUp gives Robolectric's shadow adapter one named, bonded printer and clears the
 * static BleConnect.mPort. It also records how many bytes BluetoothPort has already received for
 * that printer. That record outlives each test, so printed() reads only from the recorded offset
 * onward.
 */
package com.example.jbprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.jbprint.form.res.DeviceListResForm;
import com.example.jbprint.form.res.PrintFhtmdyResForm;
import com.example.jbprint.form.res.PrintZxdResForm;
import com.gprinter.io.BluetoothPort;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Each job through JbPrint, as the uni-app host joins it, against a paired stand-in printer. */
@RunWith(RobolectricTestRunner.class)
public class JbPrintTest {
    static final String MAC = "DC:1D:30:63:85:54";
    /**
     * A PNG data URI passed as the second logo argument. When it is not empty, the tests expect it
     * to be used instead of the asset.
     */
    static final String LOGO_URI = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAGklEQVR42mP4TyJgoKMGBbxgVMPw0TBoEh8Ab533vIn5ZyUAAAAASUVORK5CYII=";

    private JbPrint module;
    private JSONObject reply;
    /**
     * Each reply overwrites the field, and the cast makes any reply that is not a JSONObject fail
     * the test.
     */
    private final UniJSCallback callback = data -> reply = (JSONObject) data;
    private int sentBefore;

    @Before
    public void setUp() {
        BleConnect.mPort = null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(MAC);
        shadowOf(printer).setName("GP-Label");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        module = new JbPrint();
        module.mUniSDKInstance = new UniSDKInstance(RuntimeEnvironment.getApplication());
        sentBefore = BluetoothPort.getReceivedData(MAC).length;
    }

    @After
    public void tearDown() {
        // The supported flag is static shadow state that noBluetoothOrNoPrinterAnswersStatusZero
        // turns off. Restoring it here keeps later tests on a device that has Bluetooth.
        ShadowBluetoothAdapter.setIsBluetoothSupported(true);
    }

    /** What the printer received during this test, as TSPL text. */
    static String printed(String mac, int from) {
        byte[] all = BluetoothPort.getReceivedData(mac);
        return new String(all, from, all.length - from, Charset.forName("GB18030"));
    }

    private String printed() {
        return printed(MAC, sentBefore);
    }

    static int count(String text, String part) {
        // The -1 limit keeps trailing empty pieces, so a match at the very end still counts:
        // "a,b," split on "," gives 3 pieces, a count of 2. Quoting makes part a literal string.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /**
     * Row i is named 品种i, with spec i0cm and quantity i*10, so row 2 prints as 品种2, 20cm and 20.
     */
    static List<PrintZxdResForm> rows(int n) {
        List<PrintZxdResForm> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            PrintZxdResForm row = new PrintZxdResForm();
            row.setPzmc("品种" + i);
            row.setDjmc(i + "0cm");
            row.setSl(i * 10);
            list.add(row);
        }
        return list;
    }

    static List<PrintFhtmdyResForm> records(int n) {
        List<PrintFhtmdyResForm> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            PrintFhtmdyResForm form = new PrintFhtmdyResForm();
            form.setDjmc("A级");
            form.setCkForm("0" + i);
            form.setZgbh("G" + i);
            form.setTm("TM" + i);
            list.add(form);
        }
        return list;
    }

    private void connect() {
        module.connDevice(MAC, callback);
        assertEquals(1, reply.getIntValue("status"));
    }

    private void assertPrinted() {
        assertEquals("打印成功", reply.getString("msg"));
        assertEquals(1, reply.getIntValue("status"));
        assertNull("each print closes the port", BleConnect.mPort);
    }

    @Test
    public void getDeviceListAnswersThePairedPrinters() {
        module.getDeviceList(callback);
        assertEquals(1, reply.getIntValue("status"));
        // The data list holds DeviceListResForm objects as the module passed them to the callback,
        // so this cast is unchecked.
        DeviceListResForm device = ((List<DeviceListResForm>) reply.get("data")).get(0);
        assertEquals("GP-Label", device.getName());
        assertEquals(MAC, device.getAddress());
        assertTrue(JSON.toJSONString(reply).contains("\"address\":\"" + MAC + "\""));
    }

    @Test
    public void connDeviceOpensThePrinterPort() {
        module.connDevice(MAC, callback);
        assertEquals("打印机连接成功", reply.getString("msg"));
        assertNotNull(BleConnect.mPort);
    }

    @Test
    public void closeDeviceClosesThePrinter() {
        connect();
        module.closeDevice(callback);
        assertEquals(1, reply.getIntValue("status"));
        assertNull(BleConnect.mPort);
    }

    @Test
    public void clickPrintZxdPrintsThePackingList() {
        connect();
        module.clickPrintZxd("ZXD001", "昆明", rows(2), callback);
        assertPrinted();
        String tspl = printed();
        // The number is at (65,5), the destination is a CODE128 barcode at (250,10), and the row
        // columns are at x=5, 275 and 410.
        assertTrue(tspl.contains("TEXT 65,5,\"TSS24.BF2\",0,1,1,\"ZXD001\"\r\n"));
        assertTrue(tspl.contains("BARCODE 250,10,\"128\",45,0,0,2,2,\"昆明\"\r\n"));
        assertTrue(tspl.contains("TEXT 5,155,\"TSS24.BF2\",0,1,1,\"品种2\"\r\nTEXT 275,155,\"TSS24.BF2\",0,1,1,\"20cm\"\r\n"
                + "TEXT 410,155,\"TSS24.BF2\",0,1,1,\"20\"\r\n"));
        assertEquals(1, count(tspl, "PRINT 1,1"));
    }

    @Test
    public void clickPrintZxdLmPrintsPackingWayAndSpec() {
        connect();
        module.clickPrintZxdLm("ZXD002", "上海", "20扎/箱", "A级", rows(2), callback);
        assertPrinted();
        String tspl = printed();
        assertTrue(tspl.contains("\"装箱方式：20扎/箱\""));
        assertTrue(tspl.contains("TEXT 410,75,\"TSS24.BF2\",0,1,1,\"A级\""));
        // Each extra header line moves the rows down 40 dots. Row 2 is at y=155 in the plain list,
        // 195 here and 235 in the Phd list, which matches first pages of 7, 6 and 5 rows.
        assertTrue(tspl.contains("TEXT 5,195,\"TSS24.BF2\",0,1,1,\"品种2\""));
    }

    @Test
    public void clickPrintZxdPhdPrintsCustomerDateAndPicker() {
        connect();
        module.clickPrintZxdPhd("花之林", "张三", "玫瑰", "PHD003", rows(2), callback);
        assertPrinted();
        String tspl = printed();
        assertTrue(tspl.contains("TEXT 275,75,\"TSS24.BF2\",0,1,1,\"花之林\""));
        assertTrue(tspl.contains("\"配货员:张三\""));
        assertTrue(tspl.contains("\"日期:" + new SimpleDateFormat("MM月dd日").format(new Date()) + "\""));
        assertTrue(tspl.contains("TEXT 5,235,\"TSS24.BF2\",0,1,1,\"品种2\""));
    }

    @Test
    public void clickPrintWltmPrintsFieldsAndQrCode() {
        connect();
        module.clickPrintWltm("斗南花卉", "高原红", "合作社", "60cm", "扎", "2026-12-16", "WL0001", callback);
        assertPrinted();
        String tspl = printed();
        // Scales 3 and 2 print the first field three times as wide and twice as high as the base
        // font.
        assertTrue(tspl.contains("TEXT 60,5,\"TSS24.BF2\",0,3,2,\"斗南花卉\""));
        assertTrue(tspl.contains("TEXT 20,145,\"TSS24.BF2\",0,2,1,\"合作社\""));
        assertTrue(tspl.contains("\"条码:WL0001\""));
        assertTrue(tspl.contains("QRCODE 260,70,L,10,A,0,\"WL0001\"\r\n"));
    }

    /**
     * No connection is needed here, and msg carries the loaded Bitmap itself. The asset gives a
     * width of 64, and a data URI, when given, is used instead.
     */
    @Test
    public void clickPrintFhbztmHqtpLoadsTheLogoFromAssetOrBase64() {
        module.clickPrintFhbztmHqtp("logo.png", "", callback);
        assertEquals(1, reply.getIntValue("status"));
        assertEquals(64, ((Bitmap) reply.get("msg")).getWidth());
        module.clickPrintFhbztmHqtp("logo.png", LOGO_URI, callback);
        assertEquals(16, ((Bitmap) reply.get("msg")).getHeight());
    }

    @Test
    public void clickPrintFhbztmPrintsTwoUpLabelsWithTheLogo() {
        connect();
        // Three records fill two labels. The second record sits in the right half, with its QR
        // code at x=593 and its G text at x=498, against x=180 for a QR code on the left.
        module.clickPrintFhbztm("logo.png", "", records(3), 1, 1, callback);
        assertPrinted();
        String tspl = printed();
        assertEquals(2, count(tspl, "PRINT 1,1"));
        assertTrue(tspl.contains("QRCODE 593,60,L,10,A,0,\"TM2\""));
        assertTrue(tspl.contains("TEXT 498,250,\"TSS24.BF2\",0,1,1,\"G2\""));
        // The 64 by 64 logo is scaled to 145 dots and keeps its ratio, giving 145 rows of (145 +
        // 7) / 8 = 19 bytes.
        byte[] logo = bitmapData(BluetoothPort.getReceivedData(MAC), sentBefore, "BITMAP 23,25,19,145,0,", 19 * 145);
        // Row 72, byte 9 covers dots 72 to 79 across the middle, which are all dark and so all 0
        // bits. Byte 0 covers the top-left 8 dots, which are white and so give 0xFF.
        assertTrue("the logo's dark circle is printed", logo[72 * 19 + 9] == 0);
        assertEquals("its white corner is not", (byte) 0xFF, logo[0]);
        assertEquals(3, count(tspl, "BITMAP "));
    }

    /**
     * Finds the first header at or after from and returns the length bytes that follow it. If the
     * header is missing, the test fails.
     */
    static byte[] bitmapData(byte[] data, int from, String header, int length) {
        byte[] head = header.getBytes(Charset.forName("GB18030"));
        int at = BleConnectTest.indexOf(data, head, from);
        assertTrue("no " + header, at >= 0);
        return Arrays.copyOfRange(data, at + head.length, at + head.length + length);
    }

    @Test
    public void closeConnClosesThePortSoPrintsFail() {
        connect();
        module.closeConn(callback);
        assertEquals("关闭连接打印机成功", reply.getString("msg"));
        assertNull(BleConnect.mPort);
        module.clickPrintZxd("ZXD001", "昆明", rows(1), callback);
        assertEquals(0, reply.getIntValue("status"));
    }

    @Test
    public void connPrintsTheTestLabelOnTheGivenOrFixedPrinterAndCloses() {
        module.conn("00:11:22:33:44:55", callback);
        assertEquals("连接失败", reply.getString("msg"));
        assertEquals(0, reply.getIntValue("status"));
        assertEquals(0, printed().length());
        // An empty address is expected to fall back to the bonded printer, whose received data
        // holds the test label, and the port is closed afterwards.
        module.conn("", callback);
        assertEquals("连接成功", reply.getString("msg"));
        assertEquals(1, reply.getIntValue("status"));
        assertTrue(printed().contains("TEXT 10,0,\"TSS24.BF2\",0,1,1,\"欢迎使用Printer-测试\"\r\nPRINT 1,1\r\n"));
        assertNull(BleConnect.mPort);
    }

    @Test
    public void noBluetoothOrNoPrinterAnswersStatusZero() {
        // An empty address gets a prompt, while a malformed address and an unbonded one both get
        // status 0. Printing without a port answers 打印失败.
        module.connDevice("", callback);
        assertEquals("请选择需要绑定打印机", reply.getString("msg"));
        module.connDevice("DC:1D:30:63:85", callback);
        assertEquals("打印机连接失败", reply.getString("msg"));
        module.connDevice("00:11:22:33:44:55", callback);
        assertEquals(0, reply.getIntValue("status"));
        assertNull(BleConnect.mPort);
        module.clickPrintWltm("a", "b", "c", "d", "e", "f", "g", callback);
        assertEquals("打印失败", reply.getString("msg"));

        // With Bluetooth off, the list reply says so and connecting fails. With no Bluetooth
        // support at all, the reply says that instead.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        module.getDeviceList(callback);
        assertEquals("蓝牙未打开", reply.getString("msg"));
        module.connDevice(MAC, callback);
        assertEquals(0, reply.getIntValue("status"));
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        module.getDeviceList(callback);
        assertEquals("设备不支持蓝牙", reply.getString("msg"));
        assertEquals(0, printed().length());
    }

    @Test
    public void packingListsWithoutRowsAreRefused() {
        connect();
        // A list whose only element is null counts as empty, like a null or an empty list. Each is
        // refused before anything is printed.
        module.clickPrintZxd("ZXD001", "昆明", Collections.singletonList(null), callback);
        assertEquals("装箱单明细不能为空", reply.getString("msg"));
        module.clickPrintZxdLm("a", "b", "c", "d", null, callback);
        assertEquals(0, reply.getIntValue("status"));
        module.clickPrintZxdPhd("a", "b", "c", "d", new ArrayList<>(), callback);
        assertEquals(0, reply.getIntValue("status"));
        assertEquals(0, printed().length());
    }

    @Test
    public void clickPrintFhbztmChecksItsArgumentsInOrder() {
        connect();
        // The checks run in this order: empty list, more than 500 records (exactly 500 passes),
        // missing quantity in the fifth argument, and then the logo.
        module.clickPrintFhbztm("", "", new ArrayList<>(), null, null, callback);
        assertEquals("分花包装条码明细不能为空", reply.getString("msg"));
        module.clickPrintFhbztm("", "", records(501), null, null, callback);
        assertEquals("分花包装条码打印数量不能超过500", reply.getString("msg"));
        module.clickPrintFhbztm("", "", records(500), null, null, callback);
        assertEquals("打印数量不能为空", reply.getString("msg"));
        // "null" and a string of two quote marks both count as no logo; these are strings that
        // Def2Val.strNotNUllBoolean rejects.
        module.clickPrintFhbztm("null", "\"\"", records(1), null, 1, callback);
        assertEquals("logo图片不能为空", reply.getString("msg"));
        // A missing asset fails to load the logo, and so does a data URI without a comma.
        module.clickPrintFhbztm("missing.png", "", records(1), null, 1, callback);
        assertEquals("获取logo图片失败", reply.getString("msg"));
        module.clickPrintFhbztm("logo.png", "no-comma", records(1), null, 1, callback);
        assertEquals("获取logo图片失败", reply.getString("msg"));
        assertEquals(0, printed().length());

        // Once every check passes, a null fourth argument still prints, and the port ends closed.
        module.clickPrintFhbztm("logo.png", "", records(1), null, 1, callback);
        assertPrinted();
    }
}
