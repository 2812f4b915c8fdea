/*
 * Static read and write helpers for the signed-in user's profile, login state and settings, each
 * value kept under its own SpUtils key. saveMineCenter copies a server profile into these keys in
 * one pass, and saveLogin and clearLogin manage the uid and token that isLoggedIn reads. A key
 * that was never written reads back as a fixed default, so callers get 0, an empty string, false
 * or 2 rather than null. Every setter that returns boolean returns true.
 */
package app.mine;

import android.text.TextUtils;

import com.dorrero.main.model.mine.MineCenter;

import media.util.SpUtils;

public final class MinePrefs {
	/**
	 * Writes each profile field in turn, so a null bean throws at the first getter before anything
	 * is stored. The uid and token are not touched here, so login state survives a profile
	 * refresh.
	 */
	public static void saveMineCenter(MineCenter bean) {
		setMasterUid(bean.getMasterUid());
		setMyGold(bean.getCoin());
		setMyChange(bean.getBalance());
		setNickname(bean.getNickname());
		setInvitationCode(bean.getInvitationCode());
		setSignToday(bean.getSignToday());
		setHasUsedInvitationCode(bean.getHasUsedInvitationCode());
		setContinuousSignedDays(bean.getContinuousSignedDay());
		setAvatar(bean.getAvatar());
		setWeChatBound(bean.getWeChatBound());
		setAlipayBound(bean.getAlipayBound());
		// The share_join key is filled from isSigned(), not from a share field of the bean.
		setShareJoin(bean.isSigned());
		setAge(bean.getAge());
		setMobile(bean.getMobile());
		// Maps the numeric sex code to a label: 1 gives 男, 2 gives 女, and any other value, such as
		// 0, stores an empty string.
		setGender(bean.getSex() == 1 ? "男" : bean.getSex() == 2 ? "女" : "");
		setProfession(bean.getProfession());
		setEducation(bean.getEducation());
	}

	public static void setPrivateProto() {
		// This only ever sets the flag to true; no method here resets it.
		SpUtils.putBoolean("private_proto", true);
	}

	public static boolean setShareJoin(boolean bean) {
		SpUtils.putBoolean("share_join", bean);
		return true;
	}

	public static void setWordSize(int size) {
		SpUtils.putInt("word_size", size);
	}

	public static boolean isLoggedIn() {
		// Login status rests only on the stored uid: any non-zero value counts as logged in, and
		// the token is not checked.
		return 0 != getUid();
	}

	public static void setActiveTime() {
		// Stores the current wall-clock time in milliseconds; getActiveTime returns 0 until this
		// has run.
		SpUtils.putLong("active_time", System.currentTimeMillis());
	}

	public static boolean setAge(int age) {
		SpUtils.putInt("age", age);
		return true;
	}

	/**
	 * The Alipay account and name, like the push uid, are written only by direct calls, never by
	 * saveMineCenter.
	 */
	public static boolean setAlipayAccount(String mAlipayAccount) {
		SpUtils.putString("alipay_account", mAlipayAccount);
		return true;
	}

	public static boolean setAlipayBound(int mAlipayBound) {
		SpUtils.putInt("alipay_bound", mAlipayBound);
		return true;
	}

	public static boolean setAlipayName(String mAlipayName) {
		SpUtils.putString("alipay_name", mAlipayName);
		return true;

	}

	public static boolean setContinuousSignedDays(int mContinuousSignedDays) {
		SpUtils.putInt("continuous_signed_days", mContinuousSignedDays);
		return true;
	}


	public static boolean setEducation(String mEducation) {
		SpUtils.putString("education", mEducation);
		return true;
	}


	public static boolean setGender(String mGender) {
		SpUtils.putString("gender", mGender);
		return true;
	}

	public static boolean setInvitationCode(String mInvitationCode) {
		SpUtils.putString("invitation_code", mInvitationCode);
		return true;
	}

	public static boolean setHasUsedInvitationCode(int mHasUsedInvitationCode) {
		SpUtils.putInt("has_used_invitation_code", mHasUsedInvitationCode);
		return true;
	}

	public static void setMasterUid(long mMasterUid) {
		SpUtils.putLong("master_uid", mMasterUid);
	}

	public static boolean setMobile(String mMobile) {
		SpUtils.putString("mobile", mMobile);
		return true;
	}

