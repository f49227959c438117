/*
 * Shows a PDF downloaded from the address in the "url" extra. initData opens a progress dialog and
 * starts a download to a fixed file name. On success the dialog is dismissed and the file is
 * rendered in the PDFView; on failure the dialog is dismissed and a toast is shown. Download
 * progress is only logged.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.utils.AppFileDownUtils;
import com.tj.zgnews.utils.DownLoadListener;
import com.tj.zgnews.utils.LogUtils;

import java.io.File;

/**
 * LayDetailActivityNew
 */

public class LayDetailActivityNew extends ToolBarActivity {
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    /**
     * Kept from the intent; the download itself receives the address as a parameter.
     */
    private String url;

    @Override
    public void initView() {
        setToolBarVisiable(true);
        super.initView();
        title_toolbar.setText("PDF预览");
    }

    /**
     * 异步下载，下载完成，跳转显示
     *
     * @param url
     */
    private void downLoadAndSkip(String url) {
        // The same file name is used for every document.
        AppFileDownUtils downUtils = new AppFileDownUtils(url, "zg_" + "temp" + ".pdf", new DownLoadListener() {
            @Override
            public void onDownLoadSuccess(File file) {
                // The dialog is dismissed on both outcomes, so the one opened in initData does not
                // stay up.
                disMissDialog();
                load(file);
            }

            @Override
            public void onDownLoading(int progress) {
                Log.i("onDownLoading", ">>> progress =" + progress);
            }

            @Override
            public void onDownLoadFailed(String s1) {
                disMissDialog();
                Toast.makeText(LayDetailActivityNew.this, "PDF下载失败", Toast.LENGTH_SHORT).show();
            }
        });
        downUtils.start();
    }

    private void load(File file) {
        // Vertical scrolling with page fling, double-tap zoom turned off, and the view opening on
        // the first page.
        pdfView.fromFile(file).enableSwipe(true) // allows to block changing pages using swipe
            .swipeHorizontal(false).enableDoubletap(false).defaultPage(0).onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                LogUtils.e("nbPages:" + nbPages);
            }
        }).onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
                LogUtils.e("page" + page);
            }
        }).enableAnnotationRendering(true).password(null).scrollHandle(null).pageFling(true)
            .pageFitPolicy(FitPolicy.WIDTH).enableAntialiasing(true).spacing(10)// dp
            .load();
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives null, which is passed on to the downloader unchanged.
        url = getIntent().getStringExtra("url");
        // Shown before the download starts; the listener's success and failure paths each close
        // it.
        showDialog();
        downLoadAndSkip(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTheme(R.style.AppTheme_account);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_laydetail_new;
    }

}
