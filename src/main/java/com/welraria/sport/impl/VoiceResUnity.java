/*
 * Maps every voice prompt, number clip and background track to a small int code and resolves those
 * codes to Android raw resource ids through one shared SparseArray. Each nested class owns a
 * numeric block of codes built from its own BASE, and the static block fills the map once, during
 * class initialization. getPriority then sorts any code into one of four priority levels by which
 * block it falls in, so a constant's numeric value decides both which clip it plays and how it
 * ranks. NOR_NUM.getCode clamps a spoken number onto a registered number code. getResourceId is
 * the single read path from code to resource id.
 */
package com.welraria.sport.impl;

import android.util.SparseArray;

import com.welraria.sport.R;

import java.util.Random;

public class VoiceResUnity {
	/**
	 * Upper boundary of the LEAVE_B band and also the BASE of NOR_NUM, so every number clip (800
	 * to 1000) gets LEAVE_C; changing this value moves both the number codes and the band edge
	 * together.
	 */
	private static final int LEAVE_LOW = 800;
	/**
	 * Boundary between the LEAVE_A and LEAVE_B bands, reused as the BGM BASE, which puts codes 701
	 * to 708 in LEAVE_B.
	 */
	private static final int LEAVE_NORMAL = 700;
	/**
	 * Codes below 70 are ranked LEAVE_KING; ERROR starts its codes at BASE + 1 = 71, so error
	 * prompts rank LEAVE_A, not LEAVE_KING.
	 */
	private static final int LEAVE_ERROR = 70;

	/**
	 * Levels returned by getPriority: 5 for the lowest codes, then 4, 3 and 2 as codes rise.
	 */
	public static final int LEAVE_A = 4;
	public static final int LEAVE_B = 3;
	public static final int LEAVE_C = 2;
	public static final int LEAVE_KING = 5;

	/**
	 * Code to raw resource id; written only by the load methods called from the static block, and
	 * read by getResourceId and NOR_NUM.getCode. It must stay declared above the static block,
	 * because static initializers run in textual order and the put calls would otherwise meet a
	 * null field.
	 */
	private static final SparseArray<Integer> MP3_NUM = new SparseArray<>();

	static {
		// The loaders write disjoint key ranges, so their order does not change the map; a
		// duplicate key would make the later put silently replace the earlier entry.
		loadKingMp3();
		loadNumMP3();
		loadErrorStateMp3();
		loadMovLeave();
		loadBgmMp3();
		loadInspireMp3();
		loadPrepare();
		loadMoveStateMp3();
		loadOutlineMp3();
	}

	/**
	 * Registers codes 701 to 708; BGM.random relies on MUSIC, MUSIC_1 and MUSIC_2 being the
	 * contiguous codes 701 to 703.
	 */
	private static void loadBgmMp3() {
		// 背景音乐
		MP3_NUM.put(BGM.MUSIC, wrapper(R.raw.sport_bgm_music));
		MP3_NUM.put(BGM.MUSIC_1, wrapper(R.raw.sport_bgm_music_1));
		MP3_NUM.put(BGM.MUSIC_2, wrapper(R.raw.sport_bgm_music_2));
		MP3_NUM.put(BGM.MUSIC_CALCULUS, wrapper(R.raw.sport_bgm_music_calculus));
		MP3_NUM.put(BGM.MUSIC_MOUSE, wrapper(R.raw.sport_bgm_music_mouse));

		// 倒计时音乐
		MP3_NUM.put(BGM.COUNT_DOWN_1, wrapper(R.raw.sport_bgm_countdown_1));
		MP3_NUM.put(BGM.COUNT_DOWN_2, wrapper(R.raw.sport_bgm_countdown_2));
		MP3_NUM.put(BGM.COUNT_DOWN_3, wrapper(R.raw.sport_bgm_countdown_3));
	}

