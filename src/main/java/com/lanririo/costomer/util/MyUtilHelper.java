/*
 * Collects static helpers: phone and region-code string cleanup, number parsing, money text from
 * amounts stored in hundredths, tip amount lists, notification and running-task checks, a keyed
 * MD5 signature and the app version name. Parsing helpers catch failures and fall back to 0, or
 * return the input unchanged. Tip lists take their amounts from the shared priceRate table, and
 * several helpers call EmptyUtil, which reports a boxed int as not empty.
 */
package com.lanririo.costomer.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lanririo.costomer.config.AppConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class MyUtilHelper {
	/**
	 * Names of a hidden AppOpsManager method and field, looked up by reflection in
	 * isNotificationEnabled.
	 */
	private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
	private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

	//手机号码解析
	public static String phoneParse(String phone){
		if(phone!=null){
			// Dashes become spaces and then every space is removed, so "12-34 56" becomes
			// "123456"; null is returned as null.
			phone = phone.replaceAll("-"," ");
			phone = phone.replaceAll(" ","");;
		}

		return phone;
	}

	//生成随机字符串
	public static String RandomString(int length){
		String str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random=new Random();
		StringBuffer sb=new StringBuffer();
		for(int i=0;i<length;i++){
			// 62 is the length of the alphabet, so every index is valid; a length of 0 or less
			// gives an empty string.
			int number=random.nextInt(62);
			sb.append(str.charAt(number));
		}
		return sb.toString();
	}

	// 将编码的第3~6位置为0，得到省级编码
	public static String getPId(String code){
		// Replaces indexes 2 to 5, so "440305" becomes "440000"; a shorter code loses its tail
		// after index 2, and null throws.
		if(!code.isEmpty()){
			StringBuilder sb1 = new StringBuilder(code);
			//区间为左闭右开
			sb1.replace(2, 6, "0000");
			return sb1.toString();
		}
		return "";
	}

	// 将编码的第5~6位置为0，得到市级编码
	public static String getCId(String code){
		// Replaces indexes 4 and 5, so "440305" becomes "440300".
		if(!code.isEmpty()){
			StringBuilder sb2 = new StringBuilder(code);
			//区间为左闭右开
			sb2.replace(4, 6, "00");
			return sb2.toString();
		}
		return "";
	}

	public static String getTheLatterFour(String str){
		// Returns the last four characters, so "13800001111" gives "1111"; strings of four
		// characters or fewer come back unchanged, and null throws here.
		int length = str.length();
		if(!str.isEmpty()){
			if(length>4){
				str = str.substring(length-4, length);
				return str;
			}
		}
		return str;
	}

	public static boolean isNum(String s) {
		try {
			// Accepts forms such as "-2", "1.5" and "1e3"; null, blank text and surrounding spaces
			// throw, and the catch turns that into false.
			new BigDecimal(s);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * String转int
	 */

	public static int StringToInt(String n){
		int x;
		try {
			// Null, decimals such as "1.5" and values outside int range all yield 0, which callers
			// cannot tell apart from a real zero.
			x = Integer.valueOf(n);
		} catch (Exception e) {
			x = 0;
		}
		return x;
	}

	public static long StringToLong(String n){
		long x;
		try {
			x = Long.valueOf(n);
		} catch (Exception e) {
			x = 0;
		}
		return x;
	}

	/* 含单位的p值转金额 */
	public static String NumToMoney(String p){
		if(isNum(p)){
			// Divides by 100, so "1250" gives "12.5" and "5" gives "0.05"; non-numeric text such
			// as "abc" is returned unchanged.
			p = String.valueOf(new BigDecimal(p).doubleValue()/100.0);
		}
		return  p;
	}
	/* p值转金额 */
	public static String NumToMoney(int p){
		String x="";
		// A boxed int is never empty, so p/100.0 is always used: 1250 gives "12.5" and 0 gives
		// "0.0".
		if(EmptyUtil.isEmpty(p)){
			x="0";
		}else{
			x = String.valueOf(p/100.0);
		}
		return  x;
	}
	/* 传入单位p值转金额 带上unit单位*/
	public static String NumToMoney(int p,String unit){
		String x="";
		// As above, with unit appended: 1250 and "元" give "12.5元".
		if(EmptyUtil.isEmpty(p)){
			x="0"+unit;
		}else{
			x = String.valueOf(p/100.0)+unit;
		}
		return  x;
	}
	/* p值转金额 带元单位*/
	public static String NumToMoney2(int p){
		String x="";
		if(EmptyUtil.isEmpty(p)){
			x="0元";
		}else{
			// Integer division drops the remainder, so 1299 gives "12元".
			x = String.valueOf(p/100)+"元";
		}
		return  x;
	}
	/* 含单位的p值转金额加钱 */
	public static String NumToMoneyAdd(String p,double a){
		if(isNum(p)){
			// The added amount a is in whole units: "1250" with a = 1.5 gives "14.0元".
			p = String.valueOf(new BigDecimal(p).doubleValue()/100.0+a)+"元";
		}
		return  p;
	}
	/* 含单位的p值转金额减钱 */
	public static String NumToMoneySub(String p,int a){
		if(isNum(p)){
			// Subtracts without dividing by 100, so "1250" with a = 50 gives "1200".
			p = String.valueOf(StringToInt(p)-a);
		}
		return  p;
	}

    /*打赏比例*/
	static double[] priceRate ={0.05,0.07,0.09,0.11,0.15,0.3,1.00};
	/* 拆分经纬度 */
	public static String[] GetLngLat(String str){
		// Splits on every comma; text without a comma yields a single element, and trailing empty
		// pieces are dropped.
		return str.split(",");
	}

	/* 获取String */
	public static String valueOf(Object o) {
		if(EmptyUtil.isEmpty(o)){
			return "";
		}
		return String.valueOf(o);
	}
	/* 获取Int */
	public static int intValueOf(int o) {
		int i;
		// The boxed int is never empty, so o is returned unchanged.
		if(EmptyUtil.isEmpty(o)){
			i=0;
		}else{
			i=o;
		}
		return i;
	}

	/* 获取int */
	public static int intValueOf(String o) {
		int i;
		if(EmptyUtil.isEmpty(o)){
			i=0;
		}else{
			i = MyUtilHelper.StringToInt(o);
		}
		return i;
	}
	/* 获取long */
	public static long longValueOf(String o) {
		long i;
		if(EmptyUtil.isEmpty(o)){
			i=0;
		}else{
			i = MyUtilHelper.StringToLong(o);
		}
		return i;
	}
	/*打赏金额*/
	public static List<String> getThankPrices(int p){
		//使用TreeSet 好采取去重的问题
		Set<Integer> prices = new TreeSet<Integer>();
		List<String> thankPrices = new ArrayList<String>();
		for (int i = 0; i < priceRate.length; i++) {
			// Each of the seven rates times p, divided by 100 and truncated: p = 10000 gives 5, 7,
			// 9, 11, 15, 30 and 100.
			int price = (int)(priceRate[i]* p/100);
			prices.add(price);
		}
		// The TreeSet has removed duplicates and sorted ascending, so the list can be shorter than
		// seven.
		Iterator<Integer> it = prices.iterator();;
		while (it.hasNext()) {
			thankPrices.add(it.next()+"元");
		}
		// Pads with p/100 up to seven entries: p = 100 gives 0 and 1 from the set, then five more
		// "1元".
		for( int i=thankPrices.size();i<priceRate.length;i++){
			thankPrices.add(p/100+"元");
		}
		return thankPrices;
	}


	/**
	 * Same amounts and padding as getThankPrices, as integers without the unit.
	 */
	public static List<Integer> getThankPricesInt(int p){
		//使用TreeSet 好采取去重的问题
		Set<Integer> prices = new TreeSet<Integer>();
		List<Integer> thankPrices = new ArrayList<Integer>();
		for (int i = 0; i < priceRate.length; i++) {
			int price = (int)(priceRate[i]* p/100);
			prices.add(price);
		}
		Iterator<Integer> it = prices.iterator();;
		while (it.hasNext()) {
			thankPrices.add(it.next());
		}
		for( int i=thankPrices.size();i<priceRate.length;i++){
			thankPrices.add(p/100);
		}
		return thankPrices;
	}

	public static List<String> getThankPrices(String p){
		// Non-numeric p parses as 0, which yields seven "0元" entries.
		return getThankPrices(StringToInt(p));
	}
	/* 判断是否给通知权限 */
	@SuppressLint("NewApi")
	public static boolean isNotificationEnabled(Context context) {
		AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		ApplicationInfo appInfo = context.getApplicationInfo();

		String pkg = context.getApplicationContext().getPackageName();
		int uid = appInfo.uid;

		Class<?> appOpsClass = null;
		try {
			appOpsClass = Class.forName(AppOpsManager.class.getName());
			Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
					String.class);
			Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

			// The field is static, so the argument to get is ignored.
			int value = (Integer)opPostNotificationValue.get(Integer.class);
			// Calls checkOpNoThrow(op, uid, package) on the service instance; only MODE_ALLOWED
			// counts as enabled.
			return ((Integer)checkOpNoThrowMethod.invoke(mAppOps,value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

		} catch (Exception e) {
			// A missing method or field, or any failed invocation, is logged and reported as
			// false.
			e.printStackTrace();
		}
		return false;
	}
	/* 跳转到推送设置界面 */
	private static void toNotification(Context context) {
		Intent localIntent = new Intent();
		// A new-task flag is required when starting an activity from a context that is not an
		// activity.
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
		context.startActivity(localIntent);
	}

	/* 判断app是否活着 */
	public static int isAppAlive(Context context, String packageName){
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the 20 most recent tasks are inspected, and newer platforms may list only the
		// caller's own tasks.
		List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(20);
		// Returns 1 when the package owns the top activity of the front task, 2 when it tops
		// another listed task, and 3 otherwise.
		if(!runningTasks.isEmpty() && runningTasks.get(0).topActivity.getPackageName().equals(packageName)){
			return 1;
		}
		for (ActivityManager.RunningTaskInfo taskInfo: runningTasks) {
			if(taskInfo.topActivity.getPackageName().equals(packageName)){
				return 2;
			}
		}
		return 3;
	}

	/* 对传参加密MD5加密 */
	public static String MD5(Object o){

		// The object is turned into text and joined with the key before hashing, so null hashes as
		// "null" followed by the key.
		return MD5.Md5(o + AppConfig.MD5_Key);
	}

	/* 获取版本号 */
	public static String versionName(Context context) {
		String versionName = null;
		PackageManager packageManager = context.getPackageManager();
		try {
			// Flag 0 requests no extra package data; if the package is not found, null is
			// returned.
			versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
