/*
 * Birthday greeting popup: it shows the user's name in a red-green-blue gradient and types out a
 * blessing chosen at random from an older or younger set, picked by whether the age from 出生日期
 * exceeds 40. It also loops a birthday tune. The layout must be set before initView looks up its
 * views, and the music starts in the constructor. One MediaPlayer is held statically for all
 * popups, and both the close button and onDismiss release it.
 */
package com.brirezo.hcbapplication.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.Blessing;
import com.brirezo.hcbapplication.utils.MyUtils;

import java.text.ParseException;
import java.util.Random;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BirthdayPopup extends BasePopupWindow {


    TextView name;


    Context mContext;
    u7528u6237Bean mUser;
    /**
     * Each array holds four entries, matching the nextInt(4) index used to pick one.
     */
    String[] OldMans = new String[]{Blessing.OldMan1, Blessing.OldWoman, Blessing.OldWoman2, Blessing.OldWoman3};
    String[] YougMans = new String[]{Blessing.YougMan1, Blessing.YougMan2, Blessing.YougMan3, Blessing.YougWoman2};
    printTextView content;
    ImageView b_close;
    /**
     * Static, so every popup shares it; created on demand in playMusic and set back to null by
     * stopMusic.
     */
    private static MediaPlayer mediaplayer;

    public BirthdayPopup(Context context, u7528u6237Bean user) {
        super(context);
        mUser = user;
        mContext = context;
        setContentView(R.layout.birthday_popup);
        initView();
        playMusic();
    }



    private void initView() {
        name = (TextView) findViewById(R.id.b_name);
        name.setText("亲爱的"+mUser.get姓名());
        setTextViewStyles(name);
        b_close = (ImageView) findViewById(R.id.b_close);
        content = (printTextView) findViewById(R.id.b_content);

        try {
            // If the birth date cannot be parsed, the stack trace is printed and no blessing is
            // typed, but the popup still shows and the music plays.
            if (MyUtils.getAgeByBirth(mUser.get出生日期()) > 40) {

                content.printString(OldMans[new Random().nextInt(4)]);
            } else {
                content.printString(YougMans[new Random().nextInt(4)]);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        b_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Releasing and nulling the player makes the next popup create a fresh one.
                stopMusic();
            }
        });
    }

    /**
     * 循环播放生日音乐
     */
    private void playMusic() {
        // An existing player is reused; seekTo(0) then restarts it from the beginning.
        if (mediaplayer == null) {
            mediaplayer = MediaPlayer.create(mContext, R.raw.shenri);
        }

        try {
            mediaplayer.setLooping(true);
            mediaplayer.seekTo(0);
            mediaplayer.start();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止音乐
     */
    private void stopMusic() {
        // Both the close button and onDismiss call this; the null check turns the later call into
        // a no-op.
        if (mediaplayer != null) {
            mediaplayer.stop();
            mediaplayer.release();
            mediaplayer = null;
        }
    }

    /**
     * 设置textview的渐变色
     *
     * @param mTextView 需要设置渐变色的控件
     */
    private void setTextViewStyles(TextView mTextView) {
        // Red at the left edge, green at 70% of the width, blue at the end; with a 40 px text size
        // and 5 characters the gradient spans 200 px, and CLAMP keeps blue beyond it.
        int[] colors = new int[]{
                Color.RED, Color.GREEN, Color.BLUE

        };

        // 渐变位置，0-1之间的百分比
        float[] positions = new float[]{0, 0.7f, 1};

        // 第一个颜色到最后一个颜色，类型水平模式
        //这里需要注意 第三个参数：这是字体的长度也就是width,如果文本框中内容只有8个字，就乘以8，以此类推
        LinearGradient mLinearGradient = new LinearGradient(0, 0, mTextView.getPaint().getTextSize() * mTextView.getText().length(), 0, colors,
                positions, Shader.TileMode.CLAMP);

        Paint paint = mTextView.getPaint();
        paint.setShader(mLinearGradient);

        // Redraws so the new shader takes effect.
        mTextView.invalidate();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // 返回键或点击外部关闭时也停止音乐
        stopMusic();
    }

    @Override
    protected Animation onCreateShowAnimation() {

        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
    }



}