	public static void setAvatar(String mAvatar) {
		SpUtils.putString("user_avatar", mAvatar);
	}

	public static boolean setMyChange(int commission) {
		SpUtils.putInt("my_change", commission);
		return true;
	}

	public static boolean setMyGold(int score) {
		SpUtils.putInt("my_gold", score);
		return true;
	}

	public static boolean setNickname(String mNickname) {
		SpUtils.putString("nickname", mNickname);
		return true;
	}


	public static boolean setProfession(String mProfession) {
		SpUtils.putString("profession", mProfession);
		return true;
	}


	public static boolean setBaiduPushUid(String baiduPushUid) {
		SpUtils.putString("baidu_push_uid", baiduPushUid);
		return true;
	}


	public static boolean setSignToday(int mSignToday) {
		SpUtils.putInt("sign_today", mSignToday);
		return true;
	}

	public static boolean setWeChatBound(int mWeChatBound) {
		SpUtils.putInt("wechat_bound", mWeChatBound);
		return true;
	}

	/**
	 * An unset bound flag reads as 2, the same default used for the Alipay, sign-today and
	 * invitation-code flags.
	 */
	public static int getWeChatBound() {
		return SpUtils.getInt("wechat_bound", 2);
	}

	public static int getAlipayBound() {
		return SpUtils.getInt("alipay_bound", 2);
	}


	/**
	 * 保存登录信息
	 */
	public static boolean saveLogin(long uid, String token) {
		// An empty or null token forces the uid to 0 whatever uid was passed, so saveLogin(42, "")
		// leaves the user logged out.
		if (TextUtils.isEmpty(token)) {
			SpUtils.putLong("uid", 0L);
			SpUtils.putString("token", "");
		} else {
			SpUtils.putLong("uid", uid);
			SpUtils.putString("token", token);
		}
		return true;
	}

	public static int getAge() {
		return SpUtils.getInt("age", 0);
	}


	public static String getAlipayAccount() {
		return SpUtils.getString("alipay_account", "");
	}


	public static String getAlipayName() {
		return SpUtils.getString("alipay_name", "");
	}


	/**
	 * 获取本地缓存头像
	 */
	public static String getAvatar() {
		return SpUtils.getString("user_avatar", "");
	}


	public static int getContinuousSignedDays() {
		return SpUtils.getInt("continuous_signed_days", 0);
	}


	public static String getEducation() {
		return SpUtils.getString("education", "");
	}


	public static String getGender() {
		return SpUtils.getString("gender", "");
	}


	public static String getInvitationCode() {
		return SpUtils.getString("invitation_code", "");
	}


	public static long getActiveTime() {
		return SpUtils.getLong("active_time", 0L);
	}


	public static long getMasterUid() {
		return SpUtils.getLong("master_uid", 0L);
	}


	public static String getMobile() {
		return SpUtils.getString("mobile", "");
	}


	public static int getMyChange() {
		return SpUtils.getInt("my_change", 0);
	}


	public static int getMyGold() {
		return SpUtils.getInt("my_gold", 0);
	}


	public static String getNickname() {
		return SpUtils.getString("nickname", "");
	}


	public static String getProfession() {
		return SpUtils.getString("profession", "");
	}


	public static String getBaiduPushUid() {
		return SpUtils.getString("baidu_push_uid", "");
	}


	public static int getSignToday() {
		return SpUtils.getInt("sign_today", 2);
	}


	public static String getToken() {
		return SpUtils.getString("token", "");
	}


	public static long getUid() {
		return SpUtils.getLong("uid", 0L);
	}


	/**
	 * Word size reads as 2 when no value has been saved.
	 */
	public static int getWordSize() {
		return SpUtils.getInt("word_size", 2);
	}

	public static int getHasUsedInvitationCode() {
		return SpUtils.getInt("has_used_invitation_code", 2);
	}

	public static boolean isPrivateProto() {
		return SpUtils.getBoolean("private_proto", false);
	}

	public static boolean isShareJoin() {
		return SpUtils.getBoolean("share_join", false);
	}


	/**
	 * 清除登录信息
	 */
	public static boolean clearLogin() {
		// Clearing is saveLogin with an empty token, which zeroes the uid and empties the token.
		return saveLogin(0, "");
	}
}
