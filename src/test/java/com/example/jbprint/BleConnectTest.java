/*
 * Calls BleConnect directly and decodes the TSPL jobs it builds into text, counting "PRINT 1,1"
 * lines to count labels. Rows, records and count come from JbPrintTest. BleConnect.mPort is static
 * state that the print methods read, so setUp clears it. The batching test installs a CountingPort
 * there, so its writes can be counted without a printer.
 */
package com.example.jbprint;

import static com.example.jbprint.JbPrintTest.count;
import static com.example.jbprint.JbPrintTest.records;
import static com.example.jbprint.JbPrintTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.example.jbprint.form.res.PrintFhtmdyResForm;
import com.example.jbprint.util.Def2Val;
import com.gprinter.io.PortManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/** The rules that the jobs rest on: paging, pairing, batching, the library calls and the helpers. */
@RunWith(RobolectricTestRunner.class)
public class BleConnectTest {
    private final BleConnect ble = new BleConnect();

    /** A port that counts the jobs written to it. */
    private static class CountingPort extends PortManager {
        /**
         * Each writeDataImmediately call adds one entry, so the size of this list is the number of
         * jobs sent.
         */
        final List<String> jobs = new ArrayList<>();
        boolean closed;

        @Override
        public boolean openPort() {
            return true;
        }

        @Override
        public boolean closePort() {
            closed = true;
            return true;
        }

        @Override
        public boolean writeDataImmediately(Vector<Byte> data) {
            jobs.add(tspl(data));
            return true;
        }
    }

    static String tspl(Vector<Byte> data) {
        // GB18030 is the charset LabelCommand writes text in. Big5 text does not survive this
        // decoding, so that case is searched as raw bytes with indexOf.
        return new String(toBytes(data), Charset.forName("GB18030"));
    }

    @Before
    public void setUp() {
        BleConnect.mPort = null;
    }

    /**
     * The first list page holds 7 rows and each later page holds 9, as the counts show: 16 rows
     * make 2 labels and 17 rows make 3.
     */
    @Test
    public void packingListsPageFirstRowsThenNineAContinuationUpToFour() {
        String zxd = tspl(ble.getLabelZxd("P", "C", rows(7)));
        assertEquals(1, count(zxd, "PRINT 1,1"));
        zxd = tspl(ble.getLabelZxd("P", "C", rows(16)));
        assertEquals(2, count(zxd, "PRINT 1,1"));
        // Later pages start at y=22 and step 40 dots per row: row 8 is at 22, and row 16 is at 22
        // + 8 * 40 = 342.
        assertTrue(zxd.contains("TEXT 5,22,\"TSS24.BF2\",0,1,1,\"品种8\""));
        assertTrue(zxd.contains("TEXT 5,342,\"TSS24.BF2\",0,1,1,\"品种16\""));
        assertEquals(3, count(tspl(ble.getLabelZxd("P", "C", rows(17))), "PRINT 1,1"));
        // At most five labels are built, holding 7 + 4 * 9 = 43 rows, so row 44 is not printed.
        zxd = tspl(ble.getLabelZxd("P", "C", rows(44)));
        assertEquals(5, count(zxd, "PRINT 1,1"));
        assertTrue(zxd.contains("\"品种43\""));
        assertFalse(zxd.contains("\"品种44\""));

        // The first page of getLabelZxdLm holds 6 rows and that of getLabelZxdPhd holds 5. The
        // next row starts a second label at y=22.
        String lm = tspl(ble.getLabelZxdLm("P", "C", "W", "S", rows(7)));
        assertEquals(2, count(lm, "PRINT 1,1"));
        assertTrue(lm.contains("TEXT 5,22,\"TSS24.BF2\",0,1,1,\"品种7\""));
        assertEquals(1, count(tspl(ble.getLabelZxdLm("P", "C", "W", "S", rows(6))), "PRINT 1,1"));

        String phd = tspl(ble.getLabelZxdPhd("K", "D", "P", "C", rows(6)));
        assertEquals(2, count(phd, "PRINT 1,1"));
        assertTrue(phd.contains("TEXT 5,22,\"TSS24.BF2\",0,1,1,\"品种6\""));
        assertEquals(1, count(tspl(ble.getLabelZxdPhd("K", "D", "P", "C", rows(5))), "PRINT 1,1"));
    }

    /**
     * Two records share a label, so 3 records still give 2 labels. The third record sits alone
     * with its QR code at x=180, and the job ends with PRINT, SOUND and CASHDRAWER.
     */
    @Test
    public void shippingLabelsPutTwoRecordsOnALabel() {
        Bitmap logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        String even = tspl(ble.getLabelFhbztm(logo, records(4)));
        assertEquals(2, count(even, "PRINT 1,1"));
        assertEquals(4, count(even, "QRCODE "));
        String odd = tspl(ble.getLabelFhbztm(logo, records(3)));
        assertEquals(2, count(odd, "PRINT 1,1"));
        assertTrue(odd.endsWith("QRCODE 180,60,L,10,A,0,\"TM3\"\r\nPRINT 1,1\r\nSOUND 2,100\r\nCASHDRAWER 1,255,255\r\n"));
    }

