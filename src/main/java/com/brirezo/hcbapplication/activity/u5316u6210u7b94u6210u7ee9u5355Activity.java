/*
 * Shows one score sheet for the lot named in the huachengpihao intent extra. onCreate binds the
 * header and every result TextView in initView, then initData starts a worker thread that calls
 * the getHcbScore web service through PubConst.callWebService, sending the lot under key hcph and
 * passing along the handler. The handler runs on the main thread. A what==1 reply is parsed as a
 * JSON list of u5316u6210u7b94u6210u7ee9u5355Bean, and the first element goes to setViewData,
 * which copies each bean getter into the TextView of the same name. A what==0 reply shows a toast
 * instead. initView always finishes before any reply is handled, because both run on the main
 * thread and the request starts only after binding.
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
import com.brirezo.hcbapplication.Bean.u5316u6210u7b94u6210u7ee9u5355Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each TextView field is paired with a layout id and a bean getter of the same name, so the screen
 * is driven entirely by that naming.
 */
public class u5316u6210u7b94u6210u7ee9u5355Activity extends AppCompatActivity {

    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;

    /**
     * Each field is bound in initView to the view whose id has the same name and is filled in
     * setViewData from the matching getter. Adding a value means changing this declaration, both
     * methods, the layout and the bean together.
     */
    private TextView 化成批号,规格,腐蚀批号,制造批号,工作电压, VF,比容,面积,比容偏差,判定等级,SL0Cap,SLCap,SL3Cap,SCCap,SR3Cap,SRCap,SR0Cap,C1L0Cap,C1LCap,C1L3Cap;
    private TextView C1CCap,C1R3Cap,C1RCap,C1R0Cap,C2L0Cap,C2LCap,C2L3Cap,C2CCap,C2R3Cap,C2RCap,C2R0Cap,EL0Cap,ELCap,EL3Cap,ECCap;
    private TextView ER3Cap,ERCap,ER0Cap,LCS,TRS,VTS,抗拉强度S,抗弯强度S,厚度S,S测后煮Tr,LCC1,TRC1,VTC1,抗拉强度C1,抗弯强度C1,厚度C1;
    private TextView LCC2,TRC2,VTC2,抗拉强度C2,抗弯强度C2,厚度C2,LCE,TRE,VTE,抗拉强度E,抗弯强度E,厚度E,E测后煮Tr,外观,备注,电参数等级;
    private TextView 过程等级,外观等级,原因,长度,重量;

    /**
     * Lot number read from the launching intent. It stays null if the extra is missing, and is
     * then sent unchanged as the hcph parameter.
     */
    private String huachengpihao;

    private Gson gson = new Gson();

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up in initView must exist in this layout. findViewById returns null for
        // a missing id, and the matching setText in setViewData would then throw.
        setContentView(R.layout.activity_huachengbochengjidan);

