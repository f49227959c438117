/* Stand-in for BGAPhotoPicker 1.2.x (cn.bingoogolapple.photopicker.activity), which no registry here
   serves: only the members that the app calls. The preview lists the previewed paths, the selected
   ones checked, scrolled to currentPosition. 完成 returns the checked ones with RESULT_OK; back
   returns them too, with RESULT_CANCELED, so the caller always gets the selection. */
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends PhotoListActivity {

    /** The selected paths in a result Intent; never null. */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return readPhotos(intent, EXTRA_SELECTED_PHOTOS);
    }

    @Override
    ArrayList<String> loadPhotos(ArrayList<String> selected) {
        return new ArrayList<String>(readPhotos(getIntent(), EXTRA_PREVIEW_PHOTOS));
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, resultIntent());
        finish();
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
