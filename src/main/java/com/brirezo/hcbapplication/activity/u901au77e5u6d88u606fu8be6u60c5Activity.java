/*
 * Shows one internal notice record and its comment thread, and lets the viewer like it, comment on
 * it, reply to comments and edit its 价值. The record is passed in through the intent, then reloaded
 * from the server, and ShowData fills the views from the first element of the result and treats
 * the rest as comments. Likes and 价值 edits change the shared bean field and write it back through
 * updateCommuData. New comments go through insertCommurecord and then insertAlarm, which reloads
 * the whole page. The edittextbody, editText and sendIv views are only looked up once a load
 * returns at least one comment, so code that touches them checks for null first.
 */
package com.brirezo.hcbapplication.activity;

import android.content.Intent;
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

import androidx.annotation.NonNull;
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
import com.brirezo.hcbapplication.listener.CommentListener;
import com.brirezo.hcbapplication.retrofit.BaseObserver;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.CommonUtils;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.SharedPreUtil;
import com.brirezo.hcbapplication.widget.CommentListView;
import com.brirezo.hcbapplication.widget.CommontPop;
import com.brirezo.hcbapplication.widget.PraiseListView;
import com.brirezo.hcbapplication.widget.SnsPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类别 姓名 标题 内容 发布日期 有效期 阅读 点赞 价值 发布范围 接收人 推送
 */
public class u901au77e5u6d88u606fu8be6u60c5Activity extends AppCompatActivity implements View.OnClickListener, SnsPopupWindow.OnItemClickListener, CommentListener {
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;

    /**
     * Views for the main record's fields; 点赞botton and 评论botton get click listeners, but the like
     * and comment actions shown here start from SnsPopupWindow items.
     */
    private TextView 类别, 姓名, 发布日期, 标题, 内容, 发布范围, 有效期, 阅读, 点赞, 点赞botton, 评论botton, 点赞列表, 阅读列表, 价值, 接收人, 推送;
    private LinearLayout digCommentBody;
    /*评论区和回复相关*/
    CommentListView commentListView;//评论列表，去掉内容第一条评论。
    u5185u90e8u6c9fu901au8bb0u5f55Bean CurrentComment;//按下回复时的评论。
    View more;
    /**
     * Whether the extra 'more' area is open; img_more flips this and swaps the arrow icon.
     */
    boolean ismore = false;
    PraiseListView praise_like, praise_read;
    View lin_dig2;//获赞人列表和获赞列表中间的横线
    View lin_dig1;//浏览人列表与上面的分隔线
    private ImageView img_more;
    private LinearLayout bodyLayout;
    private ScrollView scrollView;
    private LinearLayout edittextbody;
    private EditText editText;
    private ImageView sendIv;
    private Spinner commentTitle;
    private ImageView snsBtn;
    /**
     * Set to true only by get权限, and never reset, when the current user's 权限 is at least the
     * publisher's. showCommontPop passes it to CommontPop.
     */
    boolean have权限;

    private SnsPopupWindow snsPopupWindow;

