/*
 * Sends the phone's current local time to the camera over its hotspot as one HTTP GET. updateTime
 * reads the clock once and zero-pads each field. It then builds one of two URL forms, picked by
 * LocalWIFI's isRK flag, and hands the URL to NetUtil.get, whose callback only logs the reply.
 */
package com.ixmenix.drivingguard.android.module.logger.main.info;

import android.content.Context;
import android.util.Log;

import com.ixmenix.drivingguard.android.app.App;
import com.ixmenix.drivingguard.android.network.custom.NetCallBack;
import com.ixmenix.drivingguard.android.network.custom.NetParamas;
import com.ixmenix.drivingguard.android.network.custom.NetUtil;
import com.ixmenix.drivingguard.android.utils.MyLogger;

import java.util.Calendar;

/**
 * 同步设备时间
 **/
public class UpdateDeviceTime {
    private Context ctx;
    private App app;
    public UpdateDeviceTime(Context ctx){
        this.ctx = ctx;
        // The cast means the application context must be an App, or construction throws
        // ClassCastException.
        app = (App)ctx.getApplicationContext();
    }

    public void updateTime(){

        // Calendar.getInstance uses the default time zone, so the camera receives local wall-clock
        // time, not UTC.
        Calendar cal=Calendar.getInstance();//使用日历类
        int year=cal.get(Calendar.YEAR);//得到年
        int month=cal.get(Calendar.MONTH)+1;//得到月，因为从0开始的，所以要加1
        int day=cal.get(Calendar.DAY_OF_MONTH);//得到天
        int hour = cal.get(Calendar.HOUR_OF_DAY); // 小时
        int minute = cal.get(Calendar.MINUTE); // 分
        int second = cal.get(Calendar.SECOND); // 秒

        String syear = String.valueOf(year);

        // Year, month and day join with no separators, so month 3 and day 5 give "0305" after the
        // year.
        String smonth;
        if(month < 10)
            smonth = "0" + month;
        else
            smonth = String.valueOf(month);

        String sday;
        if(day<10)
            sday = "0"+ day;
        else
            sday = String.valueOf(day);
        String shour;
        // Hour, minute and second carry their own query keys; for example hour 9 gives "&Hour=09"
        // and hour 21 gives "&Hour=21".
        if(hour<10)
            shour = "&Hour=0" + hour;
        else
            shour = "&Hour=" + hour;

        String smi;
        if(minute<10){
            smi = "&Minute=0" + minute;
        }else{
            smi = "&Minute=" + minute;
        }

        String ssec;
        if (second<10) {
            ssec = "&Second=0"+second;
        }else{
            ssec = "&Second=" +second;
        }

        String command_head;
        String command_end;
        String url;
        // The two branches differ in path, in the SetNow value and in the TimeZone text, and they
        // pass opposite flags to NetUtil.get.
        if(!LocalWIFI.getInstance().isRK()){
            command_head    = "/cgi-bin/param.cgi?action=writeDate&Date=";
            command_end = "&SetNow=0&TimeZone=GMT-0800";
            // 例：http://192.168.100.1/cgi-bin/param.cgi?action=writeDate&Date=20160627&Hour=10&Minute=03&Second=35&SetNow=0&TimeZone=GMT-0800
            url = String.format("http://%s%s%s%s%s%s%s%s%s", LocalWIFI.ROUTE_IP, command_head, syear, smonth, sday, shour , smi, ssec, command_end);
            NetUtil.get(url, new NetParamas(), new NetCallBack() {

                @Override
                public void onResponse(String response) {
                    MyLogger.i(response);
                }
            }, false);
		}else{
            command_head = "//SkyEye/ctrlServerConfig.ncgi?doAction=write&Date=";
            command_end = "&SetNow=1&TimeZone=GMT-1:00";
            // 例：http://192.168.100.1//SkyEye/ctrlServerConfig.ncgi?doAction=write&Date=20161205&Hour=21&Minute=52&Second=58&SetNow=1&TimeZone=GMT-1:00
            url = String.format("http://%s%s%s%s%s%s%s%s%s", LocalWIFI.ROUTE_IP, command_head, syear, smonth, sday, shour , smi, ssec, command_end);
            NetUtil.get(url, new NetParamas(), new NetCallBack() {

                @Override
                public void onResponse(String response) {
                    MyLogger.i(response);
                }
            },  true);
        }

        // Both branches assign url, so the URL just sent is always logged here.
        Log.d("UpdateDeviceTime", url);
    }
}
