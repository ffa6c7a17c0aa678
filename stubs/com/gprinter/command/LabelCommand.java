// Replacement for the printer SDK's TSC label job builder (the SDK is not served by any registry):
// each call appends one TSPL command line, ended by CR LF, and getCommand returns the whole job.
package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Vector;

public class LabelCommand {
    private static final Charset GB18030 = Charset.forName("GB18030");

    private final ByteArrayOutputStream job = new ByteArrayOutputStream();

    public enum DIRECTION {
        FORWARD(0);
        private final int value;
        DIRECTION(int value) { this.value = value; }
    }

    public enum MIRROR {
        NORMAL(0);
        private final int value;
        MIRROR(int value) { this.value = value; }
    }

    public enum RESPONSE_MODE {
        ON("ON");
        private final String value;
        RESPONSE_MODE(String value) { this.value = value; }
    }

    /**
     * The stub defines one density and only a few constants in its other enums. The SDK's enums
     * cover the full ranges, such as densities 0 to 15 and rotations in 90-degree steps.
     */
    public enum DENSITY {
        DNESITY4(4);
        private final int value;
        DENSITY(int value) { this.value = value; }
    }

    public enum FONTTYPE {
        SIMPLIFIED_24_CHINESE("TSS24.BF2"), TRADITIONAL_CHINESE("TST24.BF2"), KOREAN("K");
        private final String value;
        FONTTYPE(String value) { this.value = value; }
    }

    public enum ROTATION {
        ROTATION_0(0);
        private final int value;
        ROTATION(int value) { this.value = value; }
    }

    public enum FONTMUL {
        MUL_1(1), MUL_2(2), MUL_3(3);
        private final int value;
        FONTMUL(int value) { this.value = value; }
    }

    public enum EEC {
        LEVEL_L("L");
        private final String value;
        EEC(String value) { this.value = value; }
    }

    public enum BITMAP_MODE {
        OVERWRITE(0);
        private final int value;
        BITMAP_MODE(int value) { this.value = value; }
    }

    public enum BARCODETYPE {
        CODE128("128");
        private final String value;
        BARCODETYPE(String value) { this.value = value; }
    }

    public enum READABEL {
        DISABLE(0), EANBEL(1);
        private final int value;
        READABEL(int value) { this.value = value; }
    }

    public enum FOOT {
        F5(1);
        private final int value;
        FOOT(int value) { this.value = value; }
    }

    private void append(byte[] bytes) {
        job.write(bytes, 0, bytes.length);
    }

    private void addLine(String line) {
        append((line + "\r\n").getBytes(GB18030));
    }

    public void addSize(int width, int height) {
        addLine("SIZE " + width + " mm," + height + " mm");
    }

    public void addGap(int gap) {
        addLine("GAP " + gap + " mm,0 mm");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        addLine("DIRECTION " + direction.value + "," + mirror.value);
    }

    public void addQueryPrinterStatus(RESPONSE_MODE mode) {
        addLine("SET RESPONSE " + mode.value);
    }

    public void addReference(int x, int y) {
        addLine("REFERENCE " + x + "," + y);
    }

    public void addDensity(DENSITY density) {
        addLine("DENSITY " + density.value);
    }

    public void addTear(RESPONSE_MODE mode) {
        addLine("SET TEAR " + mode.value);
    }

    public void addCls() {
        addLine("CLS");
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScal, FONTMUL yScal, String text) {
        addUnicodeText(x, y, font, rotation, xScal, yScal, text, GB18030.name());
    }

    /** The text is encoded in the given charset, the rest of the line in ASCII. */
    public void addUnicodeText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScal, FONTMUL yScal, String text, String charset) {
        append(("TEXT " + x + "," + y + ",\"" + font.value + "\"," + rotation.value + "," + xScal.value + ","
                + yScal.value + ",\"").getBytes(GB18030));
        append(String.valueOf(text).getBytes(Charset.forName(charset)));
        append("\"\r\n".getBytes(GB18030));
    }

    public void addQRCode(int x, int y, EEC level, int cellWidth, ROTATION rotation, String data) {
        addLine("QRCODE " + x + "," + y + "," + level.value + "," + cellWidth + ",A," + rotation.value + ",\"" + data + "\"");
    }

    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation, String content) {
        addLine("BARCODE " + x + "," + y + ",\"" + type.value + "\"," + height + "," + readable.value + ","
                + rotation.value + ",2,2,\"" + content + "\"");
    }

    public void addBar(int x, int y, int width, int height) {
        addLine("BAR " + x + "," + y + "," + width + "," + height);
    }

    /**
     * The bitmap scaled to nWidth dots, its height in proportion, one bit a dot; a dark dot is
     * sent as 0, which the printer prints.
     */
    public void addBitmap(int x, int y, BITMAP_MODE mode, int nWidth, Bitmap bitmap) {
        int height = Math.max(1, bitmap.getHeight() * nWidth / bitmap.getWidth());
        int widthBytes = (nWidth + 7) / 8;
        byte[] data = new byte[widthBytes * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < widthBytes * 8; col++) {
                boolean dark = false;
                if (col < nWidth) {
                    int pixel = bitmap.getPixel(col * bitmap.getWidth() / nWidth, row * bitmap.getHeight() / height);
                    int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                    dark = Color.alpha(pixel) >= 128 && gray < 128;
                }
                if (!dark) {
                    data[row * widthBytes + col / 8] |= (byte) (0x80 >> (col % 8));
                }
            }
        }
        append(("BITMAP " + x + "," + y + "," + widthBytes + "," + height + "," + mode.value + ",").getBytes(GB18030));
        append(data);
        append("\r\n".getBytes(GB18030));
    }

    public void drawJPGImage(int x, int y, int nWidth, Bitmap bitmap) {
        addBitmap(x, y, BITMAP_MODE.OVERWRITE, nWidth, bitmap);
    }

    public void addPrint(int m, int n) {
        addLine("PRINT " + m + "," + n);
    }

    public void addSound(int level, int interval) {
        addLine("SOUND " + level + "," + interval);
    }

    public void addCashdrwer(FOOT foot, int t1, int t2) {
        addLine("CASHDRAWER " + foot.value + "," + t1 + "," + t2);
    }

    public void addUserCommand(String command) {
        append(command.getBytes(GB18030));
    }

    public Vector<Byte> getCommand() {
        Vector<Byte> command = new Vector<Byte>();
        for (byte b : job.toByteArray()) {
            command.add(b);
        }
        return command;
    }
}
