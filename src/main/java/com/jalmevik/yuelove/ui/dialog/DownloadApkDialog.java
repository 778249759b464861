/*
 * Downloads an APK from a given URL with Aria, shows its progress, and starts installing the file
 * when the download finishes. onCreate registers the dialog with Aria and then creates the task,
 * keeping its id for cancelling. Aria reports task events back through the annotated methods: most
 * only log, taskRunning updates the percent text and bar, and taskComplete closes the dialog and
 * installs. Closing through cancel ends in dismiss, which unregisters the dialog from Aria.
 */
package com.jalmevik.yuelove.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.util.UtilDevice;
import com.jalmevik.yuelove.util.UtilToast;

public class DownloadApkDialog extends Dialog {

    private String title;
    private String content;
    private String mUrl;
    /**
     * Id returned by create in downloadApk; onCancel uses it to cancel that same task.
     */
    private long mTaskId;
    @BindView(R.id.download_apk_id_percent)
    public TextView mTvContent;
    @BindView(R.id.download_apk_id_title)
    public TextView mTvTitle;
    @BindView(R.id.download_apk_id_progress)
    public ProgressBar mPbProgress;
    private String TAG="aaa";


    public DownloadApkDialog(@NonNull Context context) {
        super(context);

    }

    /**
     * Only this constructor sets the title and URL; the others leave mUrl null.
     */
    public DownloadApkDialog(@NonNull Context context, int themeResId, String title,String url) {
        super(context, themeResId);
        this.title=title;
        this.mUrl=url;
    }

    public DownloadApkDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_apk);
        // Touches outside the dialog do not close it while the download runs.
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        if (title!=null && title.length()>0){
            mTvTitle.setText(title);
        }
        if (content!=null && content.length()>0){
            mTvContent.setText(content);
        }
        // Registration comes before downloadApk so that this dialog is already listening when the
        // task's first events arrive.
        Aria.download(this).register();
        downloadApk();
    }

    @OnClick(R.id.download_apk_id_cancel)
    public void onCancel(){
        // Cancels the Aria task by its id before closing, so stopping the download does not depend
        // on the dialog's own teardown.
        Aria.download(this).load(mTaskId).cancel();
        cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dialog.cancel calls dismiss, so onCancel and taskComplete both reach this
        // unregistration.
        Aria.download(this).unRegister();
    }

    public void downloadApk(){
        // The file is named by a millisecond timestamp, so each download gets a new file in the
        // external storage root.
        String path= Environment.getExternalStorageDirectory()+"/"+System.currentTimeMillis()+".apk";
        Log.d(TAG,"filePath:"+path);
        mTaskId = Aria.download(this)
                .load(mUrl)     //读取下载地址
                .setFilePath(path) //设置文件保存的完整路径
                .resetState()
                .create();   //启动下载
    }

    /**
     *  {@link Download.onPre} 预处理
     */
    @Download.onPre public void onPre(DownloadTask task) {
        Log.d(TAG,task.getTaskName()+",onPre "+task.getState());
    }

    /**
     * 任务开始的回调
     * {@link Download.onTaskStart} 任务开始回调
     */
    @Download.onTaskStart public void taskStart(DownloadTask task) {
        Log.d(TAG,task.getTaskName()+", taskStart"+task.getState());
    }

    /**
     * 任务恢复下载的回调
     */
    @Download.onTaskResume
    public void taskResume(DownloadTask task){
        Log.d(TAG,task.getTaskName()+",taskResume "+task.getState());
    }

    /**
     * 任务停止下载的回调
     */
    @Download.onTaskStop public void taskStop(DownloadTask task) {
        Log.d(TAG,task.getTaskName()+", taskStop"+task.getState());
    }

    /**
     * {@link Download.onTaskCancel} 任务删除的回调
     */
    @Download.onTaskCancel public void taskCancel(DownloadTask task) {
        Log.d(TAG,task.getTaskName()+", taskCancel"+task.getState());
    }

    /**
     * 任务下载失败的回调
     */
    @Download.onTaskFail
    public void taskFail(DownloadTask task){
        Log.d(TAG,task.getTaskName()+", taskFail"+task.getState());
    }

    @Download.onTaskComplete public void taskComplete(DownloadTask task) {
        // Closes the dialog first, which also unregisters it from Aria, then installs from the
        // path the task reports.
        cancel();
        Log.d(TAG,task.getTaskName()+", taskComplete"+task.getState());
        UtilToast.toast(getContext(),"下载完成");
        UtilDevice.installApk(getContext(),task.getFilePath());
    }

    /**
     * {@link Download.onTaskRunning 任务下载中的回调}
     */
    @Download.onTaskRunning public void taskRunning(DownloadTask task) {
        Log.d(TAG,task.getTaskName()+", taskRunning"+task.getState()+","+task.getPercent());

        // The same percent drives both the label and the bar; for example, 42 gives "42%" and
        // progress 42.
        mTvContent.setText(task.getPercent()+"%");
        mPbProgress.setProgress(task.getPercent());
    }
}
