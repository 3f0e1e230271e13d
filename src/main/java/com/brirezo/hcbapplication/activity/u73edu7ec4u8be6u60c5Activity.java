/*
 * Shows one record received in the intent and, under it, two lists of its child rows from the
 * 内部沟通记录 table: rows titled with 生产安排 whose 有效期 has not passed, and rows titled with 实况摘要. Both
 * lists are loaded by sending SQL text that filters on the record's ID. Pop-ups call back into
 * this activity through the listener interfaces to post a new child row or change a row's 内容, and
 * every successful write reloads both lists. A photo taken from the content pop-up is uploaded
 * first, and the returned path waits in imgPath until the next successful insert attaches it and
 * clears it.
 */
package com.brirezo.hcbapplication.activity;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u516cu544aAdapter;
import com.brirezo.hcbapplication.adapter.u5185u5bb9Adapter;
import com.brirezo.hcbapplication.listener.CommentListener;
import com.brirezo.hcbapplication.listener.PhotoListener;
import com.brirezo.hcbapplication.listener.UpdateListener;
import com.brirezo.hcbapplication.retrofit.BaseObserver;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.widget.ContentPop;
import com.brirezo.hcbapplication.widget.GonggaoPop;
import com.brirezo.hcbapplication.widget.UpdatePop;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.jetbrains.annotations.NotNull;

/**
 * TakePhotoActivity supplies getTakePhoto and the takeSuccess, takeFail and takeCancel callbacks
 * overridden below.
 */
public class u73edu7ec4u8be6u60c5Activity extends TakePhotoActivity implements CommentListener,UpdateListener,PhotoListener {

