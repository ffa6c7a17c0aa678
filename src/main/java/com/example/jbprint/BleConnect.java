/*
 * Drives one Bluetooth label printer through the static port mPort and builds TSC command streams
 * with LabelCommand for packing lists, barcode labels and two-up shipping labels. A caller lists
 * paired devices with getDeviceList and opens a port with connDevice. It then calls a printXxx
 * method, which returns false when mPort is null, gets a Vector<Byte> from the matching
 * getLabelXxx builder, writes it with writeDataImmediately and usually hands over to closeConn.
 * closeConn waits, closes and nulls the port, so the next print needs a new connDevice. Because
 * mPort and bluetoothAdapter are static, every instance shares one connection.
 */
package com.example.jbprint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.example.jbprint.form.res.DeviceListResForm;
import com.example.jbprint.form.res.PrintFhtmdyResForm;
import com.example.jbprint.form.res.PrintZxdResForm;
import com.example.jbprint.util.AssetsUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.gprinter.bean.PrinterDevices;
import com.gprinter.command.LabelCommand;
import com.gprinter.io.BluetoothPort;
import com.gprinter.io.PortManager;
import com.gprinter.utils.Command;
import com.gprinter.utils.ConnMethod;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class BleConnect  {

    /**
     * Shared by all instances; getDeviceList replaces it with the default adapter on every call,
     * and no other method in this class reads it.
     */
    public static BluetoothAdapter bluetoothAdapter;        // 蓝牙适配器
    /**
     * The one printer connection, shared statically, where null means not connected. connDevice
     * sets it only when openPort succeeds. closeDevice and closeConn null it on every path, and
     * closePort does so on every path that returns. Each print method's null check is therefore
     * the connection test.
     */
    public static PortManager mPort;                        // 蓝牙端口


    Printer printer= null;

    //返回信息
    private Map<String, Object> setMsg(Map<String, Object> map, int status, String msg, Object data) {
        if (map == null) {
            map = new HashMap<String, Object>();
        }
        map.put("status", status);
        map.put("msg", msg);
        map.put("data", data);
        return map;
    }

    /// <summary>
    /// 获取蓝牙设备列表
    /// </summary>
    public Map<String, Object> getDeviceList() {
        // The adapter is looked up afresh on each call; a null result means the device has no
        // Bluetooth support, and the method returns status 0 without reading any devices.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return setMsg(null,0,"设备不支持蓝牙",null);
        }
        // A disabled adapter also yields status 0, and this is checked before getBondedDevices, so
        // the bonded set is only read from an enabled adapter.
        if (!bluetoothAdapter.isEnabled()) {
            return setMsg(null, 0, "蓝牙未打开", null);
        }

        // Only already paired devices are listed and no discovery scan is started, so a printer
        // must be paired in system settings before it appears here.
        Set<BluetoothDevice> bluetoothDevices = bluetoothAdapter.getBondedDevices();

        List<DeviceListResForm> reslist = new ArrayList<>();
        // An empty bonded set is not an error: the loop is skipped and the method still reports
        // status 1 with an empty list.
        if (bluetoothDevices.size() > 0) {
            for (BluetoothDevice bluetoothDevice : bluetoothDevices) {
                DeviceListResForm deviceListResForm = new DeviceListResForm();
                deviceListResForm.setName(bluetoothDevice.getName());
                deviceListResForm.setAddress(bluetoothDevice.getAddress());
                reslist.add(deviceListResForm);
            }
        }

        // data carries one name/address pair per bonded device; the address is the value
        // connDevice expects as its address argument.
        return setMsg(null, 1, "操作成功", reslist);
    }

    /// <summary>
    /// 连接蓝牙设备
    /// </summary>
    public Boolean connDevice(String address,Context context) {
        // Any existing port is closed and dropped first, so at most one connection is kept. An
        // exception while closing is printed and ignored, and the old port is discarded anyway.
        if (mPort != null) {
            try {
                mPort.closePort();
            } catch (Exception ex) { ex.printStackTrace(); }
            mPort = null;
        }

        // The port is set up for Bluetooth to the given MAC address with the TSC command set,
        // which is the format of the LabelCommand streams built below. No callback listener is
        // given, so connection events are not reported to this class.
        PrinterDevices printerDevices = new PrinterDevices.Build()
                .setContext(context)
                .setConnMethod(ConnMethod.BLUETOOTH)//连接方式
                .setMacAddress(address)//蓝牙地址
                .setCommand(Command.TSC)//设置打印机指令
                .setCallbackListener(null)
                .build();
        mPort = new BluetoothPort(printerDevices);


        // openPort reports success as a boolean, which is boxed into the Boolean returned to the
        // caller.
        Boolean isResult = mPort.openPort();

        // On failure the unopened port is dropped, so every print method sees null and returns
        // false instead of writing to it.
        if (!isResult)
        {
            mPort = null;
        }

        return isResult;
    }

    /// <summary>
    /// 关闭蓝牙设备
    /// </summary>
    public Boolean closeDevice()
    {
        // Returns true on every path: with no port, after a normal close, and even when closePort
        // throws, in which case the exception is printed. mPort is null afterwards in each case.
        try
        {
            if(mPort == null)
            {
                return true;
            }
            else if(mPort.equals(null))
            {
                return true;
            }
            else
            {
                // closePort's own result is ignored here, unlike in closePort(), which passes it
                // back.
                mPort.closePort();
                mPort = null;
                return true;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            mPort = null;
            return true;
        }
    }

    /// <summary>
    /// 关闭蓝牙设备连接
    /// </summary>
    public Boolean closePort()
    {
        // Differs from closeDevice by returning the result of closing the port. The try block only
        // covers the null tests. An exception thrown by the closePort call further down is not
        // caught and reaches the caller with mPort unchanged.
        try
        {
            if (mPort == null)
            {
                return true;
            }
            else if (mPort.equals(null))
            {
                return true;

            }
        }
        catch (Exception ex)
        {
            mPort = null;
            ex.printStackTrace();
            return true;
        }

        if (mPort == null)
        {
            mPort = null;
            return true;

        }

        // A false close result is passed back to the caller, but the port reference is dropped
        // either way in the next step.
        Boolean isResult = mPort.closePort();

        mPort = null;

        return isResult;
    }

    /// <summary>
    /// 打印装箱单
    /// </summary>
    public Boolean printZxd(String prod_name, String code, List<PrintZxdResForm> zxdResFormList) {
        // Prints a packing list as one job. It returns false when no port is open; otherwise it
        // builds the bytes with getLabelZxd and writes them. Any exception from building or
        // writing is swallowed and reported as false.
        Boolean isResult = false;

        if (mPort == null) {
            return isResult;
        }

        try {
            Vector<Byte> v = getLabelZxd(prod_name, code, zxdResFormList);
            isResult = mPort.writeDataImmediately(v);
            // closeConn runs whether or not the write succeeded: it blocks for two seconds and
            // then closes the port. After every attempt the caller must call connDevice again
            // before the next print.
            closeConn(isResult);
            return isResult;
        } catch (Exception ex) {
        }
        return isResult;
    }

    /// <summary>
    /// 打印装箱单(含装箱方式)
    /// </summary>
    public Boolean printZxdLm(String prod_name, String code, String packway, String spec, List<PrintZxdResForm> zxdResFormList) {
        // Same flow as printZxd, with packway and spec passed through to getLabelZxdLm for the
        // extra row; the connection is closed after the attempt.
        Boolean isResult = false;

        if (mPort == null) {
            return isResult;
        }

        try {
            Vector<Byte> v = getLabelZxdLm(prod_name, code, packway, spec, zxdResFormList);
            isResult = mPort.writeDataImmediately(v);
            closeConn(isResult);
            return isResult;
        } catch (Exception ex) {
        }
        return isResult;
    }

    /// <summary>
    /// 打印装箱单(含客户)
    /// </summary>
    public Boolean printZxdPhd(String customer_name, String deliver_name, String prod_name, String code, List<PrintZxdResForm> zxdResFormList) {
        // Same flow as printZxd, using getLabelZxdPhd. That builder adds customer, date and
        // deliverer rows, so the first label leaves room for fewer item rows.
        Boolean isResult = false;

        if (mPort == null) {
            return isResult;
        }

        try {
            Vector<Byte> v = getLabelZxdPhd(customer_name, deliver_name, prod_name, code, zxdResFormList);
            isResult = mPort.writeDataImmediately(v);
            closeConn(isResult);
            return isResult;
        } catch (Exception ex) {
        }
        return isResult;
    }

    /// <summary>
    /// 打印条码标签
    /// </summary>
    public Boolean printWltm(String prod_name, String djmc, String supplier_name, String size_unit, String dw, String date_month, String code) {
        // Same flow for a single barcode label; getLabelWltm declares WriterException, which the
        // generic catch turns into false like any other failure.
        Boolean isResult = false;

        if (mPort == null) {
            return isResult;
        }

        try {
            Vector<Byte> v = getLabelWltm(prod_name, djmc, supplier_name, size_unit, dw, date_month, code);
            isResult = mPort.writeDataImmediately(v);
            closeConn(isResult);
            return isResult;

        } catch (Exception ex) {
        }
        return isResult;
    }

    // 序号补零到5位后拼接到编码后面
    private String getTm(String djbm, int tx) {
        // Left-pads tx with zeros to five characters and appends it to djbm. For djbm "A" and tx
        // 42, bh "42" has length 2, becomes "00042", and the result is "A00042". Five or more
        // digits hit no case and are appended unchanged, so 123456 gives "A123456". A negative
        // value counts its minus sign: -7 has length 2 and becomes "000-7".
        String bh = "" + tx;
        switch (bh.length()) {
            case 1:
                bh = "0000" + bh;
                break;
            case 2:
                bh = "000" + bh;
                break;
            case 3:
                bh = "00" + bh;
                break;
            case 4:
                bh = "0" + bh;
                break;
        }

        return djbm + bh;
    }

    /// <summary>
    /// 打印发货标准条码
    /// </summary>
    public Boolean printFhbztm(Bitmap bitmap, List<PrintFhtmdyResForm> printFhtmdyResFormList, int sfglcl, int type) {
        // Prints shipping labels that carry two entries each, one left and one right. Lists of up
        // to 102 entries go out as one job; longer lists are cut into jobs of 100 entries. sfglcl
        // equal to 1 closes the connection after printing; any other value leaves it open for
        // further jobs. A null list throws inside the try and is reported as false.
        Boolean isResult = false;

        if (mPort == null) {
            return isResult;
        }

        try {
            // Up to 102 entries, at most 51 two-entry labels, are built and written as a single
            // command stream.
            if (printFhtmdyResFormList.size() <= 102) {
                Vector<Byte> v = getLabelFhbztm(bitmap, printFhtmdyResFormList);
                if (mPort == null) {
                    return isResult;
                }
                try {
                    isResult = mPort.writeDataImmediately(v);
                    // A failed write is still followed by closeConn when sfglcl is 1, and the
                    // method returns the write result. An exception during the write skips
                    // closeConn and returns false.
                    if (sfglcl == 1) {
                        closeConn(isResult);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // 超过数量时按每100条分批发送
                List<PrintFhtmdyResForm> list = new ArrayList<PrintFhtmdyResForm>();
                // i is 1-based: entry i-1 is appended, and as soon as the batch holds 100 entries
                // it is built and written. With 250 entries, writes happen after i = 100 and i =
                // 200, then the final 50 go when i reaches 250. With 200 entries the second batch
                // is written in the 100 branch, so no empty batch follows. Because 100 is even, a
                // label's left and right entries never fall into different batches.
                for (int i = 1; i <= printFhtmdyResFormList.size(); i++) {
                    list.add(printFhtmdyResFormList.get(i - 1));
                    if (list.size() == 100) {
                        if (list.size() > i) {
                            list.add(printFhtmdyResFormList.get(i));
                        }

                        if (list.size() > (i + 1)) {
                            list.add(printFhtmdyResFormList.get(i + 1));
                        }

                        // Each batch becomes its own stream with its own preamble, sound and
                        // drawer commands.
                        Vector<Byte> v = getLabelFhbztm(bitmap, list);
                        if (mPort == null) {
                            return false;
                        }
                        try {
                            isResult = mPort.writeDataImmediately(v);
                            // After a successful write the batch is replaced by a fresh list. A
                            // failed write returns false at once, leaving later entries unsent and
                            // the connection open even when sfglcl is 1.
                            if (isResult) {
                                list = new ArrayList<PrintFhtmdyResForm>();
                            } else {
                                return isResult;
                            }
                        } catch (Exception ex) {
                            // An exception during a batch write also stops the run with false,
                            // without calling closeConn.
                            ex.printStackTrace();
                            return false;
                        }
                    } else {
                        // The last, shorter batch is only sent at the final index, so any
                        // remainder under 100 entries goes out as one job.
                        if (i == printFhtmdyResFormList.size()) {
                            Vector<Byte> v = getLabelFhbztm(bitmap, list);
                            if (mPort == null) {
                                return false;
                            }
                            try {
                                isResult = mPort.writeDataImmediately(v);
                                if (isResult) {
                                    list = new ArrayList<PrintFhtmdyResForm>();
                                } else {
                                    return isResult;
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                return false;
                            }
                        }
                    }
                }

                // Reaching this point means every batch write returned true, since each failure
                // returned earlier.
                isResult = true;
                if (sfglcl == 1) {
                    closeConn(isResult);
                }
                return isResult;
            }

            return isResult;

        } catch (Exception ex) {
            ex.printStackTrace();
            isResult = false;
        }
        return isResult;
    }

    /**
     * Closes and forgets the shared port after a job. It sleeps 2000 ms on the calling thread
     * before closePort, so callers block for at least two seconds. Any exception from closing is
     * printed, and mPort is still set to null.
     */
    public void closeConn(Boolean isResult) {
        try {
            if (mPort == null) {
                mPort = null;
            } else {
                if (mPort.equals(null)) {
                    mPort = null;
                } else {
                    SystemClock.sleep(2000);
                    mPort.closePort();
                    mPort = null;
                }
            }
        } catch (Exception ex) {
            mPort = null;
            ex.printStackTrace();
        }
    }

    /**
     * Builds one stream for all given entries on 105 by 40 labels, two entries per label. Entry
     * i-1 fills the left half and, if there is one, the next entry fills the right half, shifted
     * about 408 dots; the loop then advances i past it. With 5 entries the labels are (1,2), (3,4)
     * and (5 alone). An empty list produces no print command at all.
     */
    public Vector<Byte> getLabelFhbztm(Bitmap bitmap, List<PrintFhtmdyResForm> printFhtmdyResFormList) {
        LabelCommand tsc = new LabelCommand();
        tsc.addCls();
        // Every builder here starts with the same preamble of size, gap, direction, status reply,
        // reference point, density, tear mode and CLS. Only the size differs: 105 by 40 for
        // shipping labels and 70 by 50 for packing lists.
        tsc.addSize(105, 40);
        tsc.addGap(2);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);//镜像
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);//状态回发
        tsc.addReference(0, 0);//打印参考点
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4);//打印浓度
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);//撕纸模式开启
        tsc.addCls();//清打印机缓存
        // 每张标签左右各打印一条
        for (int i = 1; i <= printFhtmdyResFormList.size(); i++) {
            PrintFhtmdyResForm printFhtmdyResForm = printFhtmdyResFormList.get(i - 1);
            // The left half uses addBitmap at (23,25) with width 145, while the right half draws
            // the same bitmap with drawJPGImage at (433,30); every entry reuses the single bitmap
            // passed in.
            tsc.addBitmap(23, 25, LabelCommand.BITMAP_MODE.OVERWRITE, 145, bitmap);
            tsc.addText(20, 170, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "等级:");
            // The grade value is printed at double width and height and starts at y 155, fifteen
            // dots above its caption at y 170.
            tsc.addText(85, 155, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, printFhtmdyResForm.getDjmc());
            tsc.addText(20, 210, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "仓库:");
            tsc.addText(90, 210, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printFhtmdyResForm.getCkForm());
            tsc.addText(20, 250, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "工号:");
            tsc.addText(90, 250, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printFhtmdyResForm.getZgbh());
            // getTm supplies both this text line and the QR content below, so the printed text and
            // the scanned value match.
            tsc.addText(80, 290, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printFhtmdyResForm.getTm());
            tsc.addQRCode(180, 60, LabelCommand.EEC.LEVEL_L, 10, LabelCommand.ROTATION.ROTATION_0, printFhtmdyResForm.getTm());

            // Here i already indexes the entry after the current one, because the current entry is
            // i-1.
            if (i != printFhtmdyResFormList.size()) {
                PrintFhtmdyResForm printFhtmdyResForm1 = printFhtmdyResFormList.get(i);
                tsc.drawJPGImage(433, 30, 145, bitmap);
                tsc.addText(428, 170, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "等级:");
                tsc.addText(493, 155, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, printFhtmdyResForm1.getDjmc());
                tsc.addText(428, 210, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "仓库:");
                tsc.addText(498, 210, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printFhtmdyResForm1.getCkForm());
                tsc.addText(428, 250, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "工号:");
                tsc.addText(498, 250, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printFhtmdyResForm1.getZgbh());
                tsc.addText(498, 290, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printFhtmdyResForm1.getTm());
                tsc.addQRCode(593, 60, LabelCommand.EEC.LEVEL_L, 10, LabelCommand.ROTATION.ROTATION_0, printFhtmdyResForm1.getTm());
                // Consumes the right-hand entry, so the for loop's own increment moves to the
                // entry after the pair.
                i++;
                tsc.addPrint(1, 1);
            } else {
                tsc.addPrint(1, 1);
            }

            // CLS separates consecutive labels so each new label starts from an empty image
            // buffer. It is skipped once i equals the size, after the last label, whether that
            // label held a pair or a single entry.
            if (i != printFhtmdyResFormList.size()) {
                tsc.addCls();
            }
        }


        // Sound and drawer commands are appended once, after all labels, not per label.
        tsc.addSound(2, 100);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        return datas;
    }

    /// <summary>
    /// 打印发货标准条码
    /// </summary>
    public static Vector<Byte> getLabelFhbztm1(String prod_name, String fileName, Context mContext) {
        LabelCommand tsc = new LabelCommand();

        tsc.addSize(105, 40);
        tsc.addGap(2);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);//镜像
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);//状态回发
        tsc.addReference(0, 0);//打印参考点
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4);//打印浓度
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);//撕纸模式开启
        tsc.addCls();//清打印机缓存
        Bitmap bitmap = AssetsUtil.getFileBitmap(mContext, fileName);
        tsc.addBitmap(13, 20, LabelCommand.BITMAP_MODE.OVERWRITE, 175, bitmap);

        tsc.addText(20, 170, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "等级:");
        tsc.addText(90, 170, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "35CM");
        tsc.addText(20, 210, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "仓库:");
        tsc.addText(90, 210, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "01");
        tsc.addText(20, 250, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "工号:");
        tsc.addText(90, 250, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "001");
        tsc.addText(80, 290, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "01068010317212575100134");
        tsc.addQRCode(180, 60, LabelCommand.EEC.LEVEL_L, 10, LabelCommand.ROTATION.ROTATION_0, "01068010317212575100134");

        tsc.drawJPGImage(423, 20, 175, bitmap);
        tsc.addText(440, 170, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "等级:");
        tsc.addText(510, 170, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "35CM");
        tsc.addText(440, 210, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "仓库:");
        tsc.addText(510, 210, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "01");
        tsc.addText(440, 250, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "工号:");
        tsc.addText(510, 250, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "001");
        tsc.addText(510, 290, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "01068010317212575100134");
        tsc.addQRCode(580, 60, LabelCommand.EEC.LEVEL_L, 10, LabelCommand.ROTATION.ROTATION_0, "01068010317212575100134");
        tsc.addPrint(1, 1);

        tsc.addSound(2, 100);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        return datas;
    }

    /**
     * Decodes an image from an absolute file path. It returns null when the file is missing, when
     * reading fails (both exceptions are printed) or when BitmapFactory cannot decode the data.
     */
    public static Bitmap openImage(String bitmaptoPath) { //这里传入的是绝对路径，即存放的位置。
        Bitmap bitmap = null;
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(bitmaptoPath));
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }



    /// <summary>
    /// 按客户打印装箱单
    /// </summary>
    public Vector<Byte> getLabelZxdPhd(String customer_name, String deliver_name, String prod_name, String code, List<PrintZxdResForm> zxdResFormList) {
        LabelCommand tsc = new LabelCommand();

        tsc.addSize(70, 50);
        tsc.addGap(2);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);//镜像
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);//状态回发
        tsc.addReference(0, 0);//打印参考点
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4);//打印浓度
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);//撕纸模式开启
        tsc.addCls();//清打印机缓存
        tsc.addText(65, 5, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, prod_name);
        tsc.addText(20, 35, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, code);
        // The code appears twice: as plain text on the left and as a CODE128 barcode at x 250 with
        // its human-readable line disabled.
        tsc.add1DBarcode(250, 10, LabelCommand.BARCODETYPE.CODE128, 45, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, code);

        tsc.addText(5, 75, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "客户名称");
        tsc.addText(275, 75, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, customer_name);

        // Today's date from the device clock, formatted as month and day with the default locale,
        // for example 03月07日.
        String date_month = new SimpleDateFormat("MM月dd日").format(new Date());
        tsc.addText(5, 115, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "日期:" + date_month);
        tsc.addText(275, 115, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "配货员:" + deliver_name);

        tsc.addText(5, 155, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "品种");
        tsc.addText(275, 155, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "尺寸");
        tsc.addText(410, 155, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "数量(扎)");

        // y starts at the column-header row, so the first item row lands at 195 and the fifth at
        // 355, the last cell above the bottom rule at 385.
        int y = 155;
        int itemcount = 1;

        List<PrintZxdResForm> printZxdResForms = new ArrayList<PrintZxdResForm>();
        for (PrintZxdResForm printZxdResForm :
                zxdResFormList) {
            // Entries after the fifth keep their order in printZxdResForms and are laid out on
            // continuation labels.
            if (itemcount <= 5) {
                y += 40;
                tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                // Concatenating with an empty string turns the quantity into text whatever its
                // declared type.
                tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
            } else {
                printZxdResForms.add(printZxdResForm);
            }

            itemcount++;
        }

        // Nine horizontal rules at 40-dot steps from 65 to 385 form eight rows: customer, date and
        // deliverer, column headers, and five item rows.
        tsc.addBar(1, 65, 540, 2);
        tsc.addBar(1, 105, 540, 2);
        tsc.addBar(1, 105 + 40, 540, 2);
        tsc.addBar(1, 105 + 80, 540, 2);
        tsc.addBar(1, 105 + 120, 540, 2);
        tsc.addBar(1, 105 + 160, 540, 2);
        tsc.addBar(1, 105 + 200, 540, 2);
        tsc.addBar(1, 105 + 240, 540, 2);
        tsc.addBar(1, 105 + 280, 540, 2);

        // Vertical rules at x 1, 261 and 539 run the full 320 dots. The rule at 396 starts at 145
        // and is 240 tall, so the customer and date rows have two cells while the header and item
        // rows have three.
        tsc.addBar(1, 65, 2, 320);
        tsc.addBar(1 + 260, 65, 2, 320);
        tsc.addBar(1 + 395, 65 + 80, 2, 240);
        tsc.addBar(1 + 538, 65, 2, 320);

        // The first label ends with its own print command. Continuation labels are appended to the
        // same LabelCommand, so one write prints them all in order.
        tsc.addPrint(1, 1);

        // yffy is the y of the first row on a continuation label. Nine rows at 40-dot steps use 22
        // to 342, inside getCommandFy's grid from 13 to 373.
        int yffy = 22;
        List<PrintZxdResForm> printZxdResForms1 = new ArrayList<PrintZxdResForm>();
        if (printZxdResForms.size() > 0) {
            // Continuation labels repeat the preamble and CLS but carry no title, customer or
            // column headers, only item rows and the grid.
            getCommandFyPage(tsc);

            itemcount = 1;
            for (PrintZxdResForm printZxdResForm :
                    printZxdResForms) {
                // The first nine overflow entries go on this label and the rest move to
                // printZxdResForms1 for the next one. For example, 20 entries in total leave 15
                // here: 9 are printed and 6 are passed on.
                if (itemcount <= 9) {
                    if (itemcount == 1) {
                        y = yffy;
                        tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                    } else {
                        y += 40;
                        tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                    }
                } else {
                    printZxdResForms1.add(printZxdResForm);
                }

                itemcount++;
            }

            // lengthy 40 matches the 40-dot row step used for the rows above.
            getCommandFy(tsc, 40, 385);

            tsc.addPrint(1, 1);
        }

        List<PrintZxdResForm> printZxdResForms2 = new ArrayList<PrintZxdResForm>();
        if (printZxdResForms1.size() > 0) {
            // Second continuation label with the same layout, holding overall entries 15 to 23.
            getCommandFyPage(tsc);

            itemcount = 1;
            for (PrintZxdResForm printZxdResForm :
                    printZxdResForms1) {
                if (itemcount <= 9) {
                    if (itemcount == 1) {
                        // Here the first row is drawn at yffy before y is reset, the reverse order
                        // of the first continuation block; both give the same coordinates.
                        tsc.addText(5, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                        y = yffy;
                    } else {
                        y += 40;
                        tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                    }
                } else {
                    printZxdResForms2.add(printZxdResForm);
                }

                itemcount++;
            }

            getCommandFy(tsc, 40, 385);

            tsc.addPrint(1, 1);
        }

        List<PrintZxdResForm> printZxdResForms3 = new ArrayList<PrintZxdResForm>();
        if (printZxdResForms2.size() > 0) {
            // Third continuation label, holding overall entries 24 to 32.
            getCommandFyPage(tsc);
            itemcount = 1;
            for (PrintZxdResForm printZxdResForm :
                    printZxdResForms2) {
                if (itemcount <= 9) {
                    if (itemcount == 1) {
                        tsc.addText(5, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                        y = yffy;
                    } else {
                        y += 40;
                        tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                    }
                } else {
                    printZxdResForms3.add(printZxdResForm);
                }

                itemcount++;
            }

            getCommandFy(tsc, 40, 385);

            tsc.addPrint(1, 1);
        }

        List<PrintZxdResForm> printZxdResForms4 = new ArrayList<PrintZxdResForm>();
        if (printZxdResForms3.size() > 0) {
            // Fourth and last continuation label, holding overall entries 33 to 41.
            getCommandFyPage(tsc);
            itemcount = 1;
            for (PrintZxdResForm printZxdResForm :
                    printZxdResForms3) {
                if (itemcount <= 9) {
                    if (itemcount == 1) {
                        tsc.addText(5, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                        y = yffy;
                    } else {
                        y += 40;
                        tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                    }
                } else {
                    printZxdResForms4.add(printZxdResForm);
                }

                itemcount++;
            }

            getCommandFy(tsc, 40, 385);

            tsc.addPrint(1, 1);
        }

        // Sound and drawer commands close the whole stream after all labels.
        tsc.addSound(2, 100);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        return datas;
    }

    /// <summary>
    /// 打印装箱单
    /// </summary>
    public Vector<Byte> getLabelZxd(String prod_name, String code, List<PrintZxdResForm> zxdResFormList) {
        // Builds a plain packing list. The first 70 by 50 label has a title block, column headers
        // at y 75 and up to 7 item rows. Up to four continuation labels of 9 rows each follow, for
        // at most 7 + 36 = 43 item rows in one stream.
        LabelCommand tsc = new LabelCommand();

        tsc.addSize(70, 50);
        tsc.addGap(2);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);//镜像
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);//状态回发
        tsc.addReference(0, 0);//打印参考点
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4);//打印浓度
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);//撕纸模式开启
        tsc.addCls();//清打印机缓存
        tsc.addText(65, 5, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, prod_name);
        tsc.addText(20, 35, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, code);
        tsc.add1DBarcode(250, 10, LabelCommand.BARCODETYPE.CODE128, 45, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, code);
        tsc.addText(5, 75, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "品种");
        tsc.addText(275, 75, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "尺寸");
        tsc.addText(410, 75, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "数量(枝)");

        // Rows start at 115 and step by 40, so the seventh lands at 355, just above the bottom
        // rule.
        int y = 75;
        int itemcount = 1;

        List<PrintZxdResForm> printZxdResForms = new ArrayList<PrintZxdResForm>();
        for (PrintZxdResForm printZxdResForm :
                zxdResFormList) {
            // Entries beyond the seventh keep their order and go to continuation labels; for
            // example, 10 entries print 7 here and 3 on one continuation label.
            if (itemcount <= 7) {
                y += 40;
                tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
            } else {
                printZxdResForms.add(printZxdResForm);
            }

            itemcount++;
        }

        tsc.addBar(1, 65, 540, 2);
        tsc.addBar(1, 105, 540, 2);
        tsc.addBar(1, 105 + 40, 540, 2);
        tsc.addBar(1, 105 + 80, 540, 2);
        tsc.addBar(1, 105 + 120, 540, 2);
        tsc.addBar(1, 105 + 160, 540, 2);
        tsc.addBar(1, 105 + 200, 540, 2);
        tsc.addBar(1, 105 + 240, 540, 2);
        tsc.addBar(1, 105 + 280, 540, 2);

        tsc.addBar(1, 65, 2, 320);
        tsc.addBar(1 + 260, 65, 2, 320);
        // Here the third-column rule runs the full height, since every row below the title holds
        // three cells.
        tsc.addBar(1 + 395, 65, 2, 320);
        tsc.addBar(1 + 538, 65, 2, 320);

        tsc.addPrint(1, 1);

        int yffy = 22;
        List<PrintZxdResForm> printZxdResForms1 = new ArrayList<PrintZxdResForm>();
        if (printZxdResForms.size() > 0) {
            // Continuation labels follow the same pattern as in getLabelZxdPhd: the preamble via
            // getCommandFyPage, 9 rows from yffy, the grid via getCommandFy, then a print command.
            getCommandFyPage(tsc);

            itemcount = 1;
            for (PrintZxdResForm printZxdResForm :
                    printZxdResForms) {
                if (itemcount <= 9) {
                    if (itemcount == 1) {
                        y = yffy;
                        tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                    } else {
                        y += 40;
                        tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                    }
                } else {
                    printZxdResForms1.add(printZxdResForm);
                }

                itemcount++;
            }

            getCommandFy(tsc, 40, 385);

            tsc.addPrint(1, 1);
        }

        List<PrintZxdResForm> printZxdResForms2 = new ArrayList<PrintZxdResForm>();
        // Second continuation label, holding overall entries 17 to 25.
        if (printZxdResForms1.size() > 0) {
            getCommandFyPage(tsc);

            itemcount = 1;
            for (PrintZxdResForm printZxdResForm :
                    printZxdResForms1) {
                if (itemcount <= 9) {
                    if (itemcount == 1) {
                        tsc.addText(5, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                        y = yffy;
                    } else {
                        y += 40;
                        tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                    }
                } else {
                    printZxdResForms2.add(printZxdResForm);
                }

                itemcount++;
            }

            getCommandFy(tsc, 40, 385);

            tsc.addPrint(1, 1);
        }

        List<PrintZxdResForm> printZxdResForms3 = new ArrayList<PrintZxdResForm>();
        // Third continuation label, holding overall entries 26 to 34.
        if (printZxdResForms2.size() > 0) {
            getCommandFyPage(tsc);
            itemcount = 1;
            for (PrintZxdResForm printZxdResForm :
                    printZxdResForms2) {
                if (itemcount <= 9) {
                    if (itemcount == 1) {
                        tsc.addText(5, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                        y = yffy;
                    } else {
                        y += 40;
                        tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                    }
                } else {
                    printZxdResForms3.add(printZxdResForm);
                }

                itemcount++;
            }

            getCommandFy(tsc, 40, 385);

            tsc.addPrint(1, 1);
        }

        List<PrintZxdResForm> printZxdResForms4 = new ArrayList<PrintZxdResForm>();
        // Fourth continuation label, holding overall entries 35 to 43.
        if (printZxdResForms3.size() > 0) {
            getCommandFyPage(tsc);
            itemcount = 1;
            for (PrintZxdResForm printZxdResForm :
                    printZxdResForms3) {
                if (itemcount <= 9) {
                    if (itemcount == 1) {
                        tsc.addText(5, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                        y = yffy;
                    } else {
                        y += 40;
                        tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                    }
                } else {
                    printZxdResForms4.add(printZxdResForm);
                }

                itemcount++;
            }

            getCommandFy(tsc, 40, 385);

            tsc.addPrint(1, 1);
        }


        tsc.addSound(2, 100);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        return datas;
    }

    /// <summary>
    /// 打印装箱单(含装箱方式、规格)
    /// </summary>
    public Vector<Byte> getLabelZxdLm(String prod_name, String code, String packway, String spec, List<PrintZxdResForm> zxdResFormList) {
        // Builds a packing list with a pack-way and spec row. The first label has a title block,
        // the pack-way/spec row at y 75, column headers at y 115 and up to 6 item rows. Up to four
        // 9-row continuation labels follow, for at most 6 + 36 = 42 item rows.
        LabelCommand tsc = new LabelCommand();

        tsc.addSize(70, 50);
        tsc.addGap(2);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);//镜像
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);//状态回发
        tsc.addReference(0, 0);//打印参考点
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4);//打印浓度
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);//撕纸模式开启
        tsc.addCls();//清打印机缓存
        tsc.addText(65, 5, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, prod_name);
        tsc.addText(20, 35, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, code);
        tsc.add1DBarcode(250, 10, LabelCommand.BARCODETYPE.CODE128, 45, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, code);

        // The pack way is joined to its caption in the first cell, while the spec value gets its
        // own cell at x 410 beside its caption.
        tsc.addText(5, 75, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "装箱方式：" + packway);
        tsc.addText(275, 75, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "规格");
        tsc.addText(410, 75, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, spec);

        tsc.addText(5, 115, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "品种");
        tsc.addText(275, 115, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "尺寸");
        tsc.addText(410, 115, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "数量(盒)");

        // Starting from the header row at 115, the six item rows fall at 155 to 355.
        int y = 115;
        int itemcount = 1;
        List<PrintZxdResForm> printZxdResForms = new ArrayList<PrintZxdResForm>();
        for (PrintZxdResForm printZxdResForm :
                zxdResFormList) {
            // The seventh and later entries move to continuation labels; for example, 8 entries
            // give 6 rows here and 2 on the next label.
            if (itemcount <= 6) {
                y += 40;
                tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
            } else {
                printZxdResForms.add(printZxdResForm);
            }

            itemcount++;
        }

        tsc.addBar(1, 65, 540, 2);
        tsc.addBar(1, 105, 540, 2);
        tsc.addBar(1, 105 + 40, 540, 2);
        tsc.addBar(1, 105 + 80, 540, 2);
        tsc.addBar(1, 105 + 120, 540, 2);
        tsc.addBar(1, 105 + 160, 540, 2);
        tsc.addBar(1, 105 + 200, 540, 2);
        tsc.addBar(1, 105 + 240, 540, 2);
        tsc.addBar(1, 105 + 280, 540, 2);

        tsc.addBar(1, 65, 2, 320);
        tsc.addBar(1 + 260, 65, 2, 320);
        // The grid is drawn exactly as in getLabelZxd, with all four vertical rules at full
        // height.
        tsc.addBar(1 + 395, 65, 2, 320);
        tsc.addBar(1 + 538, 65, 2, 320);

        tsc.addPrint(1, 1);

        int yffy = 22;
        List<PrintZxdResForm> printZxdResForms1 = new ArrayList<PrintZxdResForm>();
        if (printZxdResForms.size() > 0) {
            getCommandFyPage(tsc);

            itemcount = 1;
            for (PrintZxdResForm printZxdResForm :
                    printZxdResForms) {
                if (itemcount <= 9) {
                    if (itemcount == 1) {
                        y = yffy;
                        tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                    } else {
                        y += 40;
                        tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                    }
                } else {
                    printZxdResForms1.add(printZxdResForm);
                }

                itemcount++;
            }

            getCommandFy(tsc, 40, 385);

            tsc.addPrint(1, 1);
        }

        List<PrintZxdResForm> printZxdResForms2 = new ArrayList<PrintZxdResForm>();
        // Second continuation label, holding overall entries 16 to 24.
        if (printZxdResForms1.size() > 0) {
            getCommandFyPage(tsc);

            itemcount = 1;
            for (PrintZxdResForm printZxdResForm :
                    printZxdResForms1) {
                if (itemcount <= 9) {
                    if (itemcount == 1) {
                        tsc.addText(5, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                        y = yffy;
                    } else {
                        y += 40;
                        tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                    }
                } else {
                    printZxdResForms2.add(printZxdResForm);
                }

                itemcount++;
            }

            getCommandFy(tsc, 40, 385);

            tsc.addPrint(1, 1);
        }

        List<PrintZxdResForm> printZxdResForms3 = new ArrayList<PrintZxdResForm>();
        // Third continuation label, holding overall entries 25 to 33.
        if (printZxdResForms2.size() > 0) {
            getCommandFyPage(tsc);
            itemcount = 1;
            for (PrintZxdResForm printZxdResForm :
                    printZxdResForms2) {
                if (itemcount <= 9) {
                    if (itemcount == 1) {
                        tsc.addText(5, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                        y = yffy;
                    } else {
                        y += 40;
                        tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                    }
                } else {
                    printZxdResForms3.add(printZxdResForm);
                }

                itemcount++;
            }

            getCommandFy(tsc, 40, 385);

            tsc.addPrint(1, 1);
        }

        List<PrintZxdResForm> printZxdResForms4 = new ArrayList<PrintZxdResForm>();
        // Fourth continuation label, holding overall entries 34 to 42.
        if (printZxdResForms3.size() > 0) {
            getCommandFyPage(tsc);
            itemcount = 1;
            for (PrintZxdResForm printZxdResForm :
                    printZxdResForms3) {
                if (itemcount <= 9) {
                    if (itemcount == 1) {
                        tsc.addText(5, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, yffy, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                        y = yffy;
                    } else {
                        y += 40;
                        tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getPzmc());
                        tsc.addText(275, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getDjmc());
                        tsc.addText(410, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printZxdResForm.getSl() + "");
                    }
                } else {
                    printZxdResForms4.add(printZxdResForm);
                }

                itemcount++;
            }

            getCommandFy(tsc, 40, 385);

            tsc.addPrint(1, 1);
        }


        tsc.addSound(2, 100);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        return datas;
    }

    /// <summary>
    /// 打印条码标签
    /// </summary>
    public Vector<Byte> getLabelWltm(String prod_name, String djmc, String supplier_name, String size_unit, String dw, String date_month, String code) throws WriterException {
        // Builds a single 70 by 50 barcode label. A large product name sits on top, caption/value
        // pairs are stacked down the left at 30-dot steps from y 55 to 355, and a QR code of code
        // sits at x 260 with cell size 10. Body text uses double width and single height; the
        // title uses triple width and double height.
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(70, 50);
        tsc.addGap(2);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);//镜像
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);//状态回发
        tsc.addReference(0, 0);//打印参考点
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4);//打印浓度
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);//撕纸模式开启
        tsc.addCls();//清打印机缓存


        tsc.addText(60, 5, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_2, prod_name);
        tsc.addText(20, 55, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "品名:");
        tsc.addText(20, 85, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, djmc);
        tsc.addText(20, 115, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "供货商:");
        tsc.addText(20, 145, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, supplier_name);
        tsc.addText(20, 175, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "规格:");
        tsc.addText(20, 205, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, size_unit);
        tsc.addText(20, 235, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "单位:");
        tsc.addText(20, 265, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, dw);
        tsc.addText(20, 295, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "日期:");
        tsc.addText(20, 325, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, date_month);
        // The code appears both as text after its caption and as the QR content.
        tsc.addText(20, 355, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "条码:" + code);
        tsc.addQRCode(260, 70, LabelCommand.EEC.LEVEL_L, 10, LabelCommand.ROTATION.ROTATION_0, code);
        tsc.addPrint(1, 1);

        tsc.addSound(2, 100);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        // fastjson serializes the byte vector to JSON, and the result is printed to standard
        // output, so each barcode label's full command stream is logged.
        Object log = JSON.toJSON(datas);
        System.out.println(log);

        return datas;
    }

    /// <summary>
    /// 生成二维码
    /// </summary>
    public Bitmap Create2DCode(String text, int width, int height) throws WriterException {
        // Renders text as a QR bitmap with zxing. Empty or null text, or a negative width or
        // height, returns null. Otherwise encode uses UTF-8, error correction L and a zero margin,
        // and the bitmap takes the matrix's own width and height rather than the requested ones.
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        if (width < 0 || height < 0) {
            return null;
        }

        Hashtable hst = new Hashtable();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");//设置字符编码
        hst.put(EncodeHintType.ERROR_CORRECTION, "L");//设置误差校正 最高H 最低L
        hst.put(EncodeHintType.MARGIN, "0");//设置空白边距的宽度

        // encode can throw WriterException, which this method declares instead of catching.
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hst); //生成二维码矩阵信息

        int width1 = matrix.getWidth();//获取二维码矩阵信息宽度
        int height1 = matrix.getHeight();//获取二维码矩阵信息高度

        // Pixels start as 0, which in ARGB_8888 is fully transparent, so only dark modules get a
        // colour and the background stays transparent rather than white.
        int []pixels = new int[width1 * height1];

        //通过两个for循环填充位图像素信息
        for (int i = 0; i < height1; i++) {
            for (int j = 0; j < width1; j++) {
                // Row-major fill: the module at column j and row i goes to index i × width1 + j.
                // With width1 200, the module at j 3, i 2 lands at index 403.
                if (matrix.get(j,i)) {
                    //记录黑块信息
                    pixels[i*width1+j] = Color.BLACK;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);
        // A stride of width1 matches the row-major layout used when filling the array.
        bitmap.setPixels(pixels, 0, width1, 0, 0, width1, height1);

        return bitmap;
    }

    private void getCommandFyPage(LabelCommand tsc) {
        // Starts a continuation label inside an existing stream with the same preamble as the
        // packing-list builders. Its CLS clears the previous label's image after that label's
        // print command.
        tsc.addSize(70, 50);
        tsc.addGap(2);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);//镜像
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);//状态回发
        tsc.addReference(0, 0);//打印参考点
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4);//打印浓度
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);//撕纸模式开启
        tsc.addCls();//清打印机缓存
    }

    // 续页表格线
    private void getCommandFy(LabelCommand tsc, int lengthy, int heightBottom) {
        // Draws the grid for a continuation label: ten horizontal rules at y = 13 + lengthy × k
        // for k from 0 to 9, and four vertical rules at x 2, 262, 397 and 540. With lengthy 40 the
        // horizontal rules run from 13 to 373, which is where the fixed 360-dot vertical rules
        // end; other lengthy values would not meet them.
        tsc.addBar(2, 13, 540, 2);
        tsc.addBar(2, 13 + lengthy, 540, 2);
        tsc.addBar(2, 13 + lengthy * 2, 540, 2);
        tsc.addBar(2, 13 + lengthy * 3, 540, 2);
        tsc.addBar(2, 13 + lengthy * 4, 540, 2);
        tsc.addBar(2, 13 + lengthy * 5, 540, 2);
        tsc.addBar(2, 13 + lengthy * 6, 540, 2);

        tsc.addBar(2, 13 + lengthy * 7, 540, 2);
        tsc.addBar(2, 13 + lengthy * 8, 540, 2);
        tsc.addBar(2, 13 + lengthy * 9, 540, 2);

        tsc.addBar(2, 13, 2, 360);
        tsc.addBar(2 + 260, 13, 2, 360);
        tsc.addBar(2 + 395, 13, 2, 360);
        tsc.addBar(2 + 538, 13, 2, 360);
    }

    /// <summary>
    /// 测试标签
    /// </summary>
    public static Vector<Byte> getLabel() {
        // Static sample packing list with four hard-coded rows and no paging. Its columns sit at x
        // 5, 225 and 360 with a grid starting at y 75, unlike the x 275 and 410 layout of
        // getLabelZxd.
        LabelCommand tsc = new LabelCommand();

        tsc.addSize(70, 50);
        tsc.addGap(2);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);//镜像
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);//状态回发
        tsc.addReference(0, 0);//打印参考点
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4);//打印浓度
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);//撕纸模式开启
        tsc.addCls();//清打印机缓存
        tsc.addText(20, 0, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "示例箱单测试");
        tsc.addText(0, 30, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "0423010113210001");
        tsc.add1DBarcode(240, 2, LabelCommand.BARCODETYPE.CODE128, 45, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, "0423010113210001");
        tsc.addText(5, 85, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "品种");
        tsc.addText(225, 85, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "尺寸");
        tsc.addText(360, 85, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "数量(枝)");

        List<String[]> listData = new ArrayList<String[]>();
        listData.add(new String[]{"高原红", "60cm", "10"});
        listData.add(new String[]{"高原红1", "50cm", "30"});
        listData.add(new String[]{"高原红2", "55cm", "20"});
        listData.add(new String[]{"高原红4", "5cm", "20"});

        // Rows land at 125, 165, 205 and 245, one per hard-coded entry.
        int y = 85;
        for (String[] arr :
                listData) {
            y += 40;
            tsc.addText(5, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, arr[0]);
            tsc.addText(225, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, arr[1]);
            tsc.addText(360, y, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, arr[2]);
        }

        tsc.addBar(2, 75, 545, 2);
        tsc.addBar(2, 75 + 40, 545, 2);
        tsc.addBar(2, 75 + 80, 545, 2);
        tsc.addBar(2, 75 + 120, 545, 2);
        tsc.addBar(2, 75 + 160, 545, 2);
        tsc.addBar(2, 75 + 200, 545, 2);
        tsc.addBar(2, 75 + 240, 545, 2);
        tsc.addBar(2, 75 + 280, 545, 2);

        tsc.addBar(2, 75, 2, 320);
        tsc.addBar(2 + 220, 75, 2, 320);
        tsc.addBar(2 + 355, 75, 2, 320);
        tsc.addBar(2 + 543, 75, 2, 320);

        tsc.addPrint(1, 1);
        tsc.addSound(2, 100);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        return datas;
    }

    /// <summary>
    /// 测试标签
    /// </summary>
    public static Vector<Byte> getLabel1() {
        // Static sample on a 110 by 105 label. It mixes a simplified-Chinese line, BIG5 and EUC_KR
        // text written through addUnicodeText with matching font types, a QR code, and a CODE128
        // barcode with its readable line enabled.
        LabelCommand tsc = new LabelCommand();

        tsc.addSize(110, 105); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(2); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);//设置打印机返回打印状态
        tsc.addReference(0, 0);// 设置原点坐标
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4);// 设置打印浓度
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);// 撕纸模式开启
        tsc.addCls();// 清除打印缓冲区
        tsc.addText(10, 0, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "欢迎使用Printer");
        tsc.addUnicodeText(10, 32, LabelCommand.FONTTYPE.TRADITIONAL_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "BIG5碼繁體中文字元", "BIG5");

        tsc.addUnicodeText(10, 60, LabelCommand.FONTTYPE.KOREAN, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "Korean 지아보 하성", "EUC_KR"); // 打印韩文，只支持韩文，

        tsc.addQRCode(10, 380, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, " www.smarnet.cc");
        tsc.add1DBarcode(10, 500, LabelCommand.BARCODETYPE.CODE128, 100, LabelCommand.READABEL.EANBEL,
                LabelCommand.ROTATION.ROTATION_0, "SMARNET");
        tsc.addPrint(1, 1); // 打印标签
        tsc.addSound(2, 100); // 打印标签后 蜂鸣器响
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        return datas;
    }


    //测试打印
    public Boolean print() {
        // Writes the getLabel22 sample. The null test reads mPort, while the bytes go through
        // Printer.getPortManager(), and the connection is left open afterwards. Exceptions from
        // either step are printed and turn into false.
        Boolean isResult = false;

        try {

            Vector<Byte> v = getLabel22();

            if (mPort == null) {
                return isResult;
            }

            try {
                isResult = Printer.getPortManager().writeDataImmediately(v);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return isResult;
        } catch (Exception ex) {
            ex.printStackTrace();
            isResult = false;

        }

        return isResult;
    }


    /// <summary>
    /// 测试标签
    /// </summary>
    public static Vector<Byte> getLabelss() {
        // Minimal sample: a leading CRLF sent through addUserCommand, the preamble without a
        // status query, one text line and a print command; no sound or drawer command follows.
        LabelCommand tsc = new LabelCommand();
        tsc.addUserCommand("\r\n");
        tsc.addSize(110, 105); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(2); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(0, 0);// 设置原点坐标
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4);// 设置打印浓度
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);// 撕纸模式开启
        tsc.addCls();// 清除打印缓冲区
        tsc.addText(100, 100, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "你好");

        tsc.addPrint(1, 1); // 打印标签
        Vector<Byte> datas = tsc.getCommand();
        return datas;
    }

    /// <summary>
    /// 测试标签
    /// </summary>
    public static Vector<Byte> getLabel22() {
        // One-line sample on the 105 by 40 shipping-label size; the byte vector is also printed to
        // standard output.
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(105, 40);
        tsc.addGap(2);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);//镜像
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);//状态回发
        tsc.addReference(0, 0);//打印参考点
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4);//打印浓度
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);//撕纸模式开启
        tsc.addCls();//清打印机缓存
        tsc.addText(10, 0, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "欢迎使用Printer-测试");
        tsc.addPrint(1, 1);//打印数量
        tsc.addSound(2, 100);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        System.out.println(datas);
        return datas;
    }

    /// <summary>
    /// Base64转图片
    /// </summary>
    public static Bitmap base642Bitmap(String imageBase64) {
        // Expects a string of the form header,payload and decodes only the part after the first
        // comma. A string without a comma throws ArrayIndexOutOfBoundsException, and one with more
        // commas uses only the second segment. Null input throws NullPointerException explicitly,
        // and a payload BitmapFactory cannot decode gives null.
        if (imageBase64 == null) {
            throw new NullPointerException();
        }
        byte[] array = Base64.decode(imageBase64.split(",")[1], Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(array, 0, array.length);
    }
}
