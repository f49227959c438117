/*
 * Lets a logged-in user write a question with a title, content and a cropped cover image, choose
 * one of two columns, and submit it. The cover goes from the Album picker to the Durban cropper.
 * onActivityResult then decodes the cropped file into the shared bitmap field. checkData refuses
 * to submit without that bitmap, and uploadPic writes it to imgFile and sends it base64-encoded
 * with the text. The isCommit flag turns later submit taps into a toast until the request's
 * success or error callback resets it. onTouch lets the three text fields scroll inside a
 * scrolling parent.
 */
package com.tj.zgnews.module.zhengwu.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tj.zgnews.R;
import com.tj.zgnews.app.App;
import com.tj.zgnews.app.BaseActivity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.CipherUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.StringUtils;
import com.tj.zgnews.utils.TUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发布问答，选择栏目，上传封面
 */
public class SendQuestionActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * These view fields are filled by SendQuestionActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate. unbind in onDestroy sets them back to null.
     */
    ImageView img_update_id;
    EditText et_title_id;
    EditText et_content_id;
    EditText et_message_id;
    TextView tv_commit_id;
    TextView tv_type;
    private Unbinder unbinder;
    /**
     * Holds the last picker result. It is passed back as checkedList so the chosen image stays
     * checked when the picker is reopened.
     */
    private ArrayList<AlbumFile> mAlbumFiles;
    private final String IMAGE_FILE_NAME = "coverImage.jpg";
    /**
     * Set once from getImgPath in onCreate. uploadPic overwrites this file with the current bitmap
     * on every submit.
     */
    private File imgFile;// 选择的图片
    private Activity activity;
    /**
     * These are the dialog labels. changeType maps index 0 to typeid "13" and index 1 to typeid
     * "14".
     */
    private String[] items_sex = {"问答达人","问答广场"};
    /**
     * These request codes are matched in onActivityResult. RESULT_REQUEST_CODE is the code both
     * crop paths start with.
     */
    private static final int IMAGE_REQUEST_CODE = 0x1C2;
    private static final int CAMERA_REQUEST_CODE = 0x1C3;
    private static final int RESULT_REQUEST_CODE = 0x1C4;

    /**
     * The cropped cover. It stays null until a crop result is decoded, and checkData blocks
     * submitting while it is null.
     */
    private Bitmap bitmap;
    private String title;
    private String content;
    /**
     * Sent as "tid". The default "14" matches the second dialog item, so submitting without
     * opening the dialog posts to that column.
     */
    private String typeid="14";//13 问答达人  14 问答广场
    /**
     * True while no upload is pending. doclick sets it false just before uploadPic, and both
     * request callbacks set it true again.
     */
    private boolean isCommit=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendquestion);
        imgFile = getImgPath();
        activity = this;
        // Binding must run before the listeners below are added, because the EditText fields stay
        // null until then.
        unbinder = ButterKnife.bind(this);

        et_title_id.setOnTouchListener(this);
        et_content_id.setOnTouchListener(this);
        et_message_id.setOnTouchListener(this);
    }

    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_update_id://上传封面
                selectPic();
                break;
            case R.id.tv_commit_id://上传 投稿
                if (isCommit){
                    // The text is copied into fields because checkData validates it and uploadPic
                    // sends it later.
                    title = et_title_id.getText().toString();
                    content = et_content_id.getText().toString();
                    if (checkData()) {
                        // The flag is cleared before the request starts, so quick repeated taps
                        // hit the toast branch instead of sending duplicates.
                        isCommit=false;
                        uploadPic();
                    }
                }else {
                    TUtils.toast("正在上传");
                }

                break;
            case R.id.ll_type_id://选择类型 上传
                changeType();
                break;
        }
    }

    /**
     * Picking an item sets typeid and the visible label together, so the sent value matches what
     * is shown. Cancelling leaves both unchanged.
     */
    private void changeType() {
        LogUtils.i("decor"+activity.getWindow().getDecorView());
        new AlertDialog.Builder(activity).setTitle("选择栏目")
                .setItems(items_sex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                typeid = "13";
                                tv_type.setText("问答达人");
                                break;
                            case 1:
                                typeid = "14";

                                tv_type.setText("问答广场");
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(true)
                .show();
    }

    /**
     * The bitmap is written to imgFile as PNG; Android ignores the quality value of 100 for PNG. A
     * failure to open the file is only logged and the request is still sent, because the image
     * travels inline. The params are uid (when logged in), tid, title, content, the base64 headpic
     * and siteid.
     */
    private void uploadPic() {

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imgFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("tid", typeid);
        map.put("title", title);
        map.put("content", content);
        map.put("headpic", CipherUtils.base64Encode(bitmap));

        map.put("siteid", "21");
        LogUtils.i("headpid-->" + CipherUtils.base64Encode(bitmap));
        Factory.provideHttpService().createWenba(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity entity) {
                        LogUtils.e("code-->", entity.code);
                        LogUtils.e("msg-->", entity.msg);
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                               @Override
                               public void call(BaseEntity entity) {
                                   // The flag is reset before the code is checked, so the user can
                                   // resubmit after the server rejects the question.
                                   isCommit=true;
                                   // Only code "200" finishes the activity. Any other code shows
                                   // the server's message and keeps the form open.
                                   if ("200".equals(entity.code)) {
                                       finish();
                                       TUtils.toast("提交成功，请耐心等待审核");
                                       LogUtils.i("data-->" + entity.data);
                                   } else {
                                       TUtils.toast(entity.msg);
                                   }

                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Network errors are only logged, with no toast. Resetting the
                                   // flag lets the user tap submit again.
                                   isCommit=true;
                                   LogUtils.e("异常-->" + throwable.toString());
                               }
                           }
                );
    }

    /**
     * The checks run in this order: login, title, content, cover. The first failure shows its
     * toast and returns, so only one message appears per tap.
     */
    private boolean checkData() {
        if (spu.getUser()==null){
            TUtils.toast("请登录");
            return false;
        }
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("标题不能为空");
            return false;
        }
        if (StringUtils.isEmpty(content)) {
            TUtils.toast("内容不能为空");
            return false;
        }

        if (bitmap == null) {
            TUtils.toast("请选择封面图片");
            return false;
        }
        return true;

    }

    /**
     * Builds the path <root>/cyol/coverImage.jpg. Only the root directory is created here, not the
     * cyol subfolder.
     */
    public File getImgPath() {
        File cacheDir;
        // External storage is used when it is mounted or not removable. Otherwise the app's
        // internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cacheDir = Environment.getExternalStorageDirectory();
        } else {
            cacheDir = getApplicationContext().getCacheDir();
        }
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return App.getFile(cacheDir.getAbsolutePath() + File.separator + "cyol" + File.separator + IMAGE_FILE_NAME);
    }

    //选择封面图片，选中后进入裁剪
    private void selectPic() {
        // The picker allows the camera and at most one selection. Its result callback sends the
        // chosen file straight to the Durban cropper.
        Album.image(this)
                .multipleChoice()
                .requestCode(200)
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles)
                .widget(Widget.newDarkBuilder(this).title("选择图片").build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        // Because selectCount is 1, index 0 is the single chosen image.
                        startPhotoZoom(mAlbumFiles.get(0).getPath());
                    }
                })
                .start();
    }

    /**
     * Crops whatever file is at imgFile with the system crop intent. onActivityResult calls it for
     * CAMERA_REQUEST_CODE.
     */
    public void startPhotoZoom() {
        startPhotoZoom(Uri.fromFile(imgFile));
    }

    /**
     * Crops to a 16:9 frame with output at most 640x360, quality 90. The result comes back to
     * onActivityResult under RESULT_REQUEST_CODE and is read there with Durban.parseResult.
     */
    public void startPhotoZoom(String source) {
        Durban.with(this)
                // 设置标题
                .title("图片裁剪")
                // 设置状态栏颜色
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                // 设置标题栏颜色
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                // 设置导航栏颜色
                .navigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                // 设置需要裁剪的图片
                .inputImagePaths(source)
                // 设置裁剪后图片的宽高
                .maxWidthHeight(640, 360)
                // 设置裁剪的宽高比例
                .aspectRatio(16, 9)
                // 设置裁剪结果格式
                .compressFormat(0)
                // 设置图片的质量
                .compressQuality(90)
                // 设置手势模式
                .gesture(3)
                // 设置控制器
                .controller(Controller.newBuilder()
                        // 关闭控制器
                        .enable(false)
                        // 支持旋转
                        .rotation(true)
                        // 旋转时的标题
                        .rotationTitle(true)
                        // 支持缩放
                        .scale(true)
                        // 缩放时的标题
                        .scaleTitle(true)
                        .build())
                .requestCode(RESULT_REQUEST_CODE)
                .start();
    }

    /**
     * A null uri returns without starting anything. This intent reuses RESULT_REQUEST_CODE, so its
     * result goes through the same Durban.parseResult branch as the Durban cropper.
     */
    public void startPhotoZoom(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 9);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 360);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, RESULT_REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("requestCode-->" + requestCode + "  resultCode-->" + resultCode);
        switch (requestCode) {

            case IMAGE_REQUEST_CODE:
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case CAMERA_REQUEST_CODE:
                startPhotoZoom();
                break;
            case RESULT_REQUEST_CODE:
                if (data != null) {
                    ArrayList<String> outputList = Durban.parseResult(data);
                    if (outputList != null && outputList.size() > 0) {
                        // BitmapFactory.decodeFile returns null for a file it cannot decode. In
                        // that case the preview is cleared and checkData will still ask for a
                        // cover.
                        bitmap= BitmapFactory.decodeFile(outputList.get(0));
                        img_update_id.setImageBitmap(bitmap);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 输入框内容可滚动时，禁止父控件拦截触摸事件，抬起后恢复
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()){
            case R.id.et_title_id://标题可滚动时，由输入框处理滑动
                if (canVerticalScroll(et_title_id)){
                    // The parent is released on ACTION_UP, so it can intercept again at the start
                    // of the next gesture.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction()== MotionEvent.ACTION_UP){
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.et_content_id:
                if (canVerticalScroll(et_content_id)){
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction()== MotionEvent.ACTION_UP){
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.et_message_id:
                if (canVerticalScroll(et_message_id)){
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction()== MotionEvent.ACTION_UP){
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }

        // Returning false lets the event continue to the EditText's own handling, so its scrolling
        // and cursor placement still work.
        return false;
    }
    /**
     * Compares the text layout height with the view's visible height, minus compound padding.
     * Example: layout 600, view 300, padding 20+20 gives an extent of 260 and a difference of 340.
     * At scrollY 0 the check 0 < 339 returns true.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY=editText.getScrollY();
        //控件内容的总高度
        int scrollRange=editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent=editText.getHeight()-editText.getCompoundPaddingTop()-editText.getCompoundPaddingBottom();
        //内容超出显示区域的高度
        int scrollDifference=scrollRange-scrollExtent;

        // A difference of 0 means the text fits exactly, so there is nothing to scroll.
        if (scrollDifference==0){
            return false;
        }

        // With a negative difference (short text) and scrollY 0, both tests fail and this returns
        // false. A difference of 1 also returns false at scrollY 0, because 0 < 0 is false.
        return (scrollY>0)||(scrollY<scrollDifference-1);
    }
}
