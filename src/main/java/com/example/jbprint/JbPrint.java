/*
 * Exposes Bluetooth label-printer operations to uni-app JavaScript as callback-style module
 * methods, each of which replies with a JSON object whose "status" is 1 on success and 0 on
 * failure, with "msg" holding the reason. Every method creates its own BleConnect and delegates
 * the device work to it: listing, connecting, printing a given label layout, or closing. Input
 * problems, such as an empty MAC, an empty or oversized detail list, or a missing logo, are
 * answered with status 0 before any BleConnect is made. The application Context is fetched lazily
 * from the SDK instance and kept in a field so that later connections reuse it.
 */
package com.example.jbprint;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.example.jbprint.form.res.PrintFhtmdyResForm;
import com.example.jbprint.form.res.PrintZxdResForm;
import com.example.jbprint.util.AssetsUtil;
import com.example.jbprint.util.Def2Val;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.List;
import java.util.Map;

public class JbPrint extends UniModule {

    /**
     * Null until getContextInstance first runs. connDevice and binDevice read this field directly
     * and fall back to the getter only when it is still null.
     */
    public Context context = null;

    /**
     * Caches the application context rather than the page's context, so the cached value can
     * outlive the page. Once a non-null context is stored, it is never looked up again.
     */
    public Context getContextInstance(){
        if (context == null){
            context = mUniSDKInstance.getContext().getApplicationContext();
        }
        return context;
    }

    /**
     * 1、获取绑定设备列表
     * @param callback
     */
    @UniJSMethod(uiThread = true)
    public void getDeviceList(UniJSCallback callback){
        // With no callback the result could not be delivered, so the method does no work at all.
        // The other callback methods follow the same rule.
        if (null == callback){
            return;
        }
        JSONObject res = new JSONObject();
        // BleConnect reports the outcome as a map, and only its "status", "msg" and "data" entries
        // are forwarded. A key absent from the map is put as null.
        Map<String,Object> result = new BleConnect().getDeviceList();
        res.put("status",result.get("status"));
        res.put("msg",result.get("msg"));
        res.put("data",result.get("data"));
        callback.invoke(res);
    }

    /**
     * 2、连接指定设备
     * @param mac
     * @param callback
     */
    @UniJSMethod(uiThread = true)
    public void connDevice(String mac,UniJSCallback callback){
        if (null == callback){
            return;
        }
        JSONObject res = new JSONObject();
        // A null or empty MAC is rejected before a BleConnect is used or a context is fetched.
        if (!Def2Val.strNotNUllBoolean(mac)){
            res.put("status",0);
            res.put("msg","请选择需要绑定打印机");
            callback.invoke(res);
            return;
        }
        BleConnect ble = new BleConnect();
        if (context == null){
            context = getContextInstance();
        }
        // The second check covers the getter itself returning null. Without it, connDevice would
        // receive a null context.
        if (context == null){
            res.put("status",0);
            res.put("msg","打印机初始失败");
            callback.invoke(res);
            return;
        }
        // Status is 1 only when BleConnect reports a successful connection for this MAC.
        if(ble.connDevice(mac,context)){
            res.put("status",1);
            res.put("msg","打印机连接成功");
        }else {
            res.put("status",0);
            res.put("msg","打印机连接失败");
        }
        callback.invoke(res);
    }

    /**
     * 3、关闭当前设备
     * @param callback
     */
    @UniJSMethod(uiThread = true)
    public void closeDevice(UniJSCallback callback){
        if (null == callback){
            return;
        }
        JSONObject res = new JSONObject();
        BleConnect connect = new BleConnect();
        // The reply mirrors the boolean from closeDevice. A failed close is reported as status 0,
        // not thrown.
        if(connect.closeDevice()){
            res.put("status",1);
            res.put("msg","打印机关闭成功");
        }else {
            res.put("status",0);
            res.put("msg","打印机关闭失败");
        }
        callback.invoke(res);
    }

    /**
     * 4、装箱单打印方法
     * @param zzdbh 装箱单编号
     * @param zyfx 作用方向
     * @param printList 装箱单明细
     * @param callback
     */
    @UniJSMethod(uiThread = true)
    public void clickPrintZxd(String zzdbh, String zyfx, List<PrintZxdResForm> printList, UniJSCallback callback){
        if(null == callback){
            return;
        }
        JSONObject res = new JSONObject();
        // When Def2Val.isSz rejects the detail list, the call answers status 0 without touching
        // the printer. zzdbh and zyfx are not checked and are passed on as given.
        if (!Def2Val.isSz(printList)){
            res.put("status",0);
            res.put("msg","装箱单明细不能为空");
            callback.invoke(res);
            return;
        }
        BleConnect ble = new BleConnect();
        boolean status = ble.printZxd(zzdbh,zyfx,printList);
        if (status){
            res.put("status",1);
            res.put("msg","打印成功");
        }else {
            res.put("status",0);
            res.put("msg","打印失败");
        }
        callback.invoke(res);
    }

