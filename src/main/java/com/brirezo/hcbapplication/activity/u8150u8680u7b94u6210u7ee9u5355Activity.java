/*
 * Shows the score sheet for one batch, whose number comes in the intent extra "fushipihao".
 * initView binds every TextView and reads the extra. initData then calls the "getFsbScore" web
 * service on a background thread with that number as "fsph". The reply reaches handler on the main
 * thread: what 0x01 carries JSON, which is parsed into a list whose first bean fills the views
 * through setViewData, and what 0x00 carries an error text shown as a toast. initView must run
 * before initData, or the request would go out with no batch number and the reply could reach
 * views that are not yet bound.
 */
package com.brirezo.hcbapplication.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirezo.hcbapplication.Bean.u8150u8680u7b94u6210u7ee9u5355Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class u8150u8680u7b94u6210u7ee9u5355Activity extends AppCompatActivity {
    private TextView top_right, top_center;
    private ImageView top_left;
    /**
     * Each field is bound in initView to the view with the same id name and filled in setViewData
     * from the getter with the same name.
     */
    private TextView 腐蚀批号, 规格, 光箔批号, 比容, 输入时间, E取样时间, 测试电压B, SL0Cap, SLBCap, SCBCap, SRBCap, SR0Cap, SLW, SLBTg, SCW, SRBTg, SRW;
    private TextView EL0Cap, ELBCap, ECBCap, ERBCap, ER0Cap, ELW, ELBTg, ECW, ERBTg, ERW;
    private TextView 测试电压A, SLACap, SCACap, SRACap, SLATg, SCATg, SRATg, ELACap, ECACap, ERACap, ELATg, ECATg, ERATg;
    private TextView S副控电压, E副控电压, SVT, EVT, 抗拉强度S, 抗拉强度E, 抗弯强度S, 抗弯强度E, 厚度S, 厚度E, thick, 长度, 重量, 面积, 外观, 备注;
    private TextView 电参数等级, 过程等级, 外观等级, 原因, 氯含量,铁含量;
    private String fushipihao;
    private int type;
    private Gson gson =new Gson();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x00:
                    type = 0x00;
                    // The service's own error text is shown when there is one; otherwise a fixed
                    // connection-failure message is shown.
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u8150u8680u7b94u6210u7ee9u5355Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u8150u8680u7b94u6210u7ee9u5355Activity.this, "连接失败");
                    }
                    break;
                case 0x01:
                    type = 0x01;
                    Object json = msg.obj;
                    // A success message with no payload is ignored, and the sheet stays blank
                    // without any notice.
                    if (json == null) return;
                    List<u8150u8680u7b94u6210u7ee9u5355Bean> listBean = gson.fromJson(json.toString(), new TypeToken<List<u8150u8680u7b94u6210u7ee9u5355Bean>>() {
                    }.getType());
                    // An empty array also leaves the sheet blank. When there are several rows,
                    // only the first is displayed.
                    if (listBean == null || listBean.isEmpty()) return;
                    setViewData(listBean.get(0));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fushibochengjidan);

        initView();
        initData();
    }

    private void initView() {
        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = (TextView) findViewById(R.id.top_center);
        // If the extra is missing, this is null, and null is sent to the service as "fsph" as it
        // stands.
        fushipihao = getIntent().getStringExtra("fushipihao");
        top_center.setText("腐蚀箔成绩单");
        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
        腐蚀批号 = (TextView) findViewById(R.id.腐蚀批号);
        规格 = (TextView) findViewById(R.id.规格);
        光箔批号 = (TextView) findViewById(R.id.光箔批号);
        比容 = (TextView) findViewById(R.id.比容);
        输入时间 = (TextView) findViewById(R.id.输入时间);
        E取样时间 = (TextView) findViewById(R.id.E取样时间);
        测试电压B = (TextView) findViewById(R.id.测试电压B);
        SL0Cap = (TextView) findViewById(R.id.SL0Cap);
        SLBCap = (TextView) findViewById(R.id.SLBCap);
        SCBCap = (TextView) findViewById(R.id.SCBCap);
        SRBCap = (TextView) findViewById(R.id.SRBCap);
        SR0Cap = (TextView) findViewById(R.id.SR0Cap);
        SLW = (TextView) findViewById(R.id.SLW);
        SLBTg = (TextView) findViewById(R.id.SLBTg);
        SCW = (TextView) findViewById(R.id.SCW);
        SRBTg = (TextView) findViewById(R.id.SRBTg);
        SRW = (TextView) findViewById(R.id.SRW);
        EL0Cap = (TextView) findViewById(R.id.EL0Cap);
        ELBCap = (TextView) findViewById(R.id.ELBCap);
        ECBCap = (TextView) findViewById(R.id.ECBCap);
        ERBCap = (TextView) findViewById(R.id.ERBCap);
        ER0Cap = (TextView) findViewById(R.id.ER0Cap);
        ELW = (TextView) findViewById(R.id.ELW);
        ELBTg = (TextView) findViewById(R.id.ELBTg);
        ECW = (TextView) findViewById(R.id.ECW);
        ERBTg = (TextView) findViewById(R.id.ERBTg);
        ERW = (TextView) findViewById(R.id.ERW);
        测试电压A = (TextView) findViewById(R.id.测试电压A);
        SLACap = (TextView) findViewById(R.id.SLACap);
        SCACap = (TextView) findViewById(R.id.SCACap);
        SRACap = (TextView) findViewById(R.id.SRACap);
        SLATg = (TextView) findViewById(R.id.SLATg);
        SCATg = (TextView) findViewById(R.id.SCATg);
        SRATg = (TextView) findViewById(R.id.SRATg);
        ELACap = (TextView) findViewById(R.id.ELACap);
        ECACap = (TextView) findViewById(R.id.ECACap);
        ERACap = (TextView) findViewById(R.id.ERACap);
        ELATg = (TextView) findViewById(R.id.ELATg);
        ECATg = (TextView) findViewById(R.id.ECATg);
        ERATg = (TextView) findViewById(R.id.ERATg);
        S副控电压 = (TextView) findViewById(R.id.S副控电压);
        E副控电压 = (TextView) findViewById(R.id.E副控电压);
        SVT = (TextView) findViewById(R.id.SVT);
        EVT = (TextView) findViewById(R.id.EVT);
        抗拉强度S = (TextView) findViewById(R.id.抗拉强度S);
        抗拉强度E = (TextView) findViewById(R.id.抗拉强度E);
        抗弯强度S = (TextView) findViewById(R.id.抗弯强度S);
        抗弯强度E = (TextView) findViewById(R.id.抗弯强度E);
        厚度S = (TextView) findViewById(R.id.厚度S);
        厚度E = (TextView) findViewById(R.id.厚度E);
        thick = (TextView) findViewById(R.id.thick);
        长度 = (TextView) findViewById(R.id.长度);
        重量 = (TextView) findViewById(R.id.重量);
        面积 = (TextView) findViewById(R.id.面积);
        外观 = (TextView) findViewById(R.id.外观);
        备注 = (TextView) findViewById(R.id.备注);
        电参数等级 = (TextView) findViewById(R.id.电参数等级);
        过程等级 = (TextView) findViewById(R.id.过程等级);
        外观等级 = (TextView) findViewById(R.id.外观等级);
        原因 = (TextView) findViewById(R.id.原因);
        氯含量 = (TextView) findViewById(R.id.氯含量);
        铁含量 = (TextView) findViewById(R.id.铁含量);
    }

    private void initData() {
        // The web service is called on a worker thread. The map is built inside the thread, so it
        // is not shared with the main thread.
        new Thread(new Runnable() {
            public void run() {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("fsph", fushipihao);
                PubConst.callWebService("getFsbScore", params, handler);
            }
        }).start();
    }

    /**
     * Copies the bean onto the sheet field by field. Most values are passed to setText unchanged;
     * only the dates, the length and the three grades are converted first.
     */
    private void setViewData(u8150u8680u7b94u6210u7ee9u5355Bean bean) {
        腐蚀批号.setText(bean.get腐蚀批号());
        // Only the exact grade text "不合格" turns the batch number red. The colour is never set
        // back, which does no harm because each activity loads only one sheet.
        if (bean.get判定等级() != null && bean.get判定等级().equals("不合格")) {
            腐蚀批号.setTextColor(Color.parseColor("#ff0000"));
        }
        规格.setText(bean.get规格());
        光箔批号.setText(bean.get光箔批号());
        比容.setText(bean.get比容());
        // Both dates are formatted by PubConst.toNormalDate, but with different second arguments,
        // so the two time fields may be shown in different forms.
        输入时间.setText(PubConst.toNormalDate(bean.get输入时间(), 5));
        E取样时间.setText(PubConst.toNormalDate(bean.getE取样时间(), 2));
        测试电压B.setText(bean.get测试电压B());
        SL0Cap.setText(bean.getSL0Cap());
        SLBCap.setText(bean.getSLBCap());
        SCBCap.setText(bean.getSCBCap());
        SRBCap.setText(bean.getSRBCap());
        SR0Cap.setText(bean.getSR0Cap());
        SLW.setText(bean.getSLW());
        SLBTg.setText(bean.getSLBTg());
        SCW.setText(bean.getSCW());
        SRBTg.setText(bean.getSRBTg());
        SRW.setText(bean.getSRW());
        EL0Cap.setText(bean.getEL0Cap());
        ELBCap.setText(bean.getELBCap());
        ECBCap.setText(bean.getECBCap());
        ERBCap.setText(bean.getERBCap());
        ER0Cap.setText(bean.getER0Cap());
        ELW.setText(bean.getELW());
        ELBTg.setText(bean.getELBTg());
        ECW.setText(bean.getECW());
        ERBTg.setText(bean.getERBTg());
        ERW.setText(bean.getERW());
        测试电压A.setText(bean.get测试电压A());
        SLACap.setText(bean.getSLACap());
        SCACap.setText(bean.getSCACap());
        SRACap.setText(bean.getSRACap());
        SLATg.setText(bean.getSLATg());
        SCATg.setText(bean.getSCATg());
        SRATg.setText(bean.getSRATg());
        ELACap.setText(bean.getELACap());
        ECACap.setText(bean.getECACap());
        ERACap.setText(bean.getERACap());
        ELATg.setText(bean.getELATg());
        ECATg.setText(bean.getECATg());
        ERATg.setText(bean.getERATg());
        S副控电压.setText(bean.getS副控电压());
        E副控电压.setText(bean.getE副控电压());
        SVT.setText(bean.getSVT());
        EVT.setText(bean.getEVT());
        抗拉强度S.setText(bean.get抗拉强度S());
        抗拉强度E.setText(bean.get抗拉强度E());
        抗弯强度S.setText(bean.get抗弯强度S());
        抗弯强度E.setText(bean.get抗弯强度E());
        厚度S.setText(bean.get厚度S());
        厚度E.setText(bean.get厚度E());
        thick.setText(bean.getThick());
        // The length is parsed as a double and cut down to an integer, so "12.7" shows as 12 and
        // "-3.9" as -3. A text that is not a number throws NumberFormatException here and stops
        // the rest of the fields from being filled.
        长度.setText(null == bean.get长度() ? null : Double.valueOf(bean.get长度()).intValue() + "");
        重量.setText(bean.get重量());
        面积.setText(bean.get面积());
        外观.setText(bean.get外观());
        备注.setText(bean.get备注());
        // The grade fields are trimmed to drop padding spaces, and a null grade shows as an empty
        // string.
        电参数等级.setText(null == bean.get电参数等级() ? "" : bean.get电参数等级().trim());
        过程等级.setText(null == bean.get过程等级() ? "" : bean.get过程等级().trim());
        外观等级.setText(null == bean.get外观等级() ? "" : bean.get外观等级().trim());
        原因.setText(bean.get原因());
        氯含量.setText(bean.get氯含量());
        铁含量.setText(bean.get铁含量());
    }
}
