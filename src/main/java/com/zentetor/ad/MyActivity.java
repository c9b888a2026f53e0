/*
 * Sells in-game items by mapping an item code to a product id, a price in yuan and an item name,
 * keeping them in static fields, then launching DangBeiPayActivity for a result. payIn is static
 * so callers without an activity can use it, but it depends on instance having been set by
 * onCreate beforehand. The outcome returns through onActivityResult, which calls
 * EgamePay.callback.sucessCallBack only when the returned extras carry back equal to 1. payIn1
 * reports a cancel straight to the callback without opening any payment screen.
 */
package com.zentetor.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.activity.MainActivity;
import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.bravoro.pay.EgamePay;
import com.game.TvSdk;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyActivity extends MainActivity {
    /**
     * Set in onCreate; payIn dereferences it, so calling payIn before this activity exists throws
     * a NullPointerException.
     */
    public static MyActivity instance;
    /**
     * These three fields carry the selection from payIn to pay; they keep the last matched item,
     * and before any match pay would send an empty name and price "1".
     */
    public static String gameObject = "";
    public static String pid = "";
    public static String price = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        TvSdk.showDialog(this);
    }

    /**
     * 取消支付回调
     *
     * @param activity     调用方上下文
     * @param methodParam1 道具id
     * @param methodParam2 未使用
     */
    public static void payIn1(Context activity,
                              String methodParam1, String methodParam2) {

        Log.d("dog", "=========================methodParam1:" + methodParam1);
        // Both parameters are ignored apart from the log line; the cancel is reported no matter
        // which item code was passed.
        EgamePay.callback.cancelCallBack();

    }

    /**
     * sdk支付接口
     *
     * @param activity     调用方上下文
     * @param methodParam1 道具id
     * @param methodParam2 未使用
     */
    public static void payIn(Context activity,
                             String methodParam1, String methodParam2) {

        //这里根据道具id获取相应的支付参数和金额
        Log.d("dog", "=========================methodParam1:" + methodParam1);
        // The checks are independent ifs on distinct codes, so at most one matches. Codes not
        // listed, such as TOOL19 or TOOL24 to TOOL28, and null match none, and pay still runs with
        // the previous item's values. Example: payIn(ctx, "TOOL4", null) sets pid 1241479, price
        // "10" and the matching name, and pay then sends Pprice "10".
        if ("TOOL1".equals(methodParam1)) {
            pid = "1241472";
            price = "3";
            gameObject = "388硬币";
        }
        if ("TOOL2".equals(methodParam1)) {
            pid = "1241475";
            price = "15";
            gameObject = "小战士精灵王皮肤";
        }
        if ("TOOL3".equals(methodParam1)) {
            pid = "1241477";
            price = "18";
            gameObject = "小战士阿尔法小队皮肤";
        }
        if ("TOOL4".equals(methodParam1)) {
            pid = "1241479";
            price = "10";
            gameObject = "琪琪";
        }
        if ("TOOL5".equals(methodParam1)) {
            pid = "1241481";
            price = "15";
            gameObject = "琪琪末日机甲皮肤";
        }
        if ("TOOL6".equals(methodParam1)) {
            pid = "1241482";
            price = "18";
            gameObject = "琪琪水果甜心皮肤";
        }
        if ("TOOL7".equals(methodParam1)) {
            pid = "1241492";
            price = "10";
            gameObject = "达达";
        }
        if ("TOOL8".equals(methodParam1)) {
            pid = "1241497";
            price = "15";
            gameObject = "达达皮纽约教父肤";
        }
        if ("TOOL9".equals(methodParam1)) {
            pid = "1241498";
            price = "18";
            gameObject = "达达万事如意皮肤";
        }
        if ("TOOL10".equals(methodParam1)) {
            pid = "1241499";
            price = "10";
            gameObject = "多多八号";
        }
        if ("TOOL11".equals(methodParam1)) {
            pid = "1241501";
            price = "15";
            gameObject = "多多八号小子皮肤";
        }
        if ("TOOL12".equals(methodParam1)) {
            pid = "1241503";
            price = "18";
            gameObject = "多多八号木偶奇遇记皮肤";
        }
        if ("TOOL13".equals(methodParam1)) {
            pid = "1241504";
            price = "8";
            gameObject = "体力+5";
        }
        if ("TOOL14".equals(methodParam1)) {
            pid = "1241506";
            price = "18";
            gameObject = "体力包月畅玩";
        }
        if ("TOOL15".equals(methodParam1)) {
            pid = "1241508";
            price = "8";
            gameObject = "三倍积分卡(10次)";
        }
        if ("TOOL16".equals(methodParam1)) {
            pid = "1241509";
            price = "8";
            gameObject = "三倍经验卡(10次)";
        }
        if ("TOOL17".equals(methodParam1)) {
            pid = "1241511";
            price = "5";
            gameObject = "初始状态";
        }
        if ("TOOL18".equals(methodParam1)) {
            pid = "1241512";
            price = "5";
            gameObject = "5元复活";
        }
        if ("TOOL20".equals(methodParam1)) {
            pid = "1241515";
            price = "3";
            gameObject = "铭文1级升2级";
        }
        if ("TOOL21".equals(methodParam1)) {
            pid = "1241517";
            price = "3";
            gameObject = "铭文2级升3级";
        }
        if ("TOOL22".equals(methodParam1)) {
            pid = "1241518";
            price = "3";
            gameObject = "铭文3级升4级";
        }
        if ("TOOL23".equals(methodParam1)) {
            pid = "1241519";
            price = "3";
            gameObject = "铭文4级升5级";
        }
        if ("TOOL29".equals(methodParam1)) {
            pid = "1241522";
            price = "18";
            gameObject = "解锁单人排位";
        }
        if ("TOOL30".equals(methodParam1)) {
            pid = "1241524";
            price = "18";
            gameObject = "一次性解锁5个5级随机铭文";
        }
        if ("TOOL31".equals(methodParam1)) {
            pid = "1241526";
            price = "18";
            gameObject = "解锁英雄及相应的皮肤";
        }
        if ("TOOL32".equals(methodParam1)) {
            pid = "1241529";
            price = "5";
            gameObject = "开局礼包";
        }
        if ("TOOL33".equals(methodParam1)) {
            pid = "1241536";
            price = "5";
            gameObject = "影刃";
        }
        // The payment screen is started from the stored instance rather than the passed context,
        // since startActivityForResult needs this activity to receive the result.
        instance.pay();

    }

    /**
     * 使用固定商品参数发起当贝支付
     */
    public void pay1() {
        // Sends a fixed product id, price "0.01" and product name whatever was selected; only
        // Pdesc reflects gameObject.
        Intent intent = new Intent();
        intent.setClass(this, DangBeiPayActivity.class);
        intent.putExtra("PID", "1167990");
        intent.putExtra("Pprice", "0.01");// 商品价格单位元
        intent.putExtra("Pname", "剑斩传奇");
        intent.putExtra("Pdesc", "获得" + gameObject);
        intent.putExtra("Pchannel", "DB_znds_pay ");
        // hh is the 12-hour clock, so 15:05:09 on 14 March formats as 0314030509, the same as
        // 03:05:09 that morning; the id carries no year.
        intent.putExtra("order", new SimpleDateFormat("MMddhhmmss")
                .format(new Date()));//商户订单ID，格式：MMddhhmmss
        intent.putExtra("extra", "jianzhanchuanqi_suoni");    //cp自定义参数
        intent.putExtra("isContract", "0");

        startActivityForResult(intent, 0);
    }

    /**
     * 按所选道具发起当贝支付
     */
    public void pay() {
        // Same request as pay1 except that PID, Pprice and Pname come from the fields payIn filled
        // in, and the extra value differs.
        Intent intent = new Intent();
        intent.setClass(this, DangBeiPayActivity.class);
        intent.putExtra("PID", pid);
        intent.putExtra("Pprice", price);// 商品价格单位元
        intent.putExtra("Pname", gameObject);
        intent.putExtra("Pdesc", "获得" + gameObject);
        intent.putExtra("Pchannel", "DB_znds_pay ");
        intent.putExtra("order", new SimpleDateFormat("MMddhhmmss")
                .format(new Date()));//商户订单ID，格式：MMddhhmmss
        intent.putExtra("extra", "jianzhanchuanqi");    //cp自定义参数
        intent.putExtra("isContract", "0");
        // Request code 0 is what onActivityResult checks for, and pay1 uses the same code.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("start", "resultCode====" + resultCode);
        Log.d("start", "requestCode====" + requestCode);

        // Only request code 0 is handled, which covers both pay and pay1.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {

                Bundle bundle = data.getExtras();
                int back = bundle.getInt("back");
                Log.d("start", "back====" + back);
                bundle.getString("Out_trade_no");
                // A cancelled or failed result, or any back value other than 1, sends no callback
                // at all, not even cancelCallBack.
                if (back == 1) {
                    EgamePay.callback.sucessCallBack();
                }
            }
        }
    }
}
