/* Stand-in for BGAPhotoPicker 1.2.x (cn.bingoogolapple.photopicker.activity), which no registry here
   serves: only the members that the app calls. The picker lists the paths already chosen followed by
   the device's images from MediaStore, newest first; 完成 returns the checked ones with RESULT_OK and
   back cancels. It takes no photos: cameraFileDir and pauseOnScroll are accepted and not used. */
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPickerActivity extends PhotoListActivity {

    /** The selected paths in a result Intent; never null. */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return readPhotos(intent, EXTRA_SELECTED_PHOTOS);
    }

    @Override
    ArrayList<String> loadPhotos(ArrayList<String> selected) {
        ArrayList<String> photos = new ArrayList<String>(selected);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && !photos.contains(path)) {
                        photos.add(path);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return photos;
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        public IntentBuilder cameraFileDir(File cameraFileDir) {
            intent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            intent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