	private static void loadErrorStateMp3() {
		// 识别异常
		MP3_NUM.put(ERROR.TOO_DARK, wrapper(R.raw.sport_error_too_dark));
		MP3_NUM.put(ERROR.SHOULD_NEAR, wrapper(R.raw.sport_error_should_near));
		MP3_NUM.put(ERROR.MUST_NEAR, wrapper(R.raw.sport_error_should_near));
		MP3_NUM.put(ERROR.MUST_MORE_BODY, wrapper(R.raw.sport_error_must_more_body));
		MP3_NUM.put(ERROR.SHOULD_FAR, wrapper(R.raw.sport_error_should_far));
		MP3_NUM.put(ERROR.MUST_FAR, wrapper(R.raw.sport_error_must_far));
		MP3_NUM.put(ERROR.SHOULD_MOVE, wrapper(R.raw.sport_error_should_move));
		MP3_NUM.put(ERROR.MORE_BODY, wrapper(R.raw.sport_error_should_more_body));
		MP3_NUM.put(ERROR.TOO_LIGHT, wrapper(R.raw.sport_error_too_light));
	}

	/**
	 * Registers all five codes 501 to 505, exactly the range INSPIRE.random draws from, so a
	 * random pick always has a clip.
	 */
	private static void loadInspireMp3() {
		// 很棒，继续
		MP3_NUM.put(INSPIRE.VERY_GOOD, wrapper(R.raw.sport_inspire_very_good));
		MP3_NUM.put(INSPIRE.KEEP, wrapper(R.raw.sport_inspire_keep));
		MP3_NUM.put(INSPIRE.YES, wrapper(R.raw.sport_inspire_yes));
		MP3_NUM.put(INSPIRE.COME_ON, wrapper(R.raw.sport_inspire_come_on));
		MP3_NUM.put(INSPIRE.NICE, wrapper(R.raw.sport_inspire_nice));
	}

	/**
	 * The KING codes 61 to 64 are the only registered keys below LEAVE_ERROR, so they are the only
	 * clips ranked LEAVE_KING.
	 */
	private static void loadKingMp3() {
		// 识别成功
		MP3_NUM.put(KING.RECO_SUCCESS, wrapper(R.raw.sport_notify_reco_suc));
		// 最后5秒
		MP3_NUM.put(KING.LAST_5_SEC, wrapper(R.raw.sport_notify_last_5_sec));
		// 运动暂停
		MP3_NUM.put(KING.SPORT_PAUSE, wrapper(R.raw.sport_notify_pause));
		// 运动继续
		MP3_NUM.put(KING.SPORT_RESUME, wrapper(R.raw.sport_notify_resume));
	}

	private static void loadMovLeave() {
		// 普通
		MP3_NUM.put(MOVEMENT_LEV.NORMAL, wrapper(R.raw.sport_move_normal));
		// 好
		MP3_NUM.put(MOVEMENT_LEV.GOOD, wrapper(R.raw.sport_move_good));
		// 完美
		MP3_NUM.put(MOVEMENT_LEV.PREFECT, wrapper(R.raw.sport_move_profect));
		// 普通得分
		MP3_NUM.put(MOVEMENT_LEV.SCORE_NORMAL, wrapper(R.raw.sport_notify_normal_score));
		// 完美得分
		MP3_NUM.put(MOVEMENT_LEV.SCORE_PREFECT, wrapper(R.raw.sport_notify_score_prefect));
	}

