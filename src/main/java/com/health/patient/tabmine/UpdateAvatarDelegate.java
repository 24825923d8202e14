/*
 * Offers the user a choice of avatar source in a dialog, then starts the camera or the image
 * picker for a result. The picture handed back is turned into JPEG bytes and uploaded with the
 * user token. The host activity must forward its onActivityResult here, because results are
 * matched against this class's request codes. The loading delegate is shown while the upload runs.
 * On success the new address is stored as the user's picture, given to the listener and posted on
 * the event bus.
 */
package com.health.patient.tabmine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.qinyang.yiyuan.R;
import com.yht.event.RefreshAccountAvatarEvent;
import com.yht.http.HttpRequestListener;
import com.yht.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import de.greenrobot.event.EventBus;

/**
 * 更换头像: a picture from the camera or the album is uploaded as the user's avatar.
 */
public class UpdateAvatarDelegate {

    /**
     * Request codes for the two pickers. onActivityResult ignores every other code, so the host
     * can route all of its results through here.
     */
    public static final int REQUEST_CODE_CAMERA = 0x101;
    public static final int REQUEST_CODE_ALBUM = 0x102;

    private final Activity mActivity;
    private final UpdateAvatarListener mListener;
    private final LoadingDelegate mLoading;

    public UpdateAvatarDelegate(Activity activity, UpdateAvatarListener listener, LoadingDelegate loading) {
        mActivity = activity;
        mListener = listener;
        mLoading = loading;
    }

    public void showDialog() {
        new AlertDialog.Builder(mActivity).setTitle(R.string.update_avatar)
                .setItems(new String[]{mActivity.getString(R.string.update_avatar_camera),
                        mActivity.getString(R.string.update_avatar_album)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the camera and item 1 the album, matching the order of the
                        // item array above.
                        if (which == 0) {
                            mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                                    REQUEST_CODE_CAMERA);
                        } else {
                            mActivity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_ALBUM);
                        }
                    }
                }).setNegativeButton(R.string.common_cancel, null).show();
    }

    /**
     * Uploads the picture the camera (its thumbnail) or the album gave.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, a missing intent or another request code returns here, with nothing
        // uploaded or shown.
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != REQUEST_CODE_CAMERA && requestCode != REQUEST_CODE_ALBUM)) {
            return;
        }
        try {
            // The camera's result carries a small bitmap in its "data" extra. The album's result
            // carries a content Uri, which is decoded through the content resolver.
            Bitmap bitmap = requestCode == REQUEST_CODE_CAMERA ? (Bitmap) data.getParcelableExtra("data")
                    : BitmapFactory.decodeStream(mActivity.getContentResolver().openInputStream(data.getData()));
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            // Compresses at JPEG quality 90 into memory; the whole byte array then goes into the
            // upload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, picture);
            upload(picture.toByteArray());
        } catch (IOException e) {
            // An IOException from opening the picked picture is shown as a toast with its message.
            ToastUtil.getInstance(mActivity).makeText(e.getMessage());
        }
    }

    private void upload(byte[] picture) {
        mLoading.showLoading();
        new EvtarioHttpRequestUtil(mActivity).doUploadAvatar(AppSharedPreferencesHelper.getCurrentUserToken(), picture,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mLoading.hideLoading();
                        // Reads data.url from the answer. The address is saved locally before the
                        // listener and the event run, so anything they read from the preferences
                        // already sees it.
                        String url = JSON.parseObject(result).getJSONObject("data").getString("url");
                        AppSharedPreferencesHelper.setCurrentUserPicture(url);
                        mListener.updateByUrl(url);
                        EventBus.getDefault().post(new RefreshAccountAvatarEvent(url));
                    }

                    @Override
                    public boolean onFailure(int requestId, String result) {
                        mLoading.hideLoading();
                        ToastUtil.getInstance(mActivity).makeText(result);
                        return true;
                    }
                });
    }

    public interface UpdateAvatarListener {
        void updateByUrl(String url);
    }

    public interface LoadingDelegate {
        void showLoading();

        void hideLoading();
    }
}
