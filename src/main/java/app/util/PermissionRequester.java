/*
 * Checks one runtime permission, camera or external storage write, for an activity. If it is
 * already granted, the listener is called at once. Otherwise, on API 23 and above, it asks the
 * system, whose answer arrives through the activity's permission result callback with the given
 * request code.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.callback.CompletionListener;

/**
 * 请求权限
 */

public class PermissionRequester {


    //发起一个申请相机拍照的请求
    public static void requestCameraPermission(final Activity activity, final int requestCode, final CompletionListener completionListener) {

        final String[] permissionArray;
        permissionArray = new String[]{Manifest.permission.CAMERA};

        //根据返回值来判断有没有获取到权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            //不论用户是否拒绝过这个权限申请，都重新申请
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Below API 23 no request is made here and the listener is not called.
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {

                    activity.requestPermissions(permissionArray, requestCode);

                } else {

                    activity.requestPermissions(permissionArray, requestCode);

                }
            }

        } else {

            // Only the already-granted path reaches the listener; a grant made from the system
            // dialog does not call it from this method.
            completionListener.onComplete();
        }
    }

    // 在Activity中发起一个申请储存权限的请求
    public static void requestStoragePermission(final Activity activity, final int requestCode, final CompletionListener completionListener) {

        final String[] permissionArray;
        permissionArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        //根据返回值来判断有没有获取到权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            //不论用户是否拒绝过这个权限申请，都重新申请
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Same shape as the camera request: the rationale check leads to the identical
                // requestPermissions call either way.
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    activity.requestPermissions(permissionArray, requestCode);

                } else {

                    activity.requestPermissions(permissionArray, requestCode);

                }
            }

        } else {

            completionListener.onComplete();
        }
    }

}