	private static void loadMoveStateMp3() {
		// 口哨
		MP3_NUM.put(MOVEMENT.WHISTLE, wrapper(R.raw.sport_notify_whistle));
		// 稍息
		MP3_NUM.put(MOVEMENT.TAKE_BREAK, wrapper(R.raw.sport_notify_take_break));
		// 立正
		MP3_NUM.put(MOVEMENT.TAKE_RELEASE, wrapper(R.raw.sport_notify_take_release));
		// 祝贺你破纪录
		MP3_NUM.put(MOVEMENT.CONGRATULATE, wrapper(R.raw.sport_notify_congratulate));
		// 最后5个
		MP3_NUM.put(MOVEMENT.LAST_5_TIME, wrapper(R.raw.sport_notify_last_5_times));
		// 歇会儿
		MP3_NUM.put(MOVEMENT.CHEERS, wrapper(R.raw.sport_notify_cheers));
		// 休息结束
		MP3_NUM.put(MOVEMENT.BREAK_FINISH, wrapper(R.raw.sport_notify_break_finish));
		// 翻九次
		MP3_NUM.put(MOVEMENT.BILI_BILI, wrapper(R.raw.sport_notify_bili_bili));
		// 运动完成
		MP3_NUM.put(MOVEMENT.SPORT_FINISH, wrapper(R.raw.sport_notify_sport_finish));
		// pk 成功
		MP3_NUM.put(MOVEMENT.PK_SUCCESS, wrapper(R.raw.sport_notify_pk_success));
		// touch bonus
		MP3_NUM.put(MOVEMENT.TOUCH_BONUS, wrapper(R.raw.sport_notify_touch_bonus));
		// touch deduction
		MP3_NUM.put(MOVEMENT.TOUCH_DEDUCTION, wrapper(R.raw.sport_notify_touch_deduction));
		// calculus error
		MP3_NUM.put(MOVEMENT.CALCULUS_ERR, wrapper(R.raw.sport_notify_calculus_err));
		// calculus right
		MP3_NUM.put(MOVEMENT.CALCULUS_RIGHT, wrapper(R.raw.sport_notify_calculus_right));
		// 打地鼠-鼠来啦
		MP3_NUM.put(MOVEMENT.MOUSE_ENTER, wrapper(R.raw.sport_notify_mouse_enter));
		// 打地鼠-鼠走啦
		MP3_NUM.put(MOVEMENT.MOUSE_OUT, wrapper(R.raw.sport_notify_mouse_out));
		// 打地鼠-命中
		MP3_NUM.put(MOVEMENT.MOUSE_INJURED, wrapper(R.raw.sport_notify_mouse_injured));
		// 打地鼠-命中
		MP3_NUM.put(MOVEMENT.MOUSE_HIT, wrapper(R.raw.sport_notify_mouse_hit));
		// 运动感应-断联弹框提示音
		MP3_NUM.put(MOVEMENT.MOTION_SENS_DIALOG_SHOW, wrapper(R.raw.sport_motion_sens_dialog_show));
		// 运动感应-弹框消失提示音
		MP3_NUM.put(MOVEMENT.MOTION_SENS_DIALOG_SLIP, wrapper(R.raw.sport_motion_sens_dialog_slip));
		//难度系数升级音效
		MP3_NUM.put(MOVEMENT.DIFFICULTY_UPGRADE, wrapper(R.raw.sport_notify_difficulty_upgrade));
		// Same clip as ERROR.SHOULD_MOVE but under code 311, so it can be requested from the
		// MOVEMENT block as well.
		MP3_NUM.put(MOVEMENT.TAKE_MOVE, wrapper(R.raw.sport_error_should_move));
	}

