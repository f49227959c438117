/*
 * Shows the logged-in user's profile (avatar, nickname, description, birthday, sex, region) and
 * lets the user edit it. Sex and birthday edits go to the server through ChangeType, and the
 * avatar goes through uploadPhoto. Each successful reply stores the returned UserBean with
 * spu.setUser and redraws from it. An avatar is picked from the album or the camera, cropped to a
 * square with Durban under RESULT_REQUEST_CODE, then decoded in onActivityResult and uploaded.
 * Nickname, description and region edits made in dialogs come back as EventBus events. The
 * "com.hzpd.cms.user" broadcast, which this activity both sends after an avatar upload and listens
 * for, refreshes the description.
 */
package com.tj.zgnews.module.personal.acticity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.app.App;
import com.tj.zgnews.app.BaseActivity;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.model.event.ChangeLocationEvent;
import com.tj.zgnews.model.event.ChangeNameEvent;
import com.tj.zgnews.model.usercenter.UserBean;
import com.tj.zgnews.model.usercenter.UserChangeEntity;
import com.tj.zgnews.module.personal.dialog.ChangeLocationDialog;
import com.tj.zgnews.module.personal.dialog.ChangeNameOrSignDialog;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.CipherUtils;
import com.tj.zgnews.utils.LogOutUntil;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;
import com.tj.zgnews.utils.TextUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AccountSetActivity extends BaseActivity {
    private Activity activity;
    CircleImageView account_activity;
    TextView tv_nickname_account_activity;
    TextView tv_brith_account_activity;
    TextView tv_sex_account_activity;
    TextView tv_locate_account_activity;
    TextView tv_introduce_activity_account;
    LinearLayout ll_back;
    private LoginQuitBR br;
    /**
     * Order matters: index 0 opens the album picker and index 1 the camera, matching the switch in
     * changePhoto.
     */
    private String[] items = new String[]{"选择本地图片", "拍照"};
    /**
     * Index 0 is sent as sex "1" and index 1 as "2"; init maps those codes back to these labels.
     */
    private String[] items_sex = new String[]{"男", "女"};
    private static final int IMAGE_REQUEST_CODE = 450;
    private static final int CAMERA_REQUEST_CODE = 451;
    /**
     * Request code used by both crop paths; onActivityResult decodes and uploads the crop only
     * under this code.
     */
    private static final int RESULT_REQUEST_CODE = 452;
    private Unbinder unbinder;
    /**
     * Target file for the cropped avatar PNG before upload, and the image that the
     * CAMERA_REQUEST_CODE branch crops.
     */
    private File imgFile;
    private final String IMAGE_FILE_NAME = "faceImage.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_set);
        // Must run before init, because init writes into the bound views.
        unbinder = ButterKnife.bind(this);
        init();
        imgFile = getImgPath();
        activity = this;

        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        br = new LoginQuitBR();

        IntentFilter intf = new IntentFilter();
        intf.addAction("com.hzpd.cms.user");
        registerReceiver(br, intf);
    }

    /**
     * Fills the views from the stored user and runs again through the handler after each
     * successful change. Nickname and description are cut with TextUtils.getLengthText at 8, and
     * the description is set only when it is non-empty. A sex other than "1" or "2" leaves the sex
     * text as it was.
     */
    private void init() {
        if (spu.getUser() != null) {
            String photo = spu.getUser().getAvatar_path();
            Glide.with(mContext).load(photo).dontAnimate().placeholder(R.drawable.home_my_new).into(account_activity);
            LogUtils.e("bitmap_--" + spu.getUser().getAvatar_path());
            tv_nickname_account_activity.setText(TextUtils.getLengthText(spu.getUser().getNickname(), 8));
            if (!android.text.TextUtils.isEmpty(spu.getUser().getDesc())) {
                tv_introduce_activity_account.setText(TextUtils.getLengthText(spu.getUser().getDesc(), 8));
            }
        }

        if (spu.getUser().getBirthday() != null) {
            tv_brith_account_activity.setText(spu.getUser().getBirthday());
        }
        if (spu.getUser().getSex() != null) {
            if ("1".equals(spu.getUser().getSex())) {
                tv_sex_account_activity.setText("男");
            } else if ("2".equals(spu.getUser().getSex())) {
                tv_sex_account_activity.setText("女");
            }
        }
        if (spu.getUser().getRegion() != null) {
            tv_locate_account_activity.setText(spu.getUser().getRegion());
        }

    }

    /**
     * Dispatches taps by view ID. Nickname and sex are locked when usertype is "2" or "3": those
     * branches only show a toast and open no editor.
     */
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.introduce_activity_account_set://个人简介
                // The dialog is opened with mode 1 here, while the nickname branch below passes 0,
                // so the same dialog class serves both fields.
                ChangeNameOrSignDialog changedialog1 = new ChangeNameOrSignDialog(activity, R.style.ChangeNamedialog, 1);
                changedialog1.show();
                break;
            case R.id.phonto_activity_account_set://头像
                changePhoto();
                break;
            case R.id.nickname_activity_account_set://昵称
                if ("2".equals(spu.getUser().getUsertype()) || "3".equals(spu.getUser().getUsertype())) {
                    TUtils.toast("您已是工会会员/干部，不能修改姓名、性别，如需变更请联系所属工会");
                } else {
                    ChangeNameOrSignDialog changedialog = new ChangeNameOrSignDialog(activity, R.style.ChangeNamedialog, 0);
                    changedialog.show();
                }
                break;
            case R.id.sex_activity_account_set://性别
                if ("2".equals(spu.getUser().getUsertype()) || "3".equals(spu.getUser().getUsertype())) {
                    TUtils.toast("您已是工会会员/干部，不能修改姓名、性别，如需变更请联系所属工会");
                } else {
                    changeSex();
                }
                break;
            case R.id.locate_activity_account_set:
                //地区选择／家乡
                new ChangeLocationDialog(activity, R.style.location_style).show();

                break;
            case R.id.brith_activity_account_set://生日
                DateShowDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Picking an item sends the sex code at once through ChangeType. Cancelling only dismisses the
     * dialog, and nothing is sent.
     */
    private void changeSex() {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle("修改性别")
                .setItems(items_sex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                ChangeType("sex", "1");
                                break;
                            case 1:
                                ChangeType("sex", "2");
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }

    Calendar calendar;

    public void DateShowDialog() {
        // Captured when the dialog opens and used as "today" both for the initial selection and
        // for the checks in onDateSet.
        calendar = Calendar.getInstance();
        DatePickerDialog time = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is 0-based, hence +1, and there is no zero padding: month index 2
                // with day 5 produces "…-3-5".
                String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                // Rejects future dates by comparing year, then month, then day. For example, with
                // today at month index 5, day 10, choosing the same year and month index 5, day 11
                // fails the third test and only shows a toast.
                if (year > calendar.get(Calendar.YEAR)) {
                    TUtils.toast("请选择正确的日期");
                } else if (year == calendar.get(Calendar.YEAR) && monthOfYear > calendar.get(Calendar.MONTH)) {
                    TUtils.toast("请选择正确的日期");
                } else if (year == calendar.get(Calendar.YEAR) && monthOfYear == calendar.get(Calendar.MONTH) && dayOfMonth > calendar.get(Calendar.DAY_OF_MONTH)) {
                    TUtils.toast("请选择正确的日期");
                } else {
                    ChangeType("birthday", date);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        time.setCancelable(true);
        time.show();
    }

    //修改信息类型
    private void ChangeType(final String type, final String data) {
        Map<String, String> map = new HashMap<>();
        map.put("plat", "android");
        map.put(type, data);
        map.put("uid", spu.getUser().getUid());
        map.put("version", App.getVerName(this));
        Factory.provideHttpService().changeUser2(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserChangeEntity>() {
                    @Override
                    public void call(UserChangeEntity userChangeEntity) {
                        if ("200".equals(userChangeEntity.code)) {
                            if (android.text.TextUtils.isEmpty(userChangeEntity.data)) {
                                TUtils.toast("修改失败");
                            } else {
                                UserBean u = userChangeEntity.getUserBean();
                                if (u == null) {
                                    TUtils.toast("修改失败");
                                } else {
                                    TUtils.toast("修改成功");
                                    spu.setUser(u);
                                    // Redraws through the main-looper handler, so init runs after
                                    // this callback returns rather than inside it.
                                    Message msg = handler.obtainMessage();
                                    msg.what = 200;
                                    handler.sendMessage(msg);
                                }
                            }
                        } else {
                            TUtils.toast(userChangeEntity.msg);
                            LogOutUntil.getINSTANCE().logOut(AccountSetActivity.this);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    /**
     * Bound to the main looper, so init always touches the views on the UI thread. Only what ==
     * 200 triggers a redraw.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                init();
            }
        }
    };

    @Subscribe

    public void onEventMainThread(ChangeNameEvent event) {
        LogUtils.i("登录成功");
        if (!event.isNameChange()) tv_introduce_activity_account.setText(TextUtils.getLengthText(spu.getUser().getDesc(), 8));
        tv_nickname_account_activity.setText(TextUtils.getLengthText(spu.getUser().getNickname(), 8));
        if (spu.getWifi().equals("1")) {

        }
    }

    @Subscribe
    public void onEventMainThread(ChangeLocationEvent event) {
        LogUtils.i("登录成功");
        event.islocationChange();
        tv_locate_account_activity.setText(spu.getUser().getRegion());
    }


    /**
     * Both choices end in startPhotoZoom(String), which crops with Durban under
     * RESULT_REQUEST_CODE. The album branch allows one selection, and the camera branch returns
     * the captured file path.
     */
    public void changePhoto() {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle("设置头像")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                Widget widget = Widget.newLightBuilder(activity)
                                        .title("选择图片")
                                        .statusBarColor(Color.WHITE)
                                        .toolBarColor(Color.WHITE)
                                        .navigationBarColor(Color.WHITE)
                                        .mediaItemCheckSelector(Color.BLUE, Color.GREEN)
                                        .bucketItemCheckSelector(Color.RED, Color.YELLOW)
                                        .buttonStyle(Widget.ButtonStyle.newLightBuilder(activity)
                                                .setButtonSelector(Color.WHITE, Color.WHITE)
                                                .build())
                                        .build();

                                Album.image(activity)
                                        .multipleChoice()
                                        .widget(widget)
                                        .requestCode(200)
                                        .camera(true)
                                        .columnCount(1)
                                        .selectCount(1)
                                        .onResult(new Action<ArrayList<AlbumFile>>() {
                                            @Override
                                            public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                                                // selectCount(1) limits the selection to one file,
                                                // so only the first entry is cropped.
                                                startPhotoZoom(result.get(0).getPath());
                                            }
                                        })
                                        .onCancel(new Action<String>() {
                                            @Override
                                            public void onAction(int requestCode, String result) {
                                            }
                                        })
                                        .start();
                                break;
                            case 1:
                                Album.camera(activity).image().requestCode(CAMERA_REQUEST_CODE).onResult(new Action<String>() {
                                    @Override
                                    public void onAction(int i, String s) {
                                        LogUtils.e("string--" + s);
                                        startPhotoZoom(s);
                                    }
                                }).onCancel(new Action<String>() {
                                    @Override
                                    public void onAction(int i, String s) {
                                        TUtils.toast("取消");
                                    }
                                }).start();
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * Uses external storage when it is mounted or not removable, and otherwise the app cache
     * directory. It creates that base directory if it is missing, then passes
     * base/cyol/faceImage.jpg to App.getFile.
     */
    public File getImgPath() {// 判断SDCard是否可用
        File mFileTemp;
        if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            mFileTemp = Environment.getExternalStorageDirectory();
        } else {
            mFileTemp = getApplicationContext().getCacheDir();
        }
        if (mFileTemp != null && !mFileTemp.exists()) {
            mFileTemp.mkdirs();
        }
        return App.getFile(mFileTemp.getAbsolutePath() + File.separator + "cyol" + File.separator + IMAGE_FILE_NAME);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // resultCode is only logged; routing depends on requestCode alone.
        LogUtils.i("requestCode-->" + requestCode + "  resultCode-->" + resultCode);
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case CAMERA_REQUEST_CODE://调用相机后返回
                // Crops the image already at imgFile through the Uri overload.
                startPhotoZoom();
                break;
            case RESULT_REQUEST_CODE:
                if (data != null) {
                    // Durban returns the cropped file paths, and the first one is decoded into a
                    // Bitmap for upload.
                    List<String> result = Durban.parseResult(data);
                    String path = result.get(0);
                    Bitmap b = BitmapFactory.decodeFile(path);
                    uploadPhoto(b);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * First writes the bitmap to imgFile as PNG (the quality value of 100 does not matter for
     * lossless PNG), then uploads it. A write failure is only printed, and the upload still
     * proceeds.
     */
    private void uploadPhoto(Bitmap bitmap) {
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
        // The request carries the in-memory bitmap as base64 under "avatar", not the file just
        // written.
        String photo = CipherUtils.base64Encode(bitmap);
        map.put("avatar", photo);
        map.put("uid", spu.getUser().getUid());
        map.put("version", App.getVerName(this));
        map.put("plat", "android");
        Factory.provideHttpService().changeUser_PHOTO2(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserChangeEntity>() {
                    @Override
                    public void call(UserChangeEntity userChangeEntity) {
                        // Same acceptance rules as ChangeType, but on success the avatar is
                        // reloaded directly with Glide instead of going through the handler, and a
                        // non-200 reply logs out without a toast.
                        if ("200".equals(userChangeEntity.code)) {
                            if (android.text.TextUtils.isEmpty(userChangeEntity.data)) {
                                TUtils.toast("修改失败");
                            } else {
                                UserBean u = userChangeEntity.getUserBean();
                                if (u == null) {
                                    TUtils.toast("修改失败");
                                } else {
                                    TUtils.toast("修改成功");
                                    spu.setUser(u);
                                    String photo = spu.getUser().getAvatar_path();
                                    Glide.with(activity).load(photo).dontAnimate().placeholder(R.drawable.home_my_new).into(account_activity);
                                    Intent intent = new Intent();
                                    // This broadcast also reaches this activity's own LoginQuitBR,
                                    // which refreshes the description text.
                                    intent.setAction("com.hzpd.cms.user");
                                    activity.sendBroadcast(intent);
                                }
                            }
                        } else {
                            LogOutUntil.getINSTANCE().logOut(AccountSetActivity.this);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable-->" + throwable.getMessage());
                    }
                });
    }

    /**
     * Crops the image at imgFile.
     */
    public void startPhotoZoom() {
        Uri uri = Uri.fromFile(imgFile);
        startPhotoZoom(uri);
    }

    public void startPhotoZoom(String uri) {
        // Produces a square crop of at most 200×200, saved as JPEG at quality 90. The result comes
        // back to onActivityResult under RESULT_REQUEST_CODE, which uploads it.
        Durban.with(this)
                .title("图片裁剪")
                .statusBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                .toolBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                .navigationBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                .inputImagePaths(uri)
                .maxWidthHeight(200, 200)
                .aspectRatio(1, 1)
                // 0: JPEG
                .compressFormat(0)
                .compressQuality(90)
                // 3: all gestures
                .gesture(3)
                .controller(
                        Controller.newBuilder()
                                .enable(false)
                                .rotation(true)
                                .rotationTitle(true)
                                .scale(true)
                                .scaleTitle(true)
                                .build()
                )
                .requestCode(RESULT_REQUEST_CODE)
                .start();
    }

    //开始裁剪
    public void startPhotoZoom(Uri uri) {
        // A null Uri starts no crop, so nothing is uploaded.
        if (uri == null) {
            return;
        }
        // Uses the system crop action with a 1:1 ratio and 320×320 output, asking for the image in
        // the returned Intent. The result is routed through the same RESULT_REQUEST_CODE branch.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(br);
    }

    /**
     * Listens for the action that uploadPhoto broadcasts.
     */
    public class LoginQuitBR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.hzpd.cms.user")) {
                // Sets the full description, unlike init, which cuts it to 8 with getLengthText.
                tv_introduce_activity_account.setText(spu.getUser().getDesc());
            }
        }
    }
}
