/*
 * Runs on a background thread, downloads a file over HTTP into an app-specific folder and reports
 * to the given Handler with three message codes: progress percentages in arg1, the finished file
 * path in obj, or an error. run() checks external storage, builds the target folder through
 * getYxkGuideDir, then copies the response to verName plus ".apk" in 1024-byte chunks. onCancel
 * sets a flag the copy loop checks after each written chunk.
 */
package com.obsato.iWhite.widget.dialog;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.obsato.iWhite.BeykeApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadApkThread extends Thread {

    public static final int DOWNLOAD_FINISH = 0;
    public static final int DOWNLOAD_PROGRESS = 1;
    public static final int DOWNLOAD_ERROR = 2;
    String verUrl;
    String verName;

    Handler mHandler;

    /**
     * When this stops the loop, no DOWNLOAD_FINISH is sent and the partial file stays on disk.
     */
    boolean cancelUpdate = false;


    public DownloadApkThread(Handler handler,String verUrl , String verName) {
        this.verUrl = verUrl;
        this.verName = verName;
        mHandler = handler;
    }

    @Override
    public void run() {
        try{
            if(Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)){
                String dirPath = getYxkGuideDir("download");
                File localdir = new File(dirPath);
                if(!localdir.exists()){
                    localdir.mkdirs();
                }


                URL url = new URL(verUrl);
                HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                conn.connect();
                // -1 when the server sends no length; progress then stays at 0.
                int apkLen = conn.getContentLength();
                InputStream is = conn.getInputStream();
                File localfile = new File(dirPath,verName+".apk");
                FileOutputStream fos = new FileOutputStream(localfile);

                int count = 0;
                byte[] buffer = new byte[1024];
                int len = 0;
                while(true){
                    len = is.read(buffer);
                    count += Math.max(len, 0);

                    // Progress is sent before the end check, so the final -1 read still reports
                    // once with count unchanged, e.g. 102400 of 102400 gives 100 before the finish
                    // message.
                    Message msg = Message.obtain();
                    msg.what = DOWNLOAD_PROGRESS;
                    // Dividing before scaling avoids the int overflow count*100 would hit past
                    // about 21 MB; e.g. 51200 of 102400 bytes gives 50.
                    msg.arg1= apkLen > 0 ? (int) ((float)count / apkLen*100) : 0;
                    mHandler.sendMessage(msg);

                    if(len <= 0){
                        Message msgFinish = Message.obtain();
                        msgFinish.what = DOWNLOAD_FINISH;
                        // dirPath already ends with a slash, so plain concatenation yields
                        // .../beyke/download/app.apk for verName "app".
                        msgFinish.obj = dirPath+verName+".apk";
                        mHandler.sendMessage(msgFinish);
                        break;
                    }

                    fos.write(buffer,0,len);
                    if(cancelUpdate){
                        break;
                    }
                }

                fos.close();
                is.close();
            } else {
                // Without mounted external storage nothing is downloaded and only the error code
                // is sent.
                mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
            }
        } catch (MalformedURLException e) {
            mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
        }
    }

    /**
     * Builds the app external files directory plus /beyke/subfolder/, or /beyke/ for a null
     * subfolder, creating missing folders; the returned path ends with a slash.
     */
    public String getYxkGuideDir(String subfolder) {
        String externalStorage = BeykeApplication.instance.getExternalFilesDir(null).getAbsolutePath();

        File mainFolder = new File(externalStorage + "/beyke/");

        String dir;
        if (!mainFolder.exists()) {
            mainFolder.mkdirs();
        }

        if (subfolder != null)
            dir = externalStorage + "/beyke/" + subfolder + "/";
        else
            dir = externalStorage + "/beyke/";

        File saveFolder = new File(dir);
        if (!saveFolder.exists()) {
            saveFolder.mkdirs();
        }

        return dir;
    }

    /**
     * Takes effect only after the next chunk is written; a read waiting on the network is not
     * interrupted.
     */
    public void onCancel(){
        cancelUpdate = true;
    }

}