	private static void loadNumMP3() {
		// 0 - 19
		MP3_NUM.put(NOR_NUM.NO_0, wrapper(R.raw.n0));
		MP3_NUM.put(NOR_NUM.NO_1, wrapper(R.raw.n1));
		MP3_NUM.put(NOR_NUM.NO_2, wrapper(R.raw.n2));
		MP3_NUM.put(NOR_NUM.NO_3, wrapper(R.raw.n3));
		MP3_NUM.put(NOR_NUM.NO_4, wrapper(R.raw.n4));
		MP3_NUM.put(NOR_NUM.NO_5, wrapper(R.raw.n5));
		MP3_NUM.put(NOR_NUM.NO_6, wrapper(R.raw.n6));
		MP3_NUM.put(NOR_NUM.NO_7, wrapper(R.raw.n7));
		MP3_NUM.put(NOR_NUM.NO_8, wrapper(R.raw.n8));
		MP3_NUM.put(NOR_NUM.NO_9, wrapper(R.raw.n9));
		MP3_NUM.put(NOR_NUM.NO_10, wrapper(R.raw.n10));
		MP3_NUM.put(NOR_NUM.NO_11, wrapper(R.raw.n11));
		MP3_NUM.put(NOR_NUM.NO_12, wrapper(R.raw.n12));
		MP3_NUM.put(NOR_NUM.NO_13, wrapper(R.raw.n13));
		MP3_NUM.put(NOR_NUM.NO_14, wrapper(R.raw.n14));
		MP3_NUM.put(NOR_NUM.NO_15, wrapper(R.raw.n15));
		MP3_NUM.put(NOR_NUM.NO_16, wrapper(R.raw.n16));
		MP3_NUM.put(NOR_NUM.NO_17, wrapper(R.raw.n17));
		MP3_NUM.put(NOR_NUM.NO_18, wrapper(R.raw.n18));
		MP3_NUM.put(NOR_NUM.NO_19, wrapper(R.raw.n19));
		// 20 - 60
		MP3_NUM.put(NOR_NUM.NO_20, wrapper(R.raw.n20));
		MP3_NUM.put(NOR_NUM.NO_21, wrapper(R.raw.n21));
		MP3_NUM.put(NOR_NUM.NO_22, wrapper(R.raw.n22));
		MP3_NUM.put(NOR_NUM.NO_23, wrapper(R.raw.n23));
		MP3_NUM.put(NOR_NUM.NO_24, wrapper(R.raw.n24));
		MP3_NUM.put(NOR_NUM.NO_25, wrapper(R.raw.n25));
		MP3_NUM.put(NOR_NUM.NO_26, wrapper(R.raw.n26));
		MP3_NUM.put(NOR_NUM.NO_27, wrapper(R.raw.n27));
		MP3_NUM.put(NOR_NUM.NO_28, wrapper(R.raw.n28));
		MP3_NUM.put(NOR_NUM.NO_29, wrapper(R.raw.n29));
		MP3_NUM.put(NOR_NUM.NO_30, wrapper(R.raw.n30));
		MP3_NUM.put(NOR_NUM.NO_31, wrapper(R.raw.n31));
		MP3_NUM.put(NOR_NUM.NO_32, wrapper(R.raw.n32));
		MP3_NUM.put(NOR_NUM.NO_33, wrapper(R.raw.n33));
		MP3_NUM.put(NOR_NUM.NO_34, wrapper(R.raw.n34));
		MP3_NUM.put(NOR_NUM.NO_35, wrapper(R.raw.n35));
		MP3_NUM.put(NOR_NUM.NO_36, wrapper(R.raw.n36));
		MP3_NUM.put(NOR_NUM.NO_37, wrapper(R.raw.n37));
		MP3_NUM.put(NOR_NUM.NO_38, wrapper(R.raw.n38));
		MP3_NUM.put(NOR_NUM.NO_39, wrapper(R.raw.n39));
		MP3_NUM.put(NOR_NUM.NO_40, wrapper(R.raw.n40));
		MP3_NUM.put(NOR_NUM.NO_41, wrapper(R.raw.n41));
		MP3_NUM.put(NOR_NUM.NO_42, wrapper(R.raw.n42));
		MP3_NUM.put(NOR_NUM.NO_43, wrapper(R.raw.n43));
		MP3_NUM.put(NOR_NUM.NO_44, wrapper(R.raw.n44));
		MP3_NUM.put(NOR_NUM.NO_45, wrapper(R.raw.n45));
		MP3_NUM.put(NOR_NUM.NO_46, wrapper(R.raw.n46));
		MP3_NUM.put(NOR_NUM.NO_47, wrapper(R.raw.n47));
		MP3_NUM.put(NOR_NUM.NO_48, wrapper(R.raw.n48));
		MP3_NUM.put(NOR_NUM.NO_49, wrapper(R.raw.n49));
		MP3_NUM.put(NOR_NUM.NO_50, wrapper(R.raw.n50));
		MP3_NUM.put(NOR_NUM.NO_51, wrapper(R.raw.n51));
		MP3_NUM.put(NOR_NUM.NO_52, wrapper(R.raw.n52));
		MP3_NUM.put(NOR_NUM.NO_53, wrapper(R.raw.n53));
		MP3_NUM.put(NOR_NUM.NO_54, wrapper(R.raw.n54));
		MP3_NUM.put(NOR_NUM.NO_55, wrapper(R.raw.n55));
		MP3_NUM.put(NOR_NUM.NO_56, wrapper(R.raw.n56));
		MP3_NUM.put(NOR_NUM.NO_57, wrapper(R.raw.n57));
		MP3_NUM.put(NOR_NUM.NO_58, wrapper(R.raw.n58));
		MP3_NUM.put(NOR_NUM.NO_59, wrapper(R.raw.n59));
		MP3_NUM.put(NOR_NUM.NO_60, wrapper(R.raw.n60));

		// 70 - 200
		MP3_NUM.put(NOR_NUM.NO_70, wrapper(R.raw.n70));
		MP3_NUM.put(NOR_NUM.NO_80, wrapper(R.raw.n80));
		MP3_NUM.put(NOR_NUM.NO_90, wrapper(R.raw.n90));
		MP3_NUM.put(NOR_NUM.NO_100, wrapper(R.raw.n100));
		MP3_NUM.put(NOR_NUM.NO_110, wrapper(R.raw.n110));
		MP3_NUM.put(NOR_NUM.NO_120, wrapper(R.raw.n120));
		MP3_NUM.put(NOR_NUM.NO_130, wrapper(R.raw.n130));
		MP3_NUM.put(NOR_NUM.NO_140, wrapper(R.raw.n140));
		MP3_NUM.put(NOR_NUM.NO_150, wrapper(R.raw.n150));
		MP3_NUM.put(NOR_NUM.NO_160, wrapper(R.raw.n160));
		MP3_NUM.put(NOR_NUM.NO_170, wrapper(R.raw.n170));
		MP3_NUM.put(NOR_NUM.NO_180, wrapper(R.raw.n180));
		MP3_NUM.put(NOR_NUM.NO_190, wrapper(R.raw.n190));
		MP3_NUM.put(NOR_NUM.NO_200, wrapper(R.raw.n200));
	}

