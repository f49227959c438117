/* Stand-in for BGAPhotoPicker 1.2.x (cn.bingoogolapple.photopicker.activity), which no registry here
   serves: the plain screen both picker activities share. A list of photo paths with check boxes, at
   most maxChooseCount checked, and a 完成 button that returns the checked paths with RESULT_OK. */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

abstract class PhotoListActivity extends Activity {

    static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";
    static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";

    private ListView listView;
    private Button doneButton;
    private ArrayList<String> photos;
    private int maxChooseCount;

    /** The paths to list; selected holds the ones passed in as already chosen. */
    abstract ArrayList<String> loadPhotos(ArrayList<String> selected);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxChooseCount = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        ArrayList<String> selected = readPhotos(getIntent(), EXTRA_SELECTED_PHOTOS);
        photos = loadPhotos(selected);

        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_multiple_choice, photos));
        for (int i = 0; i < photos.size(); i++) {
            if (selected.contains(photos.get(i)) && checkedCount() < maxChooseCount) {
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (checkedCount() > maxChooseCount) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PhotoListActivity.this, "最多只能选择" + maxChooseCount + "张图片",
                            Toast.LENGTH_SHORT).show();
                }
                updateDoneButton();
            }
        });
        listView.setSelection(getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0));

        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, resultIntent());
                finish();
            }
        });
        updateDoneButton();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(doneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /** The checked paths, in list order, as getSelectedPhotos reads them. */
    Intent resultIntent() {
        ArrayList<String> chosen = new ArrayList<String>();
        for (int i = 0; i < photos.size(); i++) {
            if (listView.isItemChecked(i)) {
                chosen.add(photos.get(i));
            }
        }
        return new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, chosen);
    }

    /** Never null: an absent intent or extra gives an empty list. */
    static ArrayList<String> readPhotos(Intent intent, String extra) {
        ArrayList<String> list = intent == null ? null : intent.getStringArrayListExtra(extra);
        return list == null ? new ArrayList<String>() : list;
    }

    private int checkedCount() {
        int count = 0;
        for (int i = 0; i < photos.size(); i++) {
            if (listView.isItemChecked(i)) {
                count++;
            }
        }
        return count;
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + checkedCount() + "/" + maxChooseCount + ")");
    }
}
