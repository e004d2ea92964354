/*
 * Checks which runtime permissions the app holds and reports each one as a CRPermission carrying a
 * numeric status and a message. A static block gathers every public constant of
 * Manifest.permission and Manifest.permission_group into knownPermissions, and names outside that
 * list are dropped with a toast. resolvePermissions picks a strategy from the device and target
 * SDK. Below M everything counts as granted; a target below M reads app ops through toOpName;
 * otherwise checkSelfPermission, the overlay setting and a rationale query decide. The check
 * methods reach resolvePermissions through checkPermissionsLogged, and status 0 means granted.
 */
package com.talvavia.dysdk.common.utils;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.talvavia.dysdk.common.entity.CRPermission;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {
    /**
     * Filled lazily by toOpName from private static arrays of AppOpsManager and kept for the life
     * of the process; entry j of cachedOpPerms pairs with entry j of cachedOpNames.
     */
    private static String[] cachedOpPerms;
    private static String[] cachedOpNames;

    private final static List<String> knownPermissions = new ArrayList<>();

    static {
        // getFields returns only public fields, and field.get(null) reads the static String value,
        // so the list holds strings such as android.permission.CAMERA, not the constant names.
        Field[] fields = Manifest.permission.class.getFields();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                knownPermissions.add(field.get(null).toString());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        Field[] groupFields = Manifest.permission_group.class.getFields();
        for (Field field : groupFields) {
            field.setAccessible(true);
            try {
                knownPermissions.add(field.get(null).toString());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private static void logError(String errMsg) {
        LogHelper.e(PermissionUtils.class.getSimpleName(), errMsg);
    }

    public static boolean isKnownPermission(String permission) {
        return knownPermissions.contains(permission);
    }

    /**
     * Returns true only when the resolved list is non-empty and every entry has status 0, stopping
     * at the first non-zero status. An empty list, from null or empty input or from only unknown
     * names, gives false. Example: statuses 0, 1, 0 give true after the first entry, then false at
     * the second, then break.
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        boolean hasAllPermission = false;
        int index = -1;
        List<CRPermission> crPermissions = checkPermissionsLogged(context, permissions);
        for (CRPermission crPermission : crPermissions) {
            // index only marks the first entry, so the result starts from that entry's status
            // instead of the initial false, which would keep the && chain false for good.
            if(index==-1){
                hasAllPermission = crPermission.getStatus() == 0;
                index = 0;
            }else{
                hasAllPermission = hasAllPermission && crPermission.getStatus() == 0;
            }
            if(!hasAllPermission){
                break;
            }
        }
        return hasAllPermission;
    }

    public static boolean hasPermission(Context context, String permission) {
        List<CRPermission> crPermissions = checkPermissionsLogged(context, new String[]{permission});
        // An unknown name yields an empty list and so false, without reaching get(0).
        return crPermissions.size()!=0 && crPermissions.get(0).getStatus() == 0;
    }

    public static List<CRPermission> checkPermissionsLogged(Context context, String[] permissions) {
        return checkPermissionsLogged(context,permissions,true);
    }

    public static CRPermission checkPermission(Context context,String permission){
        return checkSinglePermission(context,permission,true);
    }

    public static CRPermission checkSinglePermission(Context context, String permission,boolean isPrint){
        List<CRPermission> crPermissions = checkPermissionsLogged(context, new String[]{permission},isPrint);
        // An unknown name has no entry, so a fresh CRPermission with status 2 is returned in its
        // place.
        if(crPermissions.size()==0){
           return new CRPermission(permission).setStatus(2).setMessage("不存在权限");
        }else{
            return crPermissions.get(0);
        }
    }

    /**
     * The context is checked before resolving. With isPrint set, the device SDK, the target SDK
     * and each entry's toString are logged at error level through LogHelper, so the output also
     * depends on LogHelper.Debug.
     */
    public static List<CRPermission> checkPermissionsLogged(Context context, String[] permissions,boolean isPrint) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        List<CRPermission> crPermissions = resolvePermissions(context, permissions);
        if(isPrint){
            String infoMsg = "hasPermissions 系统版本 " + Build.VERSION.SDK_INT + " 应用目标版本 " + context.getApplicationInfo().targetSdkVersion;
            logError(infoMsg);
            for (CRPermission crPermission : crPermissions) {
                logError(crPermission.toString());
            }
        }
        return crPermissions;
    }

    private static List<CRPermission> resolvePermissions(Context context, String[] permissions) {
        List<CRPermission> crPermissions = new ArrayList<>();
        if (context == null) {
            throw new NullPointerException("context is null");
        }

        // Null or empty input returns the empty list before any system query or toast.
        if (permissions == null || permissions.length == 0) {
            return crPermissions;
        }

        for (String permission : permissions) {
            // An unknown name shows a toast and prints the stack trace of an exception that is
            // thrown and caught right here. The name gets no entry, so the result can be shorter
            // than the input and its positions need not match the input's.
            if (isKnownPermission(permission)) {
                crPermissions.add(new CRPermission(permission));
            } else {
                ToastUtils.show(context,"该权限不存在 " + permission);
                try {
                    throw new IllegalArgumentException("该权限不存在 " + permission);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (crPermissions.size() == 0) {
            return crPermissions;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //sdk版本低于6.0的设备手机默认值
            for (CRPermission crPermission : crPermissions) {
                crPermission.setStatus(PackageManager.PERMISSION_GRANTED).setMessage("系统版本(" + Build.VERSION.SDK_INT + ")低于6.0的不用检测权限");
            }
        } else {
            // For a target below M the app-ops mode is stored as the status unchanged.
            // MODE_ALLOWED is 0, MODE_IGNORED 1, MODE_ERRORED 2, MODE_DEFAULT 3 and
            // MODE_FOREGROUND 4, which lines up with the 0, 1 and 4 used by the other branch.
            if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                for (CRPermission crPermission : crPermissions) {
                    String opName = toOpName(appOpsManager, crPermission.getPermission());
                    // Without an op name there is no app-ops check: the entry keeps whatever
                    // status and message its constructor gave it, and only a log line is written.
                    if (opName == null) {
                        logError(opName  + " " + crPermission.getPermission() + " ");
                        continue;
                    }
                    int opStatus = appOpsManager.checkOpNoThrow(opName, android.os.Process.myUid(), context.getPackageName());
                    crPermission.setStatus(opStatus);
                    // MODE_DEFAULT sets a status but no message.
                    if(opStatus == AppOpsManager.MODE_ALLOWED){
                        crPermission.setMessage("应用已被授权");
                    }else if(opStatus == AppOpsManager.MODE_IGNORED){
                        crPermission.setMessage("应用已被禁止授权");
                    }else if(opStatus == AppOpsManager.MODE_ERRORED){
                        crPermission.setMessage("获取权限状态出错");
                    }else if(opStatus == AppOpsManager.MODE_FOREGROUND){
                        crPermission.setMessage("权限需要询问");
                    }
                    // SEND_SMS is forced to status 1 whenever its mode is not MODE_ALLOWED,
                    // replacing codes such as 2 or 4.
                    if (opStatus != AppOpsManager.MODE_ALLOWED && Manifest.permission.SEND_SMS.equals(crPermission.getPermission())) {
                        crPermission.setStatus(1).setMessage("应用已被禁止授权");
                    }
                }
            } else {
                for (CRPermission crPermission : crPermissions) {
                    int status;
                    int selfPermission = context.checkSelfPermission(crPermission.getPermission());
                    // The overlay permission is judged only by Settings.canDrawOverlays, 0 when
                    // allowed and 1 otherwise, whatever checkSelfPermission returned.
                    if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(crPermission.getPermission())) {
                        status = Settings.canDrawOverlays(context) ? 0 : 1;
                        crPermission.setStatus(status);
                        if(status == 0){
                            crPermission.setMessage("应用已被授权");
                        }else if(status == 1){
                            crPermission.setMessage("应用已被禁止授权");
                        }
                    } else if (selfPermission != PackageManager.PERMISSION_GRANTED) {
                        status = selfPermission;
                        try {
                            // shouldShowRequestPermissionRationale is looked up on PackageManager
                            // by reflection. True gives status 4 and false gives 1; any reflection
                            // failure is printed and also gives 1.
                            Method method = PackageManager.class.getDeclaredMethod("shouldShowRequestPermissionRationale", String.class);
                            boolean isDenied = (boolean) method.invoke(context.getPackageManager(), crPermission.getPermission());
                            if(isDenied){
                                crPermission.setStatus(4).setMessage("权限需要询问");
                            }else{
                                crPermission.setStatus(1).setMessage("权限未被允许");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            crPermission.setStatus(1).setMessage("应用已被禁止授权");
                        }
                    } else {
                        status = PackageManager.PERMISSION_GRANTED;
                        crPermission.setStatus(status).setMessage("应用已被授权");
                    }

                    // Here status holds the raw checkSelfPermission value or the overlay result,
                    // not the 1 or 4 set above, so an ungranted SEND_SMS ends as status 1 in each
                    // case.
                    if (status != PackageManager.PERMISSION_GRANTED && Manifest.permission.SEND_SMS.equals(crPermission.getPermission())) {
                        crPermission.setStatus(1).setMessage("应用已被禁止授权");
                    }
                }
            }
        }
        return crPermissions;
    }

    /**
     * Maps a permission to its app-ops name, or returns null when the manager is null, the
     * permission is unknown or the device is below M. The public AppOpsManager.permissionToOp is
     * tried first. Only when it returns null are the private sOpPerms and sOpToString arrays read
     * by reflection and cached.
     */
    public static String toOpName(AppOpsManager appOpsManager, String permission) {
        if (appOpsManager == null) {
            return null;
        }

        if (!knownPermissions.contains(permission)) {
            return null;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }

        String opName = AppOpsManager.permissionToOp(permission);
        if (opName != null) {
            return opName;
        }

        // Each array is read again on every call until it is non-empty; a failed read leaves it
        // null and is retried next time.
        if (cachedOpPerms == null || cachedOpPerms.length == 0) {
            try {
                final Field field = appOpsManager.getClass().getDeclaredField("sOpPerms");
                field.setAccessible(true);
                cachedOpPerms = (String[]) field.get(appOpsManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (cachedOpNames == null || cachedOpNames.length == 0) {
            try {
                final Field field = appOpsManager.getClass().getDeclaredField("sOpToString");
                field.setAccessible(true);
                cachedOpNames = (String[]) field.get(appOpsManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The permission's position in sOpPerms is used as the position in sOpToString. Example: a
        // match at index 5 returns cachedOpNames[5]. No match, or an index past the end of
        // cachedOpNames, falls through to opName, which is null here.
        if (cachedOpPerms != null && cachedOpPerms.length != 0 && cachedOpNames != null && cachedOpNames.length != 0) {
            int i = -1;
            for (int j = 0; j < cachedOpPerms.length; j++) {
                if (permission.equals(cachedOpPerms[j])) {
                    i = j;
                    break;
                }
            }

            if (i > -1) {
                for (int j = 0; j < cachedOpNames.length; j++) {
                    if (i == j) {
                        return cachedOpNames[j];
                    }
                }
            }

            return opName;
        }

        return null;
    }

    /**
     * Returns 2 for a null context or manager or an unknown permission, and defaultIfException
     * when the reflective strOpToOp call throws; otherwise the status comes from
     * checkSinglePermission without logging.
     */
    @Deprecated
    public static int checkOpStatus(Context context, AppOpsManager appOpsManager, String permission, int defaultIfException) {
        if (context == null || appOpsManager == null) {
            return 2;
        }

        if (!knownPermissions.contains(permission)) {
            return 2;
        }

        String opName = toOpName(appOpsManager, permission);

        try {
            Method strOpToOpMethod = appOpsManager.getClass().getDeclaredMethod("strOpToOp", String.class);
            strOpToOpMethod.setAccessible(true);
            ((Integer) strOpToOpMethod.invoke(appOpsManager, opName)).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return defaultIfException;
        }
        return checkSinglePermission(context,permission,false).getStatus();
    }
}
