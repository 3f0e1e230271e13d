/*
 * Shows one received internal communication record, fetched by the msg_id intent extra, and lets
 * the reader like it, comment on it, reply to its comments and edit its value. LoadData gets one
 * list from the server: the first item is the record and the rest are its comments. ShowData draws
 * the record and, the first time only, counts the read and stamps the alarm's receive time. Every
 * change to the record is made on the shared field bean and then sent whole through
 * updateCommuData; the isGood and isUpdateCost flags tell its success callback which toast to
 * show. A new comment goes through insertCommurecord, then insertAlarm, then LoadData to redraw,
 * and a layout listener hides the reply box when the keyboard closes.
 */
package com.brirezo.hcbapplication.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.ActionItem;
import com.brirezo.hcbapplication.Bean.u4e8bu4ef6u63d0u9192Bean;
import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.Bean.u8003u6838u8bb0u5f55Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.CommonUtils;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.SharedPreUtil;
import com.brirezo.hcbapplication.widget.CommentListView;
import com.brirezo.hcbapplication.widget.PraiseListView;
import com.brirezo.hcbapplication.widget.SnsPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我接收的通知消息界面
 */
public class ReviceMessageActivity extends AppCompatActivity implements View.OnClickListener, SnsPopupWindow.OnItemClickListener {

    private ScrollView scrollView;
    private ImageView img_more;
    /**
     * Whether the expandable more section is open; onClick flips it for img_more and swaps the
     * arrow icon to match.
     */
    boolean ismore = false;
    View more;
    private TextView top_center;
    CommentListView commentListView;
    /**
     * The comment last tapped in commentListView. The reply sent from sendIv reads its ID, author
     * and 工号, so a comment must be tapped before that send button can build a reply.
     */
    u5185u90e8u6c9fu901au8bb0u5f55Bean CurrentComment;
    View lin_dig2;
    View lin_dig1;
    private SnsPopupWindow snsPopupWindow;

    private LinearLayout digCommentBody;
    private Gson gson = new Gson();
    private SharedPreUtil sharedPreUtil;
    private u7528u6237Bean user;
    /**
     * The main record, always data.get(0) of the latest load. Likes, reads and value edits change
     * it in place, and updateCommuData sends it whole, so it must be set by ShowData before any of
     * those actions run.
     */
    private u5185u90e8u6c9fu901au8bb0u5f55Bean bean;
    /**
     * Set just before a like's updateCommuData call so that only that call's success shows the
     * like toast.
     */
    private boolean isGood = false;
    /**
     * Set just before a value edit's updateCommuData call; on success the 价值 text is redrawn from
     * bean and the flag is cleared.
     */
    private boolean isUpdateCost = false;

    // ********************************** 控件 *******************************
    private TextView 姓名, 发布日期, 标题, 内容, 发布范围, 有效期, 价值, 点赞, 阅读, 接收人, 类别, 推送, 点赞列表, 阅读列表;
    PraiseListView praise_like, praise_read;
    private ImageView top_left;
    private ImageView snsBtn;
    private TextView 评论botton, 点赞botton;
    private TextView top_right;



    // ****************************** 评论部分 **********************************
    String msg_id;
    /**
     * bodyLayout also acts as a guard: once it is non-null, setViewTreeObserver has already added
     * its keyboard listener. edittextbody stays null until a load returns comments.
     */
    private LinearLayout bodyLayout, edittextbody;// 底部编辑框整体布局
    private Spinner commentTitle;// 评论标题
    private EditText editText;// 评论内容输入框
    private ImageView sendIv;// 发送按钮

