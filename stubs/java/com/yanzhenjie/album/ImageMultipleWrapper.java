/* Stand-in for Album 2.0.x (com.yanzhenjie.album): the served aar needs artifacts no registry here
   serves. Only the members that the app calls. start() shows a plain list dialog of the checked files
   followed by the device's images from MediaStore, newest first. With selectCount 1 a tap chooses;
   otherwise up to selectCount are checked and 确定 chooses them. The chosen files go to onResult;
   取消, back, or 确定 with nothing checked go to onCancel. camera and columnCount are accepted and
   not used (the dialog has no camera item and one column). */
package com.yanzhenjie.album;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Toast;

import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

/**
 * The chooser here is an AlertDialog listing image paths from a MediaStore query, not the
 * library's full-screen album activity, so there are no folders, thumbnails or previews; results
 * still reach the caller through the same Action callbacks.
 */
public class ImageMultipleWrapper {

    private final Context context;
    private int requestCode;
    private int selectCount = Integer.MAX_VALUE;
    private ArrayList<AlbumFile> checkedList;
    private Widget widget;
    private Action<ArrayList<AlbumFile>> resultAction;
    private Action<String> cancelAction;

    ImageMultipleWrapper(Context context) {
        this.context = context;
    }

    public ImageMultipleWrapper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ImageMultipleWrapper camera(boolean camera) {
        return this;
    }

    public ImageMultipleWrapper columnCount(int columnCount) {
        return this;
    }

    public ImageMultipleWrapper selectCount(int selectCount) {
        this.selectCount = selectCount;
        return this;
    }

    public ImageMultipleWrapper checkedList(ArrayList<AlbumFile> checkedList) {
        this.checkedList = checkedList;
        return this;
    }

    public ImageMultipleWrapper widget(Widget widget) {
        this.widget = widget;
        return this;
    }

    public ImageMultipleWrapper onResult(Action<ArrayList<AlbumFile>> resultAction) {
        this.resultAction = resultAction;
        return this;
    }

    public ImageMultipleWrapper onCancel(Action<String> cancelAction) {
        this.cancelAction = cancelAction;
        return this;
    }

    public void start() {
        final ArrayList<String> paths = new ArrayList<String>();
        ArrayList<String> checkedPaths = new ArrayList<String>();
        if (checkedList != null) {
            for (AlbumFile file : checkedList) {
                if (file != null && file.getPath() != null && !paths.contains(file.getPath())) {
                    paths.add(file.getPath());
                    checkedPaths.add(file.getPath());
                }
            }
        }
        addMediaStoreImages(paths);
        String[] items = paths.toArray(new String[0]);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(widget != null && widget.getTitle() != null ? widget.getTitle() : "选择图片")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancel();
                    }
                });
        if (selectCount == 1) {
            builder.setSingleChoiceItems(items, checkedPaths.isEmpty() ? -1 : 0,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ArrayList<String> chosen = new ArrayList<String>();
                            chosen.add(paths.get(which));
                            deliver(chosen);
                        }
                    });
            builder.show();
            return;
        }
        boolean[] checkedItems = new boolean[items.length];
        for (int i = 0; i < checkedPaths.size() && i < selectCount; i++) {
            checkedItems[i] = true;
        }
        builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                ListView list = ((AlertDialog) dialog).getListView();
                if (isChecked && list.getCheckedItemCount() > selectCount) {
                    list.setItemChecked(which, false);
                    Toast.makeText(context, "最多只能选择" + selectCount + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ListView list = ((AlertDialog) dialog).getListView();
                ArrayList<String> chosen = new ArrayList<String>();
                for (int i = 0; i < paths.size(); i++) {
                    if (list.isItemChecked(i)) {
                        chosen.add(paths.get(i));
                    }
                }
                if (chosen.isEmpty()) {
                    cancel();
                } else {
                    deliver(chosen);
                }
            }
        });
        builder.show();
    }

    private void addMediaStoreImages(ArrayList<String> paths) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && !paths.contains(path)) {
                    paths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Each AlbumFile made here carries only its path, unlike Album's own, which the library also
     * fills with details such as MIME type, size and dimensions.
     */
    private void deliver(ArrayList<String> chosen) {
        ArrayList<AlbumFile> files = new ArrayList<AlbumFile>();
        for (String path : chosen) {
            files.add(new AlbumFile(path));
        }
        if (resultAction != null) {
            resultAction.onAction(requestCode, files);
        }
    }

    private void cancel() {
        if (cancelAction != null) {
            cancelAction.onAction(requestCode, "canceled");
        }
    }
}
