/*
 * Reads a JSON file of printers and calls, then drives the module inside Robolectric as the
 * uni-app runtime would. The shadow Bluetooth adapter is the state the example shares with the
 * module. It is switched on and given its bonded devices before the module is created, so the
 * module's device lookups find them. Each call is matched by name to an annotated public method
 * and invoked through reflection. Its arguments are converted to the declared parameter types, and
 * a printing callback fills the last slot.
 */
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.alibaba.fastjson.util.TypeUtils;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Plays the uni-app host for JbPrint: pairs the printers that the calls file lists, creates the
 * module that package.json registers as "JbPrint", and calls its JS methods in turn, printing one
 * line per reply. Run with: mvn -B -q test -Dtest=JbPrintExample [-Dcalls=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class JbPrintExample {

    @Test
    public void run() throws Exception {
        // The file needs a "paired" object and a "calls" array. fastjson returns null for a
        // missing key, so if either is absent the run ends with a NullPointerException.
        JSONObject file = JSON.parseObject(read(System.getProperty("calls", "example/calls.json")));

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Set<BluetoothDevice> paired = new HashSet<>();
        for (Map.Entry<String, Object> printer : file.getJSONObject("paired").entrySet()) {
            BluetoothDevice device = adapter.getRemoteDevice(printer.getKey());
            shadowOf(device).setName((String) printer.getValue());
            paired.add(device);
        }
        shadowOf(adapter).setBondedDevices(paired);

        UniModule module = (UniModule) Class.forName(moduleClass("JbPrint")).newInstance();
        module.mUniSDKInstance = new UniSDKInstance(RuntimeEnvironment.getApplication());

        // A Bitmap has no useful JSON form, so any Bitmap in a reply is written as its size; a 16
        // by 16 image, for example, prints as "16 x 16".
        ValueFilter bitmaps = (object, name, value) -> value instanceof Bitmap
                ? ((Bitmap) value).getWidth() + " x " + ((Bitmap) value).getHeight() : value;
        for (Object item : file.getJSONArray("calls")) {
            JSONObject call = (JSONObject) item;
            String name = call.getString("method");
            JSONArray args = call.getJSONArray("args");
            Method method = jsMethod(module, name);
            // Generic types keep list element types, so TypeUtils can turn a JSON array of objects
            // into, for example, a List of row forms.
            Type[] types = method.getGenericParameterTypes();
            Object[] values = new Object[types.length];
            // The last parameter is taken to be the callback, so every JS method called this way
            // must end with one. Missing args become null, and extra args are ignored.
            for (int i = 0; i < types.length - 1; i++) {
                values[i] = TypeUtils.cast(i < args.size() ? args.get(i) : null, types[i], ParserConfig.getGlobalInstance());
            }
            values[types.length - 1] = (UniJSCallback) reply -> System.out.println(name + " -> " + JSON.toJSONString(reply, bitmaps));
            // Calls run synchronously in file order. An exception thrown in the module arrives
            // wrapped in InvocationTargetException and stops the remaining calls.
            method.invoke(module, values);
        }
    }

    private static String moduleClass(String moduleName) throws Exception {
        JSONArray plugins = JSON.parseObject(read("package.json")).getJSONObject("_dp_nativeplugin")
                .getJSONObject("android").getJSONArray("plugins");
        for (Object plugin : plugins) {
            if (moduleName.equals(((JSONObject) plugin).getString("name"))) {
                return ((JSONObject) plugin).getString("class");
            }
        }
        throw new IllegalArgumentException("package.json registers no module " + moduleName);
    }

    private static Method jsMethod(UniModule module, String name) {
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(UniJSMethod.class)) {
                return method;
            }
        }
        throw new IllegalArgumentException("no JS method " + name);
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }
}