    /**
     * The third argument decides whether the port is closed: 0 leaves mPort open, and 1 closes it
     * and sets mPort to null.
     */
    @Test
    public void printFhbztmSendsLargeListsInBatchesOfAHundred() {
        Bitmap logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        CountingPort port = new CountingPort();
        BleConnect.mPort = port;
        // 250 records go out as 3 jobs. Job 2 holds 50 labels, which is 100 records, and job 3
        // holds the last 25 labels, ending with TM250.
        assertTrue(ble.printFhbztm(logo, records(250), 0, 1));
        assertEquals(3, port.jobs.size());
        assertEquals(50, count(port.jobs.get(1), "PRINT 1,1"));
        assertEquals(25, count(port.jobs.get(2), "PRINT 1,1"));
        assertTrue(port.jobs.get(2).contains("\"TM250\""));
        assertFalse("the port stays open unless sfglcl is 1", port.closed);
        assertNotNull(BleConnect.mPort);

        port = new CountingPort();
        BleConnect.mPort = port;
        // The expected job counts are fixed by these asserts: 102 records are sent as one job and
        // 200 records as two.
        assertTrue(ble.printFhbztm(logo, records(102), 1, 1));
        assertEquals(1, port.jobs.size());
        assertTrue(port.closed);
        assertNull(BleConnect.mPort);

        port = new CountingPort();
        BleConnect.mPort = port;
        assertTrue(ble.printFhbztm(logo, records(200), 1, 1));
        assertEquals(2, port.jobs.size());
        assertTrue(port.closed);
    }

    @Test
    public void libraryCallsMakeQrCodesImagesAndSampleLabels() throws Exception {
        // Size 0 gives the smallest QR code, version 1, which is 21 modules wide. Pixel (0,0) lies
        // in a black finder pattern, and (7,0) lies in the light separator after it.
        Bitmap qr = ble.Create2DCode("WL0001", 0, 0);
        assertEquals(21, qr.getWidth());
        assertEquals(Color.BLACK, qr.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, qr.getPixel(7, 0));
        assertNull(ble.Create2DCode("", 100, 100));
        assertNull(ble.Create2DCode("WL0001", -1, 100));

        File file = File.createTempFile("logo", ".png");
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("logo.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertEquals(64, BleConnect.openImage(file.getPath()).getHeight());
        assertNull(BleConnect.openImage(file.getPath() + ".missing"));

        assertTrue(tspl(BleConnect.getLabel()).contains("TEXT 225,245,\"TSS24.BF2\",0,1,1,\"5cm\""));
        assertTrue(tspl(BleConnect.getLabelss()).startsWith("\r\nSIZE 110 mm,105 mm\r\n"));
        byte[] big5 = "BIG5碼繁體中文字元".getBytes("Big5");
        byte[] label1 = toBytes(BleConnect.getLabel1());
        assertTrue(indexOf(label1, big5, 0) > 0);
        String sample = tspl(BleConnect.getLabelFhbztm1("P", "logo.png", RuntimeEnvironment.getApplication()));
        assertEquals(2, count(sample, "BITMAP "));
        assertTrue(sample.contains("QRCODE 580,60,L,10,A,0,\"01068010317212575100134\""));
    }

    private static byte[] toBytes(Vector<Byte> data) {
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = data.get(i);
        }
        return bytes;
    }

    /**
     * Returns the first position at or after from where part matches byte for byte, or -1 if there
     * is none. Each step copies a slice, so the time grows as data length times part length.
     */
    static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i + part.length <= data.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void copyPojoCopiesEveryField() {
        PrintFhtmdyResForm form = records(1).get(0);
        form.setCk(1);
        form.setCkmc("一号库");
        form.setBhr(7);
        form.setBhrmc("李四");
        form.setDj(2);
        PrintFhtmdyResForm copy = new PrintFhtmdyResForm().copyPojo(form);
        assertEquals(JSON.toJSONString(form), JSON.toJSONString(copy));
        assertFalse(form == copy);
    }

    @Test
    public void def2ValTreatsNullTextsAndEmptyListsAsNoValue() {
        // null, "null", a string of two quote marks and the empty string all count as no value.
        // "NULL" counts as a value, because the text match is case-sensitive.
        for (String none : Arrays.asList(null, "null", "\"\"", "")) {
            assertFalse(none, Def2Val.strNotNUllBoolean(none));
        }
        assertTrue(Def2Val.strNotNUllBoolean("NULL"));
        // A list with a single null element counts as empty, but a list with two null elements
        // does not.
        assertFalse(Def2Val.isSz(null));
        assertFalse(Def2Val.isSz(new ArrayList<String>()));
        assertFalse(Def2Val.isSz(Collections.singletonList(null)));
        assertTrue(Def2Val.isSz(Arrays.asList(null, null)));
    }
}
