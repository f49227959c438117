/*
 * Robolectric tests of AccountSetActivity. Each test logs a sample user in with RecordsTest.login,
 * builds the screen, and edits rows through the dialogs they open. It then checks the row text,
 * the user that SPUtil stores and the user record on the shared server. User 13800000001 (uid
 * 1001) may not change name or sex, while 13800000002 (uid 1002) may. The avatar test feeds the
 * album from the Pictures provider and a PNG written by picture(), then hands the crop activity's
 * result back by hand. After each test the shared server is reset, since edits change its user
 * records.
 */
package com.tj.zgnews.module.personal;

import static com.tj.zgnews.backend.AppDriver.dialog;
import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static com.tj.zgnews.backend.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.module.personal.acticity.AccountSetActivity;
import com.tj.zgnews.utils.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class AccountEditTest {

    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
        MeTest.clicksEnabled();
    }

    @After
    public void settle() {
        idle(50);
        // Edits, a logout and an avatar upload change the shared server's users, so every test
        // ends with a reset.
        BackendServer.shared().reset();
    }

    /**
     * Logging in before the activity is built means the screen reads that user when it starts.
     */
    private static AccountSetActivity account(String mobile) {
        RecordsTest.login(mobile);
        return Robolectric.buildActivity(AccountSetActivity.class).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A row click opens a dialog with an et_content field; the text is typed and confirmed with
     * tv_yes. The result comes back asynchronously, so callers wait on the row text.
     */
    private static void edit(AccountSetActivity a, int row, String text) {
        a.findViewById(row).performClick();
        idle(50);
        ((EditText) dialog().findViewById(R.id.et_content)).setText(text);
        dialog().findViewById(R.id.tv_yes).performClick();
    }

    @Test
    public void applicantChangesNicknameIntroductionSexBirthdayAndRegion() {
        AccountSetActivity a = account("13800000002");
        edit(a, R.id.nickname_activity_account_set, "老李");
        assertTrue(waitFor(() -> "老李".equals(text(a, R.id.tv_nickname_account_activity)), 8000));
        idle(50);
        edit(a, R.id.introduce_activity_account_set, "喜欢钓鱼");
        assertTrue(waitFor(() -> "喜欢钓鱼".equals(text(a, R.id.tv_introduce_activity_account)), 8000));
        idle(50);

        a.findViewById(R.id.sex_activity_account_set).performClick();
        idle(50);
        ((android.support.v7.app.AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        assertTrue(waitFor(() -> "男".equals(text(a, R.id.tv_sex_account_activity)), 8000));
        idle(50);

        a.findViewById(R.id.brith_activity_account_set).performClick();
        idle(50);
        DatePickerDialog date = (DatePickerDialog) dialog();
        // DatePicker months are zero-based, so (1988, 4, 6) is 6 May. The row shows it without
        // zero padding: "1988-5-6".
        date.updateDate(1988, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "1988-5-6".equals(text(a, R.id.tv_brith_account_activity)), 8000));
        idle(50);

        a.findViewById(R.id.locate_activity_account_set).performClick();
        idle(50);
        ((NumberPicker) dialog().findViewById(R.id.np_region)).setValue(0);
        dialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(waitFor(() -> "北京市".equals(text(a, R.id.tv_locate_account_activity)), 8000));

        // The nickname is checked in the server's record for 1002, while sex and region are
        // checked in the locally stored user.
        assertEquals("老李", BackendServer.shared().users().user("1002").get("nickname").getAsString());
        assertEquals("1", SPUtil.getInstance().getUser().getSex());
        assertEquals("北京市", SPUtil.getInstance().getUser().getRegion());
    }

    @Test
    public void memberMayNotChangeNameOrSexAndAFutureBirthdayIsRefused() {
        AccountSetActivity a = account("13800000001");
        // For a member the nickname row shows a refusal toast instead of a dialog.
        a.findViewById(R.id.nickname_activity_account_set).performClick();
        assertEquals("您已是工会会员/干部，不能修改姓名、性别，如需变更请联系所属工会", toast());
        a.findViewById(R.id.brith_activity_account_set).performClick();
        idle(50);
        DatePickerDialog date = (DatePickerDialog) dialog();
        // One year past today, on 1 January of that year, is always in the future, so the date is
        // refused. The row keeps the user's stored birthday, 1990-5-12.
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.YEAR, 1);
        date.updateDate(next.get(java.util.Calendar.YEAR), 0, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("请选择正确的日期", toast());
        assertEquals("1990-5-12", text(a, R.id.tv_brith_account_activity));
    }

    @Test
    public void nicknameTheServerRefusesLogsOutAndAnEmptyOneIsNotSent() {
        AccountSetActivity a = account("13800000002");
        // A nickname of only spaces is refused before any request. The dialog stays open, which is
        // why it is cancelled with tv_no.
        edit(a, R.id.nickname_activity_account_set, "  ");
        assertEquals("昵称不能为空", toast());
        dialog().findViewById(R.id.tv_no).performClick();
        idle(50);
        // 17 characters is one over the 16 named in the server's message. The refusal logs the
        // user out, so the stored user becomes null.
        edit(a, R.id.nickname_activity_account_set, "一二三四五六七八九十一二三四五六七");
        assertTrue(waitFor(() -> SPUtil.getInstance().getUser() == null, 8000));
        assertEquals("昵称为1到16个字", toast());
    }

    /** The device's pictures as the media store lists them: one photo. */
    public static class Pictures extends ContentProvider {
        /**
         * Set by the test before the provider is registered; every query answers with this path.
         */
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a size×size PNG of a single colour into the app's cache dir under the given name and
     * returns its absolute path. An existing file with that name is overwritten.
     */
    private static String picture(String name, int size, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void avatarIsPickedFromTheAlbumCroppedAndUploaded() throws Exception {
        Pictures.path = picture("photo.png", 600, 0xff3366cc);
        // Registered under the "media" authority, so the app's media store queries reach Pictures
        // and list the one photo.
        ShadowContentResolver.registerProviderInternal("media", Robolectric.setupContentProvider(Pictures.class));
        AccountSetActivity a = account("13800000001");
        a.findViewById(R.id.phonto_activity_account_set).performClick();
        idle(50);
        ((android.support.v7.app.AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        idle(50);
        AlertDialog album = (AlertDialog) dialog();
        assertEquals(1, album.getListView().getAdapter().getCount());
        album.getListView().performItemClick(null, 0, 0);
        idle(50);

        // Picking the picture starts the crop activity for a result. Its input path list must
        // start with the album photo's path.
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Pictures.path, crop.getStringArrayListExtra("AlbumCrop.KEY_INPUT_PATH_ARRAY").get(0));
        ArrayList<String> cropped = new ArrayList<>();
        cropped.add(picture("cropped.png", 200, 0xff3366cc));
        // The crop is answered by hand with a 200 px PNG under the output list key, which sets off
        // the upload.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", cropped));
        // The upload is done once the stored avatar path contains "/avatar/1001_".
        assertTrue(waitFor(() -> SPUtil.getInstance().getUser().getAvatar_path().contains("/avatar/1001_"), 8000));
        try (InputStream in = new URL(SPUtil.getInstance().getUser().getAvatar_path()).openStream()) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            // JPEG data starts with the byte 0xFF, so the uploaded file is the JPEG the app
            // encoded from the PNG crop.
            assertEquals("the JPEG the app sent, not a placeholder", (byte) 0xff, head[0]);
        }
    }
}