	private static void loadOutlineMp3() {
		// 开始运动
		MP3_NUM.put(INTRODUCE.BEGIN, wrapper(R.raw.sport_outline_begin));
		// 分
		MP3_NUM.put(INTRODUCE.MIN, wrapper(R.raw.sport_outline_min));
		// 秒
		MP3_NUM.put(INTRODUCE.SEC, wrapper(R.raw.sport_outline_sec));
		// 个
		MP3_NUM.put(INTRODUCE.MOVES, wrapper(R.raw.sport_outline_num_mvs));
		// 次
		MP3_NUM.put(INTRODUCE.TIMES, wrapper(R.raw.sport_outline_times));
		// 本次运动需要
		MP3_NUM.put(INTRODUCE.ALL_TIME, wrapper(R.raw.sport_outline_all_time));
		//第一个动作
		MP3_NUM.put(INTRODUCE.FIRST_MV, wrapper(R.raw.sport_notify_first_mv));
		//下一个动作
		MP3_NUM.put(INTRODUCE.NEXT_MV, wrapper(R.raw.sport_notify_next_mv));
		//最后一个动作
		MP3_NUM.put(INTRODUCE.LAST_MV, wrapper(R.raw.sport_notify_last_mv));
	}

	private static void loadPrepare() {
		// 三
		MP3_NUM.put(PREPARE.PRE_3, wrapper(R.raw.n3));
		// 二
		MP3_NUM.put(PREPARE.PRE_2, wrapper(R.raw.n2));
		// 一
		MP3_NUM.put(PREPARE.PRE_1, wrapper(R.raw.n1));
		// 前进
		MP3_NUM.put(PREPARE.PRE_GO, wrapper(R.raw.sport_notify_go));
		// 跟我做
		MP3_NUM.put(PREPARE.PRE_ALL, wrapper(R.raw.sport_notify_321go));
		// 太好了始终保持该姿势
		MP3_NUM.put(PREPARE.ANGLE_RIGHT, wrapper(R.raw.sport_notify_angle_right));
		// 角度提示
		MP3_NUM.put(PREPARE.ANGLE_TIP, wrapper(R.raw.sport_notify_angle_tip));
	}

