/*
 * App-wide helpers shared by the screens: rewriting server addresses, toasts, the saved login
 * user, form and JSON posts through one OkHttp client, a date picker, spinner selection, and date
 * and number formatting. The network helpers take their base URL from RxHttp's image URL.
 * saveAppVisit reads both the stored user and the static address field, so login and location must
 * have filled them first.
 */
package com.brirezo.hcbapplication.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 公共方法
 */
public class PubConst {

    //定位得到的地址
    public static String address;

    /**
     * One shared client with 30-second connect and read timeouts; every post in this class goes
     * through it.
     */
    private static final OkHttpClient client = new OkHttpClient().newBuilder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Called by showTimeSelecter after the picked date has been written into the TextView.
     */
    public interface MyCallBack {
        void onMyCallBack();
    }

    /**
     * 系统属性 hcb.server（"127.0.0.1:端口"）设置时，把地址的主机（地址带端口时连同端口）换成它
     */
    public static String local(String address) {
        String server = System.getProperty("hcb.server");
        // Regex groups: 1 is the optional scheme, 2 the host, 3 the optional ":port", and 4 the
        // rest. A missing or empty property, or an address that does not match, returns the
        // address unchanged.
        Matcher m = Pattern.compile("^(\\w+://)?([^/:]+)(:\\d+)?(.*)$").matcher(address);
        if (server == null || server.isEmpty() || !m.matches()) {
            return address;
        }
        // Only the part before the first colon is used, and only when the address has no port of
        // its own.
        String host = server.split(":")[0];
        return (m.group(1) == null ? "" : m.group(1)) + (m.group(3) == null ? host : server) + m.group(4);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    //登录时保存的用户
    public static u7528u6237Bean getUser(Context context) {
        // Parses the JSON saved under "usermodel". When nothing is saved, the default "" is parsed
        // and Gson returns null.
        String json = (String) new SharedPreUtil(context).getParam("usermodel", "");
        return getGson().fromJson(json, u7528u6237Bean.class);
    }

    public static Gson getGson() {
        // Builds a new Gson on every call; nothing is cached.
        return new Gson();
    }

    /**
     * 调用 web service：同步返回应答文本，并发给 handler（what=1 应答文本，空应答为 null；what=0 错误文本）
     */
    public static String callWebService(String method, Map<String, Object> params, Handler handler) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Each parameter becomes one form field, and String.valueOf turns a null value
                // into "null".
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        try {
            // Blocks the calling thread until the server answers or a 30-second timeout fails the
            // call. The relaxed StrictMode policy in NetSDKApplication lets this run on the main
            // thread.
            String text = post(baseUrl() + "/webservice/" + method, form.build());
            if (handler != null) {
                // The handler gets what=1 with obj null for an empty body, but the return value is
                // always the raw text, even when empty.
                handler.obtainMessage(1, text.isEmpty() ? null : text).sendToTarget();
            }
            return text;
        } catch (IOException e) {
            if (handler != null) {
                handler.obtainMessage(0, e.getMessage()).sendToTarget();
            }
            return e.getMessage();
        }
    }

    /**
     * 记录访问（模块、功能、明细），后台发送，失败不提示
     */
    public static void saveAppVisit(Context context, String module, String item, String detail) {
        // Builds the JSON body on the calling thread. LinkedHashMap keeps the fields in insertion
        // order: user fields, the three arguments, then the last located address.
        u7528u6237Bean user = getUser(context);
        Map<String, Object> visit = new LinkedHashMap<>();
        visit.put("姓名", user.get姓名());
        visit.put("工号", user.get工号());
        visit.put("部门", user.get部门());
        visit.put("模块", module);
        visit.put("功能", item);
        visit.put("明细", detail);
        visit.put("地址", address);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getGson().toJson(visit));
        final String url = baseUrl() + "/hcbstatics/appvisit/insert";
        // The post runs on a new plain thread so the caller never waits; a failure is only
        // printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    post(url, body);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // RxHttp 选用的服务器地址（外网/内网）
    private static String baseUrl() {
        // Removes the picture path from RxHttp's image URL to get the server root; for example,
        // "base/pic/communicationPic/" becomes "base".
        return RxHttp.getInstance().getImgUrl().replace("/pic/communicationPic/", "");
    }

    private static String post(String url, RequestBody body) throws IOException {
        // The body is read before the status check so that a failed reply's text becomes the
        // IOException message. string() also closes the body.
        Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute();
        String text = response.body().string();
        if (!response.isSuccessful()) {
            throw new IOException(text);
        }
        return text;
    }

    /**
     * 日期选择，选中的日期写入 textView 后回调
     */
    public static void showTimeSelecter(Context context, final TextView textView, final MyCallBack callBack) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1. For example, month 0 and day
                // 5 are written as "-01-05", zero-padded.
                textView.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
                callBack.onMyCallBack();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
        // Compares each item's toString with value and selects the first match, animated. With no
        // match the selection is left as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(value)) {
                spinner.setSelection(i, true);
                break;
            }
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"（或带 T）的时间按样式显示：1 年-月-日，2 月-日 时:分，5 年-月-日 时:分
     */
    public static String toNormalDate(String date, int style) {
        if (date == null) {
            return "";
        }
        // Any style other than 1 or 2, including 5, uses the full year-to-minute pattern.
        String pattern = style == 1 ? "yyyy-MM-dd" : style == 2 ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date.replace('T', ' ')));
        } catch (Exception e) {
            return date;
        }
    }

    //取整显示
    public static String getIntString(Object value) {
        if (value == null) {
            return "";
        }
        try {
            // Rounds half up to an integer: "2.5" gives "3" and "-2.5" gives "-3". toPlainString
            // avoids exponent notation, and text that is not a number comes back as it is.
            return new BigDecimal(value.toString()).setScale(0, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value.toString();
        }
    }

    //保留5位有效数字
    public static String get5string(Object value) {
        if (value == null) {
            return "";
        }
        try {
            // Rounds to five significant digits, then drops trailing zeros. For example, "123.456"
            // gives "123.46", "1.50000" gives "1.5" and "1234567" gives "1234600".
            return new BigDecimal(value.toString()).round(new MathContext(5)).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value.toString();
        }
    }

    /**
     * Returns "" (and 0 in getAppVersionCode) if the package lookup throws NameNotFoundException.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static float sp2px(Context context, int sp) {
        // scaledDensity includes the user's font scale, so 14 sp at a scaledDensity of 2.0 gives
        // 28.0 px.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