    private ImageView top_left,add_gonggao,add_neirong;
    private TextView  top_center,top_right, gonggao_empty,content_empty;
    private RecyclerView rv_list_gonggao,rv_list_content;
    private u7528u6237Bean user;
    /**
     * The record passed in under "bean"; its ID is the 从属 key for both child queries, and several
     * of its fields are copied into each new child row.
     */
    private  u5185u90e8u6c9fu901au8bb0u5f55Bean bean;
    /**
     * Copied from bean in initView and concatenated into both SELECT statements.
     */
    int id;
    String title;
    List<u5185u90e8u6c9fu901au8bb0u5f55Bean> mList = new ArrayList<>();
    u516cu544aAdapter gonggaoAdapter;
    u5185u5bb9Adapter neirongAdapter;
    PagerSnapHelper mcontentPagerSnapHelper;
    PagerSnapHelper mgonggaoPagerSnapHelper;
    GonggaoPop mGonggaoPop;
    UpdatePop mUpdatePop;
    ContentPop mContentPop;
    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private Uri imageUri;
    /**
     * Requested together by checkPermissionRequest before the camera can be used.
     */
    private static final String[] permissionsGroup = new String[]{ Manifest.permission.CAMERA ,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Server path returned by the last successful upload; submitGonggao reads it and
     * insertCommurecord resets it to null on success.
     */
    private String imgPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banzu_detail);
        // Must run after setContentView, because initView looks up every view in
        // activity_banzu_detail.
        initView();
    }
    private void initView(){
        user= PubConst.getUser(this);
        // Precondition: the starting intent must carry extras with a serializable record under
        // "bean"; the lines after this one dereference it.
        bean=(u5185u90e8u6c9fu901au8bb0u5f55Bean) getIntent().getExtras().getSerializable("bean");
        // Fires the permission request without waiting for the answer, so the rest of the setup
        // continues at once.
        checkPermissionRequest();
        id=bean.getID();
        title=bean.get标题();
        top_left=findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                u73edu7ec4u8be6u60c5Activity.this.onBackPressed();
            }
        });
        top_center=findViewById(R.id.top_center);
        top_center.setText(title);
        top_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the record's author, matched by comparing 工号 values, can open the edit
                // screen; everyone else's tap does nothing.
                if(!bean.get工号().equals(user.get工号())){
                    return;
                }
                Intent it = new Intent(u73edu7ec4u8be6u60c5Activity.this, u73edu7ec4u4feeu6539Activity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                it.putExtras(bundle);
                startActivity(it);
            }
        });
        top_right=findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
        gonggao_empty=findViewById(R.id.gonggao_empty);
        content_empty=findViewById(R.id.content_empty);
        rv_list_gonggao=findViewById(R.id.rv_list_gonggao);
        rv_list_gonggao.setHasFixedSize(true);
        rv_list_gonggao.setLayoutManager(new LinearLayoutManager(this));
        rv_list_content=findViewById(R.id.rv_list_content);
        rv_list_content.setHasFixedSize(true);

        rv_list_content.setLayoutManager(new LinearLayoutManager(this));
        add_gonggao =findViewById(R.id.add_gonggao);
        // Users whose 权限 value is below 60 get no button for adding 生产安排 rows. For example, 59
        // hides it and 60 shows it. The listener is still attached, but a GONE view receives no
        // clicks.
        if(user.get权限()<60){
            add_gonggao.setVisibility(View.GONE);
        }
        add_gonggao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGonggaoPop();
            }
        });
        add_neirong=findViewById(R.id.add_neirong);
        add_neirong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContentPop();
            }
        });
        // Camera capture runs through this TakePhoto instance; startCamera relies on it being set
        // here.
        takePhoto = getTakePhoto();
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
        compressConfig = new CompressConfig.Builder()
                .setMaxSize(3072)
                .setMaxPixel(800)
                .create();
        // From here on, captured images are compressed within the limits of setMaxSize(3072) and
        // setMaxPixel(800).
        takePhoto.onEnableCompress(compressConfig,true);
        // Runs last, after both RecyclerViews have their layout managers and the empty-state views
        // are found.
        LoadData();
    }
    /**
     * The pop-up is built once and reused. Its default title takes today's date, for example
     * "2024-05-01生产安排", only when it is first created.
     */
    private void showGonggaoPop() {
        if (mGonggaoPop == null) {
            String date=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            mGonggaoPop = new GonggaoPop(this,date+"生产安排");
        }
        mGonggaoPop.setOutSideDismiss(false)
                .setBlurBackgroundEnable(true);

        mGonggaoPop.setCommentListener(this);

        mGonggaoPop.showPopupWindow();
    }
    private void showContentPop() {
        if (mContentPop == null) {
            String date=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            mContentPop = new ContentPop(this,date+"实况摘要");
        }
        mContentPop.setOutSideDismiss(false)
                .setBlurBackgroundEnable(true);

        mContentPop.setCommentListener(this,this);

        mContentPop.showPopupWindow();
    }
    /**
     * Rebuilt on every call, because the title, content and ID differ for each tapped row.
     */
    private void showUpdatePop(String title,String content,int ID) {

            mUpdatePop = new UpdatePop(this,title,content,ID);

        mUpdatePop.setOutSideDismiss(false)
                .setBlurBackgroundEnable(true);

        mUpdatePop.setCommentListener(this);

        mUpdatePop.showPopupWindow();
    }

    /**
     * Sends two independent queries whose replies can arrive in either order. Each reply replaces
     * its own list's adapter, so calling this again after a write fully rebuilds both lists.
     */
    private void LoadData(){
        // Keeps only rows that belong to this record, whose 有效期 is not earlier than the server's
        // current time, and whose 标题 contains 生产安排. Rows are sorted newest ID first.
        String sql="SELECT * FROM HcbPerson..内部沟通记录 where 从属="+id+" and GETDATE()<= 有效期 and 标题  like '%生产安排%' order by ID desc";

        RxHttp.getInstance().getApi().selectListBean(sql)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u5185u90e8u6c9fu901au8bb0u5f55Bean>>(this) {

                    @Override
                    public void onSuccess(List<u5185u90e8u6c9fu901au8bb0u5f55Bean> result) {
                        // An empty reply hides the list and shows the placeholder text. A reload
                        // that returns nothing therefore also hides rows that were shown before.
                        if (result.size() == 0) {
                            gonggao_empty.setVisibility(View.VISIBLE);
                            rv_list_gonggao.setVisibility(View.GONE);

                        } else {
                            gonggao_empty.setVisibility(View.GONE);
                            rv_list_gonggao.setVisibility(View.VISIBLE);

                            // The reply list replaces mList and also backs the new adapter.
                            mList = result;
                            gonggaoAdapter = new u516cu544aAdapter(result);
                            gonggaoAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft);
                            //开启动画
                            gonggaoAdapter.setAnimationEnable(true);

                            rv_list_gonggao.setAdapter(gonggaoAdapter);
                            gonggaoAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                                    // A row can be edited only if it was published today by the
                                    // device's clock and its author matches the logged-in user.
                                    // Any other tap is ignored.
                                    boolean today=DateUtils.isToday(result.get(position).get发布日期().getTime());
                                     if(today&&result.get(position).get工号().equals(user.get工号())){
                                         showUpdatePop(result.get(position).get标题(),result.get(position).get内容(),result.get(position).getID());
                                     }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u73edu7ec4u8be6u60c5Activity.this,errorMsg);
                    }
                });
        // Unlike the first query, this one has no 有效期 filter, so every 实况摘要 row of this record is
        // listed, newest ID first.
        String sql1="SELECT * FROM HcbPerson..内部沟通记录 where 从属="+id+" and 标题  like '%实况摘要%' order by ID desc";

        RxHttp.getInstance().getApi().selectListBean(sql1)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u5185u90e8u6c9fu901au8bb0u5f55Bean>>(this) {

                    @Override
                    public void onSuccess(List<u5185u90e8u6c9fu901au8bb0u5f55Bean> result) {
                        if (result.size() == 0) {
                            content_empty.setVisibility(View.VISIBLE);
                            rv_list_content.setVisibility(View.GONE);

                        } else {
                            content_empty.setVisibility(View.GONE);
                            rv_list_content.setVisibility(View.VISIBLE);

                            // This adapter takes the activity as well as the rows, and reports
                            // taps on child views through the listener set below.
                            neirongAdapter = new u5185u5bb9Adapter(u73edu7ec4u8be6u60c5Activity.this,result);
                            neirongAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft);
                            //开启动画
                            neirongAdapter.setAnimationEnable(true);

                            rv_list_content.setAdapter(neirongAdapter);
                            neirongAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                                    boolean today=DateUtils.isToday(result.get(position).get发布日期().getTime());
                                    if(today&&result.get(position).get工号().equals(user.get工号())){
                                        showUpdatePop(result.get(position).get标题(),result.get(position).get内容(),result.get(position).getID());
                                    }
                                }
                            });
                            neirongAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                // makeSceneTransitionAnimation needs API 21, which this annotation
                                // declares.
                                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                @Override
                                public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                                    if (view.getId() ==R.id.img_per) { // 注意：这里的id必须是需要点击的view在item的布局中设置的id。
                                        Intent it = new Intent(view.getContext(), u56feu7247Activity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("imgUrl", result.get(position).get附件()); // 需要传递的参数
                                        it.putExtras(bundle);
                                        // The tapped image view is passed as the shared element
                                        // named "sharedView" into u56feu7247Activity, which
                                        // receives the row's 附件 value under "imgUrl".
                                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                                                u73edu7ec4u8be6u60c5Activity.this,
                                                view, "sharedView"
                                        );
                                        view.getContext().startActivity(it, options.toBundle());
                                        System.out.println("选中图片");
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u73edu7ec4u8be6u60c5Activity.this,errorMsg);
                    }
                });
    }

    /**
     * The pop-ups report (title, date, content), but submitGonggao takes (title, content, date),
     * so the last two arguments swap places here.
     */
    @Override
    public void Commont(String title,String date, String content) {
        submitGonggao(title, content, date);
    }
    /**
     * Validation stops at the first failure with a toast, in this order: empty title, empty
     * content, then content that is too long. Nothing is sent until all three checks pass.
     */
    private void submitGonggao(String title,String content,String date) {
        if (TextUtils.isEmpty(title)) {
            PubConst.showToast(this, "标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            PubConst.showToast(this, "内容不能为空");
            return;
        }
        // The limit counts Java chars: 1000 passes and 1001 is rejected.
        if (content.length() > 1000) {
            PubConst.showToast(this, "内容不能超过1000字");
            return;
        }
        u5185u90e8u6c9fu901au8bb0u5f55Bean bean = new u5185u90e8u6c9fu901au8bb0u5f55Bean();
        bean.set类别("交接班");
        // The new row is a child of the displayed record. Its 价值, 发布范围, 推送 and 接收人 fields are
        // inherited from the parent, and the local bean hides the field, so the parent is reached
        // through this.bean.
        bean.set从属(this.bean.getID());
        bean.set部门(user.get部门());
        bean.set工号(user.get工号());
        bean.set姓名(user.get姓名());
        bean.set登录从属工号(user.get从属工号());
        bean.set标题(title);
        bean.set内容(content);
        bean.set价值(this.bean.get价值());
        bean.set发布日期(new Date());
        bean.set发布范围(this.bean.get发布范围());
        // A null date leaves 有效期 unset. A date that does not parse as yyyy-MM-dd shows the
        // parser's message and aborts the post.
        if (date != null) {
            try {


                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                bean.set有效期(sdf.parse(date));
            } catch (ParseException e) {
                PubConst.showToast(this, e.getMessage());
                return;
            }
        }
        bean.set推送(this.bean.get推送());
        bean.set接收人(this.bean.get接收人());
        bean.set接收人工号(this.bean.get接收人工号());
        bean.set阅读(0);
        bean.set点赞(0);
        bean.set点赞列表("");
        bean.set阅读列表("");
        // The value comes from the latest finished upload. A post sent before that upload replies
        // is made without the photo.
        if(imgPath!=null) {
            System.out.println("附件"+imgPath);
            bean.set附件(imgPath);
        }
        insertCommurecord(bean);
    }
    /**
     * Builds a multipart form with the field catalog=communicationPic and the file under "files".
     * The server's string reply becomes imgPath.
     */
    private void UpdateImg(String filePath){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("catalog", "communicationPic");
        File file = new File(filePath);
        builder.addFormDataPart("files", file.getName(),RequestBody.create(MediaType.parse("multipart/form-data"),file));
        MultipartBody multipartBody = builder.build();

        RxHttp.getInstance().getApi().uploadFile(multipartBody)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<String>(this) {
                    @Override
                    public void onSuccess(String result) {
                        // Overwrites any earlier path, so only the most recent photo is attached.
                        imgPath=result;
                        System.out.println("上传图片"+imgPath);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u73edu7ec4u8be6u60c5Activity.this,errorMsg);
                    }
                });
    }

    /**
     * On success it clears the pending photo path and reloads both lists so the new row appears.
     */
    private void insertCommurecord(u5185u90e8u6c9fu901au8bb0u5f55Bean bean) {
        RxHttp.getInstance().getApi().insertCommurecord(bean)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<u5185u90e8u6c9fu901au8bb0u5f55Bean>(this) {
                    @Override
                    public void onSuccess(u5185u90e8u6c9fu901au8bb0u5f55Bean result) {
                        // Clearing it here keeps the same photo from being attached to the next
                        // post.
                        imgPath = null;
                        PubConst.showToast(u73edu7ec4u8be6u60c5Activity.this,"发布成功");
                        LoadData();

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u73edu7ec4u8be6u60c5Activity.this,errorMsg);
                    }
                });
    }

    @Override
    public void Update交接班(String content, int ID) {
        Update(content,ID);
    }
    /**
     * Single quotes are doubled so the value stays one SQL string literal. For example, it's is
     * sent as 'it''s'. A null content is inserted as the word null.
     */
    private void Update(String content, int ID) {
        // 转义单引号
        String safeContent = content == null ? null : content.replace("'", "''");
        String sql = "update HcbPerson..内部沟通记录  set 内容 ='" + safeContent + "' where ID ="+ID;
        RxHttp.getInstance().getApi().update(sql)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        System.out.println("Integer"+result);
                        PubConst.showToast(u73edu7ec4u8be6u60c5Activity.this,"修改成功");
                        // Reloads both lists so the changed 内容 appears.
                        LoadData();

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u73edu7ec4u8be6u60c5Activity.this,errorMsg);
                    }
                });
    }



    /**
     * Uploads the capture's original path as soon as it is returned and shows the same local file
     * as the preview in the content pop-up.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        String iconPath = result.getImage().getOriginalPath();
        if (iconPath != null) {
            UpdateImg(iconPath);
            // The content pop-up exists only after it has been opened once, so the preview is
            // skipped until then.
            if(mContentPop!=null){
                mContentPop.setImg_per(iconPath);
            }
        }
        System.out.println("iconPath"+iconPath);

    }


    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Builds a capture target under external storage named temp/<current millis>.jpg, creating the
     * temp directory first if it is missing.
     */
    private  Uri getImageCropUri() {
        File file=new File(Environment.getExternalStorageDirectory(),"/temp/"+System.currentTimeMillis()+".jpg");
        if(!file.getParentFile().exists()){//判断文件目录是否存在
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }



    /**
     * Asks for camera and external-storage write access together; the observer only logs the
     * reply.
     */
    public void checkPermissionRequest() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(permissionsGroup)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        // Logs each answer the permission request delivers.
                        Log.d("amy", "onNext: " + aBoolean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called through PhotoListener by ContentPop, which received this activity as both listeners.
     * Each capture gets a new timestamped file.
     */
    @Override
    public void startCamera() {
        imageUri = getImageCropUri();
        takePhoto.onPickFromCapture(imageUri);
    }
}