	/**
	 * Accepts any int, registered or not, and only compares it with the three boundaries in order,
	 * for example 63 gives 5, 75 gives 4, 705 gives 3 and 842 gives 2; negative codes also give 5.
	 */
	public static int getPriority(int code) {
		if (code < LEAVE_ERROR) {
			return LEAVE_KING;
		} else if (code < LEAVE_NORMAL) {
			return LEAVE_A;
		} else if (code < LEAVE_LOW) {
			return LEAVE_B;
		} else {
			return LEAVE_C;
		}
	}

	// 普通数字
	public static class NOR_NUM {
		/**
		 * Tied to LEAVE_LOW so that NO_n equals 800 + n, which lets getCode build a key by plain
		 * addition.
		 */
		private static final int BASE = LEAVE_LOW;
		public static final int NO_0 = BASE;
		public static final int NO_1 = BASE + 1;
		public static final int NO_2 = BASE + 2;
		public static final int NO_3 = BASE + 3;
		public static final int NO_4 = BASE + 4;
		public static final int NO_5 = BASE + 5;
		public static final int NO_6 = BASE + 6;
		public static final int NO_7 = BASE + 7;
		public static final int NO_8 = BASE + 8;
		public static final int NO_9 = BASE + 9;
		public static final int NO_10 = BASE + 10;
		public static final int NO_11 = BASE + 11;
		public static final int NO_12 = BASE + 12;
		public static final int NO_13 = BASE + 13;
		public static final int NO_14 = BASE + 14;
		public static final int NO_15 = BASE + 15;
		public static final int NO_16 = BASE + 16;
		public static final int NO_17 = BASE + 17;
		public static final int NO_18 = BASE + 18;
		public static final int NO_19 = BASE + 19;
		public static final int NO_20 = BASE + 20;
		public static final int NO_21 = BASE + 21;
		public static final int NO_22 = BASE + 22;
		public static final int NO_23 = BASE + 23;
		public static final int NO_24 = BASE + 24;
		public static final int NO_25 = BASE + 25;
		public static final int NO_26 = BASE + 26;
		public static final int NO_27 = BASE + 27;
		public static final int NO_28 = BASE + 28;
		public static final int NO_29 = BASE + 29;
		public static final int NO_30 = BASE + 30;
		public static final int NO_31 = BASE + 31;
		public static final int NO_32 = BASE + 32;
		public static final int NO_33 = BASE + 33;
		public static final int NO_34 = BASE + 34;
		public static final int NO_35 = BASE + 35;
		public static final int NO_36 = BASE + 36;
		public static final int NO_37 = BASE + 37;
		public static final int NO_38 = BASE + 38;
		public static final int NO_39 = BASE + 39;
		public static final int NO_40 = BASE + 40;
		public static final int NO_41 = BASE + 41;
		public static final int NO_42 = BASE + 42;
		public static final int NO_43 = BASE + 43;
		public static final int NO_44 = BASE + 44;
		public static final int NO_45 = BASE + 45;
		public static final int NO_46 = BASE + 46;
		public static final int NO_47 = BASE + 47;
		public static final int NO_48 = BASE + 48;
		public static final int NO_49 = BASE + 49;
		public static final int NO_50 = BASE + 50;
		public static final int NO_51 = BASE + 51;
		public static final int NO_52 = BASE + 52;
		public static final int NO_53 = BASE + 53;
		public static final int NO_54 = BASE + 54;
		public static final int NO_55 = BASE + 55;
		public static final int NO_56 = BASE + 56;
		public static final int NO_57 = BASE + 57;
		public static final int NO_58 = BASE + 58;
		public static final int NO_59 = BASE + 59;
		public static final int NO_60 = BASE + 60;
		public static final int NO_70 = BASE + 70;
		public static final int NO_80 = BASE + 80;
		public static final int NO_90 = BASE + 90;
		public static final int NO_100 = BASE + 100;
		public static final int NO_110 = BASE + 110;
		public static final int NO_120 = BASE + 120;
		public static final int NO_130 = BASE + 130;
		public static final int NO_140 = BASE + 140;
		public static final int NO_150 = BASE + 150;
		public static final int NO_160 = BASE + 160;
		public static final int NO_170 = BASE + 170;
		public static final int NO_180 = BASE + 180;
		public static final int NO_190 = BASE + 190;
		public static final int NO_200 = BASE + 200;

