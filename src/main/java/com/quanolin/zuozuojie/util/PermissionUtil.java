/*
 * Requests a fixed set of six runtime permissions and sorts the outcome into three callback
 * results. requestPermissions fills the static list on first use, narrows it to the permissions
 * not yet granted, and either asks the system or reports success at once. requestResult takes the
 * arrays the system returns. It calls onPermissionFail if any denial can still be prompted again,
 * onPermissionReject with a readable message if the only denials are permanent, and
 * onPermissionSuccess otherwise. The static list is shared by both methods: each round replaces it
 * with the permissions still denied, so later rounds re-check only those.
 */
package com.quanolin.zuozuojie.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static PermissionUtil permissionUtil;
    private static List<String> mListPermissions;
    /**
     * 定位
     */
    private static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * 定位
     */
    private static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * 读写文件
     */
    private static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * 读写文件
     */
    private static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * 相机
     */
    private static final String CAMERA = Manifest.permission.CAMERA;
    /**
     * 电话
     */
    private static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

    /**
     * 做权限相关处理的时候，需要添加权限
     * @param permissionList
     */
    private void addAllPermissions(List<String> permissionList) {
        permissionList.add(ACCESS_FINE_LOCATION);
        permissionList.add(ACCESS_COARSE_LOCATION);
        permissionList.add(READ_EXTERNAL_STORAGE);
        permissionList.add(WRITE_EXTERNAL_STORAGE);
        permissionList.add(CAMERA);
        permissionList.add(READ_PHONE_STATE);
    }

    /**
     * The single instance is created lazily on the first call, without synchronization.
     */
    public static PermissionUtil getInstance(){
        if(permissionUtil==null){
            permissionUtil=new PermissionUtil();
        }
        return permissionUtil;
    }

    /**
        * 判断版本版本>=Android 6.0
     */
    public boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
        * 找到用户拒绝的权限
     */
    public List<String> findDeniedPermissions(Activity act, List<String> permissions) {
        List<String> newPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // Activity.checkSelfPermission exists only from API 23, so callers have to check
            // isOverMarshmallow first, as requestPermissions does.
            if (act.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                newPermissions.add(permission);
            }
        }
        return newPermissions;
    }

    /**
        * 申请权限
     *
     * @param act
     */
    public void requestPermissions(Activity act, int classOfRequest,PermissionCallBack back) {
        if (mListPermissions == null) {
            mListPermissions = new ArrayList<>();
            addAllPermissions(mListPermissions);
        }
        // Below API 23 this returns without invoking any callback method.
        if (!isOverMarshmallow()) {
            return;
        }
        // The list is overwritten with its denied subset. Permissions granted now are never
        // re-added, so later calls check a shrinking set.
        mListPermissions = findDeniedPermissions(act, mListPermissions);
        if (mListPermissions != null && mListPermissions.size() > 0) {
            // classOfRequest is the request code. The system returns results through the
            // Activity's onRequestPermissionsResult, and requestResult takes the arrays that
            // callback provides.
            act.requestPermissions(mListPermissions.toArray
                    (new String[mListPermissions.size()]), classOfRequest);
        } else {
            back.onPermissionSuccess();
        }
    }

    /**
     * 处理权限申请结果
    * @param act
    * @param permissions
    * @param grantResults
    */
    public void requestResult(Activity act, String[] permissions, int[] grantResults, PermissionCallBack back) {
        // The list is reset to hold only this round's denials, which becomes the set the next
        // requestPermissions call re-checks.
        mListPermissions=new ArrayList<>();
        List<String> DeniedAndShowList=new ArrayList<>();
        List<String> DeniedAndNoShowList=new ArrayList<>();

        //只有不点击不再提示，shouldShowRequestPermissionRationale才为true
        for (int i = 0; i < grantResults.length; i++) {
            // permissions and grantResults are parallel arrays, matched by index i.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                //do nothing
            } else{
                if(isOverMarshmallow()){
                    //判断是否勾选禁止后不再询问
                    boolean showRequestPermission = act.shouldShowRequestPermissionRationale(
                            permissions[i]);
                    mListPermissions.add(permissions[i]);
                    if(showRequestPermission){
                        //找出被拒绝并提示
                        DeniedAndShowList.add(permissions[i]);
                    }else{//拒绝并不再提示
                        DeniedAndNoShowList.add(permissions[i]);
                    }
                }
            }
        }
        //禁止继续使用
        if(DeniedAndShowList.size()>0){
            back.onPermissionFail();
            return;
        }
        if(DeniedAndNoShowList.size()>0) {
            List<String> namelist = new ArrayList<>();
            for (int i = 0; i < DeniedAndNoShowList.size(); i++) {
                String permission_denied = DeniedAndNoShowList.get(i);
                if (READ_EXTERNAL_STORAGE.equals(permission_denied)) {
                    namelist.add("READ_EXTERNAL_STORAGE");
                } else if (WRITE_EXTERNAL_STORAGE.equals(permission_denied)) {
                    namelist.add("WRITE_EXTERNAL_STORAGE");
                } else if (ACCESS_COARSE_LOCATION.equals(permission_denied)) {
                    namelist.add("ACCESS_COARSE_LOCATION");
                } else if (ACCESS_FINE_LOCATION.equals(permission_denied)) {
                    namelist.add("ACCESS_FINE_LOCATION");
                } else if (CAMERA.equals(permission_denied)) {
                    namelist.add("CAMERA");
                } else if (READ_PHONE_STATE.equals(permission_denied)) {
                    namelist.add("READ_PHONE_STATE");
                }
            }
            // For example, denials of CAMERA and READ_PHONE_STATE give "[CAMERA,
            // READ_PHONE_STATE]". Removing the brackets and turning commas into "、" gives "CAMERA、
            // READ_PHONE_STATE", with the space kept. %3$s wraps that in double quotes, and %1$s
            // inserts the app name argument.
            String name = namelist.toString();
            back.onPermissionReject(String.format("权限提醒：请在设置中为%1$s开启%3$s%2$s%3$s权限", "左左街",
                    name.replace("[", "").replace("]", "").replace(",", "、"), "\""));
            return;
        }
        // This is reached when every result is granted, and also below API 23, where denials are
        // never classified.
        back.onPermissionSuccess();
    }

    /**
     * Receives exactly one of three outcomes per request round, chosen by requestPermissions or
     * requestResult.
     */
    public interface PermissionCallBack {
        /**
         * 权限顺利通过
         */
        public void onPermissionSuccess();
        /**
         * 有权限禁止了并不再提示
         */
        public void onPermissionReject(String text);
        /**
         * 有权限被禁止了但仍可再次提示
         */
        public void onPermissionFail();
    }
}