        // initView runs first so that huachengpihao is already set when the worker thread in
        // initData reads it.
        initView();
        initData();
    }

    private void initView()
    {
        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = (TextView) findViewById(R.id.top_center);
        // Read here rather than in initData so the value is fixed before the request thread
        // starts.
        huachengpihao = getIntent().getStringExtra("huachengpihao");
        top_center.setText("化成箔成绩单");

        top_right = (TextView) findViewById(R.id.top_right);
        // INVISIBLE keeps the slot's space in the header bar, so the title stays where it would be
        // if the action were shown.
        top_right.setVisibility(View.INVISIBLE);

        化成批号 = (TextView)findViewById(R.id.化成批号);
        规格  = (TextView)findViewById(R.id.规格);
        腐蚀批号  = (TextView)findViewById(R.id.腐蚀批号);
        制造批号   = (TextView)findViewById(R.id.制造批号);
        工作电压   = (TextView)findViewById(R.id.工作电压);
        VF   = (TextView)findViewById(R.id.VF);
        比容   = (TextView)findViewById(R.id.比容);
        面积   = (TextView)findViewById(R.id.面积);
        比容偏差  = (TextView)findViewById(R.id.比容偏差);
        判定等级   = (TextView)findViewById(R.id.判定等级);

        SL0Cap = (TextView)findViewById(R.id.SL0Cap);
        SLCap  = (TextView)findViewById(R.id.SLCap);
        SL3Cap   = (TextView)findViewById(R.id.SL3Cap);
        SCCap   = (TextView)findViewById(R.id.SCCap);
        SR3Cap   = (TextView)findViewById(R.id.SR3Cap);
        SRCap    = (TextView)findViewById(R.id.SRCap);
        SR0Cap   = (TextView)findViewById(R.id.SR0Cap);
        C1L0Cap  = (TextView)findViewById(R.id.C1L0Cap);
        C1LCap   = (TextView)findViewById(R.id.C1LCap);
        C1L3Cap = (TextView)findViewById(R.id.C1L3Cap);

        C1CCap = (TextView)findViewById(R.id.C1CCap);
        C1R3Cap = (TextView)findViewById(R.id.C1R3Cap);
        C1RCap = (TextView)findViewById(R.id.C1RCap);
        C1R0Cap = (TextView)findViewById(R.id.C1R0Cap);
        C2L0Cap = (TextView)findViewById(R.id.C2L0Cap);
        C2LCap = (TextView)findViewById(R.id.C2LCap);
        C2L3Cap = (TextView)findViewById(R.id.C2L3Cap);
        C2CCap = (TextView)findViewById(R.id.C2CCap);
        C2R3Cap = (TextView)findViewById(R.id.C2R3Cap);
        C2RCap = (TextView)findViewById(R.id.C2RCap);

        C2R0Cap  = (TextView)findViewById(R.id.C2R0Cap);
        EL0Cap  = (TextView)findViewById(R.id.EL0Cap);
        ELCap  = (TextView)findViewById(R.id.ELCap);
        EL3Cap  = (TextView)findViewById(R.id.EL3Cap);
        ECCap  = (TextView)findViewById(R.id.ECCap);
        ER3Cap  = (TextView)findViewById(R.id.ER3Cap);
        ERCap  = (TextView)findViewById(R.id.ERCap);
        ER0Cap   = (TextView)findViewById(R.id.ER0Cap);
        LCS   = (TextView)findViewById(R.id.LCS);
        TRS   = (TextView)findViewById(R.id.TRS);

        VTS   = (TextView)findViewById(R.id.VTS);
        抗拉强度S   = (TextView)findViewById(R.id.抗拉强度S);
        抗弯强度S   = (TextView)findViewById(R.id.抗弯强度S);
        厚度S   = (TextView)findViewById(R.id.厚度S);
        S测后煮Tr   = (TextView)findViewById(R.id.S测后煮Tr);
        LCC1   = (TextView)findViewById(R.id.LCC1);
        TRC1   = (TextView)findViewById(R.id.TRC1);
        VTC1   = (TextView)findViewById(R.id.VTC1);
        抗拉强度C1  = (TextView)findViewById(R.id.抗拉强度C1);
        抗弯强度C1  = (TextView)findViewById(R.id.抗弯强度C1);

        厚度C1  = (TextView)findViewById(R.id.厚度C1);
        LCC2  = (TextView)findViewById(R.id.LCC2);
        TRC2  = (TextView)findViewById(R.id.TRC2);
        VTC2  = (TextView)findViewById(R.id.VTC2);
        抗拉强度C2  = (TextView)findViewById(R.id.抗拉强度C2);
        抗弯强度C2  = (TextView)findViewById(R.id.抗弯强度C2);
        厚度C2  = (TextView)findViewById(R.id.厚度C2);
        LCE  = (TextView)findViewById(R.id.LCE);
        TRE  = (TextView)findViewById(R.id.TRE);
        VTE  = (TextView)findViewById(R.id.VTE);

        抗拉强度E  = (TextView)findViewById(R.id.抗拉强度E);
        抗弯强度E  = (TextView)findViewById(R.id.抗弯强度E);
        厚度E  = (TextView)findViewById(R.id.厚度E);
        E测后煮Tr  = (TextView)findViewById(R.id.E测后煮Tr);
        外观  = (TextView)findViewById(R.id.外观);
        备注  = (TextView)findViewById(R.id.备注);
        电参数等级  = (TextView)findViewById(R.id.电参数等级);
        过程等级  = (TextView)findViewById(R.id.过程等级);
        外观等级  = (TextView)findViewById(R.id.外观等级);
        原因  = (TextView)findViewById(R.id.原因);

        长度  = (TextView)findViewById(R.id.长度);
        重量  = (TextView)findViewById(R.id.重量);

    }
    private void initData()
    {
        // The web call runs off the main thread. Results come back only through handler, so this
        // method returns at once and never touches views itself.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> parames = new HashMap<String, Object>();
                parames.put("hcph", huachengpihao);
                PubConst.callWebService("getHcbScore",parames,handler);
            }
        }).start();
    }

    /**
     * Handler() with no Looper argument binds to the creating thread, which here is the main
     * thread during activity construction, so handleMessage may update views. The annotation
     * silences lint's HandlerLeak check for this anonymous subclass, which holds a reference to
     * the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // what==0 carries error text in obj, which must be a String or null for the cast.
                // A null or empty string falls back to the fixed toast text.
                case 0://请求抛出的异常
                    type = 0;
                    if (!TextUtils.isEmpty((String) msg.obj))
                    {
                        PubConst.showToast(u5316u6210u7b94u6210u7ee9u5355Activity.this, (String) msg.obj);
                    }
                    else
                    {
                        PubConst.showToast(u5316u6210u7b94u6210u7ee9u5355Activity.this, "连接失败");
                    }
                    break;
                case 1://请求返回的结果
                    type = 1;
                    // A null obj is ignored. toString accepts any object whose text is a JSON
                    // array. For example, a reply of two objects yields two beans and only the
                    // first is shown, while an empty array or a null parse result leaves the views
                    // as laid out.
                    if(msg.obj!=null) {
                        List<u5316u6210u7b94u6210u7ee9u5355Bean> sList = gson.fromJson(msg.obj.toString(), new TypeToken<List<u5316u6210u7b94u6210u7ee9u5355Bean>>() {
                        }.getType());
                        if (sList != null && !sList.isEmpty()) setViewData(sList.get(0));
                    }
                    break;
            }
        }
    };

    /**
     * Copies the bean onto the screen in one pass on the main thread. A getter that returns null
     * clears the text, since TextView shows null as empty.
     */
    private void setViewData(u5316u6210u7b94u6210u7ee9u5355Bean hvo)
    {
        化成批号.setText(hvo.get化成批号());
        // The null check comes first so a missing 判定等级 skips the colour change instead of
        // throwing. Only an exact match with 不合格 turns the 化成批号 text red (#ff0000), and nothing
        // here resets the colour afterwards.
        if(hvo.get判定等级()!=null &&  hvo.get判定等级().equals("不合格")){
            化成批号.setTextColor(Color.parseColor("#ff0000"));
        }
        规格.setText(hvo.get规格());
        腐蚀批号.setText(hvo.get腐蚀批号());
        制造批号.setText(hvo.get制造批号());
        工作电压.setText(hvo.get工作电压());
        VF.setText(hvo.getVF());
        比容.setText(hvo.get比容());
        面积.setText(hvo.get面积());
        比容偏差.setText(hvo.get比容偏差());
        判定等级.setText(hvo.get判定等级());

        SL0Cap.setText(hvo.getSL0Cap());
        SLCap.setText(hvo.getSLCap());
        SL3Cap.setText(hvo.getSL3Cap());
        SCCap.setText(hvo.getSCCap());
        SR3Cap.setText(hvo.getSR3Cap());

        SRCap.setText(hvo.getSRCap());
        SR0Cap.setText(hvo.getSR0Cap());
        C1L0Cap.setText(hvo.getC1L0Cap());
        C1LCap.setText(hvo.getC1LCap());
        C1L3Cap.setText(hvo.getC1L3Cap());

        C1CCap.setText(hvo.getC1CCap());
        C1R3Cap.setText(hvo.getC1R3Cap());
        C1RCap.setText(hvo.getC1RCap());
        C1R0Cap.setText(hvo.getC1R0Cap());
        C2L0Cap.setText(hvo.getC2L0Cap());

        C2LCap.setText(hvo.getC2LCap());
        C2L3Cap.setText(hvo.getC2L3Cap());
        C2CCap.setText(hvo.getC2CCap());
        C2R3Cap.setText(hvo.getC2R3Cap());
        C2RCap.setText(hvo.getC2RCap());

        C2R0Cap.setText(hvo.getC2R0Cap());
        EL0Cap.setText(hvo.getEL0Cap());
        ELCap.setText(hvo.getELCap());
        EL3Cap.setText(hvo.getEL3Cap());
        ECCap.setText(hvo.getECCap());

        ER3Cap.setText(hvo.getER3Cap());
        ERCap.setText(hvo.getERCap());
        ER0Cap.setText(hvo.getER0Cap());
        LCS.setText(hvo.getLCS());
        TRS.setText(hvo.getTRS());

        VTS.setText(hvo.getVTS());
        抗拉强度S.setText(hvo.get抗拉强度S());
        抗弯强度S.setText(hvo.get抗弯强度S());
        厚度S.setText(hvo.get厚度S());
        S测后煮Tr.setText(hvo.getS测后煮Tr());

        LCC1.setText(hvo.getLCC1());
        TRC1.setText(hvo.getTRC1());
        VTC1.setText(hvo.getVTC1());
        抗拉强度C1.setText(hvo.get抗拉强度C1());
        抗弯强度C1.setText(hvo.get抗弯强度C1());

        厚度C1.setText(hvo.get厚度C1());
        LCC2.setText(hvo.getLCC2());
        TRC2.setText(hvo.getTRC2());
        VTC2.setText(hvo.getVTC2());
        抗拉强度C2.setText(hvo.get抗拉强度C2());

        抗弯强度C2.setText(hvo.get抗弯强度C2());
        厚度C2.setText(hvo.get厚度C2());
        LCE.setText(hvo.getLCE());
        TRE.setText(hvo.getTRE());
        VTE.setText(hvo.getVTE());

        抗拉强度E.setText(hvo.get抗拉强度E());
        抗弯强度E.setText(hvo.get抗弯强度E());
        厚度E.setText(hvo.get厚度E());
        E测后煮Tr.setText(hvo.getE测后煮Tr());
        外观.setText(hvo.get外观());

        备注.setText(hvo.get备注());
        电参数等级.setText(hvo.get电参数等级());
        过程等级.setText(hvo.get过程等级());
        外观等级.setText(hvo.get外观等级());
        原因.setText(hvo.get原因());

        长度.setText(hvo.get长度());
        重量.setText(hvo.get重量());

    }

}