		/**
		 * Clamps before the lookup and falls back to NO_0 for unregistered numbers, for example 42
		 * gives 842, 250 gives 1050 and is clamped to 1000, -3 gives 797 and is raised to 800, and
		 * 65 gives 865, which has no clip, so 800 is returned.
		 */
		public static int getCode(int number) {
			int key = BASE + number;
			if (key > NO_200) {
				return NO_200;
			} else if (key < NO_0) {
				return NO_0;
			}
			// Reading MP3_NUM here triggers the outer class's static block on first use, so the
			// map is already filled when the lookup runs.
			Integer res = MP3_NUM.get(key);
			// Catches the gaps between 60 and 200, where numbers such as 61 to 69 have no clip.
			if (null == res) {
				return NO_0;
			}
			// Returns the code, not the resource id; callers pass it to getResourceId to get the
			// clip.
			return key;
		}
	}

	public static class KING {
		/**
		 * Codes 61 to 64 stay below LEAVE_ERROR (70), which is what gives this block priority
		 * LEAVE_KING.
		 */
		private static final int BASE = 60;
		public static final int RECO_SUCCESS = BASE + 1;
		public static final int LAST_5_SEC = BASE + 2;
		public static final int SPORT_PAUSE = BASE + 3;
		public static final int SPORT_RESUME = BASE + 4;
	}

	public static class ERROR {
		/**
		 * Codes 71 to 79; this block starts at the LEAVE_ERROR boundary, so all of it ranks
		 * LEAVE_A.
		 */
		private static final int BASE = LEAVE_ERROR;
		public static final int SHOULD_NEAR = BASE + 1;
		public static final int MORE_BODY = BASE + 2;
		public static final int SHOULD_FAR = BASE + 3;
		public static final int MUST_FAR = BASE + 4;
		public static final int SHOULD_MOVE = BASE + 5;
		public static final int MUST_MORE_BODY = BASE + 6;
		public static final int TOO_LIGHT = BASE + 7;
		public static final int TOO_DARK = BASE + 8;
		public static final int MUST_NEAR = BASE + 9;
	}

	public static class PREPARE {
		/**
		 * Codes 201 to 207.
		 */
		private static final int BASE = 200;
		public static final int PRE_3 = BASE + 1;
		public static final int PRE_2 = BASE + 2;
		public static final int PRE_1 = BASE + 3;
		public static final int PRE_GO = BASE + 4;
		public static final int PRE_ALL = BASE + 5;
		public static final int ANGLE_RIGHT = BASE + 6;
		public static final int ANGLE_TIP = BASE + 7;
	}

	public static class MOVEMENT {
		/**
		 * Codes 301 to 327, with 305, 309, 310, 319 and 320 left unassigned, so getResourceId
		 * returns null for those.
		 */
		private static final int BASE = 300;
		public static final int WHISTLE = BASE + 1;
		public static final int TAKE_BREAK = BASE + 2;
		public static final int TAKE_RELEASE = BASE + 3;
		public static final int CONGRATULATE = BASE + 4;
		public static final int LAST_5_TIME = BASE + 6;
		public static final int CHEERS = BASE + 7;
		public static final int BREAK_FINISH = BASE + 8;
		public static final int TAKE_MOVE = BASE + 11;
		public static final int BILI_BILI = BASE + 12;
		public static final int SPORT_FINISH = BASE + 13;
		public static final int PK_SUCCESS = BASE + 14;
		public static final int TOUCH_BONUS = BASE + 15;
		public static final int TOUCH_DEDUCTION = BASE + 16;
		// 计算难度不合适
		public static final int CALCULUS_ERR = BASE + 17;
		// 计算难度合适
		public static final int CALCULUS_RIGHT = BASE + 18;
		// 打地鼠-鼠来啦
		public static final int MOUSE_ENTER = BASE + 21;
		// 打地鼠-鼠走啦
		public static final int MOUSE_OUT = BASE + 22;
		// 打地鼠-命中
		public static final int MOUSE_INJURED = BASE + 23;
		// 打地鼠-鼠地陷阱命中
		public static final int MOUSE_HIT = BASE + 24;
		// 断联弹框提示
		public static final int MOTION_SENS_DIALOG_SHOW = BASE + 25;
		// 弹框消失
		public static final int MOTION_SENS_DIALOG_SLIP = BASE + 26;
		// 难度系数升级
		public static final int DIFFICULTY_UPGRADE = BASE + 27;
	}