    /**
     * 5、装箱单里面的打印方法
     * @param zzdbh 装箱单编号
     * @param zyfx
     * @param cpmc 产品名称
     * @param zxdh 装箱号
     * @param printList 需要打印的数据
     * @param callback
     */
    @UniJSMethod(uiThread = true)
    public void clickPrintZxdLm(String zzdbh, String zyfx,String cpmc,String zxdh,List<PrintZxdResForm> printList, UniJSCallback callback){
        if(null == callback){
            return;
        }
        JSONObject res = new JSONObject();
        if (!Def2Val.isSz(printList)){
            res.put("status",0);
            res.put("msg","装箱单明细不能为空");
            callback.invoke(res);
            return;
        }
        BleConnect ble = new BleConnect();
        // cpmc and zxdh are forwarded unchecked. Only the list guard above can stop the print.
        boolean status = ble.printZxdLm(zzdbh,zyfx,cpmc,zxdh,printList);
        if (status){
            res.put("status",1);
            res.put("msg","打印成功");
        }else {
            res.put("status",0);
            res.put("msg","打印失败");
        }
        callback.invoke(res);
    }

    /**
     * 6、打印分花盘码
     * @param ddr
     * @param cpmc
     * @param tkbm
     * @param njsl
     * @param printList 需要打印的数据
     * @param callback
     */
    @UniJSMethod(uiThread = true)
    public void clickPrintZxdPhd(String ddr, String cpmc,String tkbm,String njsl,List<PrintZxdResForm> printList, UniJSCallback callback){
        if(null == callback){
            return;
        }
        JSONObject res = new JSONObject();
        if (!Def2Val.isSz(printList)){
            res.put("status",0);
            res.put("msg","装箱单明细不能为空");
            callback.invoke(res);
            return;
        }
        BleConnect ble = new BleConnect();
        // Of the inputs, only printList is validated. ddr, cpmc, tkbm and njsl go to printZxdPhd
        // exactly as received.
        boolean status = ble.printZxdPhd(ddr,cpmc,tkbm,njsl,printList);
        if (status){
            res.put("status",1);
            res.put("msg","打印成功");
        }else {
            res.put("status",0);
            res.put("msg","打印失败");
        }
        callback.invoke(res);
    }

    /**
     * 7、物流码打印
     * @param ddbm
     * @param dkbm
     * @param zbdbh
     * @param tkzz
     * @param dz1
     * @param dz2
     * @param dz3
     * @param callback
     */
    @UniJSMethod(uiThread = true)
    public void clickPrintWltm(String ddbm,String dkbm,String zbdbh,String tkzz,String dz1,String dz2,String dz3, UniJSCallback callback){
        if(null == callback){
            return;
        }
        JSONObject res = new JSONObject();
        BleConnect ble = new BleConnect();
        // No argument is validated here. All seven strings go straight to printWltm, and the reply
        // depends only on its boolean result.
        boolean status = ble.printWltm(ddbm,dkbm,zbdbh,tkzz,dz1,dz2,dz3);
        if (status){
            res.put("status",1);
            res.put("msg","打印成功");
        }else {
            res.put("status",0);
            res.put("msg","打印失败");
        }
        callback.invoke(res);
    }

    /**
     * 7.1、打印分花标准条码之前获取logo__hqtp
     * @param logoName
     * @param logoFile
     * @param callback
     */
    @UniJSMethod(uiThread = true)
    public void clickPrintFhbztmHqtp(String logoName, String logoFile, UniJSCallback callback){
        if(null == callback){
            return;
        }
        JSONObject res = new JSONObject();
        Bitmap logoImg;
        try {
            // An inline base64 logoFile takes precedence over the asset named by logoName. Any
            // exception while decoding or loading, or no image, is reported as a logo failure.
            if (Def2Val.strNotNUllBoolean(logoFile)){
                logoImg = BleConnect.base642Bitmap(logoFile);
            }else {
                logoImg = AssetsUtil.getFileBitmap(getContextInstance(), logoName);
            }
        }catch (Exception e){
            e.printStackTrace();
            res.put("status",0);
            res.put("msg","获取logo图片失败");
            callback.invoke(res);
            return;
        }
        // Covers a decode or load that returns no image without throwing. The caller gets the same
        // failure message as for an exception.
        if (null == logoImg){
            res.put("status",0);
            res.put("msg","获取logo图片失败");
            callback.invoke(res);
            return;
        }
        res.put("status",1);
        // On success "msg" carries the Bitmap object itself rather than a text message, unlike
        // every other reply in this module.
        res.put("msg",logoImg);
        callback.invoke(res);
    }

