/*
 * Plays the live stream of one channel of a device that is already logged in, taking the login
 * handle and device info from NetSDKApplication. The spinner lists channels 1 to device.channels.
 * Every selection stops the current stream before starting the chosen one, and onDestroy stops
 * whatever is playing. playHandle is the only state shared between these paths, with 0 meaning
 * nothing plays.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.netsdk.NetSDKApplication;

import java.util.ArrayList;
import java.util.List;

import standin.nvr.NvrSdk;

/**
 * 视频监控详情：已登录设备（句柄和设备信息取自 NetSDKApplication）的实时预览，可选通道
 */
public class u89c6u9891u76d1u63a7_u8be6u60c5Activity extends AppCompatActivity {

    private TextView live_view;
    /**
     * Zero means no stream is open; stopPlay and the selection listener both rely on that value.
     */
    private long playHandle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipinjiankong_xiangqing);
        ImageView top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.top_center)).setText(getIntent().getStringExtra("deptname"));
        findViewById(R.id.top_right).setVisibility(View.INVISIBLE);
        live_view = findViewById(R.id.live_view);

        final NetSDKApplication app = (NetSDKApplication) getApplication();
        final NvrSdk.DeviceInfo device = app.getDeviceInfo();
        List<String> channels = new ArrayList<>();
        // Labels count from 1 and spinner positions from 0, so 通道3 is position 2 and is passed to
        // realPlay as 2; if device.channels is 0, the spinner is empty and nothing plays.
        for (int i = 1; i <= device.channels; i++) {
            channels.add("通道" + i);
        }
        Spinner live_channel = findViewById(R.id.live_channel);
        live_channel.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, channels));
        live_channel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stopping first means that switching channels never leaves two streams open.
                stopPlay();
                playHandle = NvrSdk.realPlay(app.getLoginHandle(), position);
                if (playHandle == 0) {
                    // A zero handle means realPlay failed, so the SDK's last error is turned into
                    // text by the getErrorCode helper of the department screen.
                    live_view.setText(u89c6u9891u76d1u63a7_u90e8u95e82Activity.getErrorCode(getResources(), NvrSdk.getLastError()));
                } else {
                    live_view.setText(device.serialNumber + "\n通道" + (position + 1) + " 实时画面");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void stopPlay() {
        if (playHandle != 0) {
            NvrSdk.stopRealPlay(playHandle);
            // Reset to 0 so that a later call, such as a new selection followed by onDestroy, does
            // not stop the same handle twice.
            playHandle = 0;
        }
    }

    @Override
    protected void onDestroy() {
        stopPlay();
        super.onDestroy();
    }
}
