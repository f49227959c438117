/*
 * A form for submitting a new entry: title, content, phone, location, a public/private toggle and
 * a grid of photos. Clicking send checks login, validates with checkData, sets flag to block
 * repeat submits and shows a dialog. If the grid has photos, uploadPhoto sends them Base64-encoded
 * and turns the returned comma-separated URLs into picList, then chains into sendWenzheng.
 * Otherwise sendWenzheng posts the form at once. Adding a photo first asks for camera and storage
 * permissions, and onActivityResult merges picker and preview results back into the grid.
 */
package com.tj.zgnews.module.news.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.StringUtils;
import com.tj.zgnews.utils.TUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我要问政
 */
public class MyNewWzFragment extends BaseFragment implements BGASortableNinePhotoLayout.Delegate {
	
	EditText etContentId;
	EditText etTitleId;
	EditText tv_phone;
	EditText tv_location;
	Button send_tool_bar;
	ToggleButton togglebutton_wz;
	private String phone_num;
	/**
	 * Starts as "1"; only the toggle listener changes it, to "1" when checked and "0" when
	 * unchecked.
	 */
	private String ispublic = "1";   //是否公开
	private String title;
	private String content;
	/**
	 * onActivityResult fills tv_location only when this request code comes back with
	 * GET_LOCATION_RESULT as its result code.
	 */
	public static final int GET_LOCATION_REQUEST = 0xC0;
	public static final int GET_LOCATION_RESULT = 0xC1;
	private static final int RC_CHOOSE_PHOTO = 1;
	private static final int RC_PHOTO_PREVIEW = 2;
	/**
	 * Holds the URLs returned by uploadPhoto. sendWenzheng joins them into the pic parameter, and
	 * they are cleared on the next successful upload and after a successful submit.
	 */
	private ArrayList<String> picList = new ArrayList<>();
	/**
	 * True from a send click until its request chain finishes or fails; while it is true,
	 * checkData refuses a new submit.
	 */
	private boolean flag = false;
	private String[] pic;
	BGASortableNinePhotoLayout nine_photo;
	private static final int PRC_PHOTO_PICKER = 1;
	
	
	public static MyNewWzFragment newInstance(String title) {
		MyNewWzFragment fragment = new MyNewWzFragment();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public int setMyContentView() {
		return R.layout.fragment_new_wz;
	}
	
	
	@Override
	public void initView() {
	}
	
	@Override
	public void initData() {
		nine_photo.setDelegate(this);
		togglebutton_wz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					LogUtils.i("ispublic---1111-" + isChecked);
					ispublic = "1";
				} else {
					LogUtils.i("ispublic---0000-" + isChecked);
					ispublic = "0";
				}
				
			}
		});
		tv_location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Only installs the send button's click listener; nothing is sent here.
		getsend();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	private void getsend() {
		send_tool_bar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no logged-in user, the login screen opens and nothing is sent.
				if (spu.getUser() == null) {
					PageCtrl.start2LoginActivity(activity);
				} else {
					// The field values are read into fields at click time, because sendWenzheng
					// may run later, after the upload callback.
					title = etTitleId.getText().toString();
					content = etContentId.getText().toString();
					phone_num = tv_phone.getText().toString();
					if (checkData()) {
						TUtils.toast("正在上传");
						flag = true;
						showDialog();
						// Photos are uploaded first so picList already holds their URLs when
						// sendWenzheng builds its request.
						if (nine_photo.getData().size() > 0) {
							uploadPhoto();
							
						} else {
							sendWenzheng();
						}
					}
				}
				
			}
		});
	}
	
	
	private void sendWenzheng() {
		// Each URL is followed by a comma, including the last: ["a","b"] gives "a,b,", and an
		// empty picList gives "".
		String pics = "";
		for (int i = 0; i < picList.size(); i++) {
			pics += picList.get(i) + ",";
		}
		Map<String, String> map = new HashMap<>();
		// When no user is logged in, the login screen opens, but the request below is still sent,
		// without uid.
		if (spu.getUser() != null) {
			map.put("uid", spu.getUser().getUid());
		} else {
			PageCtrl.start2LoginActivity(activity);
		}
		map.put("title", title);
		map.put("phone_num", phone_num);
		map.put("content", content);
		map.put("address", tv_location.getText().toString().trim());
		map.put("ispublic", ispublic);
		map.put("pic", pics);
		LogUtils.i("ispublic----" + ispublic);
		Factory.provideHttpService4().sendWenZheng(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
				.subscribeOn(Schedulers.io())
				.filter(new Func1<BaseEntity, Boolean>() {
					@Override
					public Boolean call(BaseEntity baseEntity) {
						return true;
					}
				}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
			@Override
			public void call(BaseEntity baseEntity) {
				disMissDialog();
				flag = false;
				LogUtils.e("code" + baseEntity.code);
				// On "200" the title, content, phone, picList and grid are cleared, while location
				// and ispublic keep their values; the server message is toasted in both branches.
				if ("200".equals(baseEntity.code)) {
					TUtils.toast(baseEntity.msg);
					etTitleId.setText("");
					etContentId.setText("");
					tv_phone.setText("");
					picList.clear();
					nine_photo.setData(null);
				} else {
					TUtils.toast(baseEntity.msg);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				// Clearing flag and the dialog lets the user press send again; no toast is shown
				// here.
				flag = false;
				disMissDialog();
				LogUtils.e("异常-->" + throwable.toString());
			}
		});
	}
	
	/**
	 * The checks run in order and the first failure toasts and returns false. flag is checked
	 * last, so a click during an upload gets the upload-in-progress message.
	 */
	private boolean checkData() {
		if (StringUtils.isEmpty(title)) {
			TUtils.toast("标题不能为空");
			return false;
		}
		if (StringUtils.isEmpty(content)) {
			TUtils.toast("内容不能为空");
			return false;
		}
		if (StringUtils.isEmpty(phone_num)) {
			TUtils.toast("请填写联系电话");
			return false;
		}
		if (flag) {
			TUtils.toast("正在上传");
			return false;
		} else {
			return true;
		}
	}
	
	private void uploadPhoto() {
		Map<String, String> map = new HashMap<>();
		String bpic = "";
		// Precondition: the grid is not empty. With no photos, bpic stays "" and substring(0, -1)
		// would throw; getsend calls this only when size > 0.
		for (int i = 0; i < nine_photo.getData().size(); i++) {
			String s = encode(nine_photo.getData().get(i));
			bpic += s + ",";
		}
		
		// Cuts the trailing comma: "x,y," becomes "x,y".
		map.put("bpic", bpic.substring(0, bpic.length() - 1));
		map.put("siteid", 21 + "");
		LogUtils.e("aaaaaaa" + map.get("bpic"));
		Factory.provideHttpService4().uploadPic(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
				.subscribeOn(Schedulers.io())
				.filter(new Func1<BaseEntity, Boolean>() {
					@Override
					public Boolean call(BaseEntity object) {
						return true;
					}
				})
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
			@Override
			public void call(BaseEntity baseEntity) {
				LogUtils.e("code---" + baseEntity.code);
				// data is cast to String and split on commas, so "u1,u2" gives picList [u1, u2].
				// sendWenzheng is then chained, so flag and the dialog stay until it finishes. On
				// any other code the code itself is toasted and the submit ends.
				if ("200".equals(baseEntity.code)) {
					String url = (String) baseEntity.data;
					picList.clear();
					pic = url.split(",");
					for (String s : pic) {
						picList.add(s);
					}
					LogUtils.e("code---" + picList.size());
					sendWenzheng();
				} else {
					flag = false;
					disMissDialog();
					TUtils.toast(baseEntity.code);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				flag = false;
				disMissDialog();
				LogUtils.e("异常-->" + throwable.toString());
			}
		});
	}
	
	/**
	 * The first full-size decode only feeds the log line. The second decodes with inSampleSize 3
	 * to get a smaller bitmap, which is compressed as JPEG at quality 100 and returned as Base64
	 * using the DEFAULT flag, which breaks lines.
	 */
	private String encode(String s) {
		Bitmap original = BitmapFactory.decodeFile(s);
		LogUtils.i("bit-------压缩后图片的大小" + original.getByteCount() / 1024 / 1024 + "M宽度为" + original.getWidth() + "高度为" + original.getHeight());
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 3;
		Bitmap bit = BitmapFactory.decodeFile(s, options);
		LogUtils.i("bit-------压缩后图片的大小" + bit.getByteCount() / 1024 / 1024 + "M宽度为" + bit.getWidth() + "高度为" + bit.getHeight());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
		
	}
	
	/**
	 * 将图片转换成Base64编码的字符串
	 */
	public static String imageToBase64(String path) {
		// Sizes the buffer from available() and reads the file in a single read call; an
		// IOException makes the method return null.
		byte[] data = null;
		InputStream is = null;
		try {
			is = new FileInputStream(path);
			//创建一个字符流大小的数组。
			data = new byte[is.available()];
			//写入数组
			is.read(data);
		} catch (IOException e) {
			e.printStackTrace();
			data = null;
		} finally {
			//关闭输入流
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (data == null) {
			return null;
		}
		return Base64.encodeToString(data, Base64.DEFAULT);
	}
	
	@Override
	public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
		// The callback gets false unless every requested permission is granted; on false, a dialog
		// offers to open the app's settings page.
		RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA
				, Manifest.permission.WRITE_EXTERNAL_STORAGE
		).subscribe(new Action1<Boolean>() {
			@Override
			public void call(Boolean aBoolean) {
				if (!aBoolean) {
					new AlertDialog.Builder(activity)
							.setTitle("应用缺少相机权限,请授权")
							.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent localIntent = new Intent();
									// Opens the system details screen for this package so the user
									// can grant the permissions there.
									localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
									localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
									startActivity(localIntent);
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
				} else {
					choicePhotoWrapper();
				}
			}
		});
		
	}
	
	@Override
	public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
		// Only the grid changes; picList is rebuilt on the next upload.
		nine_photo.removeItem(position);
	}
	
	@Override
	public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
		// Previews the current grid. In onActivityResult, the preview's selected list replaces the
		// grid data.
		startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(activity)
									   .previewPhotos(models) // 当前预览的图片路径集合
									   .selectedPhotos(models) // 当前已选中的图片路径集合
									   .maxChooseCount(nine_photo.getMaxItemCount())
									   .currentPosition(position) // 当前预览图片的索引
									   .isFromTakePhoto(false) // 是否是拍完照后跳转过来
									   .build(), RC_PHOTO_PREVIEW);
	}
	
	@Override
	public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int i, int i1, ArrayList<String> models) {
	
	}
	
	
	private void choicePhotoWrapper() {
		File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "zhuzhou");
		TUtils.toast("选择图片");
		// Allows only the free slots: for example, a maximum of 9 with 4 already shown lets the
		// user pick 5 more.
		startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(activity)
									   .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
									   .maxChooseCount(nine_photo.getMaxItemCount() - nine_photo.getItemCount()) // 图片选择张数的最大值
									   .selectedPhotos(null) // 当前已选中的图片路径集合
									   .pauseOnScroll(false) // 滚动列表时是否不允许加载图片
									   .build(), RC_CHOOSE_PHOTO);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Removing the returned paths before appending them keeps a re-picked photo from showing
		// twice; it moves to the end instead.
		if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
			ArrayList<String> models = new ArrayList<String>();
			ArrayList<String> models1 = new ArrayList<String>();
			models1 = BGAPhotoPickerActivity.getSelectedPhotos(data);
			models = nine_photo.getData();
			models.removeAll(models1);
			models.addAll(models1);
			nine_photo.setData(models);
		} else if (requestCode == RC_PHOTO_PREVIEW) {
			nine_photo.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
		} else if (resultCode == GET_LOCATION_RESULT && requestCode == GET_LOCATION_REQUEST) {
			tv_location.setText(data.getStringExtra("location"));
		}
		
	}
	
	/**
	 * Decodes the file once at full size only to log its size, then decodes it again with
	 * inSampleSize 3 and returns that smaller bitmap.
	 */
	public Bitmap bitmap(String s) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		Bitmap bit = BitmapFactory.decodeFile(s, options);
		Log.i("wechat", "压缩前图片的大小" + (bit.getByteCount()) / 1024 / 1024 + "M宽度为" + bit.getWidth() + "高度为" + bit.getHeight());
		BitmapFactory.Options options1 = new BitmapFactory.Options();
		//实例化BitmapFactory.Options对象
		options1.inSampleSize = 3;//设置缩放比例
		bit = BitmapFactory.decodeFile(s, options1);
		Log.i("wechat", "压缩后图片的大小" + (bit.getByteCount()) / 1024 / 1024 + "M宽度为" + bit.getWidth() + "高度为" + bit.getHeight());
		return bit;
	}
	
	
}
