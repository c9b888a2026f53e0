/*
 * Gates the app behind a privacy-consent dialog before opening MyActivity. Consent is stored
 * through SPUtil together with the app version code, and startDialog goes straight to MyActivity
 * only when consent is true and the stored version equals the current one, so a new version asks
 * again. The dialog and the launch code use the static instance, so onCreate must set it before
 * calling startDialog.
 */
package com.zentetor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zentetor.ad.MyActivity;

public class StartActivity extends Activity {
    public static String SP_PRIVACY = "sp_privacy";
    public static String SP_VERSION_CODE = "sp_version_code";
    public static boolean isCheckPrivacy = false;
    public static long versionCode;
    public static long currentVersionCode;
    public static StartActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        startDialog(this);
    }
    /**
     * 展示对话框
     *
     * @param context activity
     */
    public static void startDialog(Activity context) {
        currentVersionCode = AppUtil.getAppVersionCode(context);
        // The cast requires the stored value to be a Long; on a first launch the default 0L and
        // false are returned, so the dialog is shown.
        versionCode = (long) SPUtil.get(context, SP_VERSION_CODE, 0L);
        isCheckPrivacy = ((boolean) SPUtil.get(context, SP_PRIVACY, false));
        // Example: consent stored true with version 9 while the app now reports 10 fails the check
        // and shows the dialog again.
        if (isCheckPrivacy && (versionCode == currentVersionCode)) {
            Intent intent = new Intent(instance, MyActivity.class);
            instance.startActivity(intent);
            instance.finish();
        } else {
            showPrivacyDialog(context);
        }
    }
    public static void showPrivacyDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        builder.setTitle("个人隐私保护指引");
        builder.setMessage("感谢您对本公司游戏的支持，我们非常重视您的个人信息和隐私保护。在体验我们的游戏前请仔细阅读完整版的《用户协议》和《隐私政策》中所有有的条款。");
        // With cancel disabled, the back key cannot close the dialog, so the user must pick one of
        // the three buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Agreeing stores the current version and true, which is exactly what startDialog
                // tests on the next launch.
                SPUtil.put(activity, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(activity, SP_PRIVACY, true);
                Intent intent = new Intent(instance, MyActivity.class);
                instance.startActivity(intent);
                instance.finish();
            }
        });
        builder.setNeutralButton("隐私协议", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openUrl(activity, "http://203.0.113.10:8086/privacy/user_agreement.html");
                dialog.cancel();
                dialog.dismiss();
                // Any button press closes the dialog, so it is shown again to keep the user at the
                // choice after the browser opens.
                showPrivacyDialog(activity);
            }
        });
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Quitting stores false with the current version, so the next launch still shows
                // the dialog.
                SPUtil.put(activity, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(activity, SP_PRIVACY, false);
                dialog.cancel();
                dialog.dismiss();
                activity.finish();
            }
        }).show();
    }
    public static void openUrl(Activity context, String url) {
        // If no installed app can handle ACTION_VIEW for the link, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