    /**
     * 7.2、打印分花标准条码
     * @param logoName
     * @param logoFile
     * @param printList
     * @param tkcd
     * @param tmkd
     * @param callback
     */
    @UniJSMethod(uiThread = true)
    public void clickPrintFhbztm(String logoName,String logoFile,List<PrintFhtmdyResForm> printList, Integer tkcd, Integer tmkd, UniJSCallback callback){
        if(null == callback){
            return;
        }
        JSONObject res = new JSONObject();
        if (!Def2Val.isSz(printList)){
            res.put("status",0);
            res.put("msg","分花包装条码明细不能为空");
            callback.invoke(res);
            return;
        }
        // The list is capped at 500 entries. For example, a list of 501 entries fails here even
        // though it passed the emptiness check.
        if (printList.size() > 500){
            res.put("status",0);
            res.put("msg","分花包装条码打印数量不能超过500");
            callback.invoke(res);
            return;
        }

        // tmkd is required, while tkcd is optional and defaults to 1 below. Both are passed on to
        // printFhbztm.
        if (tmkd == null){
            res.put("status",0);
            res.put("msg","打印数量不能为空");
            callback.invoke(res);
            return;
        }

        // At least one logo source must be non-empty. If both are present, logoFile wins during
        // loading.
        if (!Def2Val.strNotNUllBoolean(logoName) && !Def2Val.strNotNUllBoolean(logoFile)){
            res.put("status",0);
            res.put("msg","logo图片不能为空");
            callback.invoke(res);
            return;
        }

        // A missing tkcd becomes 1. This is done after all validation and before the logo is
        // loaded.
        if(null == tkcd){
            tkcd = 1;
        }
        Bitmap logoImg;
        try {
            // Uses the same source-selection rule as clickPrintFhbztmHqtp. The logo is loaded only
            // after the list, count and logo-source checks have all passed, so a bad request never
            // decodes an image.
            if (Def2Val.strNotNUllBoolean(logoFile)){
                logoImg = BleConnect.base642Bitmap(logoFile);
            }else {
                logoImg = AssetsUtil.getFileBitmap(getContextInstance(), logoName);
            }
        }catch (Exception e){
            e.printStackTrace();
            res.put("status",0);
            res.put("msg","获取logo图片失败");
            callback.invoke(res);
            return;
        }
        if (null == logoImg){
            res.put("status",0);
            res.put("msg","获取logo图片失败");
            callback.invoke(res);
            return;
        }
        BleConnect ble = new BleConnect();
        // The decoded logo is handed to BleConnect together with the list, tkcd and tmkd. Status
        // reflects only printFhbztm's boolean result.
        boolean status = ble.printFhbztm(logoImg,printList,tkcd,tmkd);
        if (status){
            res.put("status",1);
            res.put("msg","打印成功");
        }else {
            res.put("status",0);
            res.put("msg","打印失败");
        }
        callback.invoke(res);
    }

    /**
     * 8、关闭连接
     * @param callback
     */
    @UniJSMethod(uiThread = true)
    public void closeConn(UniJSCallback callback){
        JSONObject res = new JSONObject();
        // Closes the shared printer port and answers from the result of closing it.
        if (new BleConnect().closePort()){
            res.put("status",1);
            res.put("msg","关闭连接打印机成功");
        }else {
            res.put("status",0);
            res.put("msg","关闭连接打印机失败");
        }
        callback.invoke(res);
    }

    /**
     * 9、连接打印机方法
     * @param deviceId
     * @param callback
     */
    @UniJSMethod(uiThread = true)
    public void conn(String deviceId, UniJSCallback callback){
        if (null == callback){
            return;
        }
        JSONObject res = new JSONObject();
        //第一步获取为指定设备ID
        if (!Def2Val.strNotNUllBoolean(deviceId)){
            // An empty deviceId falls back to a fixed device ID, so this method always attempts a
            // connection.
            deviceId = "DC:1D:30:63:85:54";
        }
        //第二步绑定指定设备
        binDevice(res,deviceId);
        //第三步执行打印信息
        BleConnect ble = new BleConnect();
        // print and closePort run whatever binDevice wrote into res. The reply therefore reports
        // only the connection step: status 1 means the printer connected, not that printing or
        // closing succeeded.
        ble.print();
        //第四步关闭连接
        ble.closePort();
        //第五步返回数据
        callback.invoke(res);
    }

    /**
     * Writes the outcome into res instead of answering a callback, so the caller decides when to
     * reply: "status" 1 when the printer connects, 0 otherwise.
     */
    private void binDevice(JSONObject res,String MAC){
        // Made before the context check, but used only when a context is available.
        BleConnect ble = new BleConnect();
        //第一步判断上下文不为空
        if (context == null){
            context = getContextInstance();
        }
        // Both failure paths leave status 0 in res. The caller must still invoke its own callback,
        // as conn does.
        if (context == null){
            res.put("status",0);
            res.put("msg","打印机初始失败");
            return;
        }
        //第二部连接打印机
        if(ble.connDevice(MAC,context)){
            res.put("status",1);
            res.put("msg","连接成功");
        }else {
            res.put("status",0);
            res.put("msg","连接失败");
        }
    }
}