	public static class MOVEMENT_LEV {
		/**
		 * Codes 401 to 405; SCORE_PREFECT is 404 and SCORE_NORMAL is 405, the reverse of their put
		 * order in loadMovLeave, which does not matter because the map is keyed by value.
		 */
		private static final int BASE = 400;
		public static final int NORMAL = BASE + 1;
		public static final int GOOD = BASE + 2;
		public static final int PREFECT = BASE + 3;
		public static final int SCORE_PREFECT = BASE + 4;
		public static final int SCORE_NORMAL = BASE + 5;
	}

	public static class INSPIRE {
		private static final int BASE = 500;
		public static final int VERY_GOOD = BASE + 1;
		public static final int KEEP = BASE + 2;
		public static final int YES = BASE + 3;
		public static final int COME_ON = BASE + 4;
		public static final int NICE = BASE + 5;

		/**
		 * A new Random is created on every call; nextInt(5) yields 0 to 4, and adding VERY_GOOD
		 * (501) gives 501 to 505, so inserting or reordering constants in this block changes which
		 * prompts can be picked.
		 */
		public static int random() {
			Random random = new Random();
			return (random.nextInt(5) + VERY_GOOD);
		}
	}

	public static class INTRODUCE {
		/**
		 * Codes 601 to 609, with SEC at 602 and MIN at 603.
		 */
		private static final int BASE = 600;
		// 开始运动
		public static final int BEGIN = BASE + 1;
		// 分
		public static final int MIN = BASE + 3;
		// 秒
		public static final int SEC = BASE + 2;
		// 个
		public static final int MOVES = BASE + 4;
		// 次
		public static final int TIMES = BASE + 5;
		// 本次运动需要
		public static final int ALL_TIME = BASE + 6;
		//第一个动作
		public static final int FIRST_MV = BASE + 7;
		//下一个动作
		public static final int NEXT_MV = BASE + 8;
		//最后一个动作
		public static final int LAST_MV = BASE + 9;
	}

	// 普通模式音乐
	public static class BGM {
		/**
		 * Tied to LEAVE_NORMAL, so background tracks rank LEAVE_B and sit between the prompt
		 * blocks and the number clips.
		 */
		private static final int BASE = LEAVE_NORMAL;
		public static final int MUSIC = BASE + 1;
		public static final int MUSIC_1 = BASE + 2;
		public static final int MUSIC_2 = BASE + 3;
		public static final int COUNT_DOWN_1 = BASE + 4;
		public static final int COUNT_DOWN_2 = BASE + 5;
		public static final int COUNT_DOWN_3 = BASE + 6;
		public static final int MUSIC_CALCULUS = BASE + 7;
		public static final int MUSIC_MOUSE = BASE + 8;

		/**
		 * nextInt(3) yields 0 to 2, and adding MUSIC (701) gives only MUSIC, MUSIC_1 or MUSIC_2;
		 * the countdown, calculus and mouse tracks at 704 and above are never chosen.
		 */
		public static int random() {
			Random random = new Random();
			return (random.nextInt(3) + MUSIC);
		}
	}

	/**
	 * Returns its argument unchanged, so each stored value is exactly the R.raw id passed in.
	 */
	private static int wrapper(int resId){
		return resId;
	}

	/**
	 * SparseArray.get returns null for a code with no entry, so callers must check before unboxing
	 * to int, unlike NOR_NUM.getCode, which always falls back to a registered code.
	 */
	public static Integer getResourceId(int code) {
		return MP3_NUM.get(code);
	}
}