    private u7528u6237Bean user;
    private SharedPreUtil sharedPreUtil;
    private Gson gson = new Gson();
    /*end*/
    private u5185u90e8u6c9fu901au8bb0u5f55Bean bean;
    /**
     * One-shot flag read by updateCommuData's success callback so that only a like shows the like
     * toast; it is cleared there.
     */
    private boolean isGood = false;
    /**
     * One-shot flag telling updateCommuData's success callback to show the 价值 toast and refresh
     * the 价值 label from the saved record.
     */
    private boolean isUpdateCost = false;
    boolean isFirstRead = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongzhixiaoxixiangqingback2);
        // Order matters: initView must set bean and aid before LoadData queries by bean.getID()
        // and updateAlarmData uses aid.
        initView();
        LoadData();
        updateAlarmData();
    }


    /**
     * Reads the logged-in user from the "usermodel" JSON in SharedPreUtil and the record from the
     * "bean" extra, then binds views and click listeners. The extra must be present. If no user
     * JSON is stored, user stays null, and the like, comment and value paths all read user.
     */
    private void initView() {
        sharedPreUtil = new SharedPreUtil(this);
        String usermodel = (String) sharedPreUtil.getParam("usermodel", "");
        if (!usermodel.isEmpty()) {
            user = gson.fromJson(usermodel, u7528u6237Bean.class);
        }
        Intent intent = getIntent();
        Bundle bundel = intent.getExtras();
        // The intent must carry a Serializable record under "bean"; both getExtras and the cast
        // assume it.
        bean = (u5185u90e8u6c9fu901au8bb0u5f55Bean) bundel.getSerializable("bean");
        // aid is kept separately because updateAlarmData needs it, and bean is replaced later by
        // ShowData.
        aid = bean.getAID();
        // Writes the record back exactly as received. isGood and isUpdateCost are both false here,
        // so success shows no toast.
        updateCommuData(bean);
        top_left = findViewById(R.id.top_left);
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
        scrollView = findViewById(R.id.scrollView);
        img_more = findViewById(R.id.img_more);
        top_center = findViewById(R.id.top_center);
        more = findViewById(R.id.more);
        snsBtn = findViewById(R.id.snsBtn);
        类别 = findViewById(R.id.类别);
        姓名 = findViewById(R.id.姓名);
        发布日期 = findViewById(R.id.发布日期);
        标题 = findViewById(R.id.标题);
        内容 = findViewById(R.id.内容);
        发布范围 = findViewById(R.id.范围);
        有效期 = findViewById(R.id.有效期);
        价值 = findViewById(R.id.价值);
        接收人 = findViewById(R.id.接收人);
        推送 = findViewById(R.id.推送);
        点赞botton = findViewById(R.id.点赞botton);
        评论botton = findViewById(R.id.评论botton);
        点赞botton.setOnClickListener(this);//赞
        评论botton.setOnClickListener(this);//评
        img_more.setOnClickListener(this);//更多或者隐藏
        more.setOnClickListener(this);//底部隐藏

        // Tapping the content or the 'more' area hides the reply box, and with it the keyboard.
        内容.setOnClickListener(this);

        价值.setOnClickListener(this);

        top_right.setOnClickListener(this);
    }

    /**
     * Fetches the record and its comments by the record's ID. An empty list only shows a toast and
     * leaves the views as they were. This method is also called after every successful comment, to
     * refresh the page.
     */
    private void LoadData() {
        RxHttp.getInstance().getApi().selectListCommonBean(bean.getID()).compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u5185u90e8u6c9fu901au8bb0u5f55Bean>>(this) {
                    @Override
                    public void onSuccess(List<u5185u90e8u6c9fu901au8bb0u5f55Bean> list) {
                        if (list.size() == 0) {
                            PubConst.showToast(u901au77e5u6d88u606fu8be6u60c5Activity.this, "抱歉！没有数据");
                            return;
                        }
                        ShowData(list);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u901au77e5u6d88u606fu8be6u60c5Activity.this, errorMsg);
                    }
                });
    }

    /**
     * The first list element is the main record and every later element is a comment. The method
     * fills the header views, shows or hides the like and read lists, and wires up replies and the
     * popup menu. It runs again after each new comment.
     */
    private void ShowData(List<u5185u90e8u6c9fu901au8bb0u5f55Bean> mylist) {
        if (mylist == null || mylist.size() == 0) {
            return;
        }
        // Replaces the intent's bean with the server copy, so later likes and edits work on fresh
        // counts and lists.
        bean = mylist.get(0);
        姓名.setVisibility(View.VISIBLE);
        姓名.setText(bean.get姓名());
        // bean.get发布日期() is used without a null check here, unlike 有效期 just below.
        发布日期.setText(new SimpleDateFormat("yyyy-MM-dd").format(bean.get发布日期()));
        发布范围.setText("发布范围：" + bean.get发布范围());
        内容.setText(bean.get内容());
        类别.setText("类别：" + bean.get类别());
        标题.setText("标题：" + bean.get标题());
        推送.setText("推送：" + bean.get推送());
        价值.setText(bean.get价值() + "元");
        if (bean.get有效期() != null)
            有效期.setText("有效期：" + new SimpleDateFormat("yyyy-MM-dd").format(bean.get有效期()));
        else
            有效期.setText("有效期：");
        接收人.setText(bean.get接收人());
        // The like/read/comment block is hidden only when both lists are empty and there are no
        // comments, so a list of size 1 with a read list still shows it.
        if ((bean.get点赞列表() == null || bean.get点赞列表().equals("")) && (bean.get阅读列表() == null || bean.get阅读列表().equals("")) && mylist.size() == 1)
            digCommentBody.setVisibility(View.GONE);
        else
            digCommentBody.setVisibility(View.VISIBLE);

        // 点赞列表 and 阅读列表 are comma-terminated name strings passed straight to PraiseListView with
        // their icons; the divider lines follow each list's visibility.
        if (bean.get点赞列表() != null && !bean.get点赞列表().equals("")) {
            praise_like.setVisibility(View.VISIBLE);
            lin_dig2.setVisibility(View.VISIBLE);
            praise_like.setDatas(bean.get点赞列表(), R.drawable.icon_praise);
        } else {
            praise_like.setVisibility(View.GONE);
            lin_dig2.setVisibility(View.GONE);
        }
        if (bean.get阅读列表() != null && !bean.get阅读列表().equals("")) {
            praise_read.setVisibility(View.VISIBLE);
            lin_dig1.setVisibility(View.VISIBLE);
            praise_read.setDatas(bean.get阅读列表(), R.drawable.read);
        } else {
            praise_read.setVisibility(View.GONE);
            lin_dig1.setVisibility(View.GONE);
        }
        // Fires the permission lookup in the background; have权限 may still be false if the comment
        // popup is opened before it returns.
        get权限();

        if (mylist.size() > 1) {
            // Removes the main record from the caller's list, so mCommentList holds only the
            // comments and a click position indexes straight into it.
            mylist.remove(0);
            final List<u5185u90e8u6c9fu901au8bb0u5f55Bean> mCommentList = new ArrayList<>();
            mCommentList.addAll(mylist);
            commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {

                @Override
                public void onItemClick(final int position) {
                    // Remembers which comment is being answered; the send button below builds its
                    // reply from this value.
                    CurrentComment = mCommentList.get(position);
                    editText.setHint("回复" + CurrentComment.get姓名());
                    updateEditTextBodyVisible(View.VISIBLE);
                }
            });
            commentListView.setDatas(mCommentList, bean);
            commentListView.setVisibility(View.VISIBLE);
            // These views are looked up only when there are comments. Before that they stay null,
            // which is why onClick and onKeyDown check edittextbody for null.
            edittextbody = (LinearLayout) findViewById(R.id.editTextBodyLl);
            editText = (EditText) findViewById(R.id.circleEt);
            sendIv = (ImageView) findViewById(R.id.sendIv);
            // A listener is attached again on each reload with comments; each one replaces the
            // previous listener on the same view.
            sendIv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String contentText = editText.getText().toString();
                    if (TextUtils.isEmpty(contentText)) {
                        Toast.makeText(u901au77e5u6d88u606fu8be6u60c5Activity.this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    u5185u90e8u6c9fu901au8bb0u5f55Bean newBean = new u5185u90e8u6c9fu901au8bb0u5f55Bean();
                    newBean.set类别("评论");
                    // A reply links to the chosen comment's ID, not to the main record, and is
                    // addressed to that comment's author with that comment's title; push, scope
                    // and expiry are copied from the main record.
                    newBean.set从属(CurrentComment.getID());
                    newBean.set发布日期(new Date());
                    newBean.set接收人(CurrentComment.get姓名());
                    newBean.set接收人工号(CurrentComment.get工号());
                    newBean.set登录从属工号(user.get从属工号());
                    newBean.set推送(bean.get推送());
                    newBean.set标题(CurrentComment.get标题());
                    newBean.set发布范围(bean.get发布范围());
                    newBean.set有效期(bean.get有效期());
                    newBean.set阅读(0);
                    newBean.set点赞(0);
                    newBean.set点赞列表("");
                    newBean.set阅读列表("");
                    newBean.set价值(0);
                    newBean.set部门(user.get部门());
                    newBean.set工号(user.get工号());
                    newBean.set姓名(user.get姓名());
                    newBean.set内容(contentText);
                    // Hides the reply box as soon as the request starts, without waiting for it to
                    // succeed; the success path reloads the page.
                    insertCommurecord(newBean);
                    updateEditTextBodyVisible(View.GONE);
                }
            });
            // Adds the keyboard-height listener; the method itself makes sure this happens only
            // once however many reloads occur.
            setViewTreeObserver();
        } else {
            commentListView.setVisibility(View.GONE);
        }
        // A new popup is built on each load, and its item clicks come back to onItemClick as
        // position 0 (like) or 1 (comment).
        snsPopupWindow = new SnsPopupWindow(this);
        snsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snsPopupWindow.showPopupWindow(v);
            }
        });
        snsPopupWindow.setmItemClickListener(this);
    }

    /**
     * Looks up the publisher's 权限 as a single value and compares it with the logged-in user's 权限;
     * a failure is silently ignored and leaves have权限 unchanged.
     */
    private void get权限() {
        String sql = "select 权限 from HcbBase..用户 where 工号 = '" + String.valueOf(bean.get工号()).replace("'", "''") + "'";
        RxHttp.getInstance().getApi().selectString(sql).compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The returned value must parse as a float; for example, a user 权限 of 3
                        // against a returned "2" sets have权限 to true.
                        float power = Float.parseFloat(o.toString());
                        if (user.get权限() >= power) {
                            System.out.println("有权限");
                            have权限 = true;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * VISIBLE focuses editText and opens the keyboard; GONE closes the keyboard; any other value
     * only changes visibility. Callers must ensure edittextbody and editText were looked up, which
     * ShowData does only when comments exist.
     */
    public void updateEditTextBodyVisible(int visibility) {
        edittextbody.setVisibility(visibility);
        if (View.VISIBLE == visibility) {
            editText.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(editText.getContext(), editText);
        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(editText.getContext(), editText);
        }
    }

    /**
     * Adds the current user to the like list, pushes the updated record, and for some categories
     * also files a scoring record. Publishers cannot like their own record, and each name can like
     * only once.
     */
    private void ClickLike() {
        if (bean.get姓名().equals(user.get姓名())) {
            PubConst.showToast(this, "不能自己点赞自己");
            return;
        }
        // Treats a null like list as empty so the membership test and the append below work.
        String praiseList = bean.get点赞列表() == null ? "" : bean.get点赞列表();
        // Adding a leading comma makes every entry look like ",name,", so only whole names match:
        // in ",AB,B," a search for ",A," finds nothing, while ",B," matches.
        if (("," + praiseList).contains("," + user.get姓名() + ",")) {
            PubConst.showToast(u901au77e5u6d88u606fu8be6u60c5Activity.this, "您已点过赞了");
            return;
        }
        /*点赞数更新*/
        bean.set点赞(bean.get点赞() + 1);
        // Keeps the comma-terminated format: "" becomes "A,", and "A," becomes "A,B,".
        bean.set点赞列表(praiseList + user.get姓名() + ",");
        if (bean.get点赞列表() != null && !bean.get点赞列表().equals("")) {
            digCommentBody.setVisibility(View.VISIBLE);
            praise_like.setVisibility(View.VISIBLE);
            praise_like.setDatas(bean.get点赞列表(), R.drawable.icon_praise);
            lin_dig2.setVisibility(View.VISIBLE);
        } else {
            praise_like.setVisibility(View.GONE);
            lin_dig2.setVisibility(View.GONE);
        }
        // Set just before the update so its success callback shows the like toast and then clears
        // the flag.
        isGood = true;
        updateCommuData(bean);
        // Runs in parallel with the update; it does not wait for the like to be saved.
        addScore();
    }

    /**
     * Handles the title bar, the 'more' toggle, taps that dismiss the reply box, and editing 价值 by
     * a permitted recipient.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.img_more:
                if (!ismore) {
                    ismore = true;
                    more.setVisibility(View.VISIBLE);
                    img_more.setImageResource(R.drawable.icon_up);
                    // Waits for the layout that includes the newly visible area before scrolling,
                    // so that fullScroll reaches the real bottom.
                    scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Removes the listener first so it runs once per expand rather
                                    // than on every later layout.
                                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    // Posting defers the scroll until the current layout pass has
                                    // finished.
                                    scrollView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollView.fullScroll(View.FOCUS_DOWN);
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
            case R.id.more:
                // edittextbody is null until a load with comments, so calling
                // updateEditTextBodyVisible unguarded would fail.
                if (edittextbody != null) {
                    updateEditTextBodyVisible(View.GONE);
                }
                break;

            case R.id.内容:
                if (edittextbody != null) {
                    updateEditTextBodyVisible(View.GONE);
                }
                break;
            case R.id.价值:
                //只有接收人且有权限的人才能改
                if (TextUtils.isEmpty(bean.get接收人())) {
                    PubConst.showToast(this, "您暂无权限修改价值");
                    return;
                } else if (!bean.get接收人().contains(user.get姓名())) {
                    PubConst.showToast(this, "您暂无权限修改价值");
                    return;
                }

                String sql = "select 从属 from HcbBase..用户 where 工号 = '" + String.valueOf(bean.get工号()).replace("'", "''") + "'";
                RxHttp.getInstance().getApi().selectString(sql).compose(RxSchedulers.observableIO2Main(this))
                        .subscribe(new ProgressObserver<Object>(this) {
                            @Override
                            public void onSuccess(Object o) {
                                // Two checks must pass. The returned publisher 从属 must equal the
                                // current user's name, and that name must appear as a whole entry
                                // in the comma-separated 接收人. For example, 接收人 "A,B" becomes
                                // ",A,B,", which contains ",B,". The earlier contains() check only
                                // catches substrings.
                                String str = o.toString();
                                //当前用户须是发布人的上级，且在接收人中
                                if (str.equals(user.get姓名()) && ("," + bean.get接收人() + ",").contains("," + str + ",")) {
                                    //显示对话框
                                    final EditText editText = new EditText(u901au77e5u6d88u606fu8be6u60c5Activity.this);
                                    // This local editText shadows the reply-box field of the same
                                    // name; the dialog reads only this local one.
                                    editText.setHint("输入价值");
                                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    // Pre-fills the current value; 价值 must be non-null here,
                                    // because toString is called on it.
                                    editText.setText(bean.get价值().toString());
                                    MaterialDialog dialog = new MaterialDialog.Builder(u901au77e5u6d88u606fu8be6u60c5Activity.this).title("修改价值")
                                            .customView(editText, true).positiveText("确定")
                                            .negativeText("取消").negativeColor(getResources().getColor(R.color.default_textColor))
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // Empty input and non-integer input both keep the
                                                    // dialog's toast path and leave bean unchanged. A
                                                    // number input field can still yield text that is
                                                    // too large for parseInt.
                                                    if (editText.getText().toString().trim().length() < 1) {
                                                        PubConst.showToast(u901au77e5u6d88u606fu8be6u60c5Activity.this, "没有输入价值");
                                                        return;
                                                    }
                                                    try {
                                                        bean.set价值(Integer.parseInt(editText.getText().toString().trim()));
                                                    } catch (NumberFormatException e) {
                                                        PubConst.showToast(u901au77e5u6d88u606fu8be6u60c5Activity.this, "价值格式不正确");
                                                        return;
                                                    }
                                                    //更新数据，刷新页面价值
                                                    isUpdateCost = true;
                                                    // Saves the whole bean; the label is updated only in
                                                    // the success callback, so a failed save leaves the
                                                    // old 价值 on screen.
                                                    updateCommuData(bean);
                                                }
                                            }).show();
                                    // Stops a tap outside the dialog from dismissing it.
                                    dialog.setCanceledOnTouchOutside(false);
                                } else {
                                    PubConst.showToast(u901au77e5u6d88u606fu8be6u60c5Activity.this, "您暂无权限修改价值");
                                }
                            }

                            @Override
                            public void onFailure(Throwable e, String errorMsg) {
                                PubConst.showToast(u901au77e5u6d88u606fu8be6u60c5Activity.this, errorMsg);
                            }
                        });
                break;
                default:
                    break;
        }
    }

    /**
     * The popup is created once and cached, so the have权限 and title it was built with stay fixed
     * for later openings. Its submit comes back through Commont.
     */
    private void showCommontPop() {
        if (mCommontPop == null) {
            mCommontPop = new CommontPop(this, have权限, bean.get标题());
        }
        // These settings and the listener are applied on every call, not only on creation.
        mCommontPop.setOutSideDismiss(false);
        mCommontPop.setBlurBackgroundEnable(true);
        mCommontPop.setCommentListener(this);
        mCommontPop.showPopupWindow();
    }

    private void showCommentDialog() {
        String[] titles = {bean.get标题(), "新发现", "新设备", "新方法", "新否定"};
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, titles);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //自定义对话框
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_comment, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        commentTitle = (Spinner) view.findViewById(R.id.commentTitle);
        commentTitle.setAdapter(adapter);
        if (user.get姓名().equals("张三") && user.get姓名().equals("李四") && user.get姓名().equals("王五") && user.get姓名().equals("赵六")) {
            commentTitle.setEnabled(false);
        } else {
            commentTitle.setEnabled(true);
        }
        final EditText comment = (EditText) view.findViewById(R.id.comment);
        TextView yes = (TextView) view.findViewById(R.id.dialog_yes);
        TextView no = (TextView) view.findViewById(R.id.dialog_no);
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (comment.getText().toString().trim().length() < 1) {
                    PubConst.showToast(u901au77e5u6d88u606fu8be6u60c5Activity.this, "没有输入内容");
                } else {
                    u5185u90e8u6c9fu901au8bb0u5f55Bean newBean = new u5185u90e8u6c9fu901au8bb0u5f55Bean();
                    newBean.set类别("评论");
                    newBean.set从属(bean.getID());
                    newBean.set发布日期(new Date());
                    if (user.get姓名().equals(bean.get姓名())) {
                        newBean.set接收人(bean.get接收人());
                        newBean.set接收人工号(bean.get接收人工号());
                        newBean.set推送(bean.get推送());
                    } else {
                        newBean.set接收人(bean.get姓名());
                        newBean.set接收人工号(bean.get工号());
                        newBean.set推送("否");
                    }
                    newBean.set标题(commentTitle.getSelectedItem().toString());
                    newBean.set发布范围(bean.get发布范围());
                    newBean.set有效期(bean.get有效期());
                    newBean.set阅读(0);
                    newBean.set点赞(0);
                    newBean.set点赞列表("");
                    newBean.set阅读列表("");
                    newBean.set价值(0);
                    newBean.set部门(user.get部门());
                    newBean.set工号(user.get工号());
                    newBean.set姓名(user.get姓名());
                    newBean.set登录从属工号(user.get从属工号());
                    newBean.set内容(comment.getText().toString().trim());
                    insertCommurecord(newBean);
                    dialog.cancel();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * First step of posting a comment: the server insert returns the saved record, which is then
     * passed to insertAlarm. Failure stops the chain with a toast.
     */
    private void insertCommurecord(u5185u90e8u6c9fu901au8bb0u5f55Bean newBean) {
        RxHttp.getInstance().getApi().insertCommurecord(newBean).compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<u5185u90e8u6c9fu901au8bb0u5f55Bean>(u901au77e5u6d88u606fu8be6u60c5Activity.this) {
                    @Override
                    public void onSuccess(u5185u90e8u6c9fu901au8bb0u5f55Bean bean) {
                        // Uses the server's returned record rather than the local one, so whatever
                        // the server filled in is passed along to the alarm insert.
                        insertAlarm(bean);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u901au77e5u6d88u606fu8be6u60c5Activity.this, errorMsg);
                    }
                });
    }

    /**
     * Second step of posting a comment. Only after the alarm insert succeeds does the page show
     * the success toast and reload, so a failed alarm insert shows no new comment until the next
     * load.
     */
    private void insertAlarm(u5185u90e8u6c9fu901au8bb0u5f55Bean record) {
        RxHttp.getInstance().getApi().insertAlarm(record).compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<String>(u901au77e5u6d88u606fu8be6u60c5Activity.this) {
                    @Override
                    public void onSuccess(String s) {
                        PubConst.showToast(u901au77e5u6d88u606fu8be6u60c5Activity.this, "评论成功");
                        // The reload re-runs ShowData, which rebuilds the comment list and the
                        // popup with fresh data.
                        LoadData();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u901au77e5u6d88u606fu8be6u60c5Activity.this, errorMsg);
                    }
                });
    }

    /**
     * Writes the full record to the server. The toast shown on success depends on isGood and
     * isUpdateCost, which the caller sets just before calling. With neither set, as in initView,
     * the save is silent.
     */
    private void updateCommuData(final u5185u90e8u6c9fu901au8bb0u5f55Bean record) {
        RxHttp.getInstance().getApi().updateCommurecord(record).compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<Integer>(this) {
                    @Override
                    public void onSuccess(Integer integer) {
                        // Both flags are checked independently and cleared after use so a later
                        // silent update shows no stale toast.
                        if (isGood) {
                            PubConst.showToast(u901au77e5u6d88u606fu8be6u60c5Activity.this, "点赞成功");
                            isGood = false;
                        }
                        if (isUpdateCost) {
                            PubConst.showToast(u901au77e5u6d88u606fu8be6u60c5Activity.this, "修改价值成功");
                            // Uses the record passed in, which is the same object whose 价值 the
                            // dialog just set.
                            价值.setText(record.get价值() + "元");
                            isUpdateCost = false;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u901au77e5u6d88u606fu8be6u60c5Activity.this, errorMsg);
                    }
                });
    }

    /**
     * Builds a scoring record for the publisher when a like is given, but only for two 类别 values.
     * "工作日志" gives 考核金额 20 and 考核分 0, and "合理化建议" gives 考核分 2 and 考核金额 0. Any other category
     * returns without a request. The current user is filled in as 考核人, 审核人 and 复核人, and the status
     * is already 同意.
     */
    private void addScore() {
        u8003u6838u8bb0u5f55Bean checkScore = null;
        // bean.get类别() must be non-null here, because equals is called on it.
        if (bean.get类别().equals("工作日志")) {
            checkScore = new u8003u6838u8bb0u5f55Bean();
            checkScore.set部门(bean.get部门());
            checkScore.set姓名(bean.get姓名());
            checkScore.set员工编号(bean.get工号());
            checkScore.set发生日期(new Date());
            checkScore.set信息来源("主任检查");
            checkScore.set事件内容(new SimpleDateFormat("yyyy-MM-dd").format(bean.get发布日期()) + "的工作日志有价值！");
            checkScore.set处理依据("《工作日志》评优");
            checkScore.set考核分(0F);
            checkScore.set考核金额(20F);
            checkScore.set备注(null);
            checkScore.set考核人(user.get姓名());
            checkScore.set输入日期(new Date());
            checkScore.set审核人(user.get姓名());
            checkScore.set审核日期(new Date());
            checkScore.set类别("部门评比");
            checkScore.set状态("同意");
            checkScore.set复核人(user.get姓名());
            checkScore.set复核日期(new Date());
            checkScore.set是否点赞(true);

        } else if (bean.get类别().equals("合理化建议")) {
            // Unlike the branch above, 备注 is not set here.
            checkScore = new u8003u6838u8bb0u5f55Bean();
            checkScore.set部门(bean.get部门());
            checkScore.set姓名(bean.get姓名());
            checkScore.set员工编号(bean.get工号());
            checkScore.set发生日期(new Date());
            checkScore.set信息来源("主任检查");
            checkScore.set事件内容(new SimpleDateFormat("yyyy-MM-dd").format(bean.get发布日期()) + "的合理化建议有价值！");
            checkScore.set处理依据("合理化建议被采纳");
            checkScore.set考核分(2F);
            checkScore.set考核金额(0F);
            checkScore.set考核人(user.get姓名());
            checkScore.set输入日期(new Date());
            checkScore.set审核人(user.get姓名());
            checkScore.set审核日期(new Date());
            checkScore.set类别("创新思维");
            checkScore.set状态("同意");
            checkScore.set复核人(user.get姓名());
            checkScore.set复核日期(new Date());
            checkScore.set是否点赞(true);
        }
        // Any other category ends here without a network call.
        if (checkScore == null)
            return;
        RxHttp.getInstance().getApi().insertAppraisalRecord(checkScore).compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<Integer>(u901au77e5u6d88u606fu8be6u60c5Activity.this) {
                    @Override
                    public void onSuccess(Integer integer) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u901au77e5u6d88u606fu8be6u60c5Activity.this, errorMsg);
                    }
                });
    }

    /**
     * Stamps 接收时间 with the current time on the alarm whose ID came from the intent record's AID.
     * It runs once per opening of the screen, and success is silent.
     */
    private void updateAlarmData() {
        u4e8bu4ef6u63d0u9192Bean eventBean = new u4e8bu4ef6u63d0u9192Bean();
        // aid comes from initView, so initView must run first.
        eventBean.setID(aid);
        eventBean.set接收时间(new Date());
        RxHttp.getInstance().getApi().updateAlarm(eventBean).compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<Integer>(u901au77e5u6d88u606fu8be6u60c5Activity.this) {
                    @Override
                    public void onSuccess(Integer integer) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u901au77e5u6d88u606fu8be6u60c5Activity.this, errorMsg);
                    }
                });
    }

    /**
     * Called by SnsPopupWindow; positions other than 0 and 1 are ignored.
     */
    @Override
    public void onItemClick(final ActionItem actionItem, final int position) {
        switch (position) {
            case 0://赞
                ClickLike();
                break;
            case 1://评论
                showCommontPop();
                break;
        }
    }

    /**
     * Cached popup used by showCommontPop; it stays null until the first comment request.
     */
    CommontPop mCommontPop;

    /**
     * 获得状态栏的高度
     *
     * @return 状态栏高度，取不到时为0
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // 重写onKeyDown方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回按钮时，如果当前页面的输入框正在显示，就隐藏输入框，并返回true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // On the first back press, an open reply box is closed and the event is consumed, so
            // the activity does not finish. Repeats of a held key fall through to the default
            // handling.
            if (edittextbody != null && edittextbody.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Alarm ID read from the intent record in initView and used by updateAlarmData.
     */
    Integer aid;
    private int currentKeyboardH;
    private int screenHeight;
    private int editTextBodyHeight;

    /**
     * Watches layout changes of bodyLayout to detect the soft keyboard closing, and hides the
     * reply box when it does. The listener stays attached for the life of the view tree.
     */
    private void setViewTreeObserver() {
        if (bodyLayout != null)//监听只加一次
            return;
        // bodyLayout doubles as the guard above: once it is assigned, later calls return before
        // adding a second listener.
        bodyLayout = (LinearLayout) findViewById(R.id.bodyLayout);
        final ViewTreeObserver bodyLayoutVTO = bodyLayout.getViewTreeObserver();
        bodyLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // The visible frame shrinks when the keyboard is up; its bottom is used to
                // estimate keyboard height.
                bodyLayout.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = bodyLayout.getRootView().getHeight();
                // Forces top to the status bar height so that only the bottom edge affects the
                // estimate.
                if (r.top != statusBarH) {
                    r.top = statusBarH;
                }
                // Example: root height 1920, status bar 60 and visible bottom 1920 give 1920 −
                // 1860 = 60, so the keyboard is closed. A visible bottom of 1120 gives 1920 − 1060
                // = 860, so the keyboard is open.
                int keyboardH = screenH - (r.bottom - r.top);
                // Skips layouts where the estimate is unchanged, so the hide below runs once per
                // change rather than on every layout.
                if (keyboardH == currentKeyboardH) {//有变化时才处理
                    return;
                }
                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                editTextBodyHeight = edittextbody.getHeight();
                // Below 150 px is treated as keyboard closed; this also runs on the first layout
                // after the listener is added. edittextbody is already set here, because this
                // listener is only added after ShowData found it.
                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE);
                    return;
                }

            }
        });
    }

    /**
     * Callback from CommontPop with the chosen type, title and text. Blank text only shows a
     * toast. Otherwise it builds a comment linked to the main record's ID and posts it through
     * insertCommurecord.
     */
    @Override
    public void Commont(String type, String title, String content) {
        if (content.trim().length() < 1) {
            PubConst.showToast(this, "没有输入内容");
        } else {
            u5185u90e8u6c9fu901au8bb0u5f55Bean newBean = new u5185u90e8u6c9fu901au8bb0u5f55Bean();
            newBean.set类别(type);
            newBean.set从属(bean.getID());
            newBean.set发布日期(new Date());
            // Choosing recipients: when the publisher comments on their own record, the comment
            // goes to the original recipients with the original push setting. Anyone else's
            // comment goes only to the publisher, with 推送 set to "否".
            if (user.get姓名().equals(bean.get姓名())) {
                newBean.set接收人(bean.get接收人());
                newBean.set接收人工号(bean.get接收人工号());
                newBean.set推送(bean.get推送());
            } else {
                newBean.set接收人(bean.get姓名());
                newBean.set接收人工号(bean.get工号());
                newBean.set推送("否");
            }
            // Unlike replies, which copy the title of the comment being answered, this uses the
            // title chosen in the popup.
            newBean.set标题(title);
            newBean.set发布范围(bean.get发布范围());
            newBean.set有效期(bean.get有效期());
            newBean.set阅读(0);
            newBean.set点赞(0);
            newBean.set点赞列表("");
            newBean.set阅读列表("");
            newBean.set价值(0);
            newBean.set部门(user.get部门());
            newBean.set工号(user.get工号());
            newBean.set姓名(user.get姓名());
            newBean.set登录从属工号(user.get从属工号());
            newBean.set内容(content.trim());
            insertCommurecord(newBean);
        }
    }
}