    /**
     * Keyboard height in pixels from the last layout pass, starting at 0; the layout listener acts
     * only when a new value differs from it.
     */
    private int currentKeyboardH;
    private int editTextBodyHeight;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongzhixiaoxixiangqingback2);

        // initView must run before LoadData, because ShowData writes into the views found there
        // and reads user and msg_id.
        initView();

        LoadData();
    }

    private void initView() {
        sharedPreUtil = new SharedPreUtil(this);
        // When the stored string is empty, user stays null, yet ShowData and the like, comment and
        // value paths call user.get姓名() directly.
        String userStr = (String) sharedPreUtil.getParam("usermodel", "");
        if (!userStr.isEmpty()) {
            user = gson.fromJson(userStr, u7528u6237Bean.class);
        }

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // LoadData passes msg_id to Integer.parseInt, so a missing or non-numeric extra throws
            // there.
            msg_id = bd.getString("msg_id");
        }

        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(this);

        top_center = (TextView) findViewById(R.id.top_center);
        top_center.setText("通知消息详情");

        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
        digCommentBody = (LinearLayout) findViewById(R.id.digCommentBody);
        praise_like = (PraiseListView) findViewById(R.id.praise_like);
        praise_read = (PraiseListView) findViewById(R.id.praise_read);
        commentListView = (CommentListView) findViewById(R.id.commentList);
        lin_dig2 = findViewById(R.id.lin_dig2);
        lin_dig1 = findViewById(R.id.lin_dig1);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        img_more = (ImageView) findViewById(R.id.img_more);
        top_center = (TextView) findViewById(R.id.top_center);
        more = findViewById(R.id.more);


        snsBtn = (ImageView) findViewById(R.id.snsBtn);

        类别 = (TextView) findViewById(R.id.类别);
        姓名 = (TextView) findViewById(R.id.姓名);
        发布日期 = (TextView) findViewById(R.id.发布日期);
        标题 = (TextView) findViewById(R.id.标题);
        内容 = (TextView) findViewById(R.id.内容);
        // The 发布范围 field is bound to the view id 范围, not to an id of the same name.
        发布范围 = (TextView) findViewById(R.id.范围);
        有效期 = (TextView) findViewById(R.id.有效期);
        价值 = (TextView) findViewById(R.id.价值);
        接收人 = (TextView) findViewById(R.id.接收人);
        推送 = (TextView) findViewById(R.id.推送);

        点赞botton = (TextView) findViewById(R.id.点赞botton);
        评论botton = (TextView) findViewById(R.id.评论botton);
        // These clicks, and the ones below, all go to the onClick(View) switch, which dispatches
        // on the view id.
        点赞botton.setOnClickListener(this);
        评论botton.setOnClickListener(this);
        img_more.setOnClickListener(this);
        more.setOnClickListener(this);
        内容.setOnClickListener(this);
        价值.setOnClickListener(this);
        top_right.setOnClickListener(this);

    }

    /**
     * Makes the read count, read list and alarm stamp happen only on the first ShowData of this
     * activity; the reloads after a new comment skip that block.
     */
    boolean isFirstRead = true;

    // 加载详细信息
    private void LoadData() {

        // The API returns the record followed by its comments in one list. The compose step moves
        // the work to IO and the result back to the main thread, and ProgressObserver routes it to
        // onSuccess or onFailure.
        RxHttp.getInstance().getApi().selectListCommonBean(Integer.parseInt(msg_id)).compose(RxSchedulers.<List<u5185u90e8u6c9fu901au8bb0u5f55Bean>>observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u5185u90e8u6c9fu901au8bb0u5f55Bean>>(this) {

                    @Override
                    public void onSuccess(List<u5185u90e8u6c9fu901au8bb0u5f55Bean> data) {
                        // An empty list only shows a toast and leaves every view as initView left
                        // it.
                        if (data.size() == 0) {
                            PubConst.showToast(ReviceMessageActivity.this, "抱歉！没有数据");
                        } else {
                            ShowData(data);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(ReviceMessageActivity.this, errorMsg);
                    }


                });
    }

    private void ShowData(List<u5185u90e8u6c9fu901au8bb0u5f55Bean> data) {

        if (data == null || data.size() == 0)
            return;
        for (int i = 0; i < data.size(); i++) {
            // Prints each item's content and publish time to standard output.
            System.out.println("i" + i + "内容" + data.get(i).get内容() + "time" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(data.get(i).get发布日期()));
        }

        bean = data.get(0);

        if (isFirstRead) {
            isFirstRead = false;
            // The read count is raised locally first; updateCommuData below sends it to the server
            // together with the read list.
            bean.set阅读(bean.get阅读() + 1);
            String read_list = bean.get阅读列表() == null ? "" : bean.get阅读列表();
            // The read list holds names that each end with a comma, such as "A,B,". Adding a
            // leading comma gives ",A,B,", so searching for ",B," matches only a whole name and
            // never the tail of a longer one like "AB".
            if (!("," + read_list).contains("," + user.get姓名() + ",")) {

                // Appending the name plus a comma keeps the list in that format for the next check
                // and for praise_read.
                bean.set阅读列表(read_list += user.get姓名() + ",");
            }
            updateCommuData();

            System.out.println("getAID"+bean.getAID());
            // AID names the alarm row for this message; updateAlarmData only sets that row's
            // receive time to now.
            updateAlarmData(bean.getAID());// 记录接收时间
        }
        姓名.setVisibility(View.VISIBLE);
        姓名.setText(bean.get姓名());
        发布日期.setText(new SimpleDateFormat("yyyy-MM-dd").format(bean.get发布日期()));
        发布范围.setText("发布范围：" + bean.get发布范围());
        内容.setText(bean.get内容());
        类别.setText("类别：" + bean.get类别());
        标题.setText("标题：" + bean.get标题());
        推送.setText("推送：" + bean.get推送());
        价值.setText(bean.get价值() + "元");
        if (bean.get有效期() != null) {
            有效期.setText("有效期：" + new SimpleDateFormat("yyyy-MM-dd").format(bean.get有效期()));
        } else {
            有效期.setText("有效期：");
        }
        接收人.setText(bean.get接收人());

        // The whole like, read and comment block is hidden only when both name lists are empty and
        // the list held no comments.
        if ((bean.get点赞列表() == null || bean.get点赞列表().equals("")) && (bean.get阅读列表() == null || bean.get阅读列表().equals("")) && data.size() == 1)
            digCommentBody.setVisibility(View.GONE);

        if (bean.get点赞列表() == null || bean.get点赞列表().equals("")) {
            praise_like.setVisibility(View.GONE);
            lin_dig2.setVisibility(View.GONE);
        } else {
            praise_like.setVisibility(View.VISIBLE);
            lin_dig2.setVisibility(View.VISIBLE);
            praise_like.setDatas(bean.get点赞列表(), R.drawable.icon_praise);
        }
        if (bean.get阅读列表() == null || bean.get阅读列表().equals("")) {
            praise_read.setVisibility(View.GONE);
            lin_dig1.setVisibility(View.GONE);
        } else {
            praise_read.setVisibility(View.VISIBLE);
            lin_dig1.setVisibility(View.VISIBLE);
            praise_read.setDatas(bean.get阅读列表(), R.drawable.read);
        }

        // Comments are items 1 to n. Removing the head from data, which is the caller's list,
        // leaves mCommentList holding only comments, so the click position indexes it directly.
        if (data.size() > 1) {// 有评论
            data.remove(0);
            final List<u5185u90e8u6c9fu901au8bb0u5f55Bean> mCommentList = new ArrayList<>();
            mCommentList.addAll(data);

            commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Records the tapped comment for the send button and shows its author in the
                    // hint before opening the reply box.
                    CurrentComment = mCommentList.get(position);
                    editText.setHint("回复" + CurrentComment.get姓名());

                    updateEditTextBodyVisible(View.VISIBLE);

                }
            });

            commentListView.setDatas(mCommentList, bean);
            commentListView.setVisibility(View.VISIBLE);

            // The reply box views are looked up only in this branch; that is why other handlers
            // check edittextbody for null before they use it.
            edittextbody = (LinearLayout) findViewById(R.id.editTextBodyLl);
            editText = (EditText) findViewById(R.id.circleEt);
            sendIv = (ImageView) findViewById(R.id.sendIv);
            // Each reload sets a new listener, and each new one closes over that load's bean.
            sendIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String content = editText.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(ReviceMessageActivity.this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    u5185u90e8u6c9fu901au8bb0u5f55Bean comment = new u5185u90e8u6c9fu901au8bb0u5f55Bean();
                    comment.set类别("评论");
                    // The reply points at the tapped comment and goes to its author, while push,
                    // range and validity are copied from the main record.
                    comment.set从属(CurrentComment.getID());
                    comment.set发布日期(new Date());
                    comment.set接收人(CurrentComment.get姓名());
                    comment.set接收人工号(CurrentComment.get工号());
                    comment.set推送(bean.get推送());
                    comment.set标题(CurrentComment.get标题());
                    comment.set发布范围(bean.get发布范围());
                    comment.set有效期(bean.get有效期());
                    comment.set阅读(0);
                    comment.set点赞(0);
                    comment.set点赞列表("");
                    comment.set阅读列表("");
                    comment.set价值(0);
                    comment.set部门(user.get部门());
                    comment.set工号(user.get工号());
                    comment.set姓名(user.get姓名());
                    comment.set登录从属工号(user.get从属工号());
                    comment.set内容(content);

                    // The save chain is insertCommurecord, then insertAlarm, then LoadData. The
                    // box closes at once, before the server answers, so a failed save shows only a
                    // toast.
                    insertCommurecord(comment);
                    updateEditTextBodyVisible(View.GONE);
                }
            });
            // Registers the keyboard listener; the bodyLayout guard inside keeps later reloads
            // from adding a second one.
            setViewTreeObserver();

        } else
            commentListView.setVisibility(View.GONE);

        // A new popup is built on each ShowData, and the snsBtn listener reads the field when
        // clicked, so it always opens the latest popup.
        snsPopupWindow = new SnsPopupWindow(this);


        snsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snsPopupWindow.showPopupWindow(view);
            }
        });
        // The popup reports clicks to onItemClick, where position 0 is like and position 1 is
        // comment.
        snsPopupWindow.setmItemClickListener(this);
    }


    /**
     * 修改底部输入框的显隐性
     *
     * @param visible 是否显示
     */
    public void updateEditTextBodyVisible(int visible) {
        // Only VISIBLE and GONE change the keyboard; any other value just sets the box's
        // visibility. edittextbody and editText must already have been found in ShowData.
        edittextbody.setVisibility(visible);
        if (View.VISIBLE == visible) {
            editText.requestFocus();// 获取焦点
            // 弹出键盘
            CommonUtils.showSoftInput(editText.getContext(), editText);
        } else if (View.GONE == visible) {
            // 隐藏键盘
            CommonUtils.hideSoftInput(editText.getContext(), editText);
        }
    }


    /**
     * 点赞
     */
    private void ClickLike() {

        // Blocks a like when the record's author name equals the current user's name.
        if (bean.get姓名().equals(user.get姓名())){
            PubConst.showToast(this, "不能自己点赞自己");
            return;
        }

        String liked_list = bean.get点赞列表() == null ? "" : bean.get点赞列表();
        // Uses the same comma-wrapped whole-name match as the read list, so a user can add at most
        // one name to the like list.
        if (("," + liked_list).contains("," + user.get姓名() + ",")) {
            PubConst.showToast(this, "您已点过赞了");
            return;
        }
        // The count and list change locally and are drawn before the server call.
        // updateCommuData's failure path only shows a toast, so the local change stays on screen.
        bean.set点赞(bean.get点赞() + 1);
        bean.set点赞列表(liked_list + user.get姓名() + ",");

        // 显示
        if (bean.get点赞列表() == null || bean.get点赞列表().equals("")) {
            praise_like.setVisibility(View.GONE);
            lin_dig2.setVisibility(View.GONE);
        } else {
            praise_like.setVisibility(View.VISIBLE);
            praise_like.setDatas(bean.get点赞列表(), R.drawable.icon_praise);
            lin_dig2.setVisibility(View.VISIBLE);
        }

        isGood = true;
        updateCommuData();
        // addScore runs as soon as the update request is sent and does not wait for it to succeed.
        addScore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_more:
                if (!ismore) {
                    ismore = true;
                    more.setVisibility(View.VISIBLE);
                    img_more.setImageResource(R.drawable.icon_up);

                    // The listener waits for the layout pass in which the more section is actually
                    // visible, and then removes itself so it runs only once. The post pushes
                    // fullScroll after that pass, so the scroll reaches the new bottom.
                    ViewTreeObserver vto2 = scrollView.getViewTreeObserver();

                    vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            scrollView.post(new Runnable() {

                                @Override
                                public void run() {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                    if (editText != null)
                                        editText.requestFocus();
                                }
                            });

                        }
                    });
                } else {
                    ismore = false;
                    more.setVisibility(View.GONE);
                    img_more.setImageResource(R.drawable.icon_down);
                }

                break;
            // Tapping the more area or the content closes the reply box; the null check covers
            // records that have no comments, where the box was never found.
            case R.id.more:
                // 隐藏底部评论输入框
                if (edittextbody != null)
                    updateEditTextBodyVisible(View.GONE);
                break;
            case R.id.top_left:
                finish();
                break;

            case R.id.价值:
                // The first check is local: 接收人 must be non-empty and contain the user's name as a
                // substring. The stricter check is made against the server's answer below.
                if (TextUtils.isEmpty(bean.get接收人())) {
                    PubConst.showToast(this, "您暂无权限修改价值");
                    return;
                }

                if (!bean.get接收人().contains(user.get姓名())) {
                    PubConst.showToast(this, "您暂无权限修改价值");
                    return;
                }

                // 转义单引号，防止SQL注入
                String userSql = "select 从属 from HcbBase..用户 where 工号 = '" + String.valueOf(bean.get工号()).replace("'", "''") + "'";
                RxHttp.getInstance().getApi().selectString(userSql).compose(RxSchedulers.<Object>observableIO2Main(this))
                        .subscribe(new ProgressObserver<Object>(this) {
                            @Override
                            public void onSuccess(Object data) {
                                // The server returns the publisher's 从属. Editing is allowed only
                                // if it equals the user's name and is a whole entry of 接收人; for
                                // example, with 接收人 "A,B" and value "B", ",A,B," contains ",B,".
                                String value = data.toString();
                                // 当前用户须是发布人的上级，且在接收人中
                                if (!value.equals(user.get姓名()) || !("," + bean.get接收人() + ",").contains("," + value + ",")) {
                                    PubConst.showToast(ReviceMessageActivity.this, "您暂无权限修改价值");
                                    return;
                                }
                                final EditText et = new EditText(ReviceMessageActivity.this);
                                et.setHint("输入价值");
                                // The number keyboard allows only digits, but a long entry such as
                                // "99999999999" is too large for int, so parseInt below can still
                                // throw; the catch turns that into a toast.
                                et.setInputType(InputType.TYPE_CLASS_NUMBER);
                                // Starts the field with the current value so the user edits it
                                // rather than retyping it.
                                et.setText(bean.get价值().toString());

                                MaterialDialog dialog = new MaterialDialog.Builder(ReviceMessageActivity.this)
                                        .title("修改价值")
                                        .customView(et, true)
                                        .positiveText("确定")
                                        .negativeText("取消")
                                        .negativeColor(getResources().getColor(R.color.default_textColor))
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {

                                                String cost = et.getText().toString().trim();
                                                if (cost.length() < 1) {
                                                    PubConst.showToast(ReviceMessageActivity.this, "没有输入价值");
                                                } else {
                                                    try {
                                                        bean.set价值(Integer.parseInt(cost));
                                                    } catch (NumberFormatException e) {
                                                        PubConst.showToast(ReviceMessageActivity.this, "价值格式不正确");
                                                        return;
                                                    }
                                                    // bean already holds the new value here; the flag
                                                    // lets updateCommuData's success redraw 价值 and show
                                                    // its toast.
                                                    isUpdateCost = true;
                                                    updateCommuData();
                                                }


                                            }
                                        })
                                        .show();
                                // Keeps a stray tap outside the dialog from discarding the typed
                                // value.
                                dialog.setCanceledOnTouchOutside(false);

                            }

                            @Override
                            public void onFailure(Throwable e, String errorMsg) {
                                PubConst.showToast(ReviceMessageActivity.this, errorMsg);
                            }
                        });

                break;

            case R.id.内容:
                if (edittextbody != null)
                    updateEditTextBodyVisible(View.GONE);
                break;
        }
    }

    /** 评论输入框弹窗 */
    private void showCommentDialog() {
        // The first choice is the record's own title and the rest are fixed categories; the
        // selected text becomes the reply's 标题.
        String[] items = new String[]{bean.get标题(), "新发现", "新设备", "新方法", "新否定"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View myLayout = inflater.inflate(R.layout.alert_dialog_comment, null);
        builder.setView(myLayout);
        final AlertDialog dialog = builder.create();
        commentTitle = (Spinner) myLayout.findViewById(R.id.commentTitle);
        commentTitle.setAdapter(adapter);
        // 只有指定用户可以选择评论标题
        if (!user.get姓名().equals("用户甲") && !user.get姓名().equals("用户乙") && !user.get姓名().equals("用户丙")) {
            commentTitle.setEnabled(false);
        }

        final EditText comment = (EditText) myLayout.findViewById(R.id.comment);
        TextView yesTV = (TextView) myLayout.findViewById(R.id.dialog_yes);
        TextView noTV = (TextView) myLayout.findViewById(R.id.dialog_no);

        yesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (comment.getText().toString().trim().length() < 1) {
                    PubConst.showToast(ReviceMessageActivity.this, "没有输入内容");
                    return;
                }

                u5185u90e8u6c9fu901au8bb0u5f55Bean reply = new u5185u90e8u6c9fu901au8bb0u5f55Bean();
                reply.set类别("评论");
                reply.set从属(bean.getID());
                reply.set发布日期(new Date());
                // When the author replies, the reply goes to the record's recipients with the
                // record's push setting; anyone else's reply goes to the author with push "否". In
                // both cases 接收人工号 is the author's 工号.
                if (user.get姓名().equals(bean.get姓名())) {
                    reply.set接收人(bean.get接收人());
                    reply.set接收人工号(bean.get工号());
                    reply.set推送(bean.get推送());
                } else {
                    reply.set接收人(bean.get姓名());
                    reply.set接收人工号(bean.get工号());
                    reply.set推送("否");
                }
                reply.set标题(commentTitle.getSelectedItem().toString());
                reply.set发布范围(bean.get发布范围());
                reply.set有效期(bean.get有效期());
                reply.set阅读(0);
                reply.set点赞(0);
                reply.set点赞列表("");
                reply.set阅读列表("");
                reply.set价值(0);
                reply.set登录从属工号(user.get从属工号());
                reply.set部门(user.get部门());
                reply.set工号(user.get工号());
                reply.set姓名(user.get姓名());
                reply.set内容(comment.getText().toString().trim());

                // The dialog closes right after the request is sent; the result is shown later by
                // toast from insertCommurecord or insertAlarm.
                insertCommurecord(reply);

                dialog.cancel();
            }
        });

        noTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /** 录入沟通记录 */
    private void insertCommurecord(u5185u90e8u6c9fu901au8bb0u5f55Bean reply) {

        // The server returns the saved record, and insertAlarm is built from that returned object
        // rather than from the local reply.
        RxHttp.getInstance().getApi().insertCommurecord(reply).compose(RxSchedulers.<u5185u90e8u6c9fu901au8bb0u5f55Bean>observableIO2Main(this))
                .subscribe(new ProgressObserver<u5185u90e8u6c9fu901au8bb0u5f55Bean>(this) {
                    @Override
                    public void onSuccess(u5185u90e8u6c9fu901au8bb0u5f55Bean data) {
                        insertAlarm(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(ReviceMessageActivity.this, errorMsg);
                    }
                });

    }

    /** 新增事件提醒 */
    private void insertAlarm(u5185u90e8u6c9fu901au8bb0u5f55Bean reply) {

        RxHttp.getInstance().getApi().insertAlarm(reply).compose(RxSchedulers.<String>observableIO2Main(this))
                .subscribe(new ProgressObserver<String>(this) {

                    @Override
                    public void onSuccess(String data) {
                        PubConst.showToast(ReviceMessageActivity.this, "评论成功");
                        // Reloading redraws the record and its new comment; isFirstRead is already
                        // false, so the read is not counted again.
                        LoadData();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(ReviceMessageActivity.this, errorMsg);
                    }


                });
    }

    /** 更新沟通记录数据 */
    private void updateCommuData() {

        // Sends the whole bean and ignores the returned Integer. Each flag is cleared only after a
        // success, so after a failure it stays set and the next successful update also shows its
        // toast.
        RxHttp.getInstance().getApi().updateCommurecord(bean).compose(RxSchedulers.<Integer>observableIO2Main(this))
                .subscribe(new ProgressObserver<Integer>(this) {

                    @Override
                    public void onSuccess(Integer data) {
                        if (isGood) {
                            PubConst.showToast(ReviceMessageActivity.this, "点赞成功");
                            isGood = false;
                        }
                        if (isUpdateCost) {
                            PubConst.showToast(ReviceMessageActivity.this, "修改价值成功");
                            价值.setText(bean.get价值() + "元");
                            isUpdateCost = false;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(ReviceMessageActivity.this, errorMsg);
                    }
                });

    }

    /** 工作日志或合理化建议被点赞时加分 */
    private void addScore() {

        // Only the 工作日志 and 合理化建议 categories build a record; any other category returns before a
        // request is made.
        u8003u6838u8bb0u5f55Bean appraisal = null;
        // A liked 工作日志 gives 考核金额 20 and 考核分 0; a liked 合理化建议 below gives 考核分 2 and 考核金额 0. The
        // current user fills every reviewer and approver field, and the status is set to 同意.
        if (bean.get类别().equals("工作日志")) {
            appraisal = new u8003u6838u8bb0u5f55Bean();
            appraisal.set部门(bean.get部门());
            appraisal.set姓名(bean.get姓名());
            appraisal.set员工编号(bean.get工号());
            appraisal.set发生日期(new Date());
            appraisal.set信息来源("主任检查");
            appraisal.set事件内容(new SimpleDateFormat("yyyy-MM-dd").format(bean.get发布日期()) + "的工作日志有价值！");
            appraisal.set处理依据("《工作日志》评优");
            appraisal.set考核分(0f);
            appraisal.set考核金额(20f);
            appraisal.set备注(null);
            appraisal.set考核人(user.get姓名());
            appraisal.set输入日期(new Date());
            appraisal.set审核人(user.get姓名());
            appraisal.set审核日期(new Date());
            appraisal.set类别("部门评比");
            appraisal.set状态("同意");
            appraisal.set复核人(user.get姓名());
            appraisal.set复核日期(new Date());
            appraisal.set是否点赞(true);
        } else if (bean.get类别().equals("合理化建议")) {
            appraisal = new u8003u6838u8bb0u5f55Bean();
            appraisal.set部门(bean.get部门());
            appraisal.set姓名(bean.get姓名());
            appraisal.set员工编号(bean.get工号());
            appraisal.set发生日期(new Date());
            appraisal.set信息来源("主任检查");
            appraisal.set事件内容(new SimpleDateFormat("yyyy-MM-dd").format(bean.get发布日期()) + "的合理化建议有价值！");
            appraisal.set处理依据("合理化建议被采纳");
            appraisal.set考核分(2f);
            appraisal.set考核金额(0f);
            appraisal.set考核人(user.get姓名());
            appraisal.set输入日期(new Date());
            appraisal.set审核人(user.get姓名());
            appraisal.set审核日期(new Date());
            appraisal.set类别("创新思维");
            appraisal.set状态("同意");
            appraisal.set复核人(user.get姓名());
            appraisal.set复核日期(new Date());
            appraisal.set是否点赞(true);
        }

        if (appraisal == null)
            return;

        // The success result is ignored; only a failure shows a toast, and the like itself has
        // already been sent separately.
        RxHttp.getInstance().getApi().insertAppraisalRecord(appraisal).compose(RxSchedulers.<Integer>observableIO2Main(this))
                .subscribe(new ProgressObserver<Integer>(this) {

                    @Override
                    public void onSuccess(Integer data) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(ReviceMessageActivity.this, errorMsg);
                    }
                });

    }



    private void updateAlarmData(Integer id){
        // The alarm bean carries only the ID and the receive time; any other fields are left
        // unset.
        u4e8bu4ef6u63d0u9192Bean alarm = new u4e8bu4ef6u63d0u9192Bean();
        alarm.setID(id);
        alarm.set接收时间(new Date());
        RxHttp.getInstance().getApi().updateAlarm(alarm).compose(RxSchedulers.<Integer>observableIO2Main(this))
                .subscribe(new ProgressObserver<Integer>(this) {

                    @Override
                    public void onSuccess(Integer data) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(ReviceMessageActivity.this, errorMsg);
                    }
                });
    }

    @Override
    public void onItemClick(ActionItem actionItem, int position) {
        switch (position) {
            case 0:// 点赞
                ClickLike();
                break;
            case 1:// 评论
                showCommentDialog();
                break;
        }
    }


    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the system dimension by name and returns 0 when it is not found, so callers get
        // 0 rather than an error.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 点击返回键时先隐藏评论输入框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open reply box and consumes the event; a held key, whose repeat
        // count is above 0, does not do this. Otherwise the default handling finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (edittextbody != null && edittextbody.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setViewTreeObserver() {
        if (bodyLayout != null) {// 监听只加一次
            return;
        }
        bodyLayout = (LinearLayout) findViewById(R.id.bodyLayout);

        final ViewTreeObserver bodyLayoutVTO = bodyLayout.getViewTreeObserver();
        bodyLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // The visible frame shrinks from the bottom when the soft keyboard is shown, so
                // r.bottom drops while the root view's height stays the same.
                bodyLayout.getWindowVisibleDisplayFrame(r);

                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = bodyLayout.getRootView().getHeight();
                // Setting r.top to the status bar height makes the calculation below give the same
                // result with or without an immersive status bar.
                if (r.top != statusBarH) {
                    //沉浸式状态栏时r.top＝0，改用getStatusBarHeight获取的状态栏高度
                    r.top = statusBarH;
                }
                // Example: a root of 1920, r.bottom of 1100 and r.top of 72 give 1920 − 1028 =
                // 892, so a keyboard is shown. With no keyboard, r.bottom is 1920, which gives
                // 1920 − 1848 = 72.
                int keyboardH = screenH - (r.bottom - r.top);

                // Hiding the box triggers another layout pass; when the height is unchanged the
                // listener returns here without doing anything more.
                if (keyboardH == currentKeyboardH) {//有变化时才处理，否则会陷入死循环
                    return;
                }

                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                editTextBodyHeight = edittextbody.getHeight();

                // Anything under 150 px, such as the 72 in the example above, counts as a closed
                // keyboard, so the reply box is hidden along with it.
                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE);
                    return;
                }

            }
        });
    }

}
